/*
 * Builds the personal-center screen: a list of rows whose clicks open login, password, favourites,
 * feedback and about screens, change the font size, clear the cache or check for an app update.
 * initView binds the views, registers this fragment as the single click listener, shows the
 * current cache size and applies the stored font size. onStart refreshes the username label each
 * time the screen appears. Font size and login state live in SharedPreferences under fontSize and
 * username. The update check fetches the server version on a worker thread and posts its dialog
 * back through a Handler created on the UI thread.
 */
package com.zenraren.cms.hnsrst.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.activity.AboutUsActivity;
import com.zenraren.cms.hnsrst.InteractActivity;
import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.activity.UpdatePwdActivity;
import com.zenraren.cms.hnsrst.activity.UserCollectActivity;
import com.zenraren.cms.hnsrst.alipayutils.MyALipayUtils;
import com.zenraren.cms.hnsrst.activity.FeedBackActivity;
import com.zenraren.cms.hnsrst.util.DataCleanManager;
import com.zenraren.cms.hnsrst.util.FileUtil;
import com.zenraren.cms.hnsrst.util.HttpUtils;
import com.zenraren.cms.hnsrst.util.MyBombBoxAdapter;
import com.zenraren.cms.hnsrst.util.SharedPreferencesUtils;
import com.zenraren.cms.hnsrst.util.WXPayUtils;
import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;

/**
 * 个人中心
 */
