/*
 * Server side of the paid-event binder interface. asInterface picks either a local object or a
 * proxy for a given binder.
 */
package client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import internal.BaseStub;
import internal.ParcelHelper;

public abstract class OnPaidEventListenerStub extends BaseStub implements OnPaidEventListener {

    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static OnPaidEventListener asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        // In-process binders return the local implementation directly, with no parceling;
        // otherwise calls go through OnPaidEventListenerProxy.
        return queryLocalInterface instanceof OnPaidEventListener ? (OnPaidEventListener) queryLocalInterface : new OnPaidEventListenerProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // The event is rebuilt with PaidEventParcel.CREATOR and reading is finished before the
        // handler runs. The cast below requires subclasses to be OnPaidEventListenerImpl.
        PaidEventParcel event = (PaidEventParcel) ParcelHelper.readParcelable(data, PaidEventParcel.CREATOR);
        ParcelHelper.finishReading(data);
        ((OnPaidEventListenerImpl) this).onPaidEvent(event);
        reply.writeNoException();
        return true;
    }
}
