/*
 * Shows the crash toast from its own thread. Looper.prepare gives the thread the Looper a Toast
 * needs, and loop then keeps the thread serving the toast until the process ends.
 */
package app.support;

import android.os.Looper;
import android.widget.Toast;

import cn.melvirio.afui.R;

public class ToastThread extends Thread {

    public final CrashHandler crashHandler;

    public ToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast toast = Toast.makeText(crashHandler.context, null, Toast.LENGTH_SHORT);
        toast.setText(R.string.crash_happened);
        toast.show();
        Looper.loop();
    }
}
