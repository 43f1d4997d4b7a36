/*
 * The empty default bodies make either step optional; calling them, and in which order, is up to
 * the base screen.
 */
package app.core.ui.callback;

/**
 * The two steps every base screen runs once its binding and view model are set: views first,
 * then data. A screen overrides the steps it has.
 */
public interface ViewCallback {

    default void initView() {
    }

    default void initData() {
    }
}
