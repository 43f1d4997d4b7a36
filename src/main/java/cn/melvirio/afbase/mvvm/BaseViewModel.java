package cn.melvirio.afbase.mvvm;

import app.mvvm.ViewModelOwner;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import app.support.AppConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * M is read reflectively in getModel from the first type argument of the direct superclass.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements IBaseViewModel,
        ViewModelOwner {

    //管理Model
    public M model;
    //管理UI接口触发
    public UIChangeLiveData uiChangeEvents;
    //管理ActivityResult
    public SingleLiveEvent<Intent> activityResultEvent = new SingleLiveEvent<>();
    //管理网络请求
    public String requestTag = String.valueOf(System.currentTimeMillis());

    /**
     * 当架构层不需要自建或持有Model时，即BaseViewModel中的model初始化为null
     */
    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    /**
     * 当架构组件内需要自定Model时，需要手动调用创建，或者自动反射创建。
     */
    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * 获取当前ViewModel的Model。<br>
     * 为空时通过反射创建出Model对象。
     */
    public M getModel() {
        // Lazy creation through the model class's no-argument constructor. If instantiation fails,
        // model stays null and the access below throws.
        if (this.model == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                modelClass = BaseModel.class;
            }
            M model = null;
            try {
                model = (M) modelClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            this.model = model;
        }

        // Model持有当前ViewModel
        if (this.model.viewModel == null) {
            // Only the first ViewModel to call getModel claims a model that is already shared.
            this.model.viewModel = this;
        }

        return (M) this.model;
    }

    @Override
    public void onCreate() {//can be called back by View
    }

    @Override
    public void onStart() {//can be called back by View
    }

    @Override
    public void onResume() {//can be called back by View
    }

    @Override
    public void onPause() {//can be called back by View
    }

    @Override
    public void onStop() {//can be called back by View
    }

    @Override
    public void onDestroy() {//can be called back by View
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {//call for any lifecycle event
    }

    /**
     * 注册EventBus
     */
    public void registerEventBus(Object subscriber) {
        // Paired with unregisterEventBus; the fragments call both around the view lifecycle.
        EventBus.getDefault().register(subscriber);
    }

    public void unregisterEventBus(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // 只在已注册时解绑
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public void postActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results are dropped. postValue may be called off the main
        // thread; observers get the value on it.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            activityResultEvent.postValue(data);
        }
    }

    /**
     * clear when view model will be recycling
     */
    @Override
    public void onCleared() {
        super.onCleared();
        //取消网络请求
        AppConfig config = AppConfig.getInstance();
        // Pending requests are cancelled only once OkGo is initialized. requestTag is the creation time in
        // milliseconds, so two ViewModels made in the same millisecond share a tag.
        if (config.initialized) {
            OkGo.getInstance().cancelTag(requestTag);
        }

        if (model != null) {
            // Clears the back reference so a model outliving this ViewModel can be claimed again
            // by getModel.
            model.viewModel = null;
        }
    }

    /**
     * 获取UI变化事件
     */
    public UIChangeLiveData getUIChangeEvents() {
        // Created on first call, so every caller shares one instance per ViewModel.
        return uiChangeEvents == null ? uiChangeEvents = new UIChangeLiveData() : uiChangeEvents;
    }

    /**
     * 跳入新的Activity
     */
    public void postStartActivity(Class<?> clz, Bundle bundle) {
        // Keys are "CLASS" and "BUNDLE". "BUNDLE" is absent when bundle is null, so observers must
        // treat it as optional.
        HashMap<String, Object> params = new HashMap<>();
        params.put("CLASS", clz);
        if (bundle != null) {
            params.put("BUNDLE", bundle);
        }
        getUIChangeEvents().getStartActivityEvent().postValue(params);
    }

    /**
     * 跳入新的Fragment
     */
    public void postStartFragment(String canonicalName) {
        HashMap<String, Object> params = new HashMap<>();
        // Key "CANONICAL_NAME"; observed by the navigate observers in both fragment base classes.
        params.put("CANONICAL_NAME", canonicalName);
        getUIChangeEvents().getFragmentNameEvent().postValue(params);
    }
}
