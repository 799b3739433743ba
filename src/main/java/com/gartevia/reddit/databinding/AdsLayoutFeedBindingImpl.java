/*
 * Concrete binding for ads_layout_feed that locates the layout's views, passes them to the base
 * constructor, and tracks a single dirty-flag word for the rebind cycle. The layout has no
 * variables and no observed fields, so invalidateAll, hasPendingBindings and executeBindings only
 * move mDirtyFlags between nonzero and zero, and executeBindings writes nothing to the views. The
 * static id table decides where each view lands in the array that mapBindings fills, and the casts
 * in the private constructor must read the same indices.
 */
package com.gartevia.reddit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.reddit.R;

public class AdsLayoutFeedBindingImpl extends AdsLayoutFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is absent from this table
        // and is taken by the tagged root, which the constructor casts to NativeAdView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.advertiser, 2);
        sViewsWithIds.put(R.id.split, 3);
        sViewsWithIds.put(R.id.ads_hint, 4);
        sViewsWithIds.put(R.id.icon_card, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.headline, 7);
        sViewsWithIds.put(R.id.body, 8);
        sViewsWithIds.put(R.id.media_layout, 9);
        sViewsWithIds.put(R.id.media_view, 10);
        sViewsWithIds.put(R.id.btn_action_arrow, 11);
        sViewsWithIds.put(R.id.btn_action, 12);
    }

    public AdsLayoutFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 13, which covers slot 0 plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AdsLayoutFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields matches onFieldChange, which observes nothing. For example,
        // ads_hint was registered at index 4, so bindings[4] becomes adsHint.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Clears the tag that mapBindings used to find the root view, then setRootTag associates
        // the root with this binding so later bind calls can find it.
        this.adView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which schedules a first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; bit 0 is the only flag this class sets.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
