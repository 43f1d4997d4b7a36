/*
 * Shows one news article in a WebView, fetched by the id passed in the launching intent. initView
 * connects two view-model events to handleEvent. Event 2 delivers the fetched details, which are
 * rendered either as inline HTML with a title header or by loading the article's external link,
 * and the saved-favourite state is read from the local collect table. Event 3 carries toolbar
 * commands: share, font size, favourite toggle, refresh, text-to-speech and collapsing the
 * floating player. For inline pages, an injected script reports every image to JsBridge so a tap
 * opens an image viewer, and shouldInterceptRequest serves images through Glide's disk cache.
 * MessageHandler collapses the player ten seconds after it is shown.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.room.RoomSQLiteQuery;

import app.support.SharedPrefs2;
import app.support.TtsInitListener;
import app.support.UtteranceListener;
import app.support.SimpleAnimationListener;
import app.support.OfflineCacheInterceptor;
import app.webview.WebViewClientAdapter;
import app.webview.WebViewHelper;
import app.ui.callback.HomeNewsCancelAction;
import app.ui.callback.HomeNewsNoopAction;
import app.ui.callback.HomeNewsCompatTask;
import app.ui.callback.HomeNewsDragTouchListener;
import app.ui.callback.HomeNewsFontSizeCallback;
import app.dialog2.FontSizeDialog;
import app.dialog2.ShareDialog;
import app.dialog2.MaterialHintDialog;
import app.callback2.HomeNewsDetailsCallback;
import app.core.AppContext;
import app.cache.DownloadUtil;
import app.util2.AppUtils;
import app.db.DatabaseProvider;
import app.db.dao.UserCollectDaoImpl;
import app.usercollect.entity.UserCollect;
import app.data.ResultEntry;
import app.util.DensityUtil;
import app.util.ScreenUtil;
import app.video.VideoCacheManager;
import app.toast.ToastUtils;
import app.permission.PermissionRationaleDialog;
import app.permission.PermissionConstants;
import app.lib.net.callback.RequestFactory;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.UserCollectList;
import com.zenraren.cms.hnsrst.databinding.ActivityHomeNewsDetailsPlayerBinding;
import com.zenraren.cms.hnsrst.databinding.ActivityHomeNewsDetailsTopBinding;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsDetails;
import com.zenraren.cms.hnsrst.model.HomeNewsDetailsModel;
import com.zenraren.cms.hnsrst.share.ShareData;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;
import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;
import com.zenraren.cms.hnsrst.web.WebViewActivity;
import com.lzy.okgo.request.PostRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Overrides the WebViewActivity callbacks and casts binding to RsWebViewBinding throughout, so the
 * layout must supply webView, rlContent and flContent.
 */
public class HomeNewsDetailsActivity extends WebViewActivity {

    /**
     * Real screen height minus the status bar and 48dp, computed once in initView; nothing in this
     * class reads it afterwards.
     */
    public int availableHeight;
    /**
     * Image sources collected by JsBridge.readImageUrl in page order. The list is created in
     * initView and never cleared here, so a reloaded page appends its images after the earlier
     * ones.
     */
    public ArrayList<String> imageUrls;
    /**
     * Last URL the page passed to H5DownloadFile, read again only when storage permission is
     * granted.
     */
    public String downloadUrl;

    /**
     * Top margin in pixels for the floating player when it is added; being static, it is shared by
     * every instance of this activity.
     */
    public static int topMargin = 1500;
    public String linkUrl;
    /**
     * HTML rendered inline and also the source text for speech. It holds only the title header
     * when the article has a video, and the header plus body otherwise.
     */
    public String contentHtml = "";
    public String articleId;
    /**
     * Optional intent extra, preferred over the body text as the share description.
     */
    public String articleSummary;
    public HomeNewsDetails newsDetails;
    public ActivityHomeNewsDetailsTopBinding topBinding;
    public ActivityHomeNewsDetailsPlayerBinding playerBinding;
    public FontSizeDialog menuDialog;
    public ShareDialog shareHelper;
    /**
     * Created on the first speech command and kept afterwards; its tts engine is set to null after
     * every shutdown, so the next command builds a new one.
     */
    public TtsInitListener speechHelper;
    /**
     * Created in initView; case 5, case 6 and onDestroy use it without a null check, so initView
     * must run before them.
     */
    public MessageHandler messageHandler;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.articleId = intent.getStringExtra("articleId");
        this.articleSummary = intent.getStringExtra("articleSummary");
        // finish only schedules the close; this method still returns normally, and later setup
        // runs with the empty id.
        if (TextUtils.isEmpty(this.articleId)) {
            finish();
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return new HomeNewsDetailsViewModel(BaseApplication.instance, new HomeNewsDetailsModel());
    }

