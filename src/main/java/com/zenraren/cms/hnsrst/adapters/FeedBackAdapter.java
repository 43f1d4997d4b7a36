/*
 * Binds each row from one string-keyed map of the list. getView fills a recycled or new row and
 * sets a click that starts the detail screen; missing values show as empty text.
 */
package com.zenraren.cms.hnsrst.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.feedback.FeedBackDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * Rows of the older feedback list: the text, its time and the reply. A row opens
 * FeedBackDetailActivity with the extras it reads (info, fileBase, reply).
 */
public class FeedBackAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<Map<String, Object>> data;

    public FeedBackAdapter(Activity activity, List<Map<String, Object>> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every text and the click listener are set again
        // below, so nothing from its old item remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_feedback_legacy, parent, false);
        final Map<String, Object> item = data.get(position);
        // Read once and shared by the display and the click, so the extra carries the raw reply
        // ("" when missing), not the placeholder text.
        final String reply = text(item.get("reply"));
        ((TextView) view.findViewById(R.id.feedback_item_info)).setText(text(item.get("info")));
        ((TextView) view.findViewById(R.id.feedback_item_time)).setText(text(item.get("createTime")));
        ((TextView) view.findViewById(R.id.feedback_item_reply)).setText(
                reply.isEmpty() ? activity.getString(R.string.feedback_legacy_no_reply) : reply);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FeedBackDetailActivity.class);
                // info and fileBase are read from the map when the row is clicked, not when it was
                // bound.
                intent.putExtra("info", text(item.get("info")));
                intent.putExtra("fileBase", text(item.get("fileBase")));
                intent.putExtra("reply", reply);
                activity.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * null becomes "" and any other value becomes its toString, so a number stored in the map
     * shows as its digits.
     */
    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
