/*
 * Drives a TitleBarModel from a view model. Each setter stores a value and derives the matching
 * visibility, and three commands route clicks to overridable hooks. The type parameter lets a
 * subclass use a model subclass with extra fields, while getTitleBarModel still exposes the base
 * fields. initTitleBar sets up a bar with a left icon and a title in one call.
 */
package cn.melvirio.afui.titlebar;

import app.action.Action;
import app.action.CommandHolder;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.melvirio.afbase.mvvm.BaseViewModel;

public class TitleBarViewModel<M extends TitleBarModel> extends BaseViewModel<M> {
    /**
     * Left clicks go through notifyLeftClick, which sets the back-pressed UI change event to null
     * as a signal; subclasses may override it to act differently.
     */
    public final CommandHolder leftClickCommand = new CommandHolder<>(new Action() {
        @Override
        public void call() {
            notifyLeftClick();
        }
    });

    public final CommandHolder rightClickCommand = new CommandHolder<>(new Action() {
        @Override
        public void call() {
            onRightClick();
        }
    });

    public final CommandHolder rightIconClickCommand = new CommandHolder<>(new Action() {
        @Override
        public void call() {
            onRight2Click();
        }
    });

    public TitleBarViewModel(@NonNull Application application) {
        super(application);
    }

    public TitleBarViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public void notifyLeftClick() {
        getUIChangeEvents().getBackPressedEvent().setValue(null);
    }

    /**
     * Empty hooks for the right text and right icon clicks, which subclasses override to react.
     */
    public void onRightClick() {

    }

    public void onRight2Click() {

    }

    public TitleBarModel getTitleBarModel() {
        return getModel();
    }

    public void initTitleBar(int leftIcon, String titleText) {
        setLeftIcon(leftIcon);
        setTitleText(titleText);
        setStatusBarHeight(app.base.ui.util.StatusBarUtils.getStatusBarHeight(getApplication()));
        setBarVisibility(View.VISIBLE);
        // The height is stored, but the status bar element is kept hidden.
        getTitleBarModel().statusBarVisibility.set(View.GONE);
    }

    public void setLeftIcon(int leftIcon) {
        // A resource id of 0 means no icon: the view is hidden, but the previous drawable stays in
        // the field, so setLeftIcon(0) after a real icon hides the icon without clearing it.
        if (leftIcon != 0) {
            getTitleBarModel().leftIcon.set(ContextCompat.getDrawable(getApplication(), leftIcon));
        }
        int leftIconVisibility = leftIcon == 0 ? View.GONE : View.VISIBLE;
        getTitleBarModel().leftIconVisibility.set(leftIconVisibility);
    }

    public void setRightIcon(int rightIcon) {
        if (rightIcon != 0) {
            getTitleBarModel().rightIcon.set(ContextCompat.getDrawable(getApplication(), rightIcon));
        }
        int rightIconVisibility = rightIcon == 0 ? View.GONE : View.VISIBLE;
        getTitleBarModel().rightIconVisibility.set(rightIconVisibility);
    }

    public void setRightText(String rightText) {
        getTitleBarModel().rightText.set(rightText);
        // Null or empty text hides the view; setTitleText follows the same rule.
        int rightTextVisibility = TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE;
        getTitleBarModel().rightTextVisibility.set(rightTextVisibility);
    }

    public void setStatusBarHeight(int statusBarHeight) {
        getTitleBarModel().statusBarHeight.set(statusBarHeight);
    }

    public void setBarVisibility(int barVisibility) {
        getTitleBarModel().barVisibility.set(barVisibility);
    }

    public void setTitleText(String titleText) {
        getTitleBarModel().titleText.set(titleText);
        int titleVisibility = TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE;
        getTitleBarModel().titleVisibility.set(titleVisibility);
    }
}
