/*
 * Drives two callbacks directly with canned OkGo responses, then runs the main looper so posted
 * LiveData values and toasts land before checking them. A BaseViewModel serves as owner, its
 * show-loading events are collected in a list, and one SingleLiveEvent takes whatever result a
 * callback reports.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.callback2.FeedBackCallback;
import app.callback2.UpdatePhoneCallback;
import app.core.AppContext;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * BaseCallback on the reply shape {"code":0|1,"msg":…,"entity":…} (JsonUtils' keys, as
 * MyApplication.initModules sets them), through callbacks of the tree: the feedback submit, which
 * reports to its screen itself, and the phone-number change, which shows a loading text and
 * toasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseCallbackTest {

    private BaseViewModel owner;
    private final SingleLiveEvent<Object> result = new SingleLiveEvent<>();
    /**
     * Every value the owner's loading event emits, in order.
     */
    private final List<Object> loading = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        owner = new BaseViewModel(app);
        // observeForever needs no lifecycle owner, so loading values arrive for the whole test.
        owner.getUIChangeEvents().getShowLoadingEvent().observeForever(value -> loading.add(value));
    }

    private FeedBackCallback feedBack() {
        return new FeedBackCallback(null, owner, "意见反馈", "正在提交意见反馈...", 0,
                "提交意见反馈失败，请稍后再试！", result);
    }

    @Test
    public void successCodeReachesOnSuccessText() {
        // A code 0 reply is handled as success, and the callback puts its own success text into
        // result, not the reply's msg.
        feedBack().onSuccess(Response.success(false, "{\"code\":0,\"msg\":\"ok\",\"entity\":null}", null, null));
        // Values and toasts are posted to the main looper, so it is drained before asserting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("反馈成功", result.getValue());
    }

    @Test
    public void failureCodeReachesOnFailureWithTheReply() {
        // A code 1 reply goes to the failure path; the reply's msg, not the fixed error text,
        // becomes the result.
        feedBack().onSuccess(Response.success(false, "{\"code\":1,\"msg\":\"内容不能为空\"}", null, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("内容不能为空", result.getValue());
        // The quiet mode (0) leaves the message to the screen: no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestWithoutReplyShowsLoadingThenToastsTheErrorText() {
        // Unlike the feedback callback, this one, made with 3, shows the loading text and toasts
        // on error.
        UpdatePhoneCallback callback = new UpdatePhoneCallback(null, owner, "修改手机号",
                "正在修改手机号...", 3, "修改手机号失败，请稍后再试！", result);
        // The calls follow OkGo's order: start, then an error with no body, then finish.
        callback.onStart(null);
        callback.onError(Response.<String>error(false, null, null, new IOException("unreachable")));
        callback.onFinish();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("正在修改手机号..."), loading);
        assertEquals("修改手机号失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
        // Without a reply nothing is posted to result.
        assertFalse(result.isInitialized());
    }
}
