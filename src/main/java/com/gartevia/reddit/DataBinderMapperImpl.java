/*
 * Maps six ad layouts to their generated binding classes and maps in both directions between
 * layout resource ids and view tag strings. getDataBinder converts a resource id into a small
 * local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected
 * tag string, and only then builds the matching binding. getLayoutId goes the other way, from tag
 * string to resource id, through InnerLayoutIdLookup. The tag strings in the switch must match the
 * keys of that map, so a new layout needs entries in both tables and a new case.
 */
package com.gartevia.reddit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartevia.reddit.databinding.AdsLayoutComposeDetailBindingImpl;
import com.gartevia.reddit.databinding.AdsLayoutComposeFeedBindingImpl;
import com.gartevia.reddit.databinding.AdsLayoutComposeFeedSmallBindingImpl;
import com.gartevia.reddit.databinding.AdsLayoutDetailBindingImpl;
import com.gartevia.reddit.databinding.AdsLayoutFeedBindingImpl;
import com.gartevia.reddit.databinding.AdsLayoutFeedSmallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_ADSLAYOUTCOMPOSEDETAIL = 1;

  private static final int LAYOUT_ADSLAYOUTCOMPOSEFEED = 2;

  private static final int LAYOUT_ADSLAYOUTCOMPOSEFEEDSMALL = 3;

  private static final int LAYOUT_ADSLAYOUTDETAIL = 4;

  private static final int LAYOUT_ADSLAYOUTFEED = 5;

  private static final int LAYOUT_ADSLAYOUTFEEDSMALL = 6;

  /**
   * The key is the R.layout id and the value is one of the local codes above; the initial capacity
   * of 6 matches the six entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_layout_compose_detail, LAYOUT_ADSLAYOUTCOMPOSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_layout_compose_feed, LAYOUT_ADSLAYOUTCOMPOSEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_layout_compose_feed_small, LAYOUT_ADSLAYOUTCOMPOSEFEEDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_layout_detail, LAYOUT_ADSLAYOUTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_layout_feed, LAYOUT_ADSLAYOUTFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_layout_feed_small, LAYOUT_ADSLAYOUTFEEDSMALL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the library's base-adapters mapper to the mappers this one reports through
    // collectDependencies.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId yields 0, which skips the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding, so it fails hard
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.ads_layout_feed gives local code 5, and the view's tag must then
      // equal "layout/ads_layout_feed_0".
      switch(localizedLayoutId) {
        case  LAYOUT_ADSLAYOUTCOMPOSEDETAIL: {
          // Calling equals on the constant works for a tag of any type; a tag that does not match
          // throws instead of falling through to null.
          if ("layout/ads_layout_compose_detail_0".equals(tag)) {
            return new AdsLayoutComposeDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ads_layout_compose_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSLAYOUTCOMPOSEFEED: {
          if ("layout/ads_layout_compose_feed_0".equals(tag)) {
            return new AdsLayoutComposeFeedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ads_layout_compose_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSLAYOUTCOMPOSEFEEDSMALL: {
          if ("layout/ads_layout_compose_feed_small_0".equals(tag)) {
            return new AdsLayoutComposeFeedSmallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ads_layout_compose_feed_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSLAYOUTDETAIL: {
          if ("layout/ads_layout_detail_0".equals(tag)) {
            return new AdsLayoutDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ads_layout_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSLAYOUTFEED: {
          if ("layout/ads_layout_feed_0".equals(tag)) {
            return new AdsLayoutFeedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ads_layout_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSLAYOUTFEEDSMALL: {
          if ("layout/ads_layout_feed_small_0".equals(tag)) {
            return new AdsLayoutFeedSmallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ads_layout_feed_small is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is not one of the six in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; even for a known layout this overload then returns
      // null without building a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed value is unboxed only when present; a missing key gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so every id except 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse table for BR ids; its single entry pairs 0 with "_all", matching BR._all.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  /**
   * Inverse of the tag check in getDataBinder: each tag string maps to the resource id whose
   * binding expects that tag.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/ads_layout_compose_detail_0", R.layout.ads_layout_compose_detail);
      sKeys.put("layout/ads_layout_compose_feed_0", R.layout.ads_layout_compose_feed);
      sKeys.put("layout/ads_layout_compose_feed_small_0", R.layout.ads_layout_compose_feed_small);
      sKeys.put("layout/ads_layout_detail_0", R.layout.ads_layout_detail);
      sKeys.put("layout/ads_layout_feed_0", R.layout.ads_layout_feed);
      sKeys.put("layout/ads_layout_feed_small_0", R.layout.ads_layout_feed_small);
    }

    private InnerLayoutIdLookup() {}
  }
}
