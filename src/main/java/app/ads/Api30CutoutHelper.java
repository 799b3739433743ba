/*
 * On API 30, returns cutout mode 0 whenever the FORCE_ZERO_CUTOUT_MODE flag is set, and otherwise
 * uses the inherited getCutoutMode.
 */
package app.ads;

import android.annotation.TargetApi;
import android.content.Context;

import client.ClientRegistry;

import internal.Flags;

@TargetApi(30)
public final class Api30CutoutHelper extends DisplayCutoutHelper {
    @Override
    public final int getCutoutMode(Context context) {
        return ((Boolean) ClientRegistry.instance.flags.get(Flags.FORCE_ZERO_CUTOUT_MODE)).booleanValue() ? 0 : super.getCutoutMode(context);
    }
}
