/*
 * Base activity for data-bound MVVM screens. onCreate registers the activity in ActivityStack,
 * inflates the layout through DataBindingUtil and obtains the view model. It then observes the
 * view model's UI-change events with one observer per event and runs the overridable init hooks in
 * a fixed order. onDestroy undoes that registration. The activity also forwards activity results
 * to the view model, re-binds it when an EventMessage arrives on the main thread, and routes
 * runtime permission requests to a single pending PermissionAction.
 */
package cn.melvirio.afbase.activity;

import app.activity.observer.BackPressObserver;
import app.activity.observer.FinishObserver;
import app.activity.observer.PermissionsObserver;
import app.activity.observer.RefreshObserver;
import app.activity.observer.HideLoadingObserver;
import app.activity.observer.ResultObserver;
import app.activity.observer.StartActivityByNameForResultObserver;
import app.activity.observer.StartActivityByNameObserver;
import app.activity.observer.StartActivityByPathForResultObserver;
import app.activity.observer.StartActivityByPathObserver;
import app.activity.observer.StartActivityForResultObserver;
import app.activity.observer.StartActivityObserver;
import app.activity.observer.ShowLoadingObserver;
import app.core.ui.callback.LiveDataListener;
import app.core.ui.callback.ViewCallback;
import app.core.ui.event.EventMessage;
import app.dialog.LoadingDialog;
import app.permission.PermissionAction;
import app.util.ActivityStack;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类: binds getContentLayout to the view model from createViewModel, wires the view
 * model's UI events, then runs the init hooks. Values an AfObserver forwards arrive in handleEvent.
 */
