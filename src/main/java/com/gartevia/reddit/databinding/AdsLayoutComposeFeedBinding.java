/*
 * Declares the binding for ads_layout_compose_feed and exposes its FeedAdsView as feedAdsView. The
 * no-component inflate and bind overloads supply DataBindingUtil's default component. All inflate
 * paths end in ViewDataBinding.inflateInternal with this layout id. The bind paths attach a
 * binding to a view tree that already exists. AdsLayoutComposeFeedBindingImpl extends this class
 * and supplies the view from its mapped bindings.
 */
package com.gartevia.reddit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartevia.reddit.R;
import com.gartevia.reddit.widget.ads.FeedAdsView;

@SuppressWarnings("unchecked")
public abstract class AdsLayoutComposeFeedBinding extends ViewDataBinding {
  @NonNull
  public final FeedAdsView feedAdsView;

  /**
   * The Impl passes 0 for _localFieldCount because the layout has no observable fields to watch.
   */
  public AdsLayoutComposeFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeedAdsView feedAdsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedAdsView = feedAdsView;
  }

  @NonNull
  public static AdsLayoutComposeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdsLayoutComposeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsLayoutComposeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<AdsLayoutComposeFeedBinding>inflateInternal(inflater, R.layout.ads_layout_compose_feed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdsLayoutComposeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root still has to be placed
    // in a hierarchy by the caller.
    return ViewDataBinding.<AdsLayoutComposeFeedBinding>inflateInternal(inflater, R.layout.ads_layout_compose_feed, null, false, component);
  }

  public static AdsLayoutComposeFeedBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsLayoutComposeFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding to build for view; the cast fails
    // if view came from a different layout.
    return (AdsLayoutComposeFeedBinding)bind(component, view, R.layout.ads_layout_compose_feed);
  }
}
