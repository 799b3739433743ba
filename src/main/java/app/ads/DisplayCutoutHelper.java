/*
 * Handles display-cutout layout for API 28 and reports the minimum volume of stream 3.
 * applyCutoutMode switches the window to the cutout-allowing mode and installs a
 * CutoutInsetsListener on the decor view. It does this only when the CUTOUT_MODE_ENABLED flag is
 * on, the cached settings give no cutout setting, and the activity is not in multi-window mode.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import client.ClientRegistry;

import core.AdsServices;

import internal.Flags;

@TargetApi(28)
public class DisplayCutoutHelper extends DeviceCompat {
    public static final void setCutoutMode(boolean allowCutout, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A true allowCutout picks mode 1 and false picks mode 2; window attributes are rewritten
        // only when the mode actually changes.
        int mode = allowCutout ? 1 : 2;
        if (mode != attributes.layoutInDisplayCutoutMode) {
            attributes.layoutInDisplayCutoutMode = mode;
            window.setAttributes(attributes);
        }
    }

    @Override
    public final void applyCutoutMode(Activity activity) {
        if (((Boolean) ClientRegistry.instance.flags.get(Flags.CUTOUT_MODE_ENABLED)).booleanValue() && ((AppSettings) AdsServices.instance.cachedSettings.getSettings()).getDisplayCutoutSetting() == null && !activity.isInMultiWindowMode()) {
            setCutoutMode(true, activity);
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new CutoutInsetsListener(this, activity));
        }
    }

    @Override
    public final int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }
}
