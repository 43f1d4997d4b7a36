/*
 * Portrait-only pager with no title bar that shows a list of image URLs passed in the launching
 * Intent, one zoomable PhotoView per page. onCreate reads the extras "page", "images" and
 * "maximumScale". Only when the list is non-empty does it build a PhotoAdapter over the list,
 * attach a PhotoPageChangeListener and jump to the start page. The inner adapter reads maxScale
 * from the activity, so that field must be set before any page is instantiated. Closing the
 * activity skips the exit animation.
 */
package cn.melvirio.afui.activity;

import app.base.BaseApplication;
import app.common.ui.photo.PhotoPageChangeListener;
import app.ui.photo.PhotoTapListener;
import app.ui.photo.PhotoViewHolder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melvirio.afui.R;
import cn.melvirio.afui.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImageListActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TextView pageText;
    public int startPage;
    public int imageCount;
    public ArrayList<String> imageUrls;
    public float maxScale;

    @Override
    public void finish() {
        // overridePendingTransition comes after super.finish() so that it applies to this closing.
        super.finish();
        // 去掉Activity关闭时的过渡动画
        overridePendingTransition(0, 0);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window feature request above takes effect only because it runs before
        // setContentView.
        setContentView(R.layout.activity_show_big_image_list);

        viewPager = (ViewPager) findViewById(R.id.vp_image);
        pageText = (TextView) findViewById(R.id.tv_image_page);

        Intent intent = getIntent();
        startPage = intent.getIntExtra("page", 0);
        imageUrls = intent.getStringArrayListExtra("images");
        // The maximum zoom falls back to 3 when the extra is absent.
        maxScale = intent.getFloatExtra("maximumScale", 3);
        // With a null or empty list nothing is bound, and the pager is left without an adapter.
        if (imageUrls != null && imageUrls.size() > 0) {
            imageCount = imageUrls.size();
            // Keeps every page alive, so each image is loaded once and not again on each swipe, at
            // a memory cost that grows with the image count.
            viewPager.setOffscreenPageLimit(imageCount);
            pageText.setText("1/" + imageCount);
            PhotoAdapter adapter = new PhotoAdapter(imageUrls);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
            viewPager.setCurrentItem(startPage);
        }
    }

    public class PhotoAdapter extends PagerAdapter {

        public final ShowBigImageListActivity activity = ShowBigImageListActivity.this;
        public List<String> images;

        public PhotoAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a fresh PhotoView for each position, hands it to the application's image
            // loader with the URL, and adds it to the pager. The view itself is returned as the
            // page key.
            String url = images.get(position);
            PhotoView view = new PhotoView(container.getContext());
            view.setMaximumScale(maxScale);
            BaseApplication.imageLoader.loadImage(url, new PhotoViewHolder(this,view));
            view.setOnPhotoTapListener(new PhotoTapListener(this));
            ((ViewPager) container).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are keyed by their own view, so both removal here and the identity test below
            // use the object returned from instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
