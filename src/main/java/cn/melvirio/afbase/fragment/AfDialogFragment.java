/*
 * Base dialog fragment that inflates a data binding layout, finds its view model by reflection on
 * the subclass's generic arguments, puts the view model into the layout and connects each of the
 * view model's UI change events to an observer that acts on this dialog. onCreateView runs first:
 * it applies the dialog params, passes any arguments to initArguments and inflates the binding.
 * onViewCreated then builds the view model, attaches the observers, applies the params again,
 * calls initView and initData, and registers with EventBus last. onDestroyView removes the
 * EventBus registration and unbinds the layout.
 */
package cn.melvirio.afbase.fragment;

import app.observer.ActivityCallObserver;
import app.observer.BackPressObserver;
import app.observer.FinishObserver;
import app.observer.NavigateForResultObserver;
import app.observer.NavigateObserver;
import app.observer.NavigatePathForResultObserver;
import app.observer.NavigatePathObserver;
import app.observer.PermissionRequestObserver;
import app.observer.ProgressHideObserver;
import app.observer.ProgressShowObserver;
import app.observer.ResultFinishObserver;
import app.observer.StartActivityForResultObserver;
import app.observer.StartActivityObserver;
import app.core.ui.event.EventMessage;
import app.core.ui.callback.LiveDataListener;
import app.core.ui.callback.ViewCallback;
import app.permission.PermissionHelper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import cn.melvirio.afbase.R;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog Fragment基类
 */
