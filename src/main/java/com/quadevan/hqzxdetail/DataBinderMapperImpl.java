/*
 * Maps Android layout resource ids and root-view tags to the data binding classes for this app's
 * layouts. A layout id is first turned into a small local number from 1 to 23 through a sparse
 * table. A switch on that number checks the root view's tag and builds the matching binding
 * object. A second table turns a tag string back into a layout id, a one-entry table names binding
 * id 0, and two library mappers are returned as dependencies. All tables are static and are filled
 * in static initializers.
 */
package com.quadevan.hqzxdetail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadevan.hqzxdetail.databinding.ActivityWebview222BindingImpl;
import com.quadevan.hqzxdetail.databinding.ActivityWebviewBindingImpl;
import com.quadevan.hqzxdetail.databinding.CgdetailsActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.DetailsActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.DetailsMovieActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.DownloadActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.FragmentVideoPlayerBindingImpl;
import com.quadevan.hqzxdetail.databinding.FullVideoActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.HomeListFragmentBindingImpl;
import com.quadevan.hqzxdetail.databinding.JiafenFragmentBindingImpl;
import com.quadevan.hqzxdetail.databinding.LoufengActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.MainActivity3BindingImpl;
import com.quadevan.hqzxdetail.databinding.MainActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.MoveListsFragmentBindingImpl;
import com.quadevan.hqzxdetail.databinding.ReportLayoutBindingImpl;
import com.quadevan.hqzxdetail.databinding.SearchActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.SearchMovieActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.ShareActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.SpFragmentBindingImpl;
import com.quadevan.hqzxdetail.databinding.SplashActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.WebviewActivityBindingImpl;
import com.quadevan.hqzxdetail.databinding.ZbFragmentBindingImpl;
import com.quadevan.hqzxdetail.databinding.ZhiboActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supporting one more layout means keeping four things in step: a local constant, a put into the
 * sparse table, a switch case with its expected tag, and a tag entry in the reverse table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not one of this module's layouts". The numbers only need to be distinct and positive.
   * They are never exposed outside this class.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 1;

  private static final int LAYOUT_ACTIVITYWEBVIEW222 = 2;

  private static final int LAYOUT_CGDETAILSACTIVITY = 3;

  private static final int LAYOUT_DETAILSACTIVITY = 4;

  private static final int LAYOUT_DETAILSMOVIEACTIVITY = 5;

  private static final int LAYOUT_DOWNLOADACTIVITY = 6;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 7;

  private static final int LAYOUT_FULLVIDEOACTIVITY = 8;

  private static final int LAYOUT_HOMELISTFRAGMENT = 9;

  private static final int LAYOUT_JIAFENFRAGMENT = 10;

  private static final int LAYOUT_LOUFENGACTIVITY = 11;

  private static final int LAYOUT_MAINACTIVITY = 12;

  private static final int LAYOUT_MAINACTIVITY3 = 13;

  private static final int LAYOUT_MOVELISTSFRAGMENT = 14;

  private static final int LAYOUT_REPORTLAYOUT = 15;

  private static final int LAYOUT_SEARCHACTIVITY = 16;

  private static final int LAYOUT_SEARCHMOVIEACTIVITY = 17;

  private static final int LAYOUT_SHAREACTIVITY = 18;

  private static final int LAYOUT_SPFRAGMENT = 19;

  private static final int LAYOUT_SPLASHACTIVITY = 20;

  private static final int LAYOUT_WEBVIEWACTIVITY = 21;

  private static final int LAYOUT_ZBFRAGMENT = 22;

  private static final int LAYOUT_ZHIBOACTIVITY = 23;

  /**
   * Keyed by R.layout resource id, valued by the local constants below. The initial capacity of 23
   * matches the number of puts, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Runs when the class is initialized, so the table is complete before either getDataBinder
    // overload can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.activity_webview222, LAYOUT_ACTIVITYWEBVIEW222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.cgdetails_activity, LAYOUT_CGDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.details_activity, LAYOUT_DETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.details_movie_activity, LAYOUT_DETAILSMOVIEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.download_activity, LAYOUT_DOWNLOADACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.full_video_activity, LAYOUT_FULLVIDEOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.home_list_fragment, LAYOUT_HOMELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.jiafen_fragment, LAYOUT_JIAFENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.loufeng_activity, LAYOUT_LOUFENGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.main_activity3, LAYOUT_MAINACTIVITY3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.move_lists_fragment, LAYOUT_MOVELISTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.report_layout, LAYOUT_REPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.search_activity, LAYOUT_SEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.search_movie_activity, LAYOUT_SEARCHMOVIEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.share_activity, LAYOUT_SHAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.sp_fragment, LAYOUT_SPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.webview_activity, LAYOUT_WEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.zb_fragment, LAYOUT_ZBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadevan.hqzxdetail.R.layout.zhibo_activity, LAYOUT_ZHIBOACTIVITY);
  }

  /**
   * Resolves a binding for a single root view in three steps: translate the layout id, require a
   * tag, then match the tag exactly. For example, R.layout.search_activity maps to 16, which
   * selects the search case. That case accepts only the tag "layout/search_activity_0" and then
   * returns a new SearchActivityBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table yields 0, which the next check treats as "not handled here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown layout the method falls through to return null without reading the view's
    // tag. An untagged view only causes an exception when its layout is known.
    if(localizedLayoutId > 0) {
      // The tag is read as a plain Object. A null tag for a known layout throws a RuntimeException
      // before any case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control only leaves this switch through
      // one of those two paths.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBVIEW: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String of
          // another form, compares false and does not throw a NullPointerException. Each case
          // accepts only the one tag ending in "_0".
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          // A known layout whose root carries any other tag is rejected here, with the received
          // tag in the message.
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW222: {
          if ("layout/activity_webview222_0".equals(tag)) {
            return new ActivityWebview222BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview222 is invalid. Received: " + tag);
        }
        case  LAYOUT_CGDETAILSACTIVITY: {
          if ("layout/cgdetails_activity_0".equals(tag)) {
            return new CgdetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cgdetails_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSACTIVITY: {
          if ("layout/details_activity_0".equals(tag)) {
            return new DetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSMOVIEACTIVITY: {
          if ("layout/details_movie_activity_0".equals(tag)) {
            return new DetailsMovieActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_movie_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADACTIVITY: {
          if ("layout/download_activity_0".equals(tag)) {
            return new DownloadActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLVIDEOACTIVITY: {
          if ("layout/full_video_activity_0".equals(tag)) {
            return new FullVideoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_video_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELISTFRAGMENT: {
          if ("layout/home_list_fragment_0".equals(tag)) {
            return new HomeListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_JIAFENFRAGMENT: {
          if ("layout/jiafen_fragment_0".equals(tag)) {
            return new JiafenFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jiafen_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOUFENGACTIVITY: {
          if ("layout/loufeng_activity_0".equals(tag)) {
            return new LoufengActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loufeng_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY3: {
          if ("layout/main_activity3_0".equals(tag)) {
            return new MainActivity3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity3 is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVELISTSFRAGMENT: {
          if ("layout/move_lists_fragment_0".equals(tag)) {
            return new MoveListsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for move_lists_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTLAYOUT: {
          if ("layout/report_layout_0".equals(tag)) {
            return new ReportLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHACTIVITY: {
          if ("layout/search_activity_0".equals(tag)) {
            return new SearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHMOVIEACTIVITY: {
          if ("layout/search_movie_activity_0".equals(tag)) {
            return new SearchMovieActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_movie_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITY: {
          if ("layout/share_activity_0".equals(tag)) {
            return new ShareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SPFRAGMENT: {
          if ("layout/sp_fragment_0".equals(tag)) {
            return new SpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACTIVITY: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWACTIVITY: {
          if ("layout/webview_activity_0".equals(tag)) {
            return new WebviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ZBFRAGMENT: {
          if ("layout/zb_fragment_0".equals(tag)) {
            return new ZbFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zb_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ZHIBOACTIVITY: {
          if ("layout/zhibo_activity_0".equals(tag)) {
            return new ZhiboActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zhibo_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the local table.
    return null;
  }

  /**
   * Overload for layouts whose content is given as several root views. The first view is taken as
   * the one that carries the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so the views[0] access
    // below always has an element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, the first view must be tagged, or a RuntimeException is thrown.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from several views, so every call that gets past the tag check ends
    // here with null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id. For example, "layout/main_activity_0"
   * gives R.layout.main_activity. A tag that is not in the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered directly with 0, so the nested lookup class is not touched for it.
    if (tag == null) {
      return 0;
    }
    // The first access here loads InnerLayoutIdLookup and runs its static initializer, so the map
    // is built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding id from the one-entry table. SparseArray.get returns null for
   * any id other than 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new two-element list on every call. It lets a caller that combines mappers also
   * resolve layouts declared by these two libraries. The order is the order of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the base adapters module of the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper supplied by the com.chad.library dependency.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the table is created on first use by convertBrIdToString rather than
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all"; it is the only binding id this module knows.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used only by getLayoutId. Its keys are the same strings that
   * the switch cases in getDataBinder accept, so the two directions agree for every layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with a requested capacity of 23 gets a table of 32 slots and a resize threshold of
     * 24 at the 0.75 load factor. The 23 entries below therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key is "layout/" plus the layout name plus "_0". Its value is the R.layout id that
      // the sparse table above maps to the local constant for the same layout.
      sKeys.put("layout/activity_webview_0", com.quadevan.hqzxdetail.R.layout.activity_webview);
      sKeys.put("layout/activity_webview222_0", com.quadevan.hqzxdetail.R.layout.activity_webview222);
      sKeys.put("layout/cgdetails_activity_0", com.quadevan.hqzxdetail.R.layout.cgdetails_activity);
      sKeys.put("layout/details_activity_0", com.quadevan.hqzxdetail.R.layout.details_activity);
      sKeys.put("layout/details_movie_activity_0", com.quadevan.hqzxdetail.R.layout.details_movie_activity);
      sKeys.put("layout/download_activity_0", com.quadevan.hqzxdetail.R.layout.download_activity);
      sKeys.put("layout/fragment_video_player_0", com.quadevan.hqzxdetail.R.layout.fragment_video_player);
      sKeys.put("layout/full_video_activity_0", com.quadevan.hqzxdetail.R.layout.full_video_activity);
      sKeys.put("layout/home_list_fragment_0", com.quadevan.hqzxdetail.R.layout.home_list_fragment);
      sKeys.put("layout/jiafen_fragment_0", com.quadevan.hqzxdetail.R.layout.jiafen_fragment);
      sKeys.put("layout/loufeng_activity_0", com.quadevan.hqzxdetail.R.layout.loufeng_activity);
      sKeys.put("layout/main_activity_0", com.quadevan.hqzxdetail.R.layout.main_activity);
      sKeys.put("layout/main_activity3_0", com.quadevan.hqzxdetail.R.layout.main_activity3);
      sKeys.put("layout/move_lists_fragment_0", com.quadevan.hqzxdetail.R.layout.move_lists_fragment);
      sKeys.put("layout/report_layout_0", com.quadevan.hqzxdetail.R.layout.report_layout);
      sKeys.put("layout/search_activity_0", com.quadevan.hqzxdetail.R.layout.search_activity);
      sKeys.put("layout/search_movie_activity_0", com.quadevan.hqzxdetail.R.layout.search_movie_activity);
      sKeys.put("layout/share_activity_0", com.quadevan.hqzxdetail.R.layout.share_activity);
      sKeys.put("layout/sp_fragment_0", com.quadevan.hqzxdetail.R.layout.sp_fragment);
      sKeys.put("layout/splash_activity_0", com.quadevan.hqzxdetail.R.layout.splash_activity);
      sKeys.put("layout/webview_activity_0", com.quadevan.hqzxdetail.R.layout.webview_activity);
      sKeys.put("layout/zb_fragment_0", com.quadevan.hqzxdetail.R.layout.zb_fragment);
      sKeys.put("layout/zhibo_activity_0", com.quadevan.hqzxdetail.R.layout.zhibo_activity);
    }
  }
}
