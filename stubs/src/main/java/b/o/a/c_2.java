// Stand-in for update_app's UpdateCallback under its minified name (the library is not served):
// b() turns the version check's reply into an UpdateAppBean (the app's parser does this); a newer
// version shows the manager's update dialog.
package b.o.a;

import com.vector.update_app.UpdateAppBean;

public abstract class c_2 {
    public abstract UpdateAppBean b(String json);

    public void hasNewApp(UpdateAppBean updateApp, b_2 manager) {
        manager.showDialogFragment();
    }

    public void noNewApp(String error) {
    }
}
