/*
 * Binds the city list layout. The constructor maps four slots, stores the views and schedules a
 * first pass. setVariable and the title bar's field-change handler set bits in mDirtyFlags.
 * executeBindings takes and clears them, hands the OfficeHallViewModel to the included title bar
 * when needed, and always runs the title bar's pending bindings. The recycler views get no bound
 * data here.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.melvirio.afui.databinding.TitleBarBinding;

public class ActivityCityListBindingImpl extends ActivityCityListBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root LinearLayout, 1 is the included title_bar, and 2 and 3 are the
    // recycler views registered below by id.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"title_bar"},
        new int[] {1},
        new int[] {com.zenraren.cms.hnsrst.R.layout.title_bar});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.city_recyclerview, 2);
    sViewsWithIds.put(com.zenraren.cms.hnsrst.R.id.county_recyclerview, 3);
  }
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityCityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityCityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, and onFieldChange maps local field 0 to the
    // title bar; slots 2, 3 and 1 line up with the parent constructor's parameter order.
    super(bindingComponent, root, 1
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (TitleBarBinding) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // Field initializers have already run, so this call replaces the all-ones mDirtyFlags value
    // with the single invalidate-all bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; the title bar is a separate binding, so it is invalidated as
        // well.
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
    // 127 is the id of the bound view model variable
    if (127 == variableId) {
      this.mOfficeHallViewModel = (com.zenraren.cms.hnsrst.viewmodel.OfficeHallViewModel) variable;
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
    // Only the catch-all BR._all id sets bit 0x1; any other field id returns false without marking
    // anything dirty.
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
    // The included title bar is a separate binding, so it needs the same lifecycle owner passed on
    // explicitly.
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so changes made during this pass get a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zenraren.cms.hnsrst.viewmodel.OfficeHallViewModel officeHallViewModel = mOfficeHallViewModel;
    // 0x6 is view model (0x2) or invalidate-all (0x4). Example: after setVariable the flags are
    // 0x2, 0x2 & 0x6 is nonzero, and setViewModel runs; a title-bar-only change (0x1) skips it.
    if ((dirtyFlags & 0x6L) != 0) {
        this.titleBar.setViewModel(officeHallViewModel);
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
