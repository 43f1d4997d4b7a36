/*
 * ViewPager listener that forwards scroll, selection and scroll-state events to three optional
 * CommandHolders, handing each its event data through accept.
 */
package app.binding.pager;

import app.action.CommandHolder;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final CommandHolder scrollCommand;
    public final CommandHolder selectedCommand;
    public final CommandHolder stateCommand;

    /**
     * Last state seen by onPageScrollStateChanged and attached to every scroll event; 0 until the
     * first state change arrives.
     */
    public int scrollState;

    public PageChangeListener(CommandHolder scrollCommand,
                              CommandHolder selectedCommand,
                              CommandHolder stateCommand) {
        this.scrollCommand = scrollCommand;
        this.selectedCommand = selectedCommand;
        this.stateCommand = stateCommand;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored before forwarding so scroll events that follow carry this state.
        this.scrollState = state;
        if (stateCommand != null) {
            // The int is boxed to Integer; a holder without a Consumer ignores it.
            stateCommand.accept(state);
        }
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {
        if (scrollCommand != null) {
            // A new PageScrollInfo is built for each scroll callback, which can fire many times
            // during one swipe.
            scrollCommand.accept(new PageScrollInfo(position, positionOffset, positionOffsetPixels, scrollState));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The selected index is boxed and passed as the holder's value.
        if (selectedCommand != null) {
            selectedCommand.accept(position);
        }
    }

}
