/*
 * Concrete binding for ads_layout_feed_small. It places the layout's views into an indexed array,
 * casts them into the base constructor, and keeps one dirty-flag word. The layout has no variables
 * or observed fields, so the rebind methods only set or clear mDirtyFlags and apply nothing to the
 * views. The id-to-index table and the constructor's casts must use the same slots.
 */
package com.gartevia.reddit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.reddit.R;

public class AdsLayoutFeedSmallBindingImpl extends AdsLayoutFeedSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its array slot; slot 0 is not listed here because it holds the
        // tagged root, which is cast to NativeAdView below.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.advertiser, 2);
        sViewsWithIds.put(R.id.split, 3);
        sViewsWithIds.put(R.id.ads_hint, 4);
        sViewsWithIds.put(R.id.media_layout, 5);
        sViewsWithIds.put(R.id.media_view, 6);
        sViewsWithIds.put(R.id.headline, 7);
        sViewsWithIds.put(R.id.btn_action, 8);
        sViewsWithIds.put(R.id.btn_action_text, 9);
    }

    public AdsLayoutFeedSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 10, which covers the root in slot 0 plus nine id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdsLayoutFeedSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observed fields matches onFieldChange returning false. For example, btn_action
        // is at index 8, so bindings[8] is cast to CardView and becomes btnAction.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Removes the lookup tag from the root, then setRootTag ties the root to this binding for
        // later bind lookups.
        this.adView.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so one executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only zeroes the flags inside the lock; hasPendingBindings stays false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
