package com.zenraren.cms.hnsrst.viewmodel;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.backend.BackendServer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

@RunWith(RobolectricTestRunner.class)
public class PoiMapDbgTest {
    @Test
    public void dbg() throws Exception {
        BackendServer server = BackendServer.startForTests();
        final String[] out = new String[1];
        OkGo.<String>get("https://portal.example:9190/front/amap/poimapinfo/getPoiMapList?cityName=郑州市&countyName=金水区").execute(new StringCallback() {
            @Override public void onSuccess(Response<String> r) { out[0] = "OK " + r.body(); }
            @Override public void onError(Response<String> r) { out[0] = "ERR " + r.code() + " " + r.getException(); if (r.getException()!=null) r.getException().printStackTrace(); }
        });
        for (int i = 0; i < 60 && out[0] == null; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); }
        System.err.println("DBG " + out[0]);
        server.stop();
    }
}
