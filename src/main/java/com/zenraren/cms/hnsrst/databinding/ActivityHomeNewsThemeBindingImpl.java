/*
 * Binds the news-theme screen, whose only data-bound part is the included title bar. The
 * HomeNewsThemeViewModel set on this binding is handed to the title bar's binding. Invalidation,
 * pending checks, the lifecycle owner and each binding pass are forwarded to that child. The other
 * views are only looked up by id and exposed through the base class.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel;

public class ActivityHomeNewsThemeBindingImpl extends ActivityHomeNewsThemeBinding {

  /**
   * Declares one include under the root, slot 0, and puts the title_bar layout's binding in slot
   * 1.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  // bit 0: title bar, bit 1: view model, bit 2: full rebind
  public long mDirtyFlags = -1L;

  static {
    // 9 must match the slot count passed to mapBindings.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
    // Slots 2 to 8 are looked up by view id.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.mCoordinatorLayout, 2);
    sViewsWithIds.put(R.id.mAppBarLayout, 3);
    sViewsWithIds.put(R.id.mCollapsingToolbarLayout, 4);
    sViewsWithIds.put(R.id.scrollLayout, 5);
    sViewsWithIds.put(R.id.fixedLayout, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
  }

  public ActivityHomeNewsThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityHomeNewsThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the title bar, which onFieldChange handles as slot 0.
    super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the title bar a contained binding of this one, so its passes are run from this
    // binding's passes.
    setContainedBinding(this.titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 lies in mask 0x6, so the next pass hands the view model to the title bar. The
      // title bar is also invalidated so all of its views are rebound.
      mDirtyFlags = 4L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the title bar alone also counts as pending.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 127 is the variable id of the view model
    if (127 == variableId) {
      this.mViewModel = (HomeNewsThemeViewModel) variable;
      synchronized (this) {
        // Bit 0x2 lies in mask 0x6, so a new view model, null included, reaches the title bar on
        // the next pass.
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
    // Forwarded so the child binding uses the same lifecycle owner.
    this.titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar(fieldId);
    }
    return false;
  }
  public final boolean onChangeTitleBar(int fieldId) {
    // Bit 0x1 is outside mask 0x6, so a title-bar change does not pass the view model again. The
    // pass still runs executeBindingsOn.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zenraren.cms.hnsrst.viewmodel.HomeNewsThemeViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x6L) != 0) {
        this.titleBar.setViewModel(viewModel);
    }
    // Runs on every pass, after setViewModel when that ran, so the title bar's pending bindings
    // are flushed with the current view model.
    executeBindingsOn(titleBar);
  }
}
