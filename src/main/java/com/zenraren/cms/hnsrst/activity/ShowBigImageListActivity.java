/*
 * Shows a portrait, full-screen pager of images whose paths come from the "images" extra, opening
 * at the "page" extra. onCreate validates the list, sets up the pager, the page indicator and a
 * hidden save button, and finishes at once when the list is missing or empty. PhotoAdapter builds
 * one zoomable PhotoView per path, loads it with Glide into a BigImagePhotoTarget and attaches a
 * tap listener; both are given the adapter. finish is overridden so the screen closes with no
 * transition animation.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.callback.BigImagePhotoTarget;
import app.ui.callback.ShowBigImageDismissListener;
import app.client.module.core.listener.ShowBigImagePageChangeListener;
import app.ui.callback.ShowBigImageSaveClickListener;

import com.bumptech.glide.Glide;

import cn.melvirio.afui.widget.photoview.PhotoView;

import com.zenraren.cms.hnsrst.R;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImageListActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TextView pageIndicator;
    public ImageView download;
    /** 起始页 */
    public int startPage;
    /** 图片数量 */
    public int imageCount;
    /** 图片地址 */
    public ArrayList<String> images;

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which follows on the next
        // line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_show_big_image_list);
        viewPager = findViewById(R.id.vp_image);
        pageIndicator = findViewById(R.id.tv_image_page);
        download = findViewById(R.id.iv_download_img);
        Intent intent = getIntent();
        startPage = intent.getIntExtra("page", 0);
        images = intent.getStringArrayListExtra("images");
        if (images != null && images.size() > 0) {
            imageCount = images.size();
            // An offscreen limit equal to the image count keeps every page built after its first
            // load. With 10 images, all 10 PhotoViews stay in memory.
            viewPager.setOffscreenPageLimit(imageCount);
            // The indicator text is set before setCurrentItem; with 5 images it reads "1/5".
            pageIndicator.setText("1/" + imageCount);
            PhotoAdapter adapter = new PhotoAdapter(images);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ShowBigImagePageChangeListener(this));
            // A negative start is clamped to 0, and ViewPager itself clamps a start past the end
            // to the last page.
            if (startPage < 0) {
                startPage = 0;
            }
            viewPager.setCurrentItem(startPage);
            // The save button starts hidden; its click listener is already attached for whenever
            // it is made visible.
            download.setVisibility(View.GONE);
            download.setOnClickListener(new ShowBigImageSaveClickListener(this));
        } else {
            finish();
        }
    }

    public class PhotoAdapter extends PagerAdapter {

        /**
         * Gives the listeners that receive the adapter access to the enclosing activity.
         */
        public final ShowBigImageListActivity activity = ShowBigImageListActivity.this;
        public List<String> mList;

        public PhotoAdapter(List<String> list) {
            mList = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This pairs with instantiateItem, which returns the PhotoView itself, so the page
            // object is the view to remove.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Allows zooming in up to 64 times the fitted size.
            photoView.setMaximumScale(64);
            String path = mList.get(position);
            // Glide is bound to the activity's lifecycle, so loads stop when the activity is
            // destroyed.
            Glide.with(ShowBigImageListActivity.this).load(path).into(new BigImagePhotoTarget(this, photoView));
            photoView.setOnPhotoTapListener(new ShowBigImageDismissListener(this));
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check that works because each page object is its own view.
            return view == object;
        }
    }
}
