/*
 * Tracks whether a pooled object has been released, and throwIfRecycled throws once it has. The
 * private constructor limits subclasses to nested ones such as DebugStateVerifier.
 */
package app.util.pool;

public abstract class StateVerifier {

    public abstract void throwIfRecycled();

    public abstract void setRecycled(boolean isRecycled);

    private StateVerifier() {}

    public static class DebugStateVerifier extends StateVerifier {
        /**
         * Volatile, so a release on one thread is seen by throwIfRecycled on another.
         */
        public volatile boolean isReleased;

        @Override
        public void throwIfRecycled() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setRecycled(boolean isRecycled) {
            this.isReleased = isRecycled;
        }
    }
}
