/*
 * Runs as a background task that asks the ad ID client whether the ad ID is fake for debug
 * logging. It stores the answer in the shared AdDebugLogging state under that state's lock, then
 * logs the result.
 */
package app.ads;

import android.content.Context;

import java.io.IOException;

import common.ServiceUnavailableException;

import identifier.AdIdInfoClient;

import internal.AdDebugLogging;
import internal.AdsLog;

public final class AdDebugUpdateTask extends BackgroundTask {
    public final Context context;

    @Override
    public final void updateAdDebugState() {
        boolean isFake;
        try {
            isFake = AdIdInfoClient.isAdIdFakeForDebugLogging(this.context);
        } catch (IOException | IllegalStateException | ServiceUnavailableException e) {
            AdsLog.error("Fail to get isAdIdFakeForDebugLogging", e);
            // A failed lookup counts as not fake, so debug logging ends up disabled instead of
            // left unset.
            isFake = false;
        }
        // Both fields change together under one lock, so a reader holding the same lock sees
        // initialized and enabled updated as a pair.
        synchronized (AdDebugLogging.lock) {
            AdDebugLogging.initialized = true;
            AdDebugLogging.enabled = isFake;
        }
        AdsLog.info("Update ad debug logging enablement as " + isFake);
    }

    public AdDebugUpdateTask(Context context) {
        this.context = context;
    }
}
