/*
 * Binds a layout with an included title bar and a result text, where only the title bar takes
 * data. Construction maps three view slots, registers the title bar as a contained binding and
 * requests a full bind. setVariable, title bar changes and invalidateAll mark bits in mDirtyFlags
 * under the lock. Each binding pass takes and clears the bits, forwards the view model if bit 0x2
 * or 0x4 is set, then runs the title bar's own bindings.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.R;

public class ActivityTestPoiSearchWebBindingImpl extends ActivityTestPoiSearchWebBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 is the root LinearLayout, 1 is the title_bar include placed under slot 0, and
    // 2 is the view with id tv_result.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"title_bar"},
        new int[] {1},
        new int[] {R.layout.title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_result, 2);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityTestPoiSearchWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityTestPoiSearchWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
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
        // Plain assignment leaves only 0x4, which the 0x6 test in executeBindings matches, so a
        // full bind always forwards the view model.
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
    // Any id other than 127 returns false and leaves the flags untouched.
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
    // Only field id 0 marks 0x1; every other field id returns false and sets nothing.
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
      dirtyFlags = mDirtyFlags;
      // Clearing inside the same lock means bits set by another call during this pass stay for the
      // next pass.
      mDirtyFlags = 0;
    }
    cn.melvirio.afui.titlebar.TitleBarViewModel titleBarViewModel = mTitleBarViewModel;
    // Example: the flags 0x5 (title bar change plus invalidate) give 0x5 & 0x6 = 0x4, so the view
    // model is forwarded.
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
