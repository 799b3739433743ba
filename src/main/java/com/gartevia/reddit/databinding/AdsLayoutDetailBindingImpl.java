/*
 * Concrete binding for ads_layout_detail, with no variables or expressions. A static table gives
 * each child view id a slot from 1 to 9. The constructor maps the inflated tree into a ten-entry
 * array, slot 0 being the NativeAdView root, and passes each slot, cast to its view type, to the
 * parent constructor. It then clears the root tag, stores this binding on the root, and schedules
 * one rebind. That rebind's executeBindings only resets the dirty flag.
 */
package com.gartevia.reddit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartevia.reddit.R;

public class AdsLayoutDetailBindingImpl extends AdsLayoutDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in the order the ids are put here, starting at 1 because slot 0
        // belongs to the root; for example, media_view lands in slot 3.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.media_layout, 2);
        sViewsWithIds.put(R.id.media_view, 3);
        sViewsWithIds.put(R.id.advertiser, 4);
        sViewsWithIds.put(R.id.split, 5);
        sViewsWithIds.put(R.id.ads_hint, 6);
        sViewsWithIds.put(R.id.headline, 7);
        sViewsWithIds.put(R.id.btn_action, 8);
        sViewsWithIds.put(R.id.btn_action_text, 9);
    }

    public AdsLayoutDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root in slot 0 plus the nine id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdsLayoutDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot from the table above, in field order; for example, the
        // headline field takes bindings[7] and rootLayout takes bindings[1]. A cast throws
        // ClassCastException if the layout's view type differs.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[5]
            );
        // The root is the NativeAdView already held in adView, so its tag is cleared through that
        // field before setRootTag stores this binding on it.
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit; it keeps hasPendingBindings true until
                // executeBindings zeroes the flags.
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
            // Returns true for every variableId without storing anything, since the layout has no
            // variables.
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
