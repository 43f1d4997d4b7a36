// Stand-in for update_app's UpdateAppManager under its full name (the library is not served): the
// same manager as b.o.a.b_2, with the builder's setters named in full.
package com.vector.update_app;

import android.app.Activity;

import b.o.a.b_2;
import b.o.a.c_2;

public class UpdateAppManager extends b_2 {
    public UpdateAppManager(Builder builder) {
        super(builder);
    }

    public void checkNewApp(c_2 callback) {
        b(callback);
    }

    public static class Builder extends b_2.b_3 {
        public Builder setActivity(Activity activity) {
            a = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            b = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            c = updateUrl;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
