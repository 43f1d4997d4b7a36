/*
 * Checks the feedback reply screen. It must show the "info" and "reply" extras from its intent,
 * decode the Base64 picture held in the static imageData field, and hide the picture row when that
 * field holds no picture. Each test sets the field before building the activity, then reads the
 * generated binding's views.
 */
package com.zenraren.cms.hnsrst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zenraren.cms.hnsrst.databinding.ActivityFeedBackDetailsBinding;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H3: the reply screen shows the feedback text, the reply and the image. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackDetailsActivityTest {

    /**
     * The picture goes through a static field instead of the intent, so it must be assigned before
     * buildActivity(...).setup() runs the activity's creation; the field keeps its value from one
     * test to the next.
     */
    private FeedBackDetailsActivity open(String image) {
        FeedBackDetailsActivity.imageData = image;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackDetailsActivity.class)
                .putExtra("info", "办卡进度查不到").putExtra("reply", "已修复，请重试");
        return Robolectric.buildActivity(FeedBackDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTextReplyAndImage() {
        // A 4×4 bitmap compressed as JPEG at quality 100 gives small but decodable bytes, so the
        // test can check that a drawable was set without caring about its pixels.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        FeedBackDetailsActivity activity = open(Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
        ActivityFeedBackDetailsBinding binding = (ActivityFeedBackDetailsBinding) activity.binding;
        assertEquals("办卡进度查不到", binding.tvInfo.getText().toString());
        assertEquals("已修复，请重试", binding.tvReply.getText().toString());
        assertEquals(View.VISIBLE, binding.llImage.getVisibility());
        assertNotNull(binding.ivImage.getDrawable());
    }

    @Test
    public void hidesImageRowWithoutImage() {
        // With no picture data the row holding the picture must be GONE, not shown empty.
        FeedBackDetailsActivity activity = open("");
        assertEquals(View.GONE, ((ActivityFeedBackDetailsBinding) activity.binding).llImage.getVisibility());
    }
}
