/*
 * Binds a layout with a button, an image, a path text and an included title bar. Only the title
 * bar takes bound data. The constructor maps five slots into the superclass fields, registers the
 * title bar as a contained binding and requests a full bind. setVariable, title bar changes and
 * invalidateAll set bits in mDirtyFlags under the lock. executeBindings snapshots and clears those
 * bits, passes the view model on when bit 0x2 or 0x4 is set, and always lets the title bar run its
 * own pending work.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenraren.cms.hnsrst.R;

public class ActivityTestMeldaVikLiveBindingImpl extends ActivityTestMeldaVikLiveBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the root LinearLayout, 1 is the included title_bar under slot 0, 2 is the
    // button found by btn_eye_cool_live, 3 is the image path text and 4 is the image view.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"title_bar"},
        new int[] {1},
        new int[] {R.layout.title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_eye_cool_live, 2);
    sViewsWithIds.put(R.id.tv_image_path, 3);
    sViewsWithIds.put(R.id.iv_image, 4);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ActivityTestMeldaVikLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityTestMeldaVikLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in superclass parameter order, so slot 4 (image) comes before slot 1 (title
    // bar) and slot 3 (text) comes last. Any other order makes the casts fail.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (cn.melvirio.afui.databinding.TitleBarBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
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
        // Assignment drops any earlier bits and leaves only 0x4, which still falls within the 0x6
        // push mask.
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
    // Only id 127 is stored; any other id returns false with nothing changed.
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
    // Field id 0 sets bit 0x1. With no 0x2 or 0x4 set, a pass skips setViewModel and only rebinds
    // the title bar.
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
      // Because the bits are cleared inside the lock, a setVariable that runs during this pass
      // sets 0x2 again and is handled next time.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.melvirio.afui.titlebar.TitleBarViewModel titleBarViewModel = mTitleBarViewModel;
    // Example: the flags 0x3 (title bar change plus new view model) give 0x3 & 0x6 = 0x2, so the
    // view model is pushed.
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
