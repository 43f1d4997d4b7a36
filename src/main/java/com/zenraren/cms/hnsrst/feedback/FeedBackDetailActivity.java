/*
 * Shows one feedback entry, with its text, its reply and a base64 image taken from the launching
 * intent's extras. It also shows a thumbnail that opens a full-screen dialog of the same bitmap.
 * onCreate needs its steps in this order. ButterKnife.bind fills mImageView before initWith sizes
 * it. initView decodes the image into bp before initImageView and init read it. The dialog's
 * ImageView captures bp when init runs, so calling init earlier would leave the dialog blank.
 * Tapping the thumbnail shows the dialog, and tapping the dialog image dismisses it.
 */
package com.zenraren.cms.hnsrst.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.util.ImageUtils;

public class FeedBackDetailActivity extends Activity {
    @BindView(R.id.feedbackdetail_image)
    ImageView mImageView;
    @BindView(R.id.feedbackdetail_back)
    ImageView backView;
    TextView mTextView;
    ViewGroup.LayoutParams layoutParams;
    /**
     * Decoded feedback image, set by initView and shared with initImageView and getImageView. It
     * stays null when the intent has no extras.
     */
    Bitmap bp;
    int height;
    /**
     * Ratios of screen size to bitmap size, filled by initImageView.
     */
    float scaleWidth, scaleHeight;
    boolean num = false;
    private Dialog dialog;
    private ImageView image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbackdetail);
        ButterKnife.bind(this);

        initWith();
        initView();
        initImageView();
        init();
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

    }

    public void initImageView() {
        DisplayMetrics display = new DisplayMetrics();
        // The full display size is read here and compared against the bitmap's own pixel size.
        getWindowManager().getDefaultDisplay().getMetrics(display);

        // These locals stay 0 when bp is null.
        int width = 0, height = 0;
        if (bp != null) {
            width = bp.getWidth();
            height = bp.getHeight();
        }
        int newWidth = display.widthPixels;
        int newHeight = display.heightPixels;
        // Float division, so a 1080-pixel-wide screen and a 540-pixel-wide bitmap give 2.0. A zero
        // width gives Infinity rather than an exception.
        scaleWidth = ((float) newWidth) / (float) width;
        scaleHeight = ((float) newHeight) / (float) height;
        mImageView.setImageBitmap(bp);

    }

    /**
     * Makes the thumbnail a square a third of the screen wide. Integer division turns a 1080-pixel
     * width into 360 by 360.
     */
    public void initWith() {
        layoutParams = mImageView.getLayoutParams();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        layoutParams.height = width / 3;
        layoutParams.width = width / 3;
        mImageView.setLayoutParams(layoutParams);
    }

    public void initView() {
        // Looks the thumbnail up again, to the same view id that ButterKnife already bound.
        mImageView = (ImageView) findViewById(R.id.feedbackdetail_image);
        mTextView = (TextView) findViewById(R.id.feedbackdetail_info);
        TextView mReplyView = (TextView) findViewById(R.id.feedbackdetail_reply);
        // Scrolling movement lets long feedback or reply text scroll inside its TextView. Turning
        // off scrollbar fading keeps the bar visible.
        mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTextView.setScrollbarFadingEnabled(false);
        mReplyView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mReplyView.setScrollbarFadingEnabled(false);

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("info");
            String image = extras.getString("fileBase");//base64图片
            String reply = extras.getString("reply");
            mTextView.setText(title);
            mReplyView.setText(reply);
            bp = ImageUtils.base64ToBitmap(image);//base->bitmap
            // Clears any layout background so that only the decoded bitmap shows.
            mImageView.setBackgroundResource(0);
            mImageView.setImageBitmap(bp);
        }
    }

    @OnClick({R.id.feedbackdetail_back})
    public void back() {
        this.finish();
    }

    private void init() {
        dialog = new Dialog(this, R.style.FullActivity);
        // The activity window's own attribute object is set to fill both dimensions and then
        // applied to the dialog window.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        image = getImageView();
        dialog.setContentView(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the dialog's wrap-content ImageView around whatever bp holds at call time.
     */
    private ImageView getImageView() {
        ImageView view = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams1);
        view.setImageDrawable(new BitmapDrawable(bp));
        return view;
    }
}
