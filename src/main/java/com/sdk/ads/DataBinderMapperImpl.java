/*
 * Maps this module's nine layouts to their generated binding classes, in both directions.
 * `getDataBinder` turns a layout resource id into a small local code through
 * `INTERNAL_LAYOUT_ID_LOOKUP`, checks the root view's tag against the one tag string expected for
 * that layout, and builds the matching binding. `getLayoutId` does the reverse, from tag string to
 * resource id, through `InnerLayoutIdLookup`. `convertBrIdToString` reads `InnerBrLookup`, and
 * `collectDependencies` adds the base adapters mapper. All lookup tables are static, are filled
 * when their class is initialised and are only read afterwards.
 */
package com.sdk.ads;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sdk.ads.databinding.AdUnitAdmobMedBindingImpl;
import com.sdk.ads.databinding.AdUnitAdmobSmallBindingImpl;
import com.sdk.ads.databinding.AdsAmActivityNativeAdsTempBindingImpl;
import com.sdk.ads.databinding.QurekaInterOneBindingImpl;
import com.sdk.ads.databinding.QurekaInterTwoBindingImpl;
import com.sdk.ads.databinding.QurekaNativeAdViewBindingImpl;
import com.sdk.ads.databinding.QurekaNativeBannerAdViewBindingImpl;
import com.sdk.ads.databinding.SdkDefaultAdsContainer1BindingImpl;
import com.sdk.ads.databinding.SdkDefaultAdsContainerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 9 and are never 0, so 0 can mean "not one of this module's layouts"
   * in the lookups below.
   */
  private static final int LAYOUT_ADUNITADMOBMED = 1;

  private static final int LAYOUT_ADUNITADMOBSMALL = 2;

  private static final int LAYOUT_ADSAMACTIVITYNATIVEADSTEMP = 3;

  private static final int LAYOUT_QUREKAINTERONE = 4;

  private static final int LAYOUT_QUREKAINTERTWO = 5;

  private static final int LAYOUT_QUREKANATIVEADVIEW = 6;

  private static final int LAYOUT_QUREKANATIVEBANNERADVIEW = 7;

  private static final int LAYOUT_SDKDEFAULTADSCONTAINER = 8;

  private static final int LAYOUT_SDKDEFAULTADSCONTAINER1 = 9;

  /**
   * Keys are layout resource ids and values are the local codes above; the initial capacity of 9
   * is one slot per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unit_admob_med, LAYOUT_ADUNITADMOBMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unit_admob_small, LAYOUT_ADUNITADMOBSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_am_activity_native_ads_temp, LAYOUT_ADSAMACTIVITYNATIVEADSTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qureka_inter_one, LAYOUT_QUREKAINTERONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qureka_inter_two, LAYOUT_QUREKAINTERTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qureka_native_ad_view, LAYOUT_QUREKANATIVEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qureka_native_banner_ad_view, LAYOUT_QUREKANATIVEBANNERADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_default_ads_container, LAYOUT_SDKDEFAULTADSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_default_ads_container1, LAYOUT_SDKDEFAULTADSCONTAINER1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // `SparseIntArray.get` returns 0 for a missing key, so an id from another module fails the `>
    // 0` test and falls through to `return null`.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so any of the nine layouts whose root view has no tag
      // fails here with a `RuntimeException` rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its own layout. For example, `ad_unit_admob_med`
      // maps to code 1, which expects "layout/ad_unit_admob_med_0". Any other tag, even one
      // belonging to another of these layouts, throws `IllegalArgumentException`.
      switch(localizedLayoutId) {
        case  LAYOUT_ADUNITADMOBMED: {
          if ("layout/ad_unit_admob_med_0".equals(tag)) {
            return new AdUnitAdmobMedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_unit_admob_med is invalid. Received: " + tag);
        }
        case  LAYOUT_ADUNITADMOBSMALL: {
          if ("layout/ad_unit_admob_small_0".equals(tag)) {
            return new AdUnitAdmobSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_unit_admob_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSAMACTIVITYNATIVEADSTEMP: {
          if ("layout/ads_am_activity_native_ads_temp_0".equals(tag)) {
            return new AdsAmActivityNativeAdsTempBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_am_activity_native_ads_temp is invalid. Received: " + tag);
        }
        case  LAYOUT_QUREKAINTERONE: {
          if ("layout/qureka_inter_one_0".equals(tag)) {
            return new QurekaInterOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qureka_inter_one is invalid. Received: " + tag);
        }
        case  LAYOUT_QUREKAINTERTWO: {
          if ("layout/qureka_inter_two_0".equals(tag)) {
            return new QurekaInterTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qureka_inter_two is invalid. Received: " + tag);
        }
        case  LAYOUT_QUREKANATIVEADVIEW: {
          if ("layout/qureka_native_ad_view_0".equals(tag)) {
            return new QurekaNativeAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qureka_native_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUREKANATIVEBANNERADVIEW: {
          if ("layout/qureka_native_banner_ad_view_0".equals(tag)) {
            return new QurekaNativeBannerAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qureka_native_banner_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKDEFAULTADSCONTAINER: {
          if ("layout/sdk_default_ads_container_0".equals(tag)) {
            return new SdkDefaultAdsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_default_ads_container is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKDEFAULTADSCONTAINER1: {
          if ("layout/sdk_default_ads_container1_0".equals(tag)) {
            return new SdkDefaultAdsContainer1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_default_ads_container1 is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns early, so `views[0]` below never indexes an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still reaches `return
      // null`; none of the nine layouts is built from a view array here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // The holder class is initialised by the JVM on first access, so the tag map is only built
    // when this method is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // `SparseArray.get` returns null for a missing key, so every id except 0 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds a single entry that maps id 0 to "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same exact tag strings that `getDataBinder` checks, each paired with its layout
   * resource id, so `getLayoutId` and `getDataBinder` agree on which tag belongs to which layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/ad_unit_admob_med_0", R.layout.ad_unit_admob_med);
      sKeys.put("layout/ad_unit_admob_small_0", R.layout.ad_unit_admob_small);
      sKeys.put("layout/ads_am_activity_native_ads_temp_0", R.layout.ads_am_activity_native_ads_temp);
      sKeys.put("layout/qureka_inter_one_0", R.layout.qureka_inter_one);
      sKeys.put("layout/qureka_inter_two_0", R.layout.qureka_inter_two);
      sKeys.put("layout/qureka_native_ad_view_0", R.layout.qureka_native_ad_view);
      sKeys.put("layout/qureka_native_banner_ad_view_0", R.layout.qureka_native_banner_ad_view);
      sKeys.put("layout/sdk_default_ads_container_0", R.layout.sdk_default_ads_container);
      sKeys.put("layout/sdk_default_ads_container1_0", R.layout.sdk_default_ads_container1);
    }
  }
}
