/*
 * Opens one message's details on a tap, passing only its id in the newsId extra.
 */
package common.app.shared.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenraren.cms.hnsrst.activity.UserNewsDetailsActivity;
import com.zenraren.cms.hnsrst.adapter.UserNewsListAdapter;
import com.zenraren.cms.hnsrst.bean.UserNewsList;

/**
 * A tap on a message row opens the message in UserNewsDetailsActivity (extra newsId).
 */
public final class NewsItemClickListener implements View.OnClickListener {

    public final UserNewsListAdapter adapter;
    public final UserNewsList item;

    public NewsItemClickListener(UserNewsListAdapter adapter, UserNewsList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The activity is started from the tapped view's own context, the same context its row was
        // inflated in.
        Context context = view.getContext();
        context.startActivity(new Intent(context, UserNewsDetailsActivity.class).putExtra("newsId", item.getId()));
    }
}
