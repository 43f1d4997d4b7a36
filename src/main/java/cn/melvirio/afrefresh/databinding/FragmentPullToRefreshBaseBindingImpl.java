/*
 * Builds the pull-to-refresh fragment binding from an inflated root. mapBindings fills a four-slot
 * array, and the constructor takes the views and the included title bar binding out of it.
 * setVariable and invalidateAll mark mDirtyFlags and request a rebind; executeBindings then hands
 * the view model to the title bar and runs that binding at once.
 */
package cn.melvirio.afrefresh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.melvirio.afrefresh.R;
import cn.melvirio.afrefresh.mvvm.PullToRefreshViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_pull_to_refresh_base. The view model goes to the included title bar (slot 3,
 * shown by the pages that call initTitleBar); slots 1 and 2 are found by id.
 */
public class FragmentPullToRefreshBaseBindingImpl extends FragmentPullToRefreshBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public static final IncludedLayouts sIncludes;
    static {
        sIncludes = new IncludedLayouts(4);
        // The root (slot 0) includes title_bar, whose binding lands in slot 3.
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {3}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.innerLayout, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final cn.melvirio.afui.databinding.TitleBarBinding titleBar;

    // bit 0: view model, bit 1: full rebind
    public long mDirtyFlags = -1;

    public FragmentPullToRefreshBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, innerLayout, refreshLayout and the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPullToRefreshBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.titleBar = (cn.melvirio.afui.databinding.TitleBarBinding) bindings[3];
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // A full rebind is requested at once, so the title bar gets the view model, null until one
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier view model bit is dropped. Nothing
                // is lost, because executeBindings does the same work whatever bits are set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the view model's variable id 127.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (127 == variableId) {
            // A value of another type throws ClassCastException; null is accepted and reaches the
            // title bar on the next pass.
            this.mViewModel = (PullToRefreshViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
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
        synchronized(this) {
            // Flags are cleared before the work, so a setVariable during this pass sets a bit
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        titleBar.setViewModel(mViewModel);
        executeBindingsOn(titleBar);
    }
}
