/*
 * Unmarshals app-event transactions and passes the name and data to the listener held by the
 * AppEventListenerImpl subclass.
 */
package client;

import android.os.Parcel;

import internal.AppEventListenerImpl;
import internal.BaseStub;
import internal.ParcelHelper;

public abstract class AppEventListenerStub extends BaseStub implements AppEventListener {

    public static final int version;

    static {
        version = 0;
    }

    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // Read order sets meaning: the first string becomes the event name and the second its
        // data.
        String readString = data.readString();
        String readString2 = data.readString();
        // Reading is finished before the listener runs, and the cast below requires this stub to
        // be an AppEventListenerImpl.
        ParcelHelper.finishReading(data);
        ((AppEventListenerImpl) this).listener.onAppEvent(readString, readString2);
        reply.writeNoException();
        return true;
    }
}
