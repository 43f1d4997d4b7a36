/*
 * Positions are passed as given; implementations decide bounds checks and how items are reordered.
 */
package app.ui.start.main.news.touch;

/**
 * An adapter whose items can be dragged: moveItem moves the item at from to to.
 */
public interface ChannelItemListener {

    void moveItem(int from, int to);
}
