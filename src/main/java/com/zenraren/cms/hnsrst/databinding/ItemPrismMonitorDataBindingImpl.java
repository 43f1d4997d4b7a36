/*
 * Binds one monitor record and its view model to a list row: the start time, stop time and crash
 * status texts come from the record, and three text views get click commands from the view model
 * that carry the record as their value. Setters and change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the object lock
 * and refreshes only the views whose bits are set. Bit 0x1 means the record was replaced, 0x2 the
 * view model was replaced, 0x4, 0x8 and 0x10 a single record property changed, and 0x20 a full
 * refresh.
 */
package com.zenraren.cms.hnsrst.databinding;

import app.action.CommandHolder;
import app.binding.click.ClickBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.melvirio.afui.widget.layout.SwipeMenuDelLayout;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.PrismMonitorData;
import com.zenraren.cms.hnsrst.viewmodel.PrismMonitorViewModel;

public class ItemPrismMonitorDataBindingImpl extends ItemPrismMonitorDataBinding  {

    /**
     * Views that carry an id but no binding expression; mapBindings puts the delete layout into
     * slot 7 of the bindings array, which the constructor hands to the base class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delLayout, 7);
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView startTimeView;
    @NonNull
    public final TextView stopTimeView;
    @NonNull
    public final TextView crashStatusView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView levelView;
    @NonNull
    public final TextView actionView;

    public ItemPrismMonitorDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the six bound text views at 1 to 6 and the delete layout at
        // 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemPrismMonitorDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and setPrismMonitorData uses it for the record.
        super(bindingComponent, root, 1
            , (SwipeMenuDelLayout) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view has its tag cleared once it has been picked out of the bindings array;
        // the same is done for every view below.
        this.rootLayout.setTag(null);
        this.startTimeView = (TextView) bindings[1];
        this.startTimeView.setTag(null);
        this.stopTimeView = (TextView) bindings[2];
        this.stopTimeView.setTag(null);
        this.crashStatusView = (TextView) bindings[3];
        this.crashStatusView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.levelView = (TextView) bindings[5];
        this.levelView.setTag(null);
        this.actionView = (TextView) bindings[6];
        this.actionView.setTag(null);
        setRootTag(root);
        // Queues a full refresh, so the first executeBindings fills every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x20 alone falls inside every mask in
                // executeBindings, so it forces every view to be refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 88 is the one the record setter reports through notifyPropertyChanged. The view model
        // under 127 is stored without an observable registration, so only its replacement triggers
        // a rebind.
        if (88 == variableId) {
            setPrismMonitorData((PrismMonitorData) variable);
        }
        else if (127 == variableId) {
            this.prismMonitorViewModel = (PrismMonitorViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(127);
            super.requestRebind();
        }
        else {
            // Unknown ids return false, so the caller learns this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrismMonitorData(@Nullable PrismMonitorData prismMonitorData) {
        // Moves the slot 0 listener to the new record, or drops it on null, so the new record's
        // property changes reach onFieldChange and the old record's no longer do.
        updateRegistration(0, prismMonitorData);
        this.prismMonitorData = prismMonitorData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot here; any other slot id yields false, meaning no
        // rebind.
        switch (localFieldId) {
            case 0 :
                PrismMonitorData data = (PrismMonitorData) object;
                return onChangePrismMonitorData(fieldId);
        }
        return false;
    }
    public final boolean onChangePrismMonitorData(int fieldId) {
        // Field id 0 stands for a change of the whole record and marks bit 0x1, which every
        // record-dependent mask includes. Each named property sets its own bit so that only its
        // view is refreshed, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // startTime
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // stopTime
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // crashMessage
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside one lock means a change that arrives while
            // views are being updated sets new bits and schedules another pass, instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String prismMonitorDataCrashMessage = null;
        String prismMonitorDataCrashMessageEmptyCrashStatusViewAndroidStringNo = null;
        String prismMonitorDataStartTime = null;
        boolean prismMonitorDataCrashMessageEmpty = false;
        PrismMonitorData prismMonitorData = this.prismMonitorData;
        PrismMonitorViewModel prismMonitorViewModel = this.prismMonitorViewModel;
        String prismMonitorDataStopTime = null;
        CommandHolder prismMonitorViewModelMonitorDataCommand = null;
        CommandHolder prismMonitorViewModelAlarmDataCommand = null;
        CommandHolder prismMonitorViewModelStatusDataCommand = null;

        // 0x3f covers all six bits; the inner masks decide which record values are read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is a full refresh, a replaced record or a changed crash message. A null record,
            // or a null or empty message, makes isEmpty true and picks the first of the two fixed
            // texts; any other message, say one of length 5, picks the second.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (prismMonitorData != null) {
                        // read prismMonitorData.crashMessage
                        prismMonitorDataCrashMessage = prismMonitorData.getCrashMessage();
                    }


                    // read TextUtils.isEmpty(prismMonitorData.crashMessage)
                    prismMonitorDataCrashMessageEmpty = TextUtils.isEmpty(prismMonitorDataCrashMessage);
                if((dirtyFlags & 0x31L) != 0) {
                    if(prismMonitorDataCrashMessageEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read TextUtils.isEmpty(prismMonitorData.crashMessage) ? "\u65e0" : "\u6709"
                    prismMonitorDataCrashMessageEmptyCrashStatusViewAndroidStringNo = ((prismMonitorDataCrashMessageEmpty) ? ("\u65e0") : ("\u6709"));
            }
            // 0x29 is a full refresh, a replaced record or a changed stop time; a null record
            // leaves the text null.
            if ((dirtyFlags & 0x29L) != 0) {


                    if (prismMonitorData != null) {
                        // read prismMonitorData.stopTime
                        prismMonitorDataStopTime = prismMonitorData.getStopTime();
                    }
            }
            // 0x25 does the same for the start time.
            if ((dirtyFlags & 0x25L) != 0) {


                    if (prismMonitorData != null) {
                        // read prismMonitorData.startTime
                        prismMonitorDataStartTime = prismMonitorData.getStartTime();
                    }
            }
        }
        // 0x23: the commands depend on the view model (0x2), but they are also rebound when the
        // record is replaced (0x1), because the record is the value each click carries. A null
        // view model leaves all three commands null.
        if ((dirtyFlags & 0x23L) != 0) {


                if (prismMonitorViewModel != null) {
                    prismMonitorViewModelStatusDataCommand = prismMonitorViewModel.statusDataCommand;
                    prismMonitorViewModelAlarmDataCommand = prismMonitorViewModel.alarmDataCommand;
                    prismMonitorViewModelMonitorDataCommand = prismMonitorViewModel.monitorDataCommand;
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.startTimeView, prismMonitorDataStartTime);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.stopTimeView, prismMonitorDataStopTime);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.crashStatusView, prismMonitorDataCrashMessageEmptyCrashStatusViewAndroidStringNo);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Each of the three views gets its own view model command, with the current record,
            // possibly null, as the click value.
            ClickBindingAdapter.bindOnClickValue(this.titleView, prismMonitorViewModelMonitorDataCommand, false, prismMonitorData);
            ClickBindingAdapter.bindOnClickValue(this.levelView, prismMonitorViewModelAlarmDataCommand, false, prismMonitorData);
            ClickBindingAdapter.bindOnClickValue(this.actionView, prismMonitorViewModelStatusDataCommand, false, prismMonitorData);
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x20.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
