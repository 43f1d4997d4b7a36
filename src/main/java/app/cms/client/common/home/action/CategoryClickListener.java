/*
 * One stateless instance serves every title, which is why the constructor is private and INSTANCE
 * is shared. A view whose tag is missing or not an Integer is ignored. Otherwise the tag's index
 * goes out on the default EventBus inside an IndexHolder.
 */
package app.cms.client.common.home.action;

import android.view.View;

import app.data.IndexHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * A tap on a section title of the topic page: the title's tag holds the sub-channel index, and
 * HomeNewsThemeActivity switches to that sub-channel's tab.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public static final CategoryClickListener INSTANCE = new CategoryClickListener();

    private CategoryClickListener() {
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            EventBus.getDefault().post(new IndexHolder(1, (Integer) tag));
        }
    }
}