public abstract class AfDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends DialogFragment implements
        ViewCallback, LiveDataListener {

    //数据变化的VariableBindingId
    public int variableId;
    //ViewModel
    public VM viewModel;
    //Databinding
    public V binding;
    //Dialog参数
    public Map<String, Object> dialogParams;
    /**
     * Set only by show, before super.show, so it is already filled when the lifecycle callbacks
     * run; it stays null if the dialog is added some other way.
     */
    public String tag;

    /**
     * Must map Gravity, width, height and animId to Integer values and dimAmount to a Float.
     * setupDialog casts and unboxes each value, so a missing key or a value of another type
     * throws. Returning null skips the window setup.
     */
    public abstract Map<String, Object> getDialogParams();

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    /**
     * 获取数据绑定的VariableBindingID
     */
    public abstract int getVariableId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must come first: the observers and the EventBus registration below all need viewModel,
        // and initViewModel needs the binding inflated in onCreateView.
        initViewModel();
        // 注册ViewModel与View的契约UI回调事件
        if (viewModel != null) {
            // These observers are bound to this fragment's lifecycle rather than the view
            // lifecycle, so LiveData removes them only when the fragment is destroyed.
            viewModel.getUIChangeEvents().getRefreshEvent().observe(
                    this, new ActivityCallObserver(this));
            viewModel.getUIChangeEvents().getShowLoadingEvent().observe(
                    this, new ProgressShowObserver(this));
            viewModel.getUIChangeEvents().getHideLoadingEvent().observe(
                    this, new ProgressHideObserver(this));
            //跳入新页面
            viewModel.getUIChangeEvents().getStartActivityEvent().observe(
                    this, new StartActivityObserver(this));
            viewModel.getUIChangeEvents().getStartActivityForResultEvent().observe(
                    this, new StartActivityForResultObserver(this));
            viewModel.getUIChangeEvents().getFragmentNameEvent().observe(
                    this, new NavigateObserver(this));
            viewModel.getUIChangeEvents().getFragmentNameForResultEvent().observe(
                    this, new NavigateForResultObserver(this));
            viewModel.getUIChangeEvents().getActivityPathEvent().observe(
                    this, new NavigatePathObserver(this));
            viewModel.getUIChangeEvents().getActivityPathForResultEvent().observe(
                    this, new NavigatePathForResultObserver(this));
            viewModel.getUIChangeEvents().getPermissionsEvent().observe(
                    this, new PermissionRequestObserver(this));
            viewModel.getUIChangeEvents().getResultEvent().observe(
                    this, new ResultFinishObserver(this));
            viewModel.getUIChangeEvents().getFinishEvent().observe(
                    this, new FinishObserver(this));
            viewModel.getUIChangeEvents().getBackPressedEvent().observe(
                    this, new BackPressObserver(this));
        }
        setupDialog();
        initView();
        initData();
        // Registered after initView and initData so that no posted EventMessage reaches
        // updateEvent earlier; the matching removal is in onDestroyView.
        if (viewModel != null) viewModel.registerEventBus(this);
    }

    /**
     * Reads getDialogParams again on every call and copies the values into the dialog window's
     * attributes. It does nothing when there is no dialog, no window or no params.
     */
    public void setupDialog() {
        dialogParams = getDialogParams();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SimpleDialog);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null && dialogParams != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Key case matters: gravity is read under Gravity, while every other key is lower
                // case.
                params.gravity = (int) dialogParams.get("Gravity");
                params.width = (int) dialogParams.get("width");
                params.height = (int) dialogParams.get("height");
                // The value must be boxed as a Float; a Double such as 0.5 fails this cast.
                params.dimAmount = (float) dialogParams.get("dimAmount");
                // The attributes are written back before the animation is set, because editing the
                // returned params alone does not change the window.
                window.setAttributes(params);
                window.setWindowAnimations((int) dialogParams.get("animId"));
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        this.tag = tag;
        super.show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupDialog also runs from onViewCreated, so the window attributes are applied twice
        // each time a view is created.
        setupDialog();
        // 如果是Activity，使用getActivity()，如果是fragment，使用 getFragmentManager()
        // Fragment或者Activity嵌套的时候，需要获取嵌套组件的FragmentManager ，用getChildFragmentManager()
        getActivity();
        getChildFragmentManager();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // initArguments is called only when arguments were set, never with null.
            initArguments(bundle);
        }
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        // Without a binding the superclass view is returned, but onViewCreated then reaches
        // initViewModel, which calls methods on binding directly; getLayoutId must therefore name
        // a data binding layout.
        if (binding == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return binding.getRoot();
        }
    }

    @Override
    public void onDestroyView() {
        // unregisterEventBus checks isRegistered first, so this does nothing if the dialog was
        // never registered.
        super.onDestroyView();
        if (viewModel != null) viewModel.unregisterEventBus(this);
        if (binding != null) binding.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handed to the PermissionHelper singleton without the request code and without calling
        // super.
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model posts the data on its activityResultEvent only for its own fixed request
        // code together with RESULT_OK; every other result stops here.
        if (viewModel != null) viewModel.postActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hook called from onCreateView, before inflation, with the non-null arguments bundle; the
     * default does nothing.
     */
    public void initArguments(Bundle bundle) {

    }

    /**
     * The navigation hooks have empty defaults for subclasses to override.
     */
    public void onNavigatePath() {

    }

    public void onNavigateTo() {

    }

    public void onNavigateForResult() {

    }

    public void onNavigatePathForResult() {

    }

    /**
     * Reads the second type argument of the direct generic superclass and gets that class from
     * ViewModelProviders, scoped to this fragment. For example, LoginDialog extends
     * AfDialogFragment<LoginBinding, LoginViewModel> yields LoginViewModel. A class that extends
     * such a subclass sees a superclass without type arguments and falls back to BaseViewModel.
     */
    public void initViewModel() {
        variableId = getVariableId();
        viewModel = null;
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数,则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            viewModel = (VM) ViewModelProviders.of(this).get(modelClass);
        }
        // Exposes the view model to the layout under variableId, and gives the binding this
        // fragment as lifecycle owner so that LiveData bound in the layout updates with the
        // fragment's lifecycle.
        binding.setVariable(variableId, viewModel);
        binding.setLifecycleOwner(this);
        // The view model receives this fragment's lifecycle events from here on.
        getLifecycle().addObserver(viewModel);
    }

    /**
     * Target of AfObserver callbacks; the default ignores the change.
     */
    @Override
    public void onLiveDataChanged(int variableId, Object object) {

    }

    /**
     * EventBus delivers EventMessage posts here on the main thread while the dialog is registered,
     * that is, between onViewCreated and onDestroyView; a null message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(EventMessage message) {
        if (null == message) return;
        String className = this.getClass().getCanonicalName();
        if (TextUtils.equals(null, className)) {
            if (binding != null && viewModel != null) {
                binding.setVariable(variableId, viewModel);
            }
        }
    }
}
