/*
 * Handles a click in the channel-management list by handing the edit state back to the home news
 * fragment. It reaches the fragment through the adapter's item move listener, which it casts to
 * HomeNewsFragment.ChannelEditListener. It then saves the fragment's current position as the
 * pending one, clamps the current position to the selected channel list, and logs both channel
 * lists as JSON.
 */
package app.adapter.click;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.homenews.adapter.ChannelListAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.ChannelList;
import com.zenraren.cms.hnsrst.homenews.fragment.HomeNewsFragment;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsViewModel;

import java.util.List;

import app.log.AppLogger;
import app.util2.AppUtils;

/**
 * 频道管理监听
 */
public final class ChannelClickListener implements View.OnClickListener {

    public final ChannelListAdapter adapter;

    /**
     * 首页新闻模块 - 频道管理
     */
    public ChannelClickListener(ChannelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ChannelListAdapter target = adapter;
        // Without a move listener there is no fragment to reach, so the click does nothing.
        if (target.itemMoveListener != null) {
            List<ChannelList> selectedChannels = target.selectedChannels;
            List<ChannelList> otherChannels = target.otherChannels;
            HomeNewsFragment.ChannelEditListener moveListener = (HomeNewsFragment.ChannelEditListener) target.itemMoveListener;
            HomeNewsFragment fragment = moveListener.fragment;

            // 记录返回时的位置索引
            fragment.pendingPosition = fragment.currentPosition;
            // Keeps the current tab inside the selected channels, e.g. position 7 with 5 selected
            // channels becomes 4; an empty list gives -1.
            if (fragment.currentPosition >= selectedChannels.size()) {
                fragment.currentPosition = selectedChannels.size() - 1;
            }

            AppLogger.log(3, "频道管理-我的频道", JSON.toJSONString(selectedChannels));
            AppLogger.log(3, "频道管理-其他频道", JSON.toJSONString(otherChannels));

            HomeNewsViewModel viewModel = (HomeNewsViewModel) fragment.viewModel;
            AppUtils.getDeviceId();
        }
    }
}
