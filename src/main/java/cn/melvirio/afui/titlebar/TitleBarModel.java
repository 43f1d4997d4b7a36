/*
 * Holds the observable state behind a title bar: texts, up to three icons, the status bar height
 * and a visibility for each element. Every visibility starts as GONE and every text starts empty,
 * so nothing shows until TitleBarViewModel's setters switch elements on.
 */
package cn.melvirio.afui.titlebar;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.melvirio.afbase.mvvm.BaseModel;

public class TitleBarModel extends BaseModel {
    /**
     * Holds the value passed to setStatusBarHeight and starts at 0.
     */
    public ObservableField<Integer> statusBarHeight = new ObservableField<>(0);
    public ObservableField<String> titleText = new ObservableField<>("");
    public ObservableField<String> subtitleText = new ObservableField<>("");
    public ObservableField<String> rightText = new ObservableField<>("");
    public ObservableField<Drawable> leftIcon = new ObservableField<>();
    public ObservableField<Drawable> rightIcon = new ObservableField<>();
    /**
     * No setter in TitleBarViewModel fills thirdIcon or thirdIconVisibility, so they stay null and
     * GONE unless they are set directly.
     */
    public ObservableField<Drawable> thirdIcon = new ObservableField<>();
    public ObservableInt barVisibility = new ObservableInt(View.GONE);
    public ObservableInt titleVisibility = new ObservableInt(View.GONE);
    public ObservableInt subtitleVisibility = new ObservableInt(View.GONE);
    public ObservableInt rightTextVisibility = new ObservableInt(View.GONE);
    public ObservableInt leftIconVisibility = new ObservableInt(View.GONE);
    public ObservableInt rightIconVisibility = new ObservableInt(View.GONE);
    public ObservableInt thirdIconVisibility = new ObservableInt(View.GONE);
    public ObservableInt statusBarVisibility = new ObservableInt(View.GONE);
    // the divider line under the bar
    public ObservableInt lineVisibility = new ObservableInt(View.GONE);
}
