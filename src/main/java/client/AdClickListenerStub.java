/*
 * Receives ad-click notifications, either as a direct onAdClicked call or as binder transaction
 * code 1, and forwards both to the wrapped AdClickHandler.
 */
package client;

import android.os.Parcel;

import internal.BaseStub;

public final class AdClickListenerStub extends BaseStub implements AdClickListener {
    public final AdClickHandler listener;

    public AdClickListenerStub(AdClickHandler handler) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = handler;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked();
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled; any other code returns false and is reported as unhandled.
        if (code != 1) {
            return false;
        }
        this.listener.onAdClicked();
        reply.writeNoException();
        return true;
    }
}
