/*
 * Ad load callback that reports results only through AdLogger: a failed load is logged with the
 * error's numeric code, a successful one with a fixed message.
 */
package ads.signals;

import ads.AdLogger;

import callbacks.LoadCallback;
import callbacks.LoadedAd;

import errors.LoadError;

public final class AdLoadListener extends LoadCallback {
   @Override
   public final void onAdFailedToLoad(LoadError error) {
      int code = error.code;
      AdLogger.info("Failed to load ad with error code: " + code);
   }

   @Override
   public final void onAdLoaded(Object loaded) {
      LoadedAd ad = (LoadedAd)loaded;
      AdLogger.info("Ad is loaded.");
   }
}
