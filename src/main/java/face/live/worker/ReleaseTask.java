/*
 * Runnable bound to a host, whose run method performs no work.
 */
package face.live.worker;

public class ReleaseTask implements Runnable {
    public final BackgroundHost host;

    public ReleaseTask(BackgroundHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        // 无需执行任何操作
    }
}
