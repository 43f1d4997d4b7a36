/*
 * Callback with no argument and no result, held in a CommandHolder's action slot.
 */
package app.action;

public interface Action {

    void call();
}
