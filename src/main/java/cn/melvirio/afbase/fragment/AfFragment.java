/*
 * Base fragment that inflates a data binding layout, gets its view model from createViewModel or
 * otherwise by reflection on its generic arguments, puts it into the layout and connects each of
 * the view model's UI change events to an observer acting on this fragment. onCreateView caches
 * the host activity and child fragment manager, passes arguments to initArguments and inflates the
 * binding. onViewCreated then builds the view model, attaches the observers to the view lifecycle,
 * calls initView and initData, and registers with EventBus last. onDestroyView undoes the
 * registration and unbinds, so each view creation pairs one registration with one removal.
 */
package cn.melvirio.afbase.fragment;

import app.observer.ActivityCallFragmentObserver;
import app.observer.BackPressFragmentObserver;
import app.observer.FinishFragmentObserver;
import app.observer.NavigateForResultWithArgsObserver;
import app.observer.NavigatePathForResultWithArgsObserver;
import app.observer.NavigatePathWithArgsObserver;
import app.observer.NavigateWithArgsObserver;
import app.observer.PermissionRequestFragmentObserver;
import app.observer.ProgressHideFragmentObserver;
import app.observer.ProgressShowFragmentObserver;
import app.observer.ResultFinishFragmentObserver;
import app.observer.StartActivityFragmentObserver;
import app.observer.StartActivityForResultFragmentObserver;
import app.core.ui.callback.LiveDataListener;
import app.core.ui.callback.ViewCallback;
import app.permission.PermissionHelper;
import app.core.ui.event.EventMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */
public abstract class AfFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements ViewCallback,
        LiveDataListener {

    //跟布局DataBinding
    public V binding;
    //ViewModel
    public VM viewModel;
    //当前Activity
    public Activity activity = null;
    //数据变化的VariableBindingId
    public int variableId;
    //子FragmentManager
    public FragmentManager childFragmentManager = null;

    /**
     * Navigation hooks with empty defaults. They receive the path or name, the arguments bundle
     * and, for the result variants, a request code.
     */
    public void onNavigatePathForResult(String path, Bundle bundle, int requestCode) {

    }

    public void onNavigateTo(String path, Bundle bundle) {

    }

    public void onNavigateForResult(String name, Bundle bundle, int requestCode) {

    }

    public void onNavigatePath(String name, Bundle bundle) {

    }

    /**
     * Called by AfObserver with the variable id that observer was built with; the default ignores
     * the value.
     */
    @Override
    public void onLiveDataChanged(int variableId, Object object) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model turns only its own request code with RESULT_OK into an
        // activityResultEvent post; other results go no further.
        if (viewModel != null) viewModel.postActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 如果是Activity，使用getActivity()，如果是fragment，使用 getFragmentManager()
        // Fragment或者Activity嵌套的时候，需要获取嵌套组件的FragmentManager ，用getChildFragmentManager()
        activity = getActivity();
        // Cached for subclasses that host nested fragments. This manager belongs to this fragment,
        // not to the activity; the field and activity stay null until the first view is created.
        childFragmentManager = getChildFragmentManager();
        Bundle bundle = getArguments();
        if (bundle != null) {
            initArguments(bundle);
        }
        // getLayoutId must name a data binding layout, because initViewModel uses binding
        // without a null check.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        if (binding == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return binding.getRoot();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Does nothing when this fragment is not registered, because unregisterEventBus checks
        // isRegistered first.
        if (viewModel != null) viewModel.unregisterEventBus(this);
        if (binding != null) binding.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards only the permissions and grant results to the PermissionHelper singleton; the
        // request code is dropped and super is not called.
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede the observers and the EventBus registration, which all need viewModel.
        initViewModel();
        // 注册ViewModel与Fragment交互的UI回调事件
        if (viewModel != null) {
            // Each observer is bound to the view lifecycle, not the fragment lifecycle.
            viewModel.getUIChangeEvents().getRefreshEvent().observe(
                    getViewLifecycleOwner(), new ActivityCallFragmentObserver(this));
            viewModel.getUIChangeEvents().getShowLoadingEvent().observe(
                    getViewLifecycleOwner(), new ProgressShowFragmentObserver(this));
            viewModel.getUIChangeEvents().getHideLoadingEvent().observe(
                    getViewLifecycleOwner(), new ProgressHideFragmentObserver(this));
            //跳入新页面
            viewModel.getUIChangeEvents().getStartActivityEvent().observe(
                    getViewLifecycleOwner(), new StartActivityFragmentObserver(this));
            viewModel.getUIChangeEvents().getStartActivityForResultEvent().observe(
                    getViewLifecycleOwner(), new StartActivityForResultFragmentObserver(this));
            viewModel.getUIChangeEvents().getFragmentNameEvent().observe(
                    getViewLifecycleOwner(), new NavigateWithArgsObserver(this));
            viewModel.getUIChangeEvents().getFragmentNameForResultEvent().observe(
                    getViewLifecycleOwner(), new NavigateForResultWithArgsObserver(this));
            viewModel.getUIChangeEvents().getActivityPathEvent().observe(
                    getViewLifecycleOwner(), new NavigatePathWithArgsObserver(this));
            viewModel.getUIChangeEvents().getActivityPathForResultEvent().observe(
                    getViewLifecycleOwner(), new NavigatePathForResultWithArgsObserver(this));
            viewModel.getUIChangeEvents().getPermissionsEvent().observe(
                    getViewLifecycleOwner(), new PermissionRequestFragmentObserver(this));
            viewModel.getUIChangeEvents().getResultEvent().observe(
                    getViewLifecycleOwner(), new ResultFinishFragmentObserver(this));
            viewModel.getUIChangeEvents().getFinishEvent().observe(
                    getViewLifecycleOwner(), new FinishFragmentObserver(this));
            viewModel.getUIChangeEvents().getBackPressedEvent().observe(
                    getViewLifecycleOwner(), new BackPressFragmentObserver(this));
        }

        initView();
        initData();

        // Registered last so that EventBus posts cannot reach updateEvent before initView and
        // initData have run.
        if (viewModel != null) viewModel.registerEventBus(this);
    }

    /**
     * A non-null result from createViewModel is used as is and never goes through
     * ViewModelProviders. Otherwise the second type argument of the direct generic superclass
     * picks the class: MyFragment extends AfFragment<MyBinding, MyViewModel> gives MyViewModel,
     * while a superclass without type arguments gives BaseViewModel. That instance is scoped to
     * this fragment.
     */
    public void initViewModel() {
        variableId = getVariableId();
        // 初始化ViewModel
        viewModel = createViewModel();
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

        binding.setVariable(variableId, viewModel);
        // The binding uses the fragment itself as lifecycle owner, while the UI observers above
        // use the view lifecycle owner.
        binding.setLifecycleOwner(this);
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(EventMessage message) {
        // EventBus calls this on the main thread only while the fragment is registered; a null
        // message is ignored.
        if (null == message) return;
        String className = this.getClass().getCanonicalName();
        if (TextUtils.equals(null, className)) {
            if (binding != null && viewModel != null) {
                binding.setVariable(variableId, viewModel);
            }
        }
    }

    /**
     * Called from onCreateView, before inflation, only when an arguments bundle exists.
     */
    public void initArguments(Bundle bundle) {

    }

    public void initListeners() {

    }

    /**
     * 不是自动创建的ViewModel
     */
    public VM createViewModel() {
        // Returning null makes initViewModel resolve the class by reflection; return an instance
        // instead to skip reflection and ViewModelProviders.
        return null;
    }

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    /**
     * 获取数据绑定的VariableBindingID
     */
    public abstract int getVariableId();

}