    /**
     * Exposes JsBridge as window.android, the object the script injected in onPageFinished calls.
     */
    @Override
    public void initViews() {
        ((RsWebViewBinding) this.binding).webView.addJavascriptInterface(new JsBridge(), "android");
    }

    /**
     * Like createViewModel, each call builds a new HomeNewsDetailsViewModel, so the two methods
     * never return the same instance.
     */
    @Override
    public WebViewModel createViewModel2() {
        return new HomeNewsDetailsViewModel(BaseApplication.instance, new HomeNewsDetailsModel());
    }

    @Override
    public void initSettings() {
        this.webSettings = ((RsWebViewBinding) this.binding).webView.getSettings();
        WebSettings webSettings = this.webSettings;
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//默认使用缓存
        webSettings.setAppCacheEnabled(true);//开启H5(APPCache)缓存功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        this.cookieManager = WebViewHelper.getCookieManager(((RsWebViewBinding) this.binding).webView);
        // font_size is a percentage for setTextZoom; with no saved value it is 100, the normal
        // size.
        int fontSize = (int) SharedPrefs2.getPreference(this.activity, "font_size", 100);
        this.webSettings.setTextZoom(fontSize);
    }

    @Override
    public void initWebViewClient() {
        if (((RsWebViewBinding) this.binding).webView != null) {
            ((RsWebViewBinding) this.binding).webView.setWebViewClient(new WebViewClientAdapter(this));
        }
    }

    /**
     * Does nothing when no player is attached. Clearing the field lets case 5 and onDestroy call
     * this unconditionally.
     */
    public final void removePlayerView() {
        if (this.playerBinding != null) {
            ((RsWebViewBinding) this.binding).rlContent.removeView(this.playerBinding.getRoot());
            this.playerBinding = null;
        }
    }

    /**
     * Reads the article id from newsTitle, which initView copies from articleId, and posts to the
     * detail endpoint with the id in the query string and an empty parameter map.
     * HomeNewsDetailsCallback receives detailEvent, the event observed with id 2. Nothing is sent
     * when the id is empty or the model has no view model.
     */
    @Override
    public void fetchDetails() {
        HomeNewsDetailsViewModel viewModel = (HomeNewsDetailsViewModel) this.viewModel;
        HomeNewsDetailsModel model = viewModel.getModel();
        String newsId = viewModel.newsTitle.get();
        SingleLiveEvent<HomeNewsDetails> liveEvent = viewModel.detailEvent;
        if (model.viewModel != null && !TextUtils.isEmpty(newsId)) {
            String url = "https://portal.example/getCmsInfoJSONArray.do?cimid=" + newsId;
            Map<String, String> requestParams = new HashMap<String, String>(16);
            // Tags the request with the view model's requestTag, which groups it with that view
            // model's other requests.
            PostRequest request = (PostRequest) RequestFactory.post(url, requestParams).tag(((BaseViewModel) model.viewModel).requestTag);
            request.execute(new HomeNewsDetailsCallback(model, model.viewModel, "新闻详情", HomeNewsDetails.class, liveEvent));
        }
    }

