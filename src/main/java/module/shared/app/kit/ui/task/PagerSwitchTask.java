/*
 * A deferred step that moves the home news pager to the position the fragment holds as current.
 */
package module.shared.app.kit.ui.task;

import com.zenraren.cms.hnsrst.databinding.FragmentHomeNewsBinding;
import com.zenraren.cms.hnsrst.homenews.fragment.HomeNewsFragment;

/**
 * Posted once the channel pager is built: shows the page the fragment keeps as current.
 */
public final class PagerSwitchTask implements Runnable {

    public final HomeNewsFragment fragment;

    public PagerSwitchTask(HomeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // It runs later than it was posted, so a fragment without a binding is skipped.
        if (fragment.binding == null) return;
        ((FragmentHomeNewsBinding) fragment.binding).viewPager.setCurrentItem(fragment.currentPosition);
    }
}
