/*
 * Binder interface for receiving an app event as a name and a data string.
 */
package client;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
    void onAppEvent(String name, String data);
}