    /**
     * Slides the floating player left to collapse it (hide true) or right to expand it, then
     * updates contentVisible and the auto-collapse timer. playerBinding must be non-null.
     */
    public final void slidePlayerView(final boolean hide) {
        // At density 2.0, 184dp is 368px, so margin is 418. Hiding animates by -418 and then fixes
        // translationX at -468. Showing animates +418 from that offset and then resets
        // translationX to 0.
        final int margin = DensityUtil.dp2px(this.activity, 184.0f) + 50;
        TranslateAnimation animation = new TranslateAnimation(0, hide ? -1 * margin : margin, 0, 0);
        animation.setDuration(500);
        // fillAfter holds the end frame until onAnimationEnd swaps it for a real translationX and
        // clears the animation. A view animation alone does not move the touch area.
        animation.setFillAfter(true);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation1) {
                ((HomeNewsDetailsViewModel) viewModel).contentVisible.set(!hide);
                playerBinding.getRoot().setTranslationX(hide ? -1 * (margin + 50) : 0);
                playerBinding.getRoot().clearAnimation();
                // Hiding cancels any pending auto-collapse. Showing schedules another one 10 s
                // later.
                if (hide) {
                    if (messageHandler.hasMessages(1)) {
                        messageHandler.removeMessages(1);
                    }
                } else {
                    messageHandler.sendEmptyMessageDelayed(1, 10000);
                }
            }
        });
        playerBinding.getRoot().startAnimation(animation);
    }

    /**
     * Events arrive by id after the base handling: 2 carries the fetched HomeNewsDetails and 3 an
     * Integer toolbar command. These ids match the ones given to the AfObserver instances in
     * initView.
     */
    @Override
    public void handleEvent(int eventId, Object data) {
        super.handleEvent(eventId, data);
        if (eventId == 2) {
            this.newsDetails = (HomeNewsDetails) data;
            // Null details mean the article does not exist, so a toast is shown and the screen
            // closes.
            if (this.newsDetails == null) {
                ToastUtils.show(this.activity, "新闻不存在", false);
                finish();
                return;
            }
            // Title and publish date are HTML-escaped before going into the font tags, so a title
            // "A&B" appears as "A&amp;B". String.valueOf turns a missing value into the text
            // "null".
            String title = new StringBuilder().append("<div><font color='#333333' size='5'>").append(TextUtils.htmlEncode(String.valueOf(this.newsDetails.getCititle()))).append("</font></div><p></p>").append("<div><span><font color='#aaaaaa' size='3'>")
                .append("资讯中心        ")
                .append(TextUtils.htmlEncode(String.valueOf(this.newsDetails.getCimpubdate()))).append("</font></span></div><p></p>").toString();

            this.contentHtml = "";
            this.linkUrl = this.newsDetails.getCilink();
            String videoUrl = this.newsDetails.getCivideo();
            // With a video, the poster and player are set up and the body is left out of
            // contentHtml, so speech reads only the header.
            if (!TextUtils.isEmpty(videoUrl)) {
                BaseApplication.imageLoader.loadImage(newsDetails.getPic(), this.topBinding.videoPlayer.posterImageView);
                // The player gets VideoCacheManager's proxy URL for the video instead of the
                // original, so playback goes through that cache.
                String proxyUrl = VideoCacheManager.getInstance(this.getApplicationContext()).getProxy().getProxyUrl(videoUrl);
                this.topBinding.videoPlayer.setUp(proxyUrl, "");
                this.topBinding.videoContainer.setVisibility(View.VISIBLE);
                this.contentHtml = title;
            } else {
                this.topBinding.videoContainer.setVisibility(View.GONE);
                this.contentHtml = title + this.newsDetails.getCicontent();
            }
            // With no external link, the toolbar is shown and contentHtml is rendered inline. The
            // base URL resolves relative resources, and the style caps images at the content
            // width. With a link, the toolbar is hidden and the link is loaded, so onPageFinished
            // skips the image script.
            if (TextUtils.isEmpty(this.linkUrl)) {
                // 加载内容
                ((HomeNewsDetailsViewModel) this.viewModel).toolbarVisibility.set(View.VISIBLE);
                ((RsWebViewBinding) this.binding).webView.loadDataWithBaseURL(
                        "https://portal.example",
                        "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 10px;\">" + this.contentHtml, "text/html", "UTF-8", null);
            } else {
                ((HomeNewsDetailsViewModel) this.viewModel).toolbarVisibility.set(View.GONE);
                ((RsWebViewBinding) this.binding).webView.loadUrl(linkUrl);
            }

            // 初始化收藏状态
            String cimid = newsDetails.getCimid();
            UserCollectDaoImpl userCollectDao = (UserCollectDaoImpl) DatabaseProvider.provideUserCollectDao(this.activity);
            // Reads every saved row with this cimid directly through the DAO's database. A null
            // cimid is bound as NULL, and in SQL "cimid == NULL" matches no row, so such an
            // article always counts as not saved.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_collect_list WHERE cimid == ?", 1);
            if (cimid == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, cimid);
            }
            Cursor cursor = userCollectDao.database.query(query);
            ArrayList<UserCollect> userCollects;
            try {
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int cilinkTPIndex = cursor.getColumnIndexOrThrow("cilinkTP");
                int ciauthorIndex = cursor.getColumnIndexOrThrow("ciauthor");
                int cilinkIndex = cursor.getColumnIndexOrThrow("cilink");
                int cipicIndex = cursor.getColumnIndexOrThrow("cipic");
                int cisummaryIndex = cursor.getColumnIndexOrThrow("cisummary");
                int cimidIndex = cursor.getColumnIndexOrThrow("cimid");
                int cititleIndex = cursor.getColumnIndexOrThrow("cititle");
                int cisourceIndex = cursor.getColumnIndexOrThrow("cisource");
                int cimpubdateIndex = cursor.getColumnIndexOrThrow("cimpubdate");
                int cicreatetimeIndex = cursor.getColumnIndexOrThrow("cicreatetime");
                int civideoIndex = cursor.getColumnIndexOrThrow("civideo");
                int cicontentIndex = cursor.getColumnIndexOrThrow("cicontent");
                int picIndex = cursor.getColumnIndexOrThrow("pic");
                // Each column lookup throws if the table lacks that column; the finally block
                // still closes the cursor and returns the pooled query.
                userCollects = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    UserCollect userCollect = new UserCollect(cursor.getString(cilinkTPIndex), cursor.getString(ciauthorIndex),
                        cursor.getString(cilinkIndex), cursor.getString(cipicIndex), cursor.getString(cisummaryIndex),
                        cursor.getString(cimidIndex), cursor.getString(cititleIndex), cursor.getString(cisourceIndex),
                        cursor.getString(cimpubdateIndex), cursor.getString(cicreatetimeIndex), cursor.getString(civideoIndex),
                        cursor.getString(cicontentIndex), cursor.getString(picIndex));
                    userCollect.collectId = cursor.getInt(idIndex);
                    userCollects.add(userCollect);
                }
            } finally {
                cursor.close();
                query.release();
            }
            // Any matching row marks the article as saved: shareEnabled becomes true and fontSize
            // 0; otherwise they are false and -1. Case 3 reads shareEnabled to choose between
            // removing and adding.
            if (userCollects.size() > 0) {
                ((HomeNewsDetailsViewModel) this.viewModel).shareEnabled.set(true);
                ((HomeNewsDetailsViewModel) this.viewModel).fontSize.set(0);
            } else {
                ((HomeNewsDetailsViewModel) this.viewModel).shareEnabled.set(false);
                ((HomeNewsDetailsViewModel) this.viewModel).fontSize.set(-1);
            }
        } else if (eventId == 3) {
            // Unboxed by the switch, so null data would throw here.
            Integer command = (Integer) data;
            switch (command) {
                case 1://分享
                    if (this.newsDetails != null) {
                        // The dialog and its ShareData are built on the first share only. Later
                        // taps reuse them, even after a refresh replaces newsDetails.
                        if (this.shareHelper == null) {
                            this.shareHelper = new ShareDialog(this.activity);
                            ShareData shareData = new ShareData();

                            String title = newsDetails.getCititle();
                            String description = newsDetails.getCititle();
                            String content = newsDetails.getCicontent();
                            // The description is the intent's articleSummary if present. Otherwise
                            // it is the body with HTML stripped and trimmed, cut to 200 characters
                            // (a 350-character body gives its first 200). If neither exists, it
                            // stays the title.
                            if (!TextUtils.isEmpty(articleSummary)) {
                                description = articleSummary;
                            } else if (!TextUtils.isEmpty(content)) {
                                Spanned sp = Html.fromHtml(content);
                                if (!TextUtils.isEmpty(sp)) {
                                    String spText = sp.toString().trim();
                                    description = spText.length() > 200 ? spText.substring(0, 200) : spText;
                                }
                            }

                            String thumbUrl = newsDetails.getCilinkTP();
                            // The shared link is built from the article's cimid, not from cilink.
                            String webUrl = new StringBuilder().append("https://portal.example/share/cmsFenxiangArticle.jsp?cimid=").append(newsDetails.getCimid()).toString();
                            shareData.setShareData(title, description, null, thumbUrl, null, webUrl);
                            this.shareHelper.shareData = shareData;
                        }
                        this.shareHelper.showDialog();
                    }
                    break;
                case 2://字体
                    // Built once with a callback that holds this activity, then reused on later
                    // taps.
                    if (this.menuDialog == null) {
                        this.menuDialog = new FontSizeDialog(this.activity, new HomeNewsFontSizeCallback(this));
                    }
                    menuDialog.showDialog();
                    break;
                case 3://收藏/取消
                    if (this.newsDetails != null) {
                        // shareEnabled true means the article is already saved, so this branch
                        // asks before removing it. The removal is left to HomeNewsCancelAction
                        // after confirmation.
                        if (((HomeNewsDetailsViewModel) this.viewModel).shareEnabled.get()) {// 删除图标显示 --> 执行删除动作
                            MaterialHintDialog hintDialog = new MaterialHintDialog(this.activity);
                            hintDialog.setDialogCancelable(false);
                            hintDialog.showMessage("您已收藏过这篇信息！是否取消收藏？", new HomeNewsCancelAction(this));
                        } else {// 执行添加动作
                            // The details are copied field by field into a UserCollectList, which
                            // is serialized for the event below, and into a UserCollect row with
                            // the same values.
                            UserCollectList userCollectList = new UserCollectList(this.newsDetails.getCilinkTP(), this.newsDetails.getCiauthor(),
                                this.newsDetails.getCilink(), this.newsDetails.getCipic(), this.newsDetails.getCisummary(), this.newsDetails.getCimid(),
                                this.newsDetails.getCititle(), this.newsDetails.getCisource(), this.newsDetails.getCimpubdate(), this.newsDetails.getCicreatetime(),
                                this.newsDetails.getCivideo(), this.newsDetails.getCicontent(), this.newsDetails.getPic());

                            UserCollectDaoImpl userCollectDao = (UserCollectDaoImpl) DatabaseProvider.provideUserCollectDao(this.activity);
                            UserCollect[] userCollects = {new UserCollect(userCollectList.getCilinkTP(), userCollectList.getCiauthor(),
                                userCollectList.getCilink(), userCollectList.getCipic(), userCollectList.getCisummary(), userCollectList.getCimid(),
                                userCollectList.getCititle(), userCollectList.getCisource(), userCollectList.getCimpubdate(), userCollectList.getCicreatetime(),
                                userCollectList.getCivideo(), userCollectList.getCicontent(), userCollectList.getPic())};
                            // The insert runs in a transaction, and setTransactionSuccessful must
                            // precede endTransaction or the row is rolled back. Afterwards the
                            // flags are flipped, so the next tap offers removal.
                            userCollectDao.database.beginTransaction();
                            try {
                                userCollectDao.insertionAdapter.insert(userCollects);
                                userCollectDao.database.setTransactionSuccessful();
                            } finally {
                                userCollectDao.database.endTransaction();
                            }
                            ((HomeNewsDetailsViewModel) this.viewModel).shareEnabled.set(true);
                            ((HomeNewsDetailsViewModel) this.viewModel).fontSize.set(0);
                            MaterialHintDialog hintDialog = new MaterialHintDialog(this.activity);
                            hintDialog.setDialogCancelable(false);
                            hintDialog.showTitleMessage(null, "收藏成功！", new HomeNewsNoopAction(this));
                            // Posts a ResultEntry with code 1, the cimid and the saved item as
                            // JSON to any EventBus subscribers.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ResultEntry(1, newsDetails.getCimid(), JSON.toJSONString(userCollectList)));
                        }
                    }
                    break;
                case 4://刷新
                    // The toast appears as soon as the request is sent. The result arrives later
                    // as event 2, which rebuilds the page.
                    this.fetchDetails();
                    ToastUtils.show(this.activity, "刷新成功", true);
                    break;
                case 5://语音播放/停止
                    // Any pending auto-collapse is cancelled first; each branch below either
                    // removes the player or schedules a new timer.
                    if (this.messageHandler.hasMessages(1)) {
                        this.messageHandler.removeMessages(1);
                    }
                    boolean isSpeaking = false;
                    // The helper is created once and kept across toggles; only its engine is
                    // discarded.
                    if (this.speechHelper == null) {
                        this.speechHelper = new TtsInitListener(this.activity, new HomeNewsCompatTask(this, "SpeechPlayer"));
                    }
                    if (this.speechHelper.tts != null) {
                        isSpeaking = this.speechHelper.tts.isSpeaking();
                    }
                    // The toggle depends on tts.isSpeaking. Once speech has finished on its own, a
                    // tap starts it again instead of stopping it.
                    if (isSpeaking) {
                        if (this.speechHelper.tts != null) {
                            this.speechHelper.tts.stop();
                            this.speechHelper.tts.shutdown();
                            this.speechHelper.tts = null;
                        }
                        ((HomeNewsDetailsViewModel) this.viewModel).collectChecked.set(false);
                        ((HomeNewsDetailsViewModel) this.viewModel).contentVisible.set(true);
                        this.removePlayerView();
                    } else {
                        // Any existing player is removed before a new one is inflated, so at most
                        // one is attached to rlContent.
                        this.removePlayerView();
                        this.playerBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.activity_home_news_details_player, null, false);
                        this.playerBinding.setVariable(127, this.viewModel);
                        this.playerBinding.tvTitle.setText(this.newsDetails.getCititle());
                        this.playerBinding.tvTitle.setSelected(true);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The player gets a 50 px start margin and a top margin of topMargin.
                        // HomeNewsDragTouchListener receives this activity to handle dragging.
                        layoutParams.setMargins(50, topMargin, 0, 0);
                        layoutParams.setMarginStart(50);
                        layoutParams.setMarginEnd(0);
                        ((RsWebViewBinding) this.binding).rlContent.addView(this.playerBinding.getRoot(), layoutParams);
                        this.playerBinding.getRoot().setOnTouchListener(new HomeNewsDragTouchListener(this));
                        TtsInitListener speaker = this.speechHelper;
                        // The speech text is contentHtml with its tags stripped. When that is
                        // empty nothing is spoken, but the player is still shown.
                        Spanned speechText = Html.fromHtml(this.contentHtml);
                        if (!TextUtils.isEmpty(speechText)) {
                            speaker.text = speechText;
                            TextToSpeech tts = speaker.tts;
                            // With no engine yet, a new one is created with the helper as its init
                            // listener, pitch and rate 1.0 and the helper's utterance listener,
                            // and no speak call is made here. With an existing engine, speech
                            // starts at once with QUEUE_FLUSH, replacing anything queued, and is
                            // tagged with the listener's utterance id when a listener exists.
                            if (tts == null) {
                                speaker.tts = new TextToSpeech(speaker.context, speaker);
                                speaker.tts.setPitch(1.0F);
                                speaker.tts.setSpeechRate(1.0F);
                                UtteranceListener listener = speaker.utteranceListener;
                                if (listener != null) {
                                    speaker.tts.setOnUtteranceProgressListener(listener);
                                }
                            } else {
                                UtteranceListener listener = speaker.utteranceListener;
                                tts.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, listener == null ? null : listener.utteranceId);
                            }
                        }
                        ((HomeNewsDetailsViewModel) this.viewModel).collectChecked.set(true);
                        // collectChecked is true while the player is up and is reset to false
                        // wherever it is removed. The player collapses after 10 000 ms.
                        this.messageHandler.sendEmptyMessageDelayed(1, 10000);
                    }
                    break;
                case 6://展开/折叠播放框
                    // contentVisible true means the player is expanded, so this collapses it;
                    // false expands it. A player must be attached, since slidePlayerView uses
                    // playerBinding directly.
                    boolean flag = ((HomeNewsDetailsViewModel) this.viewModel).contentVisible.get();
                    this.slidePlayerView(flag);
                    break;
            }
        }
    }

    /**
     * Shuts down the speech engine, resets the player flags, drops the pending auto-collapse and
     * removes the player before the base teardown. Otherwise a delayed message could try to slide
     * a player that is gone.
     */
    @Override
    public void onDestroy() {
        if (this.speechHelper != null) {
            if (this.speechHelper.tts != null) {
                this.speechHelper.tts.stop();
                this.speechHelper.tts.shutdown();
                this.speechHelper.tts = null;
            }
            this.speechHelper = null;
        }

        ((HomeNewsDetailsViewModel) this.viewModel).collectChecked.set(false);
        ((HomeNewsDetailsViewModel) this.viewModel).contentVisible.set(true);
        if (this.messageHandler.hasMessages(1)) {
            this.messageHandler.removeMessages(1);
        }
        this.removePlayerView();

        super.onDestroy();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Only inline content gets the script. It reports every img src to readImageUrl and makes
        // each image call openImage with its own src when tapped. Linked pages are not scanned, so
        // imageUrls keeps its previous contents.
        if (TextUtils.isEmpty(this.linkUrl)) {
            ((RsWebViewBinding) this.binding).webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++) {window.android.readImageUrl(objs[i].src);  objs[i].onclick=function()  {  window.android.openImage(this.src);  } }})()");
        }
    }

    /**
     * Called for every resource the WebView requests, and returning null lets the WebView load it
     * normally. For http and https URLs the content type is looked up once and cached; images are
     * then served from Glide's disk cache.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse response = null;
        if (url.startsWith("http")) {
            Context context = webView.getContext();
            Pattern pattern = AppUtils.passwordPattern;
            SharedPreferences sharedPreferences = context.getSharedPreferences("zenraren", Context.MODE_PRIVATE);
            String contentType = null;
            // Content types are cached in a private SharedPreferences file, keyed by the full URL.
            String cachedType = sharedPreferences.getString(url, null);
            if (cachedType == null) {
                OfflineCacheInterceptor interceptor = new OfflineCacheInterceptor(context);
                OkHttpClient okHttpClient = (new OkHttpClient.Builder()).addNetworkInterceptor(interceptor).build();
                // On a cache miss, a HEAD request fetches only the headers, using a new
                // OkHttpClient with OfflineCacheInterceptor as a network interceptor.
                Request request = (new Request.Builder())
                    .url(url)
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Accept", "*/*")
                    .addHeader("Access-Control-Allow-Origin", "*")
                    .addHeader("Access-Control-Allow-Headers", "X-Requested-With")
                    .addHeader("Vary", "Accept-Encoding")
                    .header("user-agent", "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3887.7 Mobile Safari/537.36")
                    .head()
                    .build();
                try {
                    System.currentTimeMillis();
                    Response headResponse = okHttpClient.newCall(request).execute();
                    System.currentTimeMillis();
                    // A missing header is stored as "". The URL is then never queried again and is
                    // never treated as an image.
                    cachedType = headResponse.header("content-type");
                    if (cachedType == null) {
                        cachedType = "";
                    }
                    sharedPreferences.edit().putString(url, cachedType).apply();
                    contentType = cachedType;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure nothing is stored, so the next request for this URL tries again;
                    // meanwhile contentType is "" and the WebView loads the resource itself.
                    contentType = cachedType != null ? cachedType : "";
                }
            } else {
                sharedPreferences.edit().putString(url, cachedType).apply();
                contentType = cachedType != null ? cachedType : "";
            }
            // Only image types are intercepted: "image/gif" takes the GIF path and, for example,
            // "image/png" the bitmap path.
            if (contentType.startsWith("image")) {
                Context context1 = webView.getContext();
                byte[] imageBytes = null;
                if (contentType.endsWith("gif")) {
                    try {
                        RequestBuilder<byte[]> requestBuilder = Glide.with(context1)
                            .as(byte[].class)
                            .load(url)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .decode(GifDrawable.class);
                        // Both dimensions equal Glide's Target.SIZE_ORIGINAL, so the image is not
                        // scaled. get() blocks until loading finishes, which is acceptable because
                        // this callback runs off the UI thread.
                        FutureTarget<byte[]> target = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        imageBytes = target.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(context1)
                        .asBitmap()
                        .load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                    FutureTarget<Bitmap> target = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    try {
                        Bitmap bitmap = target.get();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Non-GIF images are re-encoded as JPEG at quality 100, while the response
                        // keeps the type taken from the header.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        imageBytes = byteArrayOutputStream.toByteArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If Glide failed, null is returned and the WebView fetches the resource itself.
                if (imageBytes != null) {
                    response = new WebResourceResponse(contentType, "utf-8", new ByteArrayInputStream(imageBytes));
                }
            }
        }
        return response;
    }

    /**
     * Builds messageHandler and availableHeight, copies articleId into newsTitle for fetchDetails,
     * and observes detailEvent and shareEvent as handleEvent ids 2 and 3. It also clears favorite
     * and adds the header layout holding the video player to flContent.
     */
    @Override
    public void initView() {
        super.initView();
        this.messageHandler = new MessageHandler(this);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this.activity);
        Context context = this.activity;
        if (context == null) {
            context = AppContext.getInstance().context;
        }
        int screenHeight = 0;
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        }
        // For example, a real height of 2340, a status bar of 80 and 48dp at density 3.0 (144)
        // give 2116. getRealMetrics includes the system bars, which is why they are subtracted.
        this.availableHeight = screenHeight - statusBarHeight - DensityUtil.dp2px(this.activity, 48.0F);

        this.imageUrls = new ArrayList<>();
        ((HomeNewsDetailsViewModel) this.viewModel).newsTitle.set(this.articleId);
        ((HomeNewsDetailsViewModel) this.viewModel).detailEvent.observe(this, new AfObserver(2, this));
        ((HomeNewsDetailsViewModel) this.viewModel).shareEvent.observe(this, new AfObserver(3, this));
        ((HomeNewsDetailsViewModel) this.viewModel).favorite.set(false);

        // The header layout is bound to the view model through the same variable id as the player
        // layout in case 5.
        this.topBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.activity_home_news_details_top, null, false);
        this.topBinding.setVariable(127, this.viewModel);
        ((RsWebViewBinding) this.binding).flContent.addView(this.topBinding.getRoot());
    }

    @Override
    public int getSceneTag() {
        return 199072;
    }

    /**
     * Methods reachable from page JavaScript as window.android. They run on a WebView background
     * thread, not the UI thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void openImage(String img) {
            if (imageUrls != null && imageUrls.size() > 0) {
                // The index of the tapped URL in imageUrls, where the first match wins and an
                // unknown URL opens at 0; for [a, b, c], tapping b opens page 1. Nothing opens
                // while the list is empty.
                int page = 0;
                for (int i = 0; i < HomeNewsDetailsActivity.this.imageUrls.size(); i++) {
                    if (TextUtils.equals(HomeNewsDetailsActivity.this.imageUrls.get(i), img)) {
                        page = i;
                        break;
                    }
                }
                Intent intent = new Intent(HomeNewsDetailsActivity.this.activity, ShowBigImageListActivity.class)
                    .putExtra("page", page).putStringArrayListExtra("images", HomeNewsDetailsActivity.this.imageUrls);
                HomeNewsDetailsActivity.this.startActivity(intent);
                HomeNewsDetailsActivity.this.overridePendingTransition(0, 0);
            }
        }

        @JavascriptInterface
        public void readImageUrl(String img) {
            // Appends in call order, which is document order for the injected script, so indexes
            // match the image positions on the page.
            if (imageUrls != null) {
                HomeNewsDetailsActivity.this.imageUrls.add(img);
            }
        }

        /**
         * The URL is kept in a field and read again only once permission is granted. A second call
         * before that replaces which file gets downloaded.
         */
        @JavascriptInterface
        public void H5DownloadFile(String url) {
            HomeNewsDetailsActivity.this.downloadUrl = url;
            PermissionRationaleDialog permissionRationaleDialog = new PermissionRationaleDialog(
                HomeNewsDetailsActivity.this.activity,
                PermissionConstants.STORAGE,
                "请开启下载文件所需权限",
                "下载文件所需权限被拒绝，是否立即开启？");
            // On grant, DownloadUtil starts the download and its id is stored in the static
            // MainActivity.downloadId, replacing any earlier id.
            permissionRationaleDialog.request(new PermissionRationaleDialog.Callback() {
                @Override
                public void onGranted() {
                    if (!TextUtils.isEmpty(HomeNewsDetailsActivity.this.downloadUrl)) {
                        MainActivity.downloadId = DownloadUtil.download(HomeNewsDetailsActivity.this.activity, HomeNewsDetailsActivity.this.downloadUrl);
                    }
                }
            });
        }
    }

    /**
     * Holds the activity weakly, so a delayed message does not keep a destroyed activity in
     * memory. Message 1 is the auto-collapse sent by slidePlayerView and case 5.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<HomeNewsDetailsActivity> activityRef;

        public MessageHandler(HomeNewsDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            HomeNewsDetailsActivity activity = this.activityRef.get();
            // Other message codes are ignored, as are messages that arrive after the activity has
            // been collected.
            if (activity != null && message.what == 1) {
                activity.slidePlayerView(true);
            }
        }
    }
}
