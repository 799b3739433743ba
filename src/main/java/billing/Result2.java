/*
 * Two-variant value object. Kind 0 keeps a BillingResult in error and a List in value; kind 1
 * keeps a ClientInfo in error and the identity string it reports in value.
 */
package billing;

import android.os.RemoteException;

import java.util.List;

import client.ClientInfo;

import services.Logger;

/**
 * Holds either a billing result with its list, or a client with the string it reports.
 */
public final class Result2 {

    public final int kind;

    public final Object value;

    public final Object error;

    public Result2(BillingResult error, List value) {
        kind = 0;
        this.value = value;
        this.error = error;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                // For kind 1 this returns the identity, which is null when getIdentity threw; kind
                // 0 falls back to Object's toString.
                return (String) value;
            default:
                return super.toString();
        }
    }

    public Result2(ClientInfo self) {
        kind = 1;
        this.error = self;
        String identity;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            identity = self.getIdentity();
        } catch (RemoteException e) {
            Logger.error("", e);
            identity = null;
        }
        value = identity;
    }
}
