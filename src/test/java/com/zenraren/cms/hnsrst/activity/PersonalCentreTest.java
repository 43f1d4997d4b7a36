/*
 * Exercises the main screen's personal-centre tab and the screens it leads to: menu rows and their
 * login gate, the unread badge, the messages list and page, update checking and download, font
 * size, cache clearing, feedback, and the about page. Inherited helpers create and sign in
 * accounts, tap views by their text, wait, and read dialogs and toasts. The backend Store is read
 * and changed under its own lock, both to seed data and to play the service's part. Robolectric
 * only records activity starts, so opened() and shownIn() read the recorded intent and, where a
 * screen is needed, build it by hand.
 */
package com.zenraren.cms.hnsrst.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.StartActivity;
import com.zenraren.cms.hnsrst.base.BaseContainerActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityAboutUsBinding;
import com.zenraren.cms.hnsrst.databinding.ActivityFeedBackBinding;
import com.zenraren.cms.hnsrst.databinding.ActivityMainBinding;
import com.zenraren.cms.hnsrst.databinding.FragmentUserInfoBinding;
import com.zenraren.cms.hnsrst.databinding.FragmentUserInfoBindingImpl;
import com.zenraren.cms.hnsrst.fragment.FeedBackListFragment;
import com.zenraren.cms.hnsrst.fragment.UserInfoFragment;
import com.zenraren.cms.hnsrst.fragment.UserNewsListFragment;
import com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel;
import com.vector.update_app.UpdateDialogFragment;
import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RobolectricTestRunner;

