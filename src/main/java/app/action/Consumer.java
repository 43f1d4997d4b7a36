/*
 * Single-argument callback that CommandHolder.accept forwards its value to.
 */
package app.action;

public interface Consumer<T> {

	void accept(T t);
}
