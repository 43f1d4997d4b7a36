/*
 * Binds an activity layout to its included title bar. The constructor maps the view tree into a
 * five-slot array, hands the slots to the superclass and requests a first full bind. setVariable,
 * onFieldChange and invalidateAll each set bits in mDirtyFlags under the object lock.
 * executeBindings later clears those bits and calls setViewModel on the title bar only when the
 * view model bit or the invalidate bit is set.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.R;

public class ActivityTestEsscAuthBindingImpl extends ActivityTestEsscAuthBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the root LinearLayout, 1 is the included title_bar placed under slot 0, and
    // 2 to 4 are the scroll view, login text and result text registered by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"title_bar"},
        new int[] {1},
        new int[] {R.layout.title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mScrollView, 2);
    sViewsWithIds.put(R.id.tv_login, 3);
    sViewsWithIds.put(R.id.tv_result, 4);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityTestEsscAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityTestEsscAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any earlier bits with the invalidate bit 0x4, which the 0x6
        // mask in executeBindings still matches, so the view model is pushed again.
        mDirtyFlags = 0x4L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 127 is accepted; any other id changes nothing and returns false.
    if (127 == variableId) {
      this.mTitleBarViewModel = (cn.melvirio.afui.titlebar.TitleBarViewModel) variable;
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(127);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        cn.melvirio.afui.databinding.TitleBarBinding changedTitleBar = (cn.melvirio.afui.databinding.TitleBarBinding) object;
        return onTitleBarChanged(fieldId);
    }
    return false;
  }
  public final boolean onTitleBarChanged(int fieldId) {
    // Only field id 0 of the title bar sets flag 0x1. That bit lies outside the 0x6 mask, so it
    // causes a rebind pass but no new setViewModel call.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock, so a change made during binding sets fresh
      // bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.melvirio.afui.titlebar.TitleBarViewModel titleBarViewModel = mTitleBarViewModel;
    // Example: after setVariable the flags are 0x2, and 0x2 & 0x6 = 0x2, so the view model is
    // pushed. A title-bar-only change gives 0x1 & 0x6 = 0, so the push is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
        this.titleBar.setViewModel(titleBarViewModel);
    }
    executeBindingsOn(titleBar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleBar
      flag 1 (0x2L): titleBarViewModel
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