public class GrzxFragment extends Fragment implements View.OnClickListener{
    private static final String TAG = "GrzxFragment";
    private View view;
    /**
     * Index of the chosen size: 0 is large, 1 medium and 2 small. It holds the dialog's pending
     * choice until that choice is confirmed.
     */
    private int fontSet;
    private TextView usernameView, fontsize,feedback;
    private LinearLayout feedbackline, wdsc_view_line, font_size_line, loginView;
    private LinearLayout clear_cache_line, check_update_line, about_view_line;
    private TextView wdscView;
    private TextView aboutView;
    private TextView checkupdate;
    private TextView clearcache;
    /**
     * Shows the formatted cache size. initEX sets it, and clearMethod resets it after clearing.
     */
    private TextView clear_huan;
    /**
     * Bottom navigation bar, looked up in the host activity's layout.
     */
    private LinearLayout linearLayout;
    private String token;
    private boolean running = false;
    /**
     * Created again on the UI thread by each checkUpdate call.
     */
    private Handler handler;
    /**
     * Written by the update thread: first with the raw reply, then with the version string.
     */
    private String rmVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_grzx, container, false);
        initView();
        return view;
    }

    /**
     * 接口点击跳转和缓存清除的View的赋值的View及其点击事件
     */
    public void initView() {
        usernameView = (TextView) view.findViewById(R.id.username);
        loginView = (LinearLayout) view.findViewById(R.id.login_view); // 修改密码
        wdscView = (TextView) view.findViewById(R.id.wdsc_view); // 我的收藏
        aboutView = (TextView) view.findViewById(R.id.about_view); // 关于我们
        checkupdate = (TextView) view.findViewById(R.id.check_update); // 检查更新
        clearcache = (TextView) view.findViewById(R.id.clear_cache); // 清除缓存
        clear_huan = (TextView) view.findViewById(R.id.clear_huan);
        fontsize = (TextView) view.findViewById(R.id.font_size); // 字体设置
        feedback= (TextView) view.findViewById(R.id.feedback);
        feedbackline= (LinearLayout) view.findViewById(R.id.feedback_line);
        wdsc_view_line= (LinearLayout) view.findViewById(R.id.wdsc_view_line);
        font_size_line= (LinearLayout) view.findViewById(R.id.font_size_line);
        clear_cache_line= (LinearLayout) view.findViewById(R.id.clear_cache_line);
        check_update_line= (LinearLayout) view.findViewById(R.id.check_update_line);
        about_view_line= (LinearLayout) view.findViewById(R.id.about_view_line);
        // Every row shares this fragment as its listener, and onClick routes by view id. A new row
        // needs both a registration here and a case in onClick.
        loginView.setOnClickListener(this);
        feedbackline.setOnClickListener(this);
        wdsc_view_line.setOnClickListener(this);
        font_size_line.setOnClickListener(this);
        clear_cache_line.setOnClickListener(this);
        check_update_line.setOnClickListener(this);
        about_view_line.setOnClickListener(this);
        try {
            // A failure while measuring the cache is only printed, and the label keeps its layout
            // text. The font setup below still runs.
            initEX();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Defaults to 1 when nothing is stored, which initFont maps to 16sp.
        int fontSize = (int) SharedPreferencesUtils.getParam(getActivity(), "fontSize", 1);
        initFont(fontSize);
    }

    /**
     * 初始化清除缓存的文件大小
     */
    private void initEX() throws Exception {
        long sum = 0L;
        File file = new File(getActivity().getCacheDir()+"");
        // The internal cache is always counted. The external cache is added below only when
        // storage is mounted. getFormatSize then turns the total into the label text.
        sum = FileUtil.getFolderSize(file);
        // 外部存储已挂载时，加上 getExternalCacheDir() 的大小
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sum += FileUtil.getFolderSize(new File(getActivity().getExternalCacheDir()+""));
        }
        clear_huan.setText(FileUtil.getFormatSize(sum).toString());

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "GrzxFragment is onStart......");
        // Runs on every start, so returning from LoginActivity shows the new name. An empty stored
        // name shows the login prompt instead.
        String username = (String) SharedPreferencesUtils.getParam(getActivity(), "username", "");
        if (username != null && !"".equals(username)) {
            usernameView.setText(username);
        } else {
            usernameView.setText("账户登录");
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored. The cases match the seven row registrations in
        // initView.
        switch (v.getId()) {
            case R.id.feedback_line:
                toFeedBack();
                break;
            case R.id.login_view:
                toLogin();
                break;
            case R.id.wdsc_view_line:
                toWdsc();
                break;
            case R.id.font_size_line:
                setFontSize();
                break;
            case R.id.about_view_line:
                toAbout();
                break;
            case R.id.clear_cache_line:
                clearMethod();
                break;
            case R.id.check_update_line:
                checkUpdate();
                break;
        }

    }

    /**
     * 意见反馈
     */
    private void toFeedBack() {
        String username = (String) SharedPreferencesUtils.getParam(getActivity(), "username", "");
        // Feedback requires a logged-in user, judged only by a non-empty stored username.
        // Otherwise LoginActivity opens.
        if(username!=null&&!"".equals(username)){
            Intent intent = new Intent(getActivity(), FeedBackActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 设置字体
     */
    private void setFontSize() {
        // Read again each time the dialog opens, so a choice that was made and then cancelled is
        // dropped. The radio list starts on the stored index.
        fontSet = (int) SharedPreferencesUtils.getParam(getActivity(), "fontSize", 1);
        //弹出对话框 设置字体样式
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("修改字体");
        //0,1,2 为下标
        final String[] items = {"大", "中", "小"};
        //弹出单选框
        dialog.setSingleChoiceItems(items, fontSet, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                Log.d(TAG, "dan xuan is :" + position);
                // Only records the pending choice. Nothing is saved until the positive button is
                // pressed.
                fontSet = position;
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int checked) {
                //根据选中的下标改变fontsize
                Log.d(TAG, "checked is :" + checked);
                // The checked argument of this callback is the button id, not the list index, so
                // the saved value comes from fontSet. For example, picking 小 sets fontSet to 2,
                // stores 2 and sets the labels to 14sp.
                SharedPreferencesUtils.setParam(getActivity(), "fontSize", fontSet);
                initFont(fontSet);
            }
        });
        // A null listener only dismisses the dialog and leaves the preferences unchanged.
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    /**
     * 刷新字体大小
     *
     * @param fontSet 字体编号
     */
    private void initFont(int fontSet) {
        // Maps the index to sp: 0 to 20, 1 to 16, 2 to 14. Any other value leaves the sizes as
        // they are.
        switch (fontSet) {
            case 0:
                setFont(20);
                break;
            case 1:
                setFont(16);
                break;
            case 2:
                setFont(14);
                break;
        }
    }

    /**
     * Applies one sp size to the seven row labels. clear_huan and the other views keep their
     * layout size.
     */
    private void setFont(int bottom) {
        usernameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottom);
        wdscView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottom);
        fontsize.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottom);
        clearcache.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottom);
        checkupdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottom);
        aboutView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottom);
        feedback.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottom);
    }

    private void sinaWeibo() {
        // Opens the share panel with a fixed title and image. The callbacks below only log the
        // outcome.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("我是测试新浪微博分享 http://www.mob.com");
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        // 分享结果的回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                //分享成功的回调
                platform.getName();
                Log.d(TAG, "onComplete ---->  分享成功");
                platform.isClientValid();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                //分享失败的回调
                Log.d(TAG, "onError ----> 分享失败" + arg2.getStackTrace().toString());
                Log.d(TAG, "onError ----> 分享失败" + arg2.getMessage());
                arg2.getMessage();
                arg2.getStackTrace();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                //分享取消的回调
                Log.d(TAG, "onCancel -----> 分享取消");
            }
        });
        // Shown over the host activity, whereas sharetest passes MobSDK's context.
        oks.show(getActivity());
    }

    private void sharetest() {
        // The same share flow, with a title, text and link fields set. Its callbacks also only
        // log; onCancel adds the platform name.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("标题");
        oks.setTitleUrl("http://sharesdk.cn");
        oks.setText("我是分享文本");
        oks.setUrl("http://sharesdk.cn");
        // 分享结果的回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                //分享成功的回调
                platform.getName();
                Log.d(TAG, "onComplete ---->  分享成功");
                platform.isClientValid();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                //分享失败的回调
                Log.d(TAG, "onError ----> 分享失败" + arg2.getStackTrace());
                Log.d(TAG, "onError ----> 分享失败" + arg2.getMessage());
                arg2.getMessage();
                arg2.getStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int arg1) {
                //分享取消的回调
                Log.d(TAG, platform.getName());
                Log.d(TAG, "onCancel -----> 分享取消");
            }
        });
        oks.show(MobSDK.getContext());
    }

    /**
     * 清除缓存
     */
    private void clearMethod() {
        // Asks for confirmation in a custom two-button dialog. Only the right button clears
        // anything.
        final MyBombBoxAdapter.Builder builder = new MyBombBoxAdapter.Builder(getActivity());
        builder.setTitle("清除缓存")
        .setContent("你确定清空缓存吗")
        .setRight("清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After cleanApplicationData, the label is set to a fixed 0.0MB instead of being
                // measured again with initEX.
                DataCleanManager.cleanApplicationData(getActivity());
                Toast.makeText(getActivity(), "清除成功", Toast.LENGTH_SHORT).show();
                clear_huan.setText("0.0MB");
            }
        }).setLeft("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * 进行APP的更新
     */
    private void checkUpdate() {
        //得到版本号
        final PackageManager pm = getActivity().getPackageManager();
        // The Handler is built here on the UI thread, so the worker below can post the dialogs,
        // which must be shown on that thread.
        handler = new Handler();
        final View view = View.inflate(getActivity(), R.layout.custom_dialog, null);
        try {
            // The local versionCode comes from the installed package. A NameNotFoundException
            // skips the whole check.
            final int versionCode = pm.getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            //请求后台并赋值
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //同步的请求后台版本号
                    final int remoteCode;
                    // Any failure in the request or in parsing is logged and ends the thread with
                    // no dialog. This covers a missing entity or version, or a version that is not
                    // numeric. remoteCode can stay final because the catch returns.
                    try {
                        rmVersion = HttpUtils.doJsonPost("http://203.0.113.10:9099/app/data/getVersion", "", getActivity());
                        JSONObject result = JSONObject.parseObject(rmVersion.toString());
                        // The expected reply is {"entity": {"version": "<integer>"}}. entity is
                        // turned into a string and parsed again.
                        String string = result.get("entity") == null ? "" : result.get("entity").toString();
                        //得到版本号
                        rmVersion = JSONObject.parseObject(string.toString()).get("version").toString();
                        remoteCode = Integer.parseInt(rmVersion);
                    } catch (Exception e) {
                        Log.e(TAG, "获取服务器版本失败", e);
                        return;
                    }
                    Log.d(TAG, "客户端版本：" + versionCode + "服务器版本：" + rmVersion);
                    // Only a strictly lower local code counts as an update. Local 5 against server
                    // 6 shows the new-version dialog; 6 against 6 shows the up-to-date dialog.
                    if (versionCode < remoteCode) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached while the request ran. In
                                // that case getActivity() is null and no dialog is shown.
                                if (getActivity() == null) {
                                    return;
                                }
                                final MyBombBoxAdapter.Builder builder = new MyBombBoxAdapter.Builder(getActivity());
                                builder.setTitle("检查更新")
                                        .setContent("发现新版本")
                                        .setRight("立即更新", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Log.d(TAG, "需要更新");
                                                // The next line passes the fixed APK address to
                                                // MainActivity.requestDownloadPermission. The cast
                                                // fails if another activity hosts this fragment.
                                                dialog.dismiss();
                                                ((MainActivity) getActivity()).requestDownloadPermission("http://203.0.113.10/mobile/update/hnrst.apk");
                                            }
                                        }).setLeft("以后再说", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        });

                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    return;
                                }
                                // Same dialog style, with one button that only dismisses.
                                final MyBombBoxAdapter.Builder builder = new MyBombBoxAdapter.Builder(getActivity());
                                builder.setTitle("检查更新")
                                        .setContent("当前APP已是最新版本")
                                        .setRight("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                        });
                    }
                }
            }).start();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void toAbout() {
        // Opens AboutUsActivity with no login check.
        Intent intent = new Intent(getActivity(), AboutUsActivity.class);
        startActivity(intent);
    }

    /**
     * 我的收藏
     */
    private void toWdsc() {
        // Opens favourites without the username check that feedback uses.
        Intent intent = new Intent(getActivity(), UserCollectActivity.class);
        startActivity(intent);
    }


    private void toLogin() {
        // A stored username means the user is logged in. The same row then opens password change
        // instead of login.
        String username = (String) SharedPreferencesUtils.getParam(getActivity(), "username", "");
        Log.d(TAG, "当前登录：" + username);

        if (username != null && !"".equals(username)) {
            //去修改密码
            Intent intent = new Intent(getActivity(), UpdatePwdActivity.class);
            startActivity(intent);
        } else {
            //去登录
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    private void hideNavigation() {
        // Looks the bar up in the host activity's layout, not this fragment's view. It only works
        // when that layout contains navcation_bootom.
        linearLayout = (LinearLayout) getActivity().findViewById(R.id.navcation_bootom);
        linearLayout.setVisibility(View.GONE);
    }

    private void viewNavigation() {
        // Counterpart of hideNavigation: makes the same bar visible again.
        linearLayout = (LinearLayout) getActivity().findViewById(R.id.navcation_bootom);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Passes an empty address to requestDownloadPermission. Like goBarcode, the cast needs
     * MainActivity as the host.
     */
    private void downLoadFile( ) {
        ((MainActivity) getActivity()).requestDownloadPermission("");
    }

    private void goBarcode() {
        ((MainActivity) getActivity()).goBarcode();
    }

    private void goJsToNative() {
        // Opens InteractActivity with no extras.
        Intent intent = new Intent(getActivity(), InteractActivity.class);
        startActivity(intent);

    }

    /**
     * Builds the payment request from fixed field values and calls toWXPayNotSign with the host
     * activity as context.
     */
    private void toWXPay() {
        //测试部分参数
        new WXPayUtils.WXPayBuilder()
                .setAppId("123")
                .setPartnerId("56465")
                .setPrepayId("41515")
                .setPackageValue("5153")
                .setNonceStr("5645")
                .setTimeStamp("56512")
                .setSign("54615")
                .build().toWXPayNotSign(getActivity());
    }

    private void toAliPay() {
        // Builds an MyALipayUtils request with the builder's default settings and passes an empty
        // string with the host activity.
        new MyALipayUtils.ALiPayBuilder()
                .build().toALiPay(getActivity(), "");
    }
}
