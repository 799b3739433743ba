/*
 * When the ad list arrives, marks the owning AdsManager as no longer loading and loaded, takes its
 * queued AdsLoadListeners, and hands each one the same AdsLoadResult built from the list.
 */
package client;

import java.util.ArrayList;
import java.util.List;

import internal.AdListCallbackBase;
import loading.AdsLoadListener;
import loading.AdsLoadResult;

public final class AdListCallback extends AdListCallbackBase {
    public final AdsManager owner;

    public AdListCallback(AdsManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onAdsLoaded(List list) {
        ArrayList arrayList;
        synchronized (this.owner.lock) {
            AdsManager manager = this.owner;
            manager.loading = false;
            manager.loaded = true;
            // The listeners are copied and cleared under the lock, so the callbacks below run
            // without holding it, and a later call to this method does not notify the same
            // listeners again.
            arrayList = new ArrayList(this.owner.pendingListeners);
            this.owner.pendingListeners.clear();
        }
        AdsLoadResult result = AdsManager.toResult(list);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((AdsLoadListener) arrayList.get(i)).onLoaded(result);
        }
    }
}
