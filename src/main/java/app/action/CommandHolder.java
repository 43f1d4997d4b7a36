/*
 * Wraps either a no-argument Action or a value Consumer so both kinds of callback can be bound the
 * same way.
 */
package app.action;

public class CommandHolder<T> {


    public Action action;
    public Consumer<T> consumer;


    public CommandHolder(Action action) {
        this.action = action;
    }

    public CommandHolder(Consumer<T> consumer) {
        this.consumer=consumer;
    }

    /**
     * Only the consumer is called, so a holder built from an Action ignores the value and does
     * nothing here.
     */
    public void accept(T value){
        if (consumer!=null)consumer.accept(value);
    }


}
