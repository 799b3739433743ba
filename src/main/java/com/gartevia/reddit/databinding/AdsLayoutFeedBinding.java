/*
 * Holds typed references to the views of the ads_layout_feed layout and offers static ways to
 * inflate that layout or wrap an existing view through the data binding library. Every entry point
 * ends in a ViewDataBinding call, either inflateInternal for a fresh inflate or bind for an
 * existing view, and each call is keyed by R.layout.ads_layout_feed. A concrete subclass resolves
 * the views and passes them to the constructor. The fields are final and assigned once, so a
 * binding instance always refers to the views of a single inflated tree.
 */
package com.gartevia.reddit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gartevia.reddit.R;

public abstract class AdsLayoutFeedBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView adsHint;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnActionArrow;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final CardView mediaLayout;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View split;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding first, then stores each
   * view; callers must pass views already cast to these types, in this parameter order.
   */
  public AdsLayoutFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView adView, TextView adsHint, TextView advertiser, TextView body, TextView btnAction,
      ImageView btnActionArrow, TextView headline, ImageView icon, CardView iconCard,
      CardView mediaLayout, MediaView mediaView, ConstraintLayout rootLayout, View split) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adsHint = adsHint;
    this.advertiser = advertiser;
    this.body = body;
    this.btnAction = btnAction;
    this.btnActionArrow = btnActionArrow;
    this.headline = headline;
    this.icon = icon;
    this.iconCard = iconCard;
    this.mediaLayout = mediaLayout;
    this.mediaView = mediaView;
    this.rootLayout = rootLayout;
    this.split = split;
  }

  @NonNull
  public static AdsLayoutFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // The null literal resolves to the two-argument (inflater, component) overload, so the layout
    // is inflated with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static AdsLayoutFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies a null component; a non-null parent lets the inflated root take its layout params,
    // and attachToParent decides whether the root is added to that parent.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static AdsLayoutFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AdsLayoutFeedBinding>inflateInternal(inflater, R.layout.ads_layout_feed, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static AdsLayoutFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToParent false.
    return ViewDataBinding.<AdsLayoutFeedBinding>inflateInternal(inflater, R.layout.ads_layout_feed, null, false, component);
  }

  public static AdsLayoutFeedBinding bind(@NonNull View view) {
    // Delegates with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static AdsLayoutFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id and returns the base type,
    // which is why the result is cast; the view is expected to be the root of an ads_layout_feed
    // tree.
    return (AdsLayoutFeedBinding)bind(component, view, R.layout.ads_layout_feed);
  }
}
