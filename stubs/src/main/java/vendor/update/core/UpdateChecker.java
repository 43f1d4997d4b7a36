// Part of the update_app stand-in (the library is not served; the app's HttpManager names this
// piece): hands the version check's reply to the callback's parser, and shows the update dialog
// when the parsed bean has a newer version.
package vendor.update.core;

import b.o.a.b_2;
import b.o.a.c_2;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

public final class UpdateChecker {
    private UpdateChecker() {
    }

    public static void handleResponse(b_2 manager, String result, c_2 callback) {
        UpdateAppBean bean;
        try {
            bean = callback.b(result);
        } catch (Exception e) {
            callback.noNewApp("解析数据出错: " + e.getMessage());
            return;
        }
        if (bean != null && bean.isUpdate()) {
            manager.updateApp = bean;
            callback.hasNewApp(bean, manager);
        } else {
            callback.noNewApp("没有新版本");
        }
    }

    /** What the update check reports to: the manager that asked and the app's callback. */
    public static class UpdateResponseHandler implements HttpManager.a_2 {
        public final b_2 manager;
        public final c_2 callback;

        public UpdateResponseHandler(b_2 manager, c_2 callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onError(String error) {
            callback.noNewApp(error);
        }
    }
}
