/*
 * Base fragment for data-bound MVVM screens. Navigation requests become BaseContainerActivity
 * intents, and path navigation does nothing. After the activity is created, crash reports are
 * tagged with getSceneTag and the back button is labelled. The activity field is set in onAttach
 * and cleared in onDetach, so it is usable only between the two.
 */
package com.zenraren.cms.hnsrst.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.melvirio.afbase.fragment.AfFragment;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.R;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel>  extends AfFragment<V, VM> {

    @Override
    public void onNavigatePathForResult(String eventName, Bundle bundle, int requestCode) {
        // The result variant of path navigation is ignored whether or not the name is empty.
        if (TextUtils.isEmpty(eventName)) return;
    }

    @Override
    public void onNavigateTo(String eventName, Bundle bundle) {
        startActivity(BaseContainerActivity.createIntent(activity, eventName, bundle));
    }

    @Override
    public void onNavigateForResult(String eventName, Bundle bundle, int requestCode) {
        startActivityForResult(BaseContainerActivity.createIntent(activity, eventName, bundle), requestCode);
    }

    @Override
    public void onNavigatePath(String eventName, Bundle bundle) {
        if (TextUtils.isEmpty(eventName)) return;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getSceneTag is read here rather than in onAttach, after the host activity's creation has
        // completed.
        CrashReport.setUserSceneTag(getActivity(), getSceneTag()); // 上报后的Crash会显示该标签
        ImageView iv_bar_back = getView().findViewById(R.id.iv_bar_back);
        // The lookup allows for a layout without iv_bar_back.
        if (iv_bar_back != null) iv_bar_back.setContentDescription("返回");
    }

    public abstract int getSceneTag();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context is not an Activity, the cast throws ClassCastException, which is
            // caught and printed, and activity keeps its previous value.
            activity = (Activity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach keeps the fragment from holding on to an activity it no
        // longer belongs to.
        if (activity != null) activity = null;
    }

}
