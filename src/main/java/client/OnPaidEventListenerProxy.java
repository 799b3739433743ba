/*
 * Client side of the paid-event binder interface. onPaidEvent writes the event into a request
 * parcel and sends it as transaction code 1, the code the stub dispatches.
 */
package client;

import android.os.IBinder;
import android.os.Parcel;

import internal.BaseProxy;
import internal.ParcelHelper;

public final class OnPaidEventListenerProxy extends BaseProxy implements OnPaidEventListener {

    public OnPaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(PaidEventParcel event) {
        Parcel data = obtainRequest();
        ParcelHelper.writeParcelable(data, event);
        sendTransaction(1, data);
    }
}
