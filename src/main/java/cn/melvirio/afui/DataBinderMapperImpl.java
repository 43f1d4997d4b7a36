/*
 * Routes data-binding requests for this module's two layouts to their binding classes and lists
 * four further mappers that the binding framework can also consult. A layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local code. The root view's tag must
 * then match the expected "layout/<name>_0" string before a binding is built. getLayoutId runs the
 * other way, from tag to resource id, and convertBrIdToString turns a binding-variable id into its
 * name.
 */
package cn.melvirio.afui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melvirio.afui.databinding.DialogFragmentDefaultHintBindingImpl;
import cn.melvirio.afui.databinding.TitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGFRAGMENTDEFAULTHINT = 1;

  private static final int LAYOUT_TITLEBAR = 2;

  /**
   * Maps each resource id to a local code. SparseIntArray.get returns 0 for an unknown id, which
   * is why the callers test for a positive code.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_default_hint, LAYOUT_DIALOGFRAGMENTDEFAULTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar, LAYOUT_TITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mainComponent, View view, int layoutId) {
    // Example: R.layout.title_bar maps to 2, so the TITLEBAR case runs. Any layout not in the
    // table yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An untagged view cannot be matched to a layout variant, so it raises an error instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGFRAGMENTDEFAULTHINT: {
          if ("layout/dialog_fragment_default_hint_0".equals(tag)) {
            return new DialogFragmentDefaultHintBindingImpl(mainComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_default_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBAR: {
          if ("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(mainComponent, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mainComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup is touched.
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
    // A null tag gives 0, the same value an unknown tag gives.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0..2 makes SparseArray.get return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.melvirio.afbase.DataBinderMapperImpl());
    result.add(new cn.melvirio.afhttp.DataBinderMapperImpl());
    result.add(new cn.melvirio.afutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding-variable ids to their names; id 0 is named "_all".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "titleBar");
      sKeys.put(2, "viewModel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each accepted tag string maps back to its layout
     * resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_fragment_default_hint_0", cn.melvirio.afui.R.layout.dialog_fragment_default_hint);
      sKeys.put("layout/title_bar_0", cn.melvirio.afui.R.layout.title_bar);
    }

    private InnerLayoutIdLookup() {}
  }
}
