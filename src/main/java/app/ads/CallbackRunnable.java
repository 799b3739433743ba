/*
 * Packs several unrelated single-step jobs into one Runnable. The constructor stores a target and
 * a task type, and run() casts the target to the class that case expects before doing the job. The
 * jobs start a deferred connection, mark the app as backgrounded, refresh a video overlay, apply
 * volume, tear down native ad assets, notify a remote object, and fail signal loading or
 * collection. Callers must pair each taskType with a target of the matching class, or the cast
 * throws ClassCastException. Any type outside 0 to 6 falls to the signal-collector timeout.
 */
package app.ads;

import android.os.RemoteException;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import core.AdsServices;

import internal.AdErrors;
import internal.AdWebView;
import internal.AdsLog;
import internal.AppStateListener;
import internal.AppStateMonitor;
import internal.AudioOutput;
import internal.NativeAdAssets;
import internal.NativeAdController;
import internal.PlayerController;
import internal.RemoteAdNotifier;
import internal.SignalCollector;
import internal.SignalLoader;
import internal.StreamingPlayerController;
import internal.VideoOverlay;
import internal.VideoPlayerView;
import internal.VolumeState;

public final class CallbackRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int taskType;
    /**
     * The object a job acts on; its required class depends on taskType.
     */
    public final Object target;

    public CallbackRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // TaskRunnable type 0 queues this case on its executor once canConnect passes, so
                // here only the connect itself is performed.
                DeferredTask task = (DeferredTask) this.target;
                Objects.requireNonNull(task);
                AdsServices.instance.connectionHelper.connect(task.context);
                return;
            case 1:
                synchronized (((AppStateMonitor) this.target).lock) {
                    AppStateMonitor monitor = (AppStateMonitor) this.target;
                    // Background is declared only when both flags hold; otherwise the monitor is
                    // left unchanged and only the still-foreground message is logged.
                    if (monitor.inForeground && monitor.paused) {
                        monitor.inForeground = false;
                        AdsLog.debug("App went background");
                        // Listeners are called while the monitor lock is held, and each listener's
                        // exception is logged so the remaining listeners are still notified.
                        for (AppStateListener listener : (List<AppStateListener>) ((AppStateMonitor) this.target).listeners) {
                            try {
                                listener.onAppStateChanged(false);
                            } catch (Exception e) {
                                AdsLog.error("", e);
                            }
                        }
                        return;
                    }
                    AdsLog.debug("App is still foreground");
                }
                return;
            case 2:
                ((VideoOverlay) this.target).refresh();
                return;
            case 3:
                VideoPlayerView playerView = (VideoPlayerView) this.target;
                VolumeState volumeState = playerView.volumeState;
                float volume = 0.0f;
                // The effective volume is 0 when muted or without audio focus. For example, volume
                // 0.7, not muted, with focus gives 0.7; the same state without focus gives 0.
                float requestedVolume = volumeState.muted ? 0.0f : volumeState.volume;
                if (volumeState.hasAudioFocus) {
                    volume = requestedVolume;
                }
                PlayerController player = playerView.player;
                if (player != null) {
                    try {
                        // Lets the catch clause below compile.
                        if (false) {
                            throw (IOException) null;
                        }
                        // Treats the player as a StreamingPlayerController; when its audio output
                        // is null the volume is not applied and nothing is logged.
                        AudioOutput output = ((StreamingPlayerController) player).audioOutput;
                        if (output != null) {
                            output.setVolume(volume);
                        }
                    } catch (IOException e) {
                        AdsLog.warn("", e);
                    }
                } else {
                    AdsLog.info("Trying to set volume before player is initialized.");
                }
                return;
            case 4:
                NativeAdController controller = (NativeAdController) this.target;
                // Tracking stops first, then every asset field is cleared under the assets' own
                // lock, so code that also locks on assets does not see a half-cleared set.
                controller.tracker.stop();
                NativeAdAssets assets = controller.assets;
                synchronized (assets) {
                    AdWebView primary = assets.primaryWebView;
                    if (primary != null) {
                        // Each web view is destroyed before its field is nulled, so no field keeps
                        // a reference to a destroyed view.
                        primary.destroy();
                        assets.primaryWebView = null;
                    }
                    AdWebView secondary = assets.secondaryWebView;
                    if (secondary != null) {
                        secondary.destroy();
                        assets.secondaryWebView = null;
                    }
                    AdWebView auxiliary = assets.auxiliaryWebView;
                    if (auxiliary != null) {
                        auxiliary.destroy();
                        assets.auxiliaryWebView = null;
                    }
                    assets.mediaContent = null;
                    assets.images.clear();
                    assets.customAssets.clear();
                    assets.headline = null;
                    assets.body = null;
                    assets.callToAction = null;
                    assets.advertiser = null;
                    assets.icon = null;
                    assets.adChoicesIcon = null;
                    assets.store = null;
                    assets.price = null;
                    assets.starRating = null;
                    assets.videoController = null;
                    assets.customTemplateId = null;
                }
                return;
            case 5:
                try {
                    // Lets the catch clause below compile.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((RemoteAdNotifier) this.target).notifyRemote();
                    return;
                } catch (RemoteException e) {
                    // A remote failure is logged and swallowed; the job simply ends.
                    AdsLog.logRemoteError("#007 Could not call remote method.", e);
                    return;
                }
            case 6:
                ((SignalLoader) this.target).config.listener.onFailure(AdErrors.create(6, null, null));
                return;
            default:
                // Any other taskType ends up here and fails the collector with a timeout message
                // while holding the collector's lock.
                SignalCollector collector = (SignalCollector) this.target;
                synchronized (collector) {
                    collector.fail("Signal collection timeout.", 3);
                }
                return;
        }
    }
}
