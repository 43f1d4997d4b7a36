/*
 * Opens the details of one feedback entry when its row is tapped. The text fields go as extras,
 * while the image is placed in a static field just before the activity starts.
 */
package common.app.shared.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenraren.cms.hnsrst.activity.FeedBackDetailsActivity;
import com.zenraren.cms.hnsrst.adapter.FeedBackListAdapter;
import com.zenraren.cms.hnsrst.bean.FeedBackList;

/**
 * A tap on a feedback row opens its reply in FeedBackDetailsActivity (extras info and reply; the
 * image is handed over through the static imageData).
 */
public final class FeedBackItemClickListener implements View.OnClickListener {

    public final FeedBackListAdapter adapter;
    public final FeedBackList item;

    public FeedBackItemClickListener(FeedBackListAdapter adapter, FeedBackList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // Set before startActivity so that the details screen finds this row's image. Because the
        // field is static, each later tap overwrites it.
        FeedBackDetailsActivity.imageData = item.getFileBase();
        context.startActivity(new Intent(context, FeedBackDetailsActivity.class)
                .putExtra("info", item.getInfo())
                .putExtra("reply", item.getReply()));
    }
}
