/*
 * Shows the first-run guide pager and, once the last page reports its event, records that the
 * guide was seen and opens the main screen. handleIntent sets up the image list, initView appends
 * three built-in guide images and installs pages from the view model, and initData reacts to the
 * view model's page events. initView depends on handleIntent having run first, because images is
 * only assigned there.
 */
package com.zenraren.cms.hnsrst;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.util2.AppUtils;

import cn.melvirio.afbase.adapter.AfViewAdapter;

import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityGuideBinding;
import com.zenraren.cms.hnsrst.viewmodel.GuideViewModel;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity<ActivityGuideBinding, GuideViewModel> {

    //引导页图片
    public ArrayList<String> images;

    @Override
    public void handleIntent(Intent intent) {
        // A missing extra becomes an empty list so that initView can append to it.
        images = intent.getStringArrayListExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    @Override
    public void initView() {
        // Resource ids are stored as decimal strings and appended after any images that came from
        // the intent.
        images.add(String.valueOf(R.drawable.guide1));
        images.add(String.valueOf(R.drawable.guide2));
        images.add(String.valueOf(R.drawable.guide3));
        // The pages come from the view model, not from images, but the last-page test below still
        // uses images.size().
        AfViewAdapter viewAdapter = new AfViewAdapter(viewModel.createGuidePages(activity));
        binding.viewPager.setAdapter(viewAdapter);
    }

    @Override
    public void initData() {
        viewModel.pageEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer postion) {
                // With no intent images the list has 3 entries, so position 2 ends the guide while
                // positions 0 and 1 move the pager to pages 1 and 2.
                if (postion == images.size() - 1) {
                    // Setting is_first to false in the app preferences marks the guide as done;
                    // apply() writes the change to disk asynchronously.
                    AppUtils.getAppPreferences(activity).edit().putBoolean("is_first", false).apply();
                    //跳转到主页
                    startActivity(new Intent(activity, MainActivity.class));
                    finish();
                    //不要左右滑动的动画也取消
                    overridePendingTransition(0, 0);
                } else {
                    binding.viewPager.setCurrentItem(postion + 1);
                }
            }
        });
    }

    @Override
    public GuideViewModel createViewModel() {
        return new GuideViewModel(getApplication());
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getSceneTag() {
        return 204578;
    }
}
