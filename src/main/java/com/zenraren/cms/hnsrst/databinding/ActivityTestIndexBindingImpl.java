/*
 * Binds a layout whose only view is the root index view and which binds no expressions. The
 * constructor maps one slot, clears the root tag and requests a bind. The dirty flag only records
 * that a pass is due: invalidateAll sets it to 0x2 and executeBindings clears it. setVariable
 * reports id 127 as accepted without storing anything.
 */
package com.zenraren.cms.hnsrst.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTestIndexBindingImpl extends ActivityTestIndexBinding {

  public ActivityTestIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot with no includes or id map; slot 0 is the root, cast directly to the index view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private ActivityTestIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (cn.melvirio.afui.widget.index.IndexView) bindings[0]
        );
    this.indexView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (127 == variableId) {
      // the view model is accepted but not bound to anything in this layout
      cn.melvirio.afbase.mvvm.BaseViewModel viewModel = (cn.melvirio.afbase.mvvm.BaseViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so a pass only clears the 0x2 set by invalidateAll, and hasPendingBindings
    // turns false again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
