/*
 * Binds a layout whose only child binding is an included title bar. Construction maps two slots,
 * registers the title bar as a contained binding and requests a full bind. The view model set
 * through setVariable is recorded as dirty bit 0x2, and executeBindings passes it to the title bar
 * whenever bit 0x2 or the invalidate bit 0x4 is set. The included title bar is then always told to
 * run its own pending bindings.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.R;

public class ActivityTestEsscBindingImpl extends ActivityTestEsscBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Two slots: 0 is the root LinearLayout and 1 is the title_bar include attached under it. No
    // view is looked up by id, so mapBindings receives null for the id map.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
        new String[] {"title_bar"},
        new int[] {1},
        new int[] {R.layout.title_bar});
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityTestEsscBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }
  private ActivityTestEsscBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[1]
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
        // Resets the flags to 0x4 and also invalidates the title bar, so both bindings rebuild on
        // the next pass.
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
    // Any variable id other than 127 is rejected with false and no state change.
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
    // Field id 0 sets bit 0x1 only. Since 0x1 & 0x6 = 0, this alone never repeats setViewModel.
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
      mDirtyFlags = 0;
    }
    cn.melvirio.afui.titlebar.TitleBarViewModel titleBarViewModel = mTitleBarViewModel;
    // Example: invalidateAll leaves 0x4, and 0x4 & 0x6 = 0x4, so the current view model, even a
    // null one, is passed to the title bar.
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
