/*
 * Adapts AdListener callbacks onto an optional AdStateListener. Each forwarded event reaches the
 * listener unchanged when one was given, and is dropped when it is null.
 */
package client;

import api.AdStateListener;

public final class AdListenerAdapter extends AdListener {
    /**
     * May be null; every forwarding method checks it before calling.
     */
    public final AdStateListener listener;

    public AdListenerAdapter(AdStateListener stateListener) {
        this.listener = stateListener;
    }

    @Override
    public final void onAdClicked() {
        AdStateListener callback = this.listener;
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void onAdClosed() {
        AdStateListener callback = this.listener;
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo error) {
        AdStateListener callback = this.listener;
        if (callback != null) {
            // The error is converted with toAdError only when a listener exists to receive it.
            callback.onAdFailedToLoad(error.toAdError());
        }
    }

    /**
     * Code-only failures are not forwarded; only onAdFailedToLoad reports failures to the
     * listener.
     */
    @Override
    public final void onAdFailedToLoadCode(int code) {
    }

    @Override
    public final void onAdImpression() {
        AdStateListener callback = this.listener;
        if (callback != null) {
            callback.onAdImpression();
        }
    }

    @Override
    public final void onAdLoaded() {
        AdStateListener callback = this.listener;
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    /**
     * Metadata updates are not forwarded to the listener.
     */
    @Override
    public final void onAdMetadataUpdated() {
    }

    @Override
    public final void onAdOpened() {
        AdStateListener callback = this.listener;
        if (callback != null) {
            callback.onAdOpened();
        }
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        AdStateListener callback = this.listener;
        if (callback != null) {
            callback.onAdSwipeGestureClicked();
        }
    }
}