public abstract class AfActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity
        implements ViewCallback, LiveDataListener {

    /**
     * Request code for runtime permission requests; results with any other code are ignored by
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 10001;

    //跟布局DataBinding
    public V binding;
    //ViewModel
    public VM viewModel;
    //the same view model, under the name StartActivity reads it by
    public VM mViewModel;
    //当前Activity
    public Activity activity;
    //数据变化的VariableBindingId
    public int variableId;
    /**
     * Support fragment manager, captured in onCreate before any init hook runs.
     */
    public FragmentManager fragmentManager;
    //time of the last back press that only showed the exit hint
    public long lastClickTime;

    //the callback of the permission request in progress
    public PermissionAction permissionAction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Paired with the removal in onDestroy, so ActivityStack holds this activity for its whole
        // lifetime.
        ActivityStack.getInstance().activities.add(this);
        fragmentManager = getSupportFragmentManager();
        // Runs before the layout is chosen, so a subclass can read extras that getContentLayout or
        // the view model depend on.
        handleIntent(getIntent());
        // Window flags are set before setContentView so the content is laid out under the
        // transparent status bar from the first frame.
        initImmersiveStatusBar();
        // The binding must exist before initViewModel, which puts the view model into it.
        binding = DataBindingUtil.setContentView(this, getContentLayout(savedInstanceState));
        // viewModel is non-null from here on; registerUIChangeEvents and the registerEventBus call
        // below dereference it.
        initViewModel();
        registerUIChangeEvents();
        // Hooks run in this order; each does nothing unless a subclass overrides it, and all can
        // use binding and viewModel.
        initBackButton();
        initTitleBar();
        initView();
        initViews();
        initData();
        initData4();
        loadData();
        loadContent();
        checkEnvironment();
        // Registered last, so subscribers see initialised views; paired with onDestroy.
        viewModel.registerEventBus(this);
    }

    /**
     * A non-null createViewModel() result is used, else a plain BaseViewModel.
     */
    public void initViewModel() {
        // Read first because the same id is used again by updateEvent to re-bind the view model.
        variableId = getVariableId();
        BaseViewModel created = createViewModel();
        // Falls back to a plain view model bound to the application, so viewModel is never null.
        if (created == null) created = new BaseViewModel(getApplication());
        viewModel = (VM) created;
        mViewModel = viewModel;
        if (binding != null) {
            binding.setVariable(variableId, viewModel);
            // With this activity as lifecycle owner, LiveData used in the layout updates the views
            // only while the activity is active.
            binding.setLifecycleOwner(this);
        }
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
    }

    /**
     * 注册ViewModel与Activity交互的UI回调事件
     */
    public void registerUIChangeEvents() {
        // Each observer is given this activity and is tied to its lifecycle, so the observers stop
        // receiving events once the activity is destroyed.
        viewModel.getUIChangeEvents().getRefreshEvent().observe(this, new RefreshObserver(this));
        viewModel.getUIChangeEvents().getShowLoadingEvent().observe(this, new ShowLoadingObserver(this));
        viewModel.getUIChangeEvents().getHideLoadingEvent().observe(this, new HideLoadingObserver(this));
        viewModel.getUIChangeEvents().getStartActivityEvent().observe(this, new StartActivityObserver(this));
        viewModel.getUIChangeEvents().getStartActivityForResultEvent().observe(this, new StartActivityForResultObserver(this));
        viewModel.getUIChangeEvents().getFragmentNameEvent().observe(this, new StartActivityByNameObserver(this));
        viewModel.getUIChangeEvents().getFragmentNameForResultEvent().observe(this, new StartActivityByNameForResultObserver(this));
        viewModel.getUIChangeEvents().getActivityPathEvent().observe(this, new StartActivityByPathObserver(this));
        viewModel.getUIChangeEvents().getActivityPathForResultEvent().observe(this, new StartActivityByPathForResultObserver(this));
        viewModel.getUIChangeEvents().getPermissionsEvent().observe(this, new PermissionsObserver(this));
        viewModel.getUIChangeEvents().getResultEvent().observe(this, new ResultObserver(this));
        viewModel.getUIChangeEvents().getFinishEvent().observe(this, new FinishObserver(this));
        viewModel.getUIChangeEvents().getBackPressedEvent().observe(this, new BackPressObserver(this));
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the stack no longer lists an activity that is being
        // torn down.
        ActivityStack.getInstance().activities.remove(this);
        // Null-checked because onCreate may have failed before the view model was created.
        if (viewModel != null) viewModel.unregisterEventBus(this);
        super.onDestroy();
        // The binding is released only after the superclass has finished destroying the activity.
        if (binding != null) binding.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including those for other request codes, is passed on to the view model.
        if (viewModel != null) viewModel.postActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus calls this on the main thread for any EventMessage. It sets the same view model on
     * the binding again, and no field of the message is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(EventMessage message) {
        // A null message is ignored.
        if (null == message) return;
        if (binding != null && viewModel != null) {
            binding.setVariable(variableId, viewModel);
        }
    }

    @Override
    public void onLiveDataChanged(int variableId, Object object) {
        // Both callbacks funnel into handleEvent, so a subclass overrides only that one.
        handleEvent(variableId, object);
    }

    /**
     * Gets what the view model posts through an AfObserver, with the observer's id.
     */
    public void handleEvent(int what, Object obj) {
    }

    /**
     * A fragment of this activity asks it to refresh.
     */
    public void onActivityCall() {
        // Only forwards to onRefresh, which does nothing unless overridden.
        onRefresh();
    }

    public void onRefresh() {
    }

    public void closeLoadingDialog() {
        LoadingDialog.getInstance().dismissProgress();
    }

    public void startActivityWithBundle(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras; the result comes back through
        // onActivityResult with requestCode.
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Calls onGranted at once when every permission is held; otherwise asks for the missing ones,
     * and the answer calls onGranted, or onDenied with the first refused permission.
     */
    public void requestPermissionsWithCallback(String[] permissions, PermissionAction action) {
        // A null or empty array returns without calling the action at all.
        if (permissions == null || permissions.length == 0) return;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected. Example: with CAMERA held and
            // storage not held, only the storage permission is requested.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Nothing is missing, so onGranted runs at once and no system dialog appears.
            if (action != null) action.onGranted();
            return;
        }
        // Only one pending action is kept; a second request before the answer arrives replaces the
        // first, and the first never gets called.
        permissionAction = action;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes still reach super but do not touch the pending action.
        if (requestCode != PERMISSION_REQUEST_CODE) return;
        PermissionAction action = permissionAction;
        // Cleared before the action runs, so the action may start a new request without it being
        // overwritten.
        permissionAction = null;
        // An empty permissions array, which the platform gives when the request is cancelled,
        // calls neither onGranted nor onDenied.
        if (action == null || permissions.length == 0) return;
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as denied. Example: CAMERA and storage with results
            // granted and denied gives onDenied with the storage permission, and onGranted is not
            // called.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                action.onDenied(permissions[i]);
                return;
            }
        }
        action.onGranted();
    }

    /**
     * Transparent status bar over the content; dark icons when isLightStatusBar.
     */
    public void initImmersiveStatusBar() {
        Window window = getWindow();
        // This flag is needed for the window to draw the status bar background, so
        // setStatusBarColor takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Layout-fullscreen lets content extend under the status bar; layout-stable keeps the
        // layout size from changing when system bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Only the light-status-bar flag is added; without it the icons stay light on the
        // transparent bar.
        if (isLightStatusBar()) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public boolean isLightStatusBar() {
        return false;
    }

    /**
     * Returns false here, and nothing shown in this class reads it.
     */
    public boolean isSlideEnabled() {
        return false;
    }

    /**
     * Gets the starting intent before any view exists; empty by default.
     */
    public void handleIntent(Intent intent) {
    }

    public void initBackButton() {
    }

    public void initTitleBar() {
    }

    @Override
    public void initView() {
    }

    public void initViews() {
    }

    @Override
    public void initData() {
    }

    public void initData4() {
    }

    public void loadData() {
    }

    public void loadContent() {
    }

    public void checkEnvironment() {
    }

    /**
     * Event hooks that do nothing here.
     */
    public void onEventStart(String eventName, Bundle bundle) {
    }

    public void onEventStartForResult(String eventName, Bundle bundle, int requestCode) {
    }

    public void onEventReceive(String eventName, Bundle bundle) {
    }

    public void onEventReceiveForResult(String eventName, Bundle bundle, int requestCode) {
    }

    /**
     * 不是自动创建的ViewModel; null gives a plain BaseViewModel.
     */
    public BaseViewModel createViewModel() {
        // Returning null makes initViewModel create a plain BaseViewModel.
        return null;
    }

    /**
     * 获取布局ID
     */
    public abstract int getContentLayout(Bundle savedInstanceState);

    /**
     * 获取数据绑定的VariableBindingID
     */
    public abstract int getVariableId();
}
