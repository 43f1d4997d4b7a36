/*
 * Holds the observable texts and visibilities that the hint dialog layout binds to. The defaults
 * give a visible dialog with a preset title, an empty message and preset button labels, which the
 * fragment overwrites only with non-empty arguments.
 */
package cn.melvirio.afui.model;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.melvirio.afbase.mvvm.BaseModel;

public class DefaultHintModel extends BaseModel {
    public ObservableField<String> title = new ObservableField<>("提示");
    public ObservableField<String> message = new ObservableField<>("");//消息

    public ObservableField<String> cancelText = new ObservableField<>("取消");
    public ObservableField<String> confirmText = new ObservableField<>("确定");

    /**
     * The dialog fragment never changes contentVisibility or extraVisibility, so they stay
     * visible.
     */
    public ObservableInt contentVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt cancelVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt confirmVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt extraVisibility = new ObservableInt(View.VISIBLE);
}
