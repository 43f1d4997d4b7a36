/*
 * Turns a layout id or a root-view tag into the binding for this module's pull-to-refresh fragment
 * layout. A layout id is first mapped to a small local number. Only a known number whose root tag
 * also matches builds FragmentPullToRefreshBaseBindingImpl; any other id returns null, so other
 * mappers can answer. The lookup tables are static and are filled once when the class loads.
 */
package cn.melvirio.afrefresh;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afrefresh.databinding.FragmentPullToRefreshBaseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's one binding layout, fragment_pull_to_refresh_base, to its binding class.
 * Layouts it does not know get null, and collectDependencies lists the mappers that can handle them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and 0 has to
   * mean the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTPULLTOREFRESHBASE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pull_to_refresh_base, LAYOUT_FRAGMENTPULLTOREFRESHBASE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the id belongs to another mapper, so the method falls through to null.
    if(localizedLayoutId > 0) {
      // A root without a tag cannot be matched to a layout variant, so it is an error rather than
      // a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTPULLTOREFRESHBASE) {
        // The tag must match exactly, including the _0 suffix; any other tag on this layout throws
        // below.
        if ("layout/fragment_pull_to_refresh_base_0".equals(tag)) {
          return new FragmentPullToRefreshBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pull_to_refresh_base is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null. For a known layout id the first view must still carry a
    // tag, but the method returns null either way.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; "layout/fragment_pull_to_refresh_base_0" gives
    // R.layout.fragment_pull_to_refresh_base.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.melvirio.afbase.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // 127 is the id that the fragment binding's setVariable accepts; an id missing from this
      // table comes back as null.
      sKeys.put(0, "_all");
      sKeys.put(127, "viewModel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_pull_to_refresh_base_0", R.layout.fragment_pull_to_refresh_base);
    }

    private InnerLayoutIdLookup() {}
  }
}