import app.support.SharedPrefs2;
import cn.melvirio.afimage.activity.AfImageActivity;
import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G1–G3 and H1–H2: the personal-centre tab, my messages, about us and my feedback. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends AccountTestSupport {

    private static final String NEWS_PAGE = "https://service.example:9190/sitesources/hnrsapp/rstapp/news.html";

    /** SharedPrefs2 keeps the preferences it opened in a static field: each test's app opens its own. */
    @Before
    public void freshPreferences() {
        SharedPrefs2.prefs = null;
    }

    /** The personal-centre tab of the main screen. */
    private static UserInfoFragment centre() {
        // Idling 400 ms lets the main screen's delayed start-up work run before the tab tap. The
        // tab at index 4 is the personal centre, and its fragment is then found by type among the
        // fragments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ((ActivityMainBinding) main.binding).indexView.tabLayout.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoFragment) return (UserInfoFragment) f;
        }
        throw new AssertionError("no personal-centre tab");
    }

    /**
     * Sends the code straight to the view model's unreadCountLoader instead of tapping a row, then
     * runs whatever that posted to the main looper.
     */
    private static void menu(UserInfoFragment centre, int code) {
        ((UserInfoViewModel) centre.viewModel).unreadCountLoader.accept(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the last menu tap opened: an activity, or the fragment a container shows. */
    private static String opened() {
        // getNextStartedActivity removes the intent it returns, so consecutive calls report
        // consecutive starts, and null once none is left.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        String name = next.getComponent().getClassName();
        // A container start is reported by the fragment name in EXTRA_CANONICAL_NAME. For these
        // top-level classes that name equals getName(), so tests can compare either kind of screen
        // the same way.
        return name.equals(BaseContainerActivity.class.getName()) ? next.getStringExtra(BaseContainerActivity.EXTRA_CANONICAL_NAME) : name;
    }

    private static <T extends Fragment> T shownIn(Intent containerIntent) {
        BaseContainerActivity container = Robolectric.buildActivity(BaseContainerActivity.class, containerIntent).setup().visible().get();
        @SuppressWarnings("unchecked")
        T f = (T) container.getSupportFragmentManager().findFragmentById(R.id.container);
        return f;
    }

    /** The list row (the view that takes the tap) that holds this view. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void eachMenuCodeOpensItsScreenAndLoginWhereItNeedsIt() {
        // rows and screens are paired by index.
        String[] rows = {"账户登录", "我的消息", "我的收藏", "关于我们", "我的反馈"};
        Class<?>[] screens = {UserInfoActivity.class, UserNewsListFragment.class, UserCollectActivity.class,
                AboutUsActivity.class, FeedBackListFragment.class};
        UserInfoFragment loggedOut = centre();
        for (int i = 0; i < rows.length; i++) {
            tap(loggedOut.getView(), rows[i]);
            // Rows 0, 1 and 4 need an account, so while logged out they open LoginActivity. Rows 2
            // and 3 open their own screens either way.
            boolean needsLogin = i == 0 || i == 1 || i == 4;
            assertEquals(rows[i] + " logged out", (needsLogin ? LoginActivity.class : screens[i]).getName(), opened());
        }
        signIn(account("13800000041", "410101199001010241", "周一"));
        UserInfoFragment loggedIn = centre();
        // Once signed in, the first row shows the account's masked name instead of the login
        // label, so it is found by that text.
        rows[0] = "周*";
        // Only the login-gated rows are tried again; rows 2 and 3 were already checked.
        for (int i : new int[]{0, 1, 4}) {
            tap(loggedIn.getView(), rows[i]);
            assertEquals(rows[i] + " logged in", screens[i].getName(), opened());
        }
        // the profile the first row opened holds the account's own settings
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        String[] settings = {"修改密码", "修改手机号", "账号绑定设置"};
        Class<?>[] settingScreens = {UpdatePwdActivity.class, UpdatePhoneActivity.class, UnBindAccountActivity.class};
        for (int i = 0; i < settings.length; i++) {
            tap(profile, settings[i]);
            assertEquals(settings[i], settingScreens[i].getName(), opened());
        }
    }

    @Test
    public void theUnreadBadgeShowsTheServersCount() {
        Store.Account a = account("13800000042", "410101199001010242", "周二");
        // Seeding is done under the store's monitor. Three notices for this account give an
        // expected badge of "3".
        synchronized (store()) {
            for (int i = 0; i < 3; i++) store().notify(a.idNumber, "通知" + i, "内容" + i);
        }
        signIn(a);
        UserInfoFragment centre = centre();
        FragmentUserInfoBindingImpl binding = (FragmentUserInfoBindingImpl) centre.binding;
        await("the badge", () -> "3".contentEquals(binding.mboundView4.getText()));
    }

    @Test
    public void myMessagesAreListedBecomeReadAndOpen() {
        Store.Account a = account("13800000043", "410101199001010243", "周三");
        synchronized (store()) {
            store().notify(a.idNumber, "社保卡已制卡", "请到网点领取");
            store().notify(a.idNumber, "缴费提醒", "本月缴费已到账");
        }
        signIn(a);
        UserInfoFragment centre = centre();
        UserInfoViewModel vm = (UserInfoViewModel) centre.viewModel;
        // The unread count is read from the view model's userName field; "2" matches the two
        // notices stored above.
        await("the badge", () -> "2".equals(vm.userName.get()));

        tap(centre.getView(), "我的消息");
        // Opening the list must mark every message read on the server and clear the badge, both
        // checked before the list screen is even built.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        await("read on the server", () -> {
            synchronized (store()) {
                for (Store.Message m : store().messages) if (!m.read) return false;
                return true;
            }
        });
        await("the badge cleared", () -> "".equals(vm.userName.get()));

        UserNewsListFragment messages = shownIn(list);
        await("the list", () -> messages.items.size() == 2);
        // The notice stored last is expected first.
        assertEquals("缴费提醒", messages.items.get(0).getTitle());
        assertNotNull(find(messages.getView(), "社保卡已制卡"));
        pastClickThrottle();
        rowOf(find(messages.getView(), "缴费提醒")).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserNewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(messages.items.get(0).getId(), open.getStringExtra("newsId"));
        UserNewsDetailsActivity page = Robolectric.buildActivity(UserNewsDetailsActivity.class, open).setup().get();
        // The message page must load the news page with the message's newsId as its query.
        await("the message page", () -> (NEWS_PAGE + "?newsId=" + page.newsId).equals(shadowOf(page.webView()).getLastLoadedUrl()));
    }

    @Test
    public void checkingForUpdatesSaysAlreadyLatestWhenCurrent() {
        tap(centre().getView(), "检查更新");
        await("the answer", () -> "当前APP已是最新版本".equals(latestDialogText(R.id.tv_hint_message)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewerVersionDownloadsAndAsksForTheInstaller() {
        Map<String, Object> current;
        synchronized (store()) {
            // The server's version record is copied with its version set to "2", so the main
            // screen offers an update. The finally block puts the original map back so later tests
            // see the current version.
            current = (Map<String, Object>) store().settings.get("version");
            Map<String, Object> newer = new java.util.LinkedHashMap<>(current);
            newer.put("version", "2");
            store().settings.put("version", newer);
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // UpdateDialogFragment.showing is a static flag, polled until the dialog is up.
            await("the update dialog", () -> UpdateDialogFragment.showing);
            UpdateDialogFragment update = (UpdateDialogFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof UpdateDialogFragment).findFirst().get();
            // what Android gives and Robolectric is told: the app's icon (for the download's
            // notification) and the download service the dialog binds to
            shadowOf(main.getPackageManager()).setApplicationIcon(main.getPackageName(), main.getDrawable(R.mipmap.ic_launcher));
            // Robolectric does not start bound services by itself, so the service is built by hand
            // and its binder is registered for the component the dialog binds to.
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(main, DownloadService.class), service.onBind(null));
            tapInLatestDialog("立即升级");
            await("the installer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

            // Progress 100 means the download ran to its end before the installer intent was sent.
            assertEquals(100, update.e.getProgress());
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            synchronized (store()) {
                store().settings.put("version", current);
            }
        }
    }

    @Test
    public void aNewFontSizeIsSavedAndTheAppRestarts() {
        UserInfoFragment centre = centre();
        // This menu code brings up the font-size dialog that is read straight afterwards.
        menu(centre, 11);
        Dialog sizes = ShadowDialog.getLatestDialog();
        tap(sizes.getWindow().getDecorView(), "大");
        tap(sizes.getWindow().getDecorView(), "确定");
        tapInLatestDialog("重启");
        // Choosing the big size stores 150 under font_size, where 100 is the default when nothing
        // is stored. The restart is seen as a start of StartActivity plus the current activity
        // finishing.
        assertEquals(150, pref("font_size", 100));
        assertEquals(StartActivity.class.getName(), opened());
        assertTrue(centre.getActivity().isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws Exception {
        // 4 KiB is written into both the internal and the external cache folder, so the shown size
        // cannot read as zero before clearing.
        for (File dir : new File[]{context().getCacheDir(), context().getExternalCacheDir()}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.bin"))) {
                out.write(new byte[4096]);
            }
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoFragment centre = centre();
        settle(); // the main screen's own requests write OkGo's cache until they are done
        TextView size = ((FragmentUserInfoBinding) centre.binding).tvCacheSize;
        // The size text must be on screen and not zero before clearing.
        assertNotNull(find(centre.getView(), size.getText().toString()));
        assertNotEquals("0.0Byte", size.getText().toString());
        tap(centre.getView(), "清除缓存");
        tapInLatestDialog("清除");
        for (File dir : new File[]{context().getCacheDir(), context().getExternalCacheDir()}) {
            String[] left = dir.list();
            // A folder whose listing is null counts as empty as well.
            assertTrue(dir + " still holds " + java.util.Arrays.toString(left), left == null || left.length == 0);
        }
        // the size on screen follows
        assertEquals("0.0Byte", size.getText().toString());
    }

    /** The feedback screen, as this intent starts it, with this text and, if photo, a camera picture, submitted. */
    private static FeedBackActivity feedBack(Intent intent, String text, boolean photo) {
        // A null intent builds the screen with Robolectric's default intent. The text is set
        // straight into the field.
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        ((ActivityFeedBackBinding) screen.binding).etContent.setText(text);
        if (photo) {
            // Feeds a camera result carrying a 40×30 bitmap as "data" instead of opening a camera.
            // imagePath is set later, so it is awaited before submitting.
            screen.onActivityResult(AfImageActivity.REQUEST_CAMERA, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
            await("the compressed photo", () -> screen.imagePath != null);
        }
        tap(screen, "提交");
        return screen;
    }

    @Test
    public void aSubmittedFeedbackIsListedWithItsReply() {
        Store.Account a = account("13800000044", "410101199001010244", "周四");
        signIn(a);
        tap(centre().getView(), "我的反馈");
        FeedBackListFragment mine = shownIn(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Activity list = mine.getActivity();
        settle();
        assertTrue(mine.items.isEmpty());

        tap(list, "新增反馈");
        // The form is started for a result, so its intent is read from the list activity's shadow
        // and not from the application's.
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        FeedBackActivity screen = feedBack(form, "办卡进度查不到", true);
        await("the result", () -> "反馈成功".equals(latestDialogText(R.id.tv_hint_title)));
        String image;
        synchronized (store()) {
            assertEquals(1, store().feedback.size());
            Map<String, Object> f = store().feedback.get(0);
            assertEquals(a.mobile, f.get("mobile"));
            // fileBase holds the Base64 photo sent with the feedback. It is kept to compare with
            // what the reply screen receives.
            image = String.valueOf(f.get("fileBase"));
            assertFalse(image.isEmpty());
            f.put("reply", "已修复，请重试"); // the service staff answer
            f.put("status", 1);
        }
        tapInLatestDialog("我知道了");
        assertTrue(screen.isFinishing());
        // Robolectric does not pass the form's result back on its own, so it is delivered to the
        // list by hand, and the list then reloads.
        shadowOf(list).receiveResult(form, shadowOf(screen).getResultCode(), null);

        await("the list", () -> mine.items.size() == 1);
        pastClickThrottle();
        rowOf(find(mine.getView(), "办卡进度查不到")).performClick();
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedBackDetailsActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("已修复，请重试", reply.getStringExtra("reply"));
        // The picture reaches the reply screen through the static imageData field, not through the
        // intent.
        assertEquals(image, FeedBackDetailsActivity.imageData);
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeAnyRequest() {
        signIn(account("13800000045", "410101199001010245", "周五"));
        // Empty text is refused on the device with a toast. settle() then lets any request finish,
        // and the store must still hold no feedback.
        feedBack(null, "", false);
        assertEquals("请输入反馈意见", toast());
        settle();
        synchronized (store()) {
            assertTrue(store().feedback.isEmpty());
        }
    }

    @Test
    public void aFeedbackTheServerRefusesShowsTheFailureWithItsReason() {
        signIn(account("13800000046", "410101199001010246", "周六"));
        // Three spaces pass the local check, but the server refuses them, and its reason appears
        // as the dialog's message.
        FeedBackActivity screen = feedBack(null, "   ", false);
        await("the result", () -> "反馈失败".equals(latestDialogText(R.id.tv_hint_title)));
        assertEquals("反馈内容不能为空", latestDialogText(R.id.tv_hint_message));
        tapInLatestDialog("我知道了");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackTextIsCutTo800Characters() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ActivityFeedBackBinding b = (ActivityFeedBackBinding) screen.binding;
        // 801 copies of one character are entered. The field keeps 800 and the counter reads
        // "800/800".
        b.etContent.setText(new String(new char[801]).replace('\0', '问'));
        assertEquals(800, b.etContent.length());
        assertEquals("800/800", b.tvHint2.getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version name from the app's package info must appear in the version label.
        String version = app.util2.AppUtils.getVersionName(about);
        assertFalse(version.isEmpty());
        assertTrue(((ActivityAboutUsBinding) about.binding).tvVersionName.getText().toString().contains(version));
        // Both agreement links open PolicyActivity; opened() consumes each start so the second
        // check sees only its own.
        for (String link : new String[]{"用户协议", "隐私政策"}) {
            tap(about, link);
            assertEquals(PolicyActivity.class.getName(), opened());
        }
    }
}
