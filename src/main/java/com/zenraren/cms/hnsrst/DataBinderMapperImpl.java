/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wrap inflated
 * views, and maps small integer ids back to bindable property names. A lookup runs in two steps:
 * getDataBinder turns a layout resource id into a local id from 1 to 48 through layoutIdToLocalId,
 * then switches on that id. It checks that the view's tag equals the expected "layout/<name>_0"
 * string and constructs the matching binding. getLayoutId goes the other way, from such a tag
 * string back to the resource id via InnerLayoutIdLookup, and convertBrIdToString reads names from
 * InnerBrLookup. collectDependencies returns twelve other mapper instances from library packages
 * that are consulted alongside this one, and all tables are filled once when their classes
 * initialize.
 */
package com.zenraren.cms.hnsrst;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.databinding.ActivityAboutUsBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityBaseContainerBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityBindAccountBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityCityListBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityFeedBackBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityFeedBackDetailsBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityGuideBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityHomeNewsDetailsPlayerBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityHomeNewsDetailsTopBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityHomeNewsThemeBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityLoginBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityMainBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityPerfectUserInfoBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityPoiDataInfoBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityRegisterBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityStartBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityTestEsscAuthBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityTestEsscBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityTestMeldaVikLiveBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityTestIndexBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityTestPoiSearchBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityTestPoiSearchWebBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityTestPrismMonitorBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityUnBindAccountBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityUpdatePhoneBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityUpdatePwdBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ActivityUserInfoBindingImpl;
import com.zenraren.cms.hnsrst.databinding.FragmentHomeNewsBindingImpl;
import com.zenraren.cms.hnsrst.databinding.FragmentHomeNewsListHeaderBindingImpl;
import com.zenraren.cms.hnsrst.databinding.FragmentHomeNewsThemeBindingImpl;
import com.zenraren.cms.hnsrst.databinding.FragmentPoiMap2BindingImpl;
import com.zenraren.cms.hnsrst.databinding.FragmentPoiMapBindingImpl;
import com.zenraren.cms.hnsrst.databinding.FragmentPoiMapHeaderBindingImpl;
import com.zenraren.cms.hnsrst.databinding.FragmentSocialInsuranceBindingImpl;
import com.zenraren.cms.hnsrst.databinding.FragmentUserInfoBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemCityListBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemFeedBackListBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemFragmentHomeNewsThemeBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemHomeNewsListBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemPoiDataListBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemPrismMonitorDataBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemSearchNewsListBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemThemeNewsListBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemUserCollectListBindingImpl;
import com.zenraren.cms.hnsrst.databinding.ItemUserNewsListBindingImpl;
import com.zenraren.cms.hnsrst.databinding.RsTitleBarBindingImpl;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBindingImpl;
import com.zenraren.cms.hnsrst.databinding.RsWebViewX5BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in three places that must agree: a key in layoutIdToLocalId, a case in the
 * first getDataBinder switch with its tag string, and an entry in InnerLayoutIdLookup. Adding or
 * renaming a layout means changing all three, or lookups for it return null or 0, or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds a new list with one new mapper object per library package on every call, so callers
   * never share a list or mapper instance through this method. The order of the twelve add calls
   * is the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 12 matches the twelve add calls below, so the backing array is never grown while
    // the list is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The first entry comes from the androidx data binding base adapters package; the remaining
    // eleven come from the app's library dependencies.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.melvirio.afbase.DataBinderMapperImpl());
    result.add(new cn.melvirio.afhttp.DataBinderMapperImpl());
    result.add(new cn.melvirio.afimage.DataBinderMapperImpl());
    result.add(new cn.melvirio.afmedia.DataBinderMapperImpl());
    result.add(new cn.melvirio.afrefresh.DataBinderMapperImpl());
    result.add(new cn.melvirio.afui.DataBinderMapperImpl());
    result.add(new cn.melvirio.afutils.DataBinderMapperImpl());
    result.add(new com.calviro.storage.encrypt.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.elvinex.esscsdk.android.DataBinderMapperImpl());
    result.add(new com.yzq.zxinglibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keyed by R.layout resource id, valued by a dense local id from 1 to 48 that getDataBinder uses
   * as its switch selector. Value 0 is never stored, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as a layout this mapper does not handle. The field is
   * public and mutable, so any change to the layout set must keep these local ids in step with the
   * switch cases.
   */
  public static final SparseIntArray layoutIdToLocalId;

  static {
    // Sized for the 48 layouts put below; local ids are assigned in order starting at 1, which
    // keeps 0 free as the missing-key result.
    layoutIdToLocalId = new SparseIntArray(48);
    // Example: R.layout.activity_about_us maps to 1, which selects case 1 and the
    // ActivityAboutUsBindingImpl constructor.
    layoutIdToLocalId.put(R.layout.activity_about_us, 1);
    layoutIdToLocalId.put(R.layout.activity_base_container, 2);
    layoutIdToLocalId.put(R.layout.activity_bind_account, 3);
    layoutIdToLocalId.put(R.layout.activity_city_list, 4);
    layoutIdToLocalId.put(R.layout.activity_feed_back, 5);
    layoutIdToLocalId.put(R.layout.activity_feed_back_details, 6);
    layoutIdToLocalId.put(R.layout.activity_guide, 7);
    layoutIdToLocalId.put(R.layout.activity_home_news_details_player, 8);
    layoutIdToLocalId.put(R.layout.activity_home_news_details_top, 9);
    layoutIdToLocalId.put(R.layout.activity_home_news_theme, 10);
    layoutIdToLocalId.put(R.layout.activity_login, 11);
    layoutIdToLocalId.put(R.layout.activity_main, 12);
    layoutIdToLocalId.put(R.layout.activity_perfect_user_info, 13);
    layoutIdToLocalId.put(R.layout.activity_poi_data_info, 14);
    layoutIdToLocalId.put(R.layout.activity_register, 15);
    layoutIdToLocalId.put(R.layout.activity_start, 16);
    layoutIdToLocalId.put(R.layout.activity_test_essc, 17);
    layoutIdToLocalId.put(R.layout.activity_test_essc_auth, 18);
    // Local id 19 pairs this layout with case 19 below, which builds
    // ActivityTestMeldaVikLiveBindingImpl; the pairing is made through the number alone, not
    // through the layout or class name.
    layoutIdToLocalId.put(R.layout.activity_test_eye_cool_live, 19);
    layoutIdToLocalId.put(R.layout.activity_test_index, 20);
    layoutIdToLocalId.put(R.layout.activity_test_poi_search, 21);
    layoutIdToLocalId.put(R.layout.activity_test_poi_search_web, 22);
    layoutIdToLocalId.put(R.layout.activity_test_prism_monitor, 23);
    layoutIdToLocalId.put(R.layout.activity_un_bind_account, 24);
    layoutIdToLocalId.put(R.layout.activity_update_phone, 25);
    layoutIdToLocalId.put(R.layout.activity_update_pwd, 26);
    layoutIdToLocalId.put(R.layout.activity_user_info, 27);
    layoutIdToLocalId.put(R.layout.fragment_home_news, 28);
    layoutIdToLocalId.put(R.layout.fragment_home_news_list_header, 29);
    layoutIdToLocalId.put(R.layout.fragment_home_news_theme, 30);
    layoutIdToLocalId.put(R.layout.fragment_poi_map, 31);
    layoutIdToLocalId.put(R.layout.fragment_poi_map2, 32);
    layoutIdToLocalId.put(R.layout.fragment_poi_map_header, 33);
    layoutIdToLocalId.put(R.layout.fragment_social_insurance, 34);
    layoutIdToLocalId.put(R.layout.fragment_user_info, 35);
    layoutIdToLocalId.put(R.layout.item_city_list, 36);
    layoutIdToLocalId.put(R.layout.item_feed_back_list, 37);
    layoutIdToLocalId.put(R.layout.item_fragment_home_news_theme, 38);
    layoutIdToLocalId.put(R.layout.item_home_news_list, 39);
    layoutIdToLocalId.put(R.layout.item_poi_data_list, 40);
    layoutIdToLocalId.put(R.layout.item_prism_monitor_data, 41);
    layoutIdToLocalId.put(R.layout.item_search_news_list, 42);
    layoutIdToLocalId.put(R.layout.item_theme_news_list, 43);
    layoutIdToLocalId.put(R.layout.item_user_collect_list, 44);
    layoutIdToLocalId.put(R.layout.item_user_news_list, 45);
    layoutIdToLocalId.put(R.layout.rs_title_bar, 46);
    layoutIdToLocalId.put(R.layout.rs_web_view, 47);
    // Last entry: local ids run without gaps from 1 to 48, and each has exactly one case in the
    // getDataBinder switch.
    layoutIdToLocalId.put(R.layout.rs_web_view_x5, 48);
  }

  /**
   * Builds the binding for a view with a single root. Returns null when layoutId is not a key of
   * layoutIdToLocalId, so a caller can try another mapper; throws when the layout is known but the
   * root view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown layout id, which the next check turns into the
    // null return at the end of the method.
    int localizedLayoutId = layoutIdToLocalId.get(layoutId);
    // Only positive local ids are handled; for any other value the tag is never read and the
    // method costs one lookup before returning null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from another module that has no tag
      // never reaches the null-tag exception here.
      final Object tag = view.getTag();
      // A missing tag on a known layout is treated as an error rather than a miss, because the tag
      // comparison below is what confirms that the view matches the layout id it was passed with.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string of the form "layout/<layout name>_0" and
      // either constructs the binding or throws; no case falls through, since each one ends in a
      // return or a throw.
      switch(localizedLayoutId) {
        case  1:
          // equals is called on the literal, so the comparison works for a tag of any type; a tag
          // that is not a String, or a String with any other text, fails and reaches the throw.
          if ("layout/activity_about_us_0".equals(tag)) {
            // Example: layoutId R.layout.activity_about_us gives local id 1; with tag
            // "layout/activity_about_us_0" this line returns a new ActivityAboutUsBindingImpl
            // built from the given component and root view.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message includes the received tag, so a view inflated from a different layout
          // shows in the exception which tag was actually found.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        case  2:
          if ("layout/activity_base_container_0".equals(tag)) {
            return new ActivityBaseContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_container is invalid. Received: " + tag);
        case  3:
          if ("layout/activity_bind_account_0".equals(tag)) {
            return new ActivityBindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
        case  4:
          if ("layout/activity_city_list_0".equals(tag)) {
            return new ActivityCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_list is invalid. Received: " + tag);
        case  5:
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        case  6:
          if ("layout/activity_feed_back_details_0".equals(tag)) {
            return new ActivityFeedBackDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back_details is invalid. Received: " + tag);
        case  7:
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        case  8:
          if ("layout/activity_home_news_details_player_0".equals(tag)) {
            return new ActivityHomeNewsDetailsPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_news_details_player is invalid. Received: " + tag);
        case  9:
          if ("layout/activity_home_news_details_top_0".equals(tag)) {
            return new ActivityHomeNewsDetailsTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_news_details_top is invalid. Received: " + tag);
        case  10:
          if ("layout/activity_home_news_theme_0".equals(tag)) {
            return new ActivityHomeNewsThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_news_theme is invalid. Received: " + tag);
        case  11:
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        case  12:
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        case  13:
          if ("layout/activity_perfect_user_info_0".equals(tag)) {
            return new ActivityPerfectUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect_user_info is invalid. Received: " + tag);
        case  14:
          if ("layout/activity_poi_data_info_0".equals(tag)) {
            return new ActivityPoiDataInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_data_info is invalid. Received: " + tag);
        case  15:
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        case  16:
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        case  17:
          if ("layout/activity_test_essc_0".equals(tag)) {
            return new ActivityTestEsscBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_essc is invalid. Received: " + tag);
        case  18:
          if ("layout/activity_test_essc_auth_0".equals(tag)) {
            return new ActivityTestEsscAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_essc_auth is invalid. Received: " + tag);
        case  19:
          if ("layout/activity_test_eye_cool_live_0".equals(tag)) {
            return new ActivityTestMeldaVikLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_eye_cool_live is invalid. Received: " + tag);
        case  20:
          if ("layout/activity_test_index_0".equals(tag)) {
            return new ActivityTestIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_index is invalid. Received: " + tag);
        case  21:
          if ("layout/activity_test_poi_search_0".equals(tag)) {
            return new ActivityTestPoiSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_poi_search is invalid. Received: " + tag);
        case  22:
          if ("layout/activity_test_poi_search_web_0".equals(tag)) {
            return new ActivityTestPoiSearchWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_poi_search_web is invalid. Received: " + tag);
        case  23:
          if ("layout/activity_test_prism_monitor_0".equals(tag)) {
            return new ActivityTestPrismMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_prism_monitor is invalid. Received: " + tag);
        case  24:
          if ("layout/activity_un_bind_account_0".equals(tag)) {
            return new ActivityUnBindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_un_bind_account is invalid. Received: " + tag);
        case  25:
          if ("layout/activity_update_phone_0".equals(tag)) {
            return new ActivityUpdatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_phone is invalid. Received: " + tag);
        case  26:
          if ("layout/activity_update_pwd_0".equals(tag)) {
            return new ActivityUpdatePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_pwd is invalid. Received: " + tag);
        case  27:
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        case  28:
          if ("layout/fragment_home_news_0".equals(tag)) {
            return new FragmentHomeNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_news is invalid. Received: " + tag);
        case  29:
          if ("layout/fragment_home_news_list_header_0".equals(tag)) {
            return new FragmentHomeNewsListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_news_list_header is invalid. Received: " + tag);
        case  30:
          if ("layout/fragment_home_news_theme_0".equals(tag)) {
            return new FragmentHomeNewsThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_news_theme is invalid. Received: " + tag);
        case  31:
          if ("layout/fragment_poi_map_0".equals(tag)) {
            return new FragmentPoiMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_map is invalid. Received: " + tag);
        case  32:
          if ("layout/fragment_poi_map2_0".equals(tag)) {
            return new FragmentPoiMap2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_map2 is invalid. Received: " + tag);
        case  33:
          if ("layout/fragment_poi_map_header_0".equals(tag)) {
            return new FragmentPoiMapHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_map_header is invalid. Received: " + tag);
        case  34:
          if ("layout/fragment_social_insurance_0".equals(tag)) {
            return new FragmentSocialInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_insurance is invalid. Received: " + tag);
        case  35:
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        case  36:
          if ("layout/item_city_list_0".equals(tag)) {
            return new ItemCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_list is invalid. Received: " + tag);
        case  37:
          if ("layout/item_feed_back_list_0".equals(tag)) {
            return new ItemFeedBackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_back_list is invalid. Received: " + tag);
        case  38:
          if ("layout/item_fragment_home_news_theme_0".equals(tag)) {
            return new ItemFragmentHomeNewsThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fragment_home_news_theme is invalid. Received: " + tag);
        case  39:
          if ("layout/item_home_news_list_0".equals(tag)) {
            return new ItemHomeNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_news_list is invalid. Received: " + tag);
        case  40:
          if ("layout/item_poi_data_list_0".equals(tag)) {
            return new ItemPoiDataListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poi_data_list is invalid. Received: " + tag);
        case  41:
          if ("layout/item_prism_monitor_data_0".equals(tag)) {
            return new ItemPrismMonitorDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_prism_monitor_data is invalid. Received: " + tag);
        case  42:
          if ("layout/item_search_news_list_0".equals(tag)) {
            return new ItemSearchNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_news_list is invalid. Received: " + tag);
        case  43:
          if ("layout/item_theme_news_list_0".equals(tag)) {
            return new ItemThemeNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_news_list is invalid. Received: " + tag);
        case  44:
          if ("layout/item_user_collect_list_0".equals(tag)) {
            return new ItemUserCollectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_collect_list is invalid. Received: " + tag);
        case  45:
          if ("layout/item_user_news_list_0".equals(tag)) {
            return new ItemUserNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_news_list is invalid. Received: " + tag);
        case  46:
          // Example of a mismatch: an rs_title_bar root tagged "layout/rs_web_view_0" reaches the
          // throw below with that string in the message, even though the same tag is accepted in
          // case 47.
          if ("layout/rs_title_bar_0".equals(tag)) {
            return new RsTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rs_title_bar is invalid. Received: " + tag);
        case  47:
          if ("layout/rs_web_view_0".equals(tag)) {
            return new RsWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rs_web_view is invalid. Received: " + tag);
        case  48:
          if ("layout/rs_web_view_x5_0".equals(tag)) {
            return new RsWebViewX5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rs_web_view_x5 is invalid. Received: " + tag);
      }
    }
    // Reached for unknown layout ids and for any local id without a case; both give null, never an
    // exception.
    return null;
  }

  /**
   * Handles layouts whose inflation yields several root views. For a known layout it only requires
   * that the first root carries a tag; no branch here constructs a binding, so every call that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same local-id lookup as the single-view method; 0 means the layout is not in this mapper's
    // table and the tag check is skipped.
    int localizedLayoutId = layoutIdToLocalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other array elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string into its R.layout id.
   * Returns 0 for null or for a string not in InnerLayoutIdLookup, so 0 means no layout here just
   * as it does in layoutIdToLocalId.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly; the map lookup would miss anyway, since no null key is
    // stored.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/rs_title_bar_0" yields R.layout.rs_title_bar, while "layout/rs_title_bar_1"
    // is not a key, yields null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a numeric id. Unlike getLayoutId it has no fallback value: ids
   * outside 0 to 127 return null, because SparseArray.get gives null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 0 gives "_all", 82 gives "name" and 127 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds id-to-name pairs for bindable properties, filled once in the static block; the private
   * constructor means the class only serves as a holder for sKeys.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 128 matches the ids 0 to 127 put below. The names after "_all" follow ascending
     * character order, so each id is that name's position in the sorted list.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(128);

    static {
      // Id 0 maps to "_all", which sorts before every other name here because each of them starts
      // with a lowercase letter.
      sKeys.put(0, "_all");
      sKeys.put(1, "accessToken");
      sKeys.put(2, "access_token");
      sKeys.put(3, "account");
      sKeys.put(4, "addressCode");
      sKeys.put(5, "addressId");
      sKeys.put(6, "addressInfo");
      sKeys.put(7, "addressName");
      sKeys.put(8, "applicationName");
      sKeys.put(9, "appshow");
      sKeys.put(10, "areaName");
      sKeys.put(11, "articleCreateTime");
      sKeys.put(12, "articleId");
      sKeys.put(13, "articleLink");
      sKeys.put(14, "articlePublishTime");
      sKeys.put(15, "articleSummary");
      sKeys.put(16, "articleTitle");
      sKeys.put(17, "articleUrl");
      sKeys.put(18, "artpic");
      sKeys.put(19, "brand");
      sKeys.put(20, "cacid");
      sKeys.put(21, "caclevel");
      sKeys.put(22, "cacname");
      sKeys.put(23, "cacparentid");
      sKeys.put(24, "card");
      sKeys.put(25, "catalogId");
      sKeys.put(26, "ciauthor");
      sKeys.put(27, "cicontent");
      sKeys.put(28, "cicreatetime");
      sKeys.put(29, "cilink");
      sKeys.put(30, "cilinkTP");
      sKeys.put(31, "cimid");
      sKeys.put(32, "cimpubdate");
      sKeys.put(33, "cipic");
      sKeys.put(34, "cisource");
      sKeys.put(35, "cisummary");
      sKeys.put(36, "cititle");
      sKeys.put(37, "cityList");
      sKeys.put(38, "cityName");
      sKeys.put(39, "civideo");
      sKeys.put(40, "claimStatus");
      sKeys.put(41, "code");
      sKeys.put(42, "codeId");
      sKeys.put(43, "codeName");
      sKeys.put(44, "content");
      sKeys.put(45, "countyName");
      sKeys.put(46, "crashMessage");
      sKeys.put(47, "createTime");
      sKeys.put(48, "creditCode");
      sKeys.put(49, "deleted");
      sKeys.put(50, "deviceModel");
      sKeys.put(51, "deviceType");
      sKeys.put(52, "deviceVersion");
      sKeys.put(53, "error");
      sKeys.put(54, "error_description");
      sKeys.put(55, "eventData");
      sKeys.put(56, "expiration");
      sKeys.put(57, "expires_in");
      sKeys.put(58, "feedBackList");
      sKeys.put(59, "fileBase");
      sKeys.put(60, "girder_user");
      sKeys.put(61, "hasRealNameAuth");
      sKeys.put(62, "homeNewsList");
      sKeys.put(63, "id");
      sKeys.put(64, "idNumber");
      sKeys.put(65, "image");
      sKeys.put(66, "info");
      sKeys.put(67, "jti");
      sKeys.put(68, "latestStatus");
      sKeys.put(69, "level");
      sKeys.put(70, "levelCode");
      sKeys.put(71, "location");
      sKeys.put(72, "mapUrl");
      sKeys.put(73, "medical_card_id");
      sKeys.put(74, "message");
      sKeys.put(75, "mobile");
      sKeys.put(76, "mobileBrand");
      sKeys.put(77, "mobileCpu");
      sKeys.put(78, "mobileId");
      sKeys.put(79, "mobileManufacturer");
      sKeys.put(80, "mobileModel");
      sKeys.put(81, "myTabs");
      sKeys.put(82, "name");
      sKeys.put(83, "openid");
      sKeys.put(84, "otherTabs");
      sKeys.put(85, "phone");
      sKeys.put(86, "pic");
      sKeys.put(87, "poiDataList");
      sKeys.put(88, "prismMonitorData");
      sKeys.put(89, "provinceName");
      sKeys.put(90, "queryId");
      sKeys.put(91, "refreshToken");
      sKeys.put(92, "refresh_token");
      sKeys.put(93, "reply");
      sKeys.put(94, "scope");
      sKeys.put(95, "searchNewsList");
      sKeys.put(96, "siteName");
      sKeys.put(97, "siteUrl");
      sKeys.put(98, "startActivity");
      sKeys.put(99, "startTime");
      sKeys.put(100, "status");
      sKeys.put(101, "stopActivity");
      sKeys.put(102, "stopTime");
      sKeys.put(103, "subtitle");
      sKeys.put(104, "sysVersion");
      sKeys.put(105, "themeNewsList");
      sKeys.put(106, "time");
      sKeys.put(107, "title");
      sKeys.put(108, "titleBar");
      sKeys.put(109, "tokenSNO");
      sKeys.put(110, "token_type");
      sKeys.put(111, "type");
      sKeys.put(112, "url");
      sKeys.put(113, "userCollectList");
      sKeys.put(114, "userId");
      sKeys.put(115, "userName");
      sKeys.put(116, "userNewsList");
      sKeys.put(117, "userType");
      sKeys.put(118, "user_grant");
      sKeys.put(119, "user_type");
      sKeys.put(120, "userid");
      sKeys.put(121, "useridnumber");
      sKeys.put(122, "usermobile");
      sKeys.put(123, "username");
      sKeys.put(124, "version");
      sKeys.put(125, "versionCode");
      sKeys.put(126, "versionName");
      // Highest id, 127; convertBrIdToString returns null for 128 and above, and for negative ids.
      sKeys.put(127, "viewModel");
    }

    private InnerBrLookup() {}
  }

  /**
   * Maps each root tag string back to its R.layout id, the inverse of the tag strings checked in
   * getDataBinder; getLayoutId is its only reader in this class.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 48 covers the 48 tags below; HashMap rounds it up to a table of 64 whose resize
     * threshold is 48, so filling it never triggers a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key is the tag string from the matching switch case and each value is the layout id
      // keyed in layoutIdToLocalId. So getLayoutId on a tag, followed by getDataBinder with the
      // result and a view carrying that tag, reaches the same case.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_base_container_0", R.layout.activity_base_container);
      sKeys.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
      sKeys.put("layout/activity_city_list_0", R.layout.activity_city_list);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_feed_back_details_0", R.layout.activity_feed_back_details);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_home_news_details_player_0", R.layout.activity_home_news_details_player);
      sKeys.put("layout/activity_home_news_details_top_0", R.layout.activity_home_news_details_top);
      sKeys.put("layout/activity_home_news_theme_0", R.layout.activity_home_news_theme);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_perfect_user_info_0", R.layout.activity_perfect_user_info);
      sKeys.put("layout/activity_poi_data_info_0", R.layout.activity_poi_data_info);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_test_essc_0", R.layout.activity_test_essc);
      sKeys.put("layout/activity_test_essc_auth_0", R.layout.activity_test_essc_auth);
      sKeys.put("layout/activity_test_eye_cool_live_0", R.layout.activity_test_eye_cool_live);
      sKeys.put("layout/activity_test_index_0", R.layout.activity_test_index);
      sKeys.put("layout/activity_test_poi_search_0", R.layout.activity_test_poi_search);
      sKeys.put("layout/activity_test_poi_search_web_0", R.layout.activity_test_poi_search_web);
      sKeys.put("layout/activity_test_prism_monitor_0", R.layout.activity_test_prism_monitor);
      sKeys.put("layout/activity_un_bind_account_0", R.layout.activity_un_bind_account);
      sKeys.put("layout/activity_update_phone_0", R.layout.activity_update_phone);
      sKeys.put("layout/activity_update_pwd_0", R.layout.activity_update_pwd);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/fragment_home_news_0", R.layout.fragment_home_news);
      sKeys.put("layout/fragment_home_news_list_header_0", R.layout.fragment_home_news_list_header);
      sKeys.put("layout/fragment_home_news_theme_0", R.layout.fragment_home_news_theme);
      sKeys.put("layout/fragment_poi_map_0", R.layout.fragment_poi_map);
      sKeys.put("layout/fragment_poi_map2_0", R.layout.fragment_poi_map2);
      sKeys.put("layout/fragment_poi_map_header_0", R.layout.fragment_poi_map_header);
      sKeys.put("layout/fragment_social_insurance_0", R.layout.fragment_social_insurance);
      sKeys.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      sKeys.put("layout/item_city_list_0", R.layout.item_city_list);
      sKeys.put("layout/item_feed_back_list_0", R.layout.item_feed_back_list);
      sKeys.put("layout/item_fragment_home_news_theme_0", R.layout.item_fragment_home_news_theme);
      sKeys.put("layout/item_home_news_list_0", R.layout.item_home_news_list);
      sKeys.put("layout/item_poi_data_list_0", R.layout.item_poi_data_list);
      sKeys.put("layout/item_prism_monitor_data_0", R.layout.item_prism_monitor_data);
      sKeys.put("layout/item_search_news_list_0", R.layout.item_search_news_list);
      sKeys.put("layout/item_theme_news_list_0", R.layout.item_theme_news_list);
      sKeys.put("layout/item_user_collect_list_0", R.layout.item_user_collect_list);
      sKeys.put("layout/item_user_news_list_0", R.layout.item_user_news_list);
      sKeys.put("layout/rs_title_bar_0", R.layout.rs_title_bar);
      sKeys.put("layout/rs_web_view_0", R.layout.rs_web_view);
      // Last of 48 entries, matching the 48 local ids; a tag added here without a
      // layoutIdToLocalId key would resolve to a layout id that getDataBinder answers with null.
      sKeys.put("layout/rs_web_view_x5_0", R.layout.rs_web_view_x5);
    }

    private InnerLayoutIdLookup() {}
  }
}
