/*
 * Binds the about-us layout. The constructor maps the inflated view tree into fixed slots, stores
 * the views and schedules a first pass. setVariable and onFieldChange only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits, passes the view model
 * to the included title bar when the view model or a full invalidation is dirty, and then runs the
 * title bar's own pending bindings.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.melvirio.afui.databinding.TitleBarBinding;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root LinearLayout, 1 is the included title_bar, and 2 to 4 are the text
    // views registered below by id.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"title_bar"},
        new int[] {1},
        new int[] {com.zenraren.cms.hnsrst.R.layout.title_bar});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.tv_version_name, 2);
    sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.tv_agreement, 3);
    sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.tv_policy, 4);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields, and onFieldChange maps local field 0 to the
    // title bar; the casts pick slots so that the order matches the parent constructor's
    // parameters.
    super(bindingComponent, root, 1
      , (TitleBarBinding) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // Field initializers run before this body, so the all-ones mDirtyFlags value is replaced here
    // by the single invalidate-all bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits collapse into invalidate-all; the title bar
        // is a separate binding and is invalidated on its own.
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
    // Pending work in the included title bar counts as pending for this binding too, even when
    // this binding's own flags are zero.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 127 is the id of the bound view model variable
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onTitleBarChange(fieldId);
    }
    return false;
  }
  public final boolean onTitleBarChange(int fieldId) {
    if (fieldId == com.zenraren.cms.hnsrst.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change that arrives during the pass
    // sets new bits and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.melvirio.afui.titlebar.TitleBarViewModel titleBarViewModel = mTitleBarViewModel;
    // 0x6 covers the view-model bit 0x2 and invalidate-all 0x4; a title bar change alone (0x1)
    // skips setViewModel and only triggers executeBindingsOn below.
    if ((dirtyFlags & 0x6L) != 0) {
      this.titleBar.setViewModel(titleBarViewModel);
    }
    executeBindingsOn(titleBar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0x1L: titleBar
      0x2L: view model
      0x4L: invalidate all
  */
}
