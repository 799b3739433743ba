/*
 * Holds typed references to the views of the ads_layout_feed_small layout and offers static ways
 * to inflate that layout or wrap an existing view through the data binding library. Every inflate
 * or bind path ends in ViewDataBinding, either inflateInternal or bind, and each is keyed by
 * R.layout.ads_layout_feed_small. A concrete subclass supplies the resolved views to the
 * constructor. Unlike the larger feed binding, btnAction here is a CardView, and the text sits in
 * a separate TextView.
 */
package com.gartevia.reddit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gartevia.reddit.R;

public abstract class AdsLayoutFeedSmallBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView adsHint;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final CardView btnAction;

  @NonNull
  public final TextView btnActionText;

  @NonNull
  public final TextView headline;

  @NonNull
  public final CardView mediaLayout;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View split;

  /**
   * Calls ViewDataBinding first and then assigns each view once; the arguments must arrive already
   * cast and in this exact order.
   */
  public AdsLayoutFeedSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView adView, TextView adsHint, TextView advertiser, CardView btnAction,
      TextView btnActionText, TextView headline, CardView mediaLayout, MediaView mediaView,
      ConstraintLayout rootLayout, View split) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adsHint = adsHint;
    this.advertiser = advertiser;
    this.btnAction = btnAction;
    this.btnActionText = btnActionText;
    this.headline = headline;
    this.mediaLayout = mediaLayout;
    this.mediaView = mediaView;
    this.rootLayout = rootLayout;
    this.split = split;
  }

  @NonNull
  public static AdsLayoutFeedSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // The null literal resolves to the (inflater, component) overload, so the layout is inflated
    // with no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static AdsLayoutFeedSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies a null component; any parent given provides the root's layout params, and
    // attachToParent decides whether the root is added to it.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static AdsLayoutFeedSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AdsLayoutFeedSmallBinding>inflateInternal(inflater, R.layout.ads_layout_feed_small, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static AdsLayoutFeedSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToParent false.
    return ViewDataBinding.<AdsLayoutFeedSmallBinding>inflateInternal(inflater, R.layout.ads_layout_feed_small, null, false, component);
  }

  public static AdsLayoutFeedSmallBinding bind(@NonNull View view) {
    // Delegates with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static AdsLayoutFeedSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the base ViewDataBinding type for this layout id, so the result is
    // narrowed with a cast; the view should be the root of an ads_layout_feed_small tree.
    return (AdsLayoutFeedSmallBinding)bind(component, view, R.layout.ads_layout_feed_small);
  }
}
