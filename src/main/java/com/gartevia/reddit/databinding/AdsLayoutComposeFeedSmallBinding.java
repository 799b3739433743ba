/*
 * Declares the binding for ads_layout_compose_feed_small and exposes its FeedAdsViewSmall as
 * feedAdsView. Overloads that take no component fetch DataBindingUtil's default component and
 * delegate to the full forms. Inflation goes through ViewDataBinding.inflateInternal with this
 * layout id. Binding wraps a view that is already inflated. AdsLayoutComposeFeedSmallBindingImpl
 * extends this class and fills the field from the mapped view tree.
 */
package com.gartevia.reddit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.reddit.R;
import com.gartevia.reddit.widget.ads.FeedAdsViewSmall;

@SuppressWarnings("unchecked")
public abstract class AdsLayoutComposeFeedSmallBinding extends ViewDataBinding {
  @NonNull
  public final FeedAdsViewSmall feedAdsView;

  /**
   * _localFieldCount counts watched observable fields, and the Impl subclass passes 0 because the
   * layout has none.
   */
  public AdsLayoutComposeFeedSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FeedAdsViewSmall feedAdsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedAdsView = feedAdsView;
  }

  @NonNull
  public static AdsLayoutComposeFeedSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdsLayoutComposeFeedSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsLayoutComposeFeedSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root becomes the parent only when attachToRoot is true; otherwise it just lends layout
    // parameters to the inflated view.
    return ViewDataBinding.<AdsLayoutComposeFeedSmallBinding>inflateInternal(inflater, R.layout.ads_layout_compose_feed_small, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdsLayoutComposeFeedSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the caller has to add the returned root to the screen.
    return ViewDataBinding.<AdsLayoutComposeFeedSmallBinding>inflateInternal(inflater, R.layout.ads_layout_compose_feed_small, null, false, component);
  }

  public static AdsLayoutComposeFeedSmallBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsLayoutComposeFeedSmallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an
    // ads_layout_compose_feed_small tree or the cast throws.
    return (AdsLayoutComposeFeedSmallBinding)bind(component, view, R.layout.ads_layout_compose_feed_small);
  }
}
