/*
 * Declares the binding for the ads_layout_detail native ad layout and exposes its ten views as
 * public final fields. adView is the NativeAdView at the root. The other fields cover the content
 * layout, the media card and MediaView, the advertiser and ad hint labels, a split view, the
 * headline, and the action card with its label. Inflate overloads without a component use
 * DataBindingUtil's default component and reach ViewDataBinding.inflateInternal with this layout
 * id. Bind overloads wrap a view tree that already exists. AdsLayoutDetailBindingImpl extends this
 * class and supplies every view from its mapped bindings array.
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

@SuppressWarnings("unchecked")
public abstract class AdsLayoutDetailBinding extends ViewDataBinding {
  /**
   * adView is the root of the layout; the Impl passes bindings[0] here, the slot that holds the
   * root.
   */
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
   * Parameters follow the fields in alphabetical order, not the order of views in the layout, so
   * the Impl passes its binding slots in a shuffled order to match.
   */
  public AdsLayoutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static AdsLayoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdsLayoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsLayoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated NativeAdView is added to root; otherwise root only
    // provides layout parameters.
    return ViewDataBinding.<AdsLayoutDetailBinding>inflateInternal(inflater, R.layout.ads_layout_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdsLayoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<AdsLayoutDetailBinding>inflateInternal(inflater, R.layout.ads_layout_detail, null, false, component);
  }

  public static AdsLayoutDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsLayoutDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an ads_layout_detail inflation for the cast to this binding type to
    // succeed.
    return (AdsLayoutDetailBinding)bind(component, view, R.layout.ads_layout_detail);
  }
}
