/*
 * Hosts a WebView that loads the URL passed in the launching intent and exposes a JavaScript
 * bridge through which the page asks for tokens, photos, barcode scans, liveness checks, file
 * downloads and DALROTO certificate actions. Bridge calls that need another activity start it for
 * a result, and onActivityResult sends the answer back by calling a page-side function
 * (liveCallBack, scanBarcodeResponse or H5ChooseFileResponse). Token refresh and user lookup run
 * on helper threads that write into activity fields (refreshTokenResult, postResult), and callers
 * read those fields only after join returns. The xc and imageUri fields carry the photo source
 * chosen in the dialog through to the later result callback.
 */
package com.zenraren.cms.hnsrst;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.util.HttpUtils;
import com.zenraren.cms.hnsrst.util.ImageUtils;
import com.zenraren.cms.hnsrst.util.SharedPreferencesUtils;
import com.detect.ui.AliveActivity;
import com.elvinex.dalroto.api.DataCallBack;
import com.elvinex.dalroto.api.DALROTO;
import com.elvinex.dalroto.api.PKVerificationEnum;
import com.elvinex.dalroto.api.SDKInitCallBack;
import com.elvinex.dalroto.api.SDKInitResponse;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class BsdtActivity extends Activity {

    private WebView mWebView;
    private static final String TAG = "BsdtActivity";
    /**
     * MediaStore entry created just before the camera is launched; the camera writes the photo
     * into it, and onActivityResult decodes it when xc is 1.
     */
    private Uri imageUri;
    private Bitmap bitmap;
    /**
     * Set by the photo-source dialog: 0 means the gallery was chosen and the image Uri comes back
     * in the result intent, 1 means the camera was chosen and the image is at imageUri.
     */
    private int xc;
    /**
     * Refreshed from preferences on every goDzsbk call, so it reflects the stored login at that
     * moment.
     */
    private String token;
    //电子证书库
    private boolean running = false;
    /**
     * Response body written by the GetResult thread; goDzsbk parses it only after join, so it
     * always holds the most recent lookup.
     */
    String postResult = "";
    private String targetUrl = "";
    /**
     * Response body written by the GetRefreshToken thread and parsed by getAccessToken after join.
     */
    private String refreshTokenResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up the WebView by id in it.
        setContentView(R.layout.activity_bsdt);
        init();
    }

    /**
     * Does nothing when the launching intent has no extras, leaving mWebView unset and no page
     * loaded.
     */
    private void init() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("url");
            // Host of the start page, kept so the navigation filter can compare each later link
            // with it; when no url extra is given it is null and every link loads in place.
            final String startHost = url == null ? null : Uri.parse(url).getHost();
            mWebView = findViewById(R.id.web_view);
            mWebView.loadUrl(url);
            WebSettings msetting = mWebView.getSettings();
            msetting.setJavaScriptEnabled(true);
            msetting.setDomStorageEnabled(true);    //使localStorage生效
            // Registered under the name "android", so page scripts call the bridge methods as
            // android.methodName(...).
            mWebView.addJavascriptInterface(new JsInteration(), "android");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String link) {
                    String host = Uri.parse(link).getHost();
                    // A link leaves the WebView only when both hosts are known and differ ignoring
                    // case; for example a start page on host A and a link to host B goes to the
                    // system browser, while same-host links and links without a host return false
                    // and load in the WebView.
                    if (startHost != null && host != null && !startHost.equalsIgnoreCase(host)) {
                        //其他站点用系统浏览器打开
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        } catch (android.content.ActivityNotFoundException e) {
                            // If no app can open the link, the failure is only logged and the
                            // navigation is still consumed, so nothing loads.
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                }
            });
            //处理alert弹窗
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    AlertDialog.Builder b = new AlertDialog.Builder(mWebView.getContext());
                    b.setTitle("Alert");
                    b.setMessage(message);
                    b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                    // With cancelling turned off, OK is the only way to close the dialog, which
                    // ensures confirm is called and the page resumes.
                    b.setCancelable(false);
                    b.create().show();
                    return true;
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history; only when there is no earlier page does it fall
        // through to onBackPressed, which finishes the activity by default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片
     */
    private static Uri createImageUri(Context context) {
        // The name is "takePhoto" followed by the current millisecond clock, so each capture gets
        // its own title and a matching .jpeg display name.
        String imageFilePath = "takePhoto" + System.currentTimeMillis();// 照片命名
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, imageFilePath);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFilePath + ".jpeg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 删除uri地址
     */
    public static void delteImageUri(Context context, Uri uri) {
        // Removes the MediaStore row created by createImageUri, including any image written into
        // it.
        context.getContentResolver().delete(uri, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //回调
        if (requestCode == Constants.REQUEST_CODE_BOHONG) {
            // For the liveness check any returned intent is used whatever the result code; a null
            // intent means recognition was stopped, reported with a toast.
            if (data != null) {
                //调用H5方法
                Log.d(TAG, "博宏认证回调");
                byte[] result_image_data = data.getByteArrayExtra("result_img_data");
                // NO_WRAP keeps the Base64 text on one line, and the Base64 alphabet has no
                // quotes, so it can sit inside the double-quoted JavaScript argument.
                String base64Str = Base64.encodeToString(result_image_data, Base64.NO_WRAP);
                mWebView.loadUrl("javascript:liveCallBack(\"" + base64Str + "\")");
            } else {
                Toast.makeText(this, "终止识别！！！", Toast.LENGTH_SHORT).show();
            }
        }

        //拍照扫码
        if (requestCode == Constants.REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                //调用H5方法
                Log.d(TAG, content);
                // JSON.toJSONString quotes and escapes the scanned text, turning it into a
                // JavaScript string literal; evaluateJavascript runs the call without navigating
                // the page.
                mWebView.evaluateJavascript("scanBarcodeResponse(" + JSON.toJSONString(content) + ")", null);
            }
        }

        //拍照和相册
        if ((requestCode == Constants.REQUEST_CODE_CAMERA || requestCode == Constants.REQUEST_CODE_IMAGE) && resultCode == RESULT_OK) {
            try {
                // Gallery results carry the picked Uri in the intent, while camera results return
                // no data of their own, so the photo is read from imageUri where EXTRA_OUTPUT told
                // the camera to write.
                if (xc == 0) {
                    Uri uri = data.getData();
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                } else {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                }
                JSONObject message = new JSONObject();
                try {
                    // ImageUtils turns the bitmap into Base64 text, and the page receives it as an
                    // object of the form {"img": base64}.
                    message.put("img", ImageUtils.bitmapToBase64(bitmap));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //调用H5方法
                Message msg = new Message();
                msg.what = 0;
                Bundle bunder = new Bundle();
                bunder.putString("json", String.valueOf(message));
                msg.setData(bunder);
                // The page is called through mhandler after 500 ms instead of directly; the JSON
                // travels as a string in the message bundle and is parsed back in handleMessage.
                mhandler.sendMessageDelayed(msg, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Request code 0 removes the MediaStore entry currently held in imageUri.
        if (requestCode == 0) {
            delteImageUri(mWebView.getContext(), imageUri);
        }
    }

    //H5方法handler
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                JSONObject message = JSONObject.parseObject(bundle.getString("json"));
                initWebView(message);
            }
        }
    };

    /**
     * 调用H5方法
     *
     * @param message 附加数据
     */
    private void initWebView(JSONObject message) {
        // The JSONObject's text is inserted as the argument, so the page receives an object
        // literal rather than a quoted string.
        mWebView.loadUrl("javascript:H5ChooseFileResponse(" + message + ")");
    }

    public class JsInteration {

        /**
         * 获取token
         */

        @JavascriptInterface
        public String getAccessToken() {
            Log.d(TAG, "js调原生方法");
            Map<String, Object> columnMap = new HashMap<>();
            String token = (String) SharedPreferencesUtils.getParam(getApplication(), "token", "");
            Log.d(TAG, "token is:" + (token == null ? null : "***"));
            if (!"".equals(token) && token != null) {
                int time = (int) SharedPreferencesUtils.getParam(getApplication(), "expiration", 0);
                //刷新token
                long saveTokenTime = (long) SharedPreferencesUtils.getParam(getApplication(), "saveTokenTime", 0L);
                long nowTime = System.currentTimeMillis() / 1000;
                // 12 * 60 * 60 = 43200 seconds; both times are in seconds, so a token saved at t =
                // 1000 is refreshed on any call after t = 44200.
                long second = 12 * 60 * 60;
                if ((nowTime - saveTokenTime) > second) {
                    //刷新token并返回
                    String refreshtoken = (String) SharedPreferencesUtils.getParam(getApplication(), "refreshtoken", "");
                    //获取刷新token的url
                    String targetUrl = Constants.DONGRUAN_REFRESH_URL + refreshtoken;
                    // The request runs on its own thread, and join blocks this bridge call until
                    // it finishes, so refreshTokenResult is set before it is parsed below.
                    BsdtActivity.GetRefreshToken getRefreshToken = new BsdtActivity.GetRefreshToken(targetUrl);
                    getRefreshToken.start();
                    try {
                        getRefreshToken.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The refresh response must contain access_token, refresh_token and an integer
                    // expires_in; they replace the stored values, and saveTokenTime restarts the
                    // 12-hour window.
                    token = (String) JSONObject.parseObject(refreshTokenResult).get("access_token");
                    String refresh_token = (String) JSONObject.parseObject(refreshTokenResult).get("refresh_token");
                    int expires_in = (int) JSONObject.parseObject(refreshTokenResult).get("expires_in");
                    //更新token和刷新token
                    SharedPreferencesUtils.setParam(getApplication(), "token", token);
                    SharedPreferencesUtils.setParam(getApplication(), "expiration", expires_in);
                    SharedPreferencesUtils.setParam(getApplication(), "refreshtoken", refresh_token);
                    SharedPreferencesUtils.setParam(getApplication(), "saveTokenTime", System.currentTimeMillis() / 1000);
                }
                columnMap.put("isLogin", "1");
                columnMap.put("UserToken", token);
                return JSON.toJSONString(columnMap);
            }
            Intent intent = new Intent(getApplication(), com.zenraren.cms.hnsrst.activity.LoginActivity.class);
            startActivity(intent);
            return null;
        }

        @JavascriptInterface
        public void EsscSDK(String action) {
            Log.d(TAG, "js调原生方法");
            // getOwnCard passes an empty amount, while qrCode and pwdValidate pass "1"; any other
            // action does nothing.
            switch (action) {
                case "getOwnCard":
                    //签发
                    goDzsbk(action, "");
                    break;
                case "qrCode":
                    //个码核验
                    goDzsbk(action, "1");
                    break;
                case "pwdValidate":
                    //密码验证
                    goDzsbk(action, "1");
                    break;
            }
        }

        @JavascriptInterface
        public void getPwdVerify() {
        }

        /**
         * 博宏认证
         */
        @JavascriptInterface
        public void liveRecognizeCheck(String result) {
            // The argument must be a JSON string with a cameraType field.
            String cameraType = JSONObject.parseObject(result).get("cameraType").toString();//摄像头类型
            Intent intent = new Intent(getApplication(), AliveActivity.class);
            // AliveActivity is started with recording turned on and both the recording duration
            // and the motion timeout set to 10; its answer arrives in onActivityResult under
            // REQUEST_CODE_BOHONG.
            intent.putExtra("extra_sequences", new int[]{0, 1, 2, 3});
            intent.putExtra("extra_is_recoding", true);//是否需要录制视频
            intent.putExtra("extra_recoding_duration", 10);//录制时间
            intent.putExtra("extra_motion_timeout", 10);//动作超时时间
            if (cameraType != null) {
                // Only cameraType "2" adds camera_id 0; any other value leaves the extra unset, so
                // AliveActivity picks its default camera.
                if ("2".equals(cameraType)) {
                    intent.putExtra("camera_id", 0);
                }
            }
            startActivityForResult(intent, Constants.REQUEST_CODE_BOHONG);
        }


        /**
         * 退出当前页面
         */
        @JavascriptInterface
        public void popView() {
            // Posted to the WebView because bridge calls arrive off the UI thread, and history and
            // back handling must run on the UI thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    //判断是否可返回
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        onBackPressed();
                    }
                }
            });
        }


        @JavascriptInterface
        public void H5ChooseFile() {
            // Index 0 opens the gallery and index 1 the camera; xc records the choice for
            // onActivityResult, and since that result arrives later, setting xc before or after
            // launching makes no difference.
            final String[] items = {"相册", "拍照"};
            AlertDialog.Builder dialog = new AlertDialog.Builder(mWebView.getContext());
            dialog.setTitle("请选择获取相片方式：");
            dialog.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            goXiangChe();
                            xc = 0;
                            break;
                        case 1:
                            xc = 1;
                            goXiangJi();
                            break;
                        default:
                            break;
                    }
                }
            });
            dialog.create().show();
        }

        /**
         * 打开相机
         */
        @JavascriptInterface
        private void goXiangJi() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager pm = getApplication().getPackageManager();
            // Prefers the com.android.camera package when it has a launcher entry, otherwise any
            // camera app may answer the capture intent.
            if (pm.getLaunchIntentForPackage("com.android.camera") != null) {
                intent.setPackage("com.android.camera");
            }
            // A fresh MediaStore Uri is made for every capture and overwrites imageUri, so only
            // the latest photo can be read back.
            imageUri = createImageUri(mWebView.getContext());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, Constants.REQUEST_CODE_CAMERA);

        }

        /**
         * 打开相册
         */
        @JavascriptInterface
        protected void goXiangChe() {
            Intent photoPickerIntent = new Intent();
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, Constants.REQUEST_CODE_IMAGE);
        }

        /**
         * 拍照扫码
         */
        @JavascriptInterface
        public void scanBarcode() {
            // The decoded text comes back in the codedContent extra and is handled under
            // REQUEST_CODE_SCAN.
            Intent intent = new Intent(getApplication(), CaptureActivity.class);
            startActivityForResult(intent, Constants.REQUEST_CODE_SCAN);
        }

        /**
         * 下载文件
         */
        @JavascriptInterface
        public void H5DownloadFile(String url) {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            //保存到默认路径（手机 根目录download 文件夹）
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, url.substring(url.lastIndexOf("/") + 1));
            request.setTitle(url.substring(url.lastIndexOf("/") + 1));
            request.setDescription(url.substring(url.lastIndexOf("/") + 1));
            // The system notification shows progress and remains after the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);
        }
    }

    //电子证书库
    public void goDzsbk(String type, String amount) {
        //判断是否登录
        token = (String) SharedPreferencesUtils.getParam(getApplication(), "token", "");
        if (token != null && !"".equals(token)) {
            String idcard = (String) SharedPreferencesUtils.getParam(getApplication(), "idNumber", "");
            String username = (String) SharedPreferencesUtils.getParam(getApplication(), "username", "");
            //获取用户id、手机号
            JSONObject valueJson = new JSONObject();
            valueJson.put("zjhm", idcard);
            // The request body is {"zjhm": idNumber}, using the ID number saved in preferences.
            BsdtActivity.GetResult getResult = new BsdtActivity.GetResult(JSON.toJSONString(valueJson));
            getResult.start();
            try {
                getResult.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            JSONObject resultJson = JSONObject.parseObject(postResult);
            if (resultJson == null || resultJson.get("entity") == null) {
                return;
            }
            String entity = resultJson.get("entity").toString();
            // entity is itself parsed as a JSON object and must contain userid and phone.
            String userid = JSONObject.parseObject(entity).get("userid").toString();
            String phone = JSONObject.parseObject(entity).get("phone").toString();
            running = true;
            switch (type) {
                case "getOwnCard":
                    // If DALROTO is not yet initialised it is initialised with "PKINNER" first,
                    // and issuance runs only when the init code is "0"; any other code just logs
                    // the init message.
                    if (DALROTO.isInitSuccess()) {
                        DALROTO.getInstance().signAndIssue(BsdtActivity.this, Constants.BIZID, userid, username, idcard, phone, "", new DataCallBack() {
                            @Override
                            public void onDALROTOResult(String s) {
                                Log.e(TAG, s);
                                Toast.makeText(getApplication(), "签发结果：" + s, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onDALROTOError(String s) {
                                Log.e(TAG, s);
                                Toast.makeText(getApplication(), s, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        DALROTO.initSignKey(BsdtActivity.this, "PKINNER", new SDKInitCallBack() {
                            @Override
                            public void onInitCallBackResult(SDKInitResponse sdkInitResponse) {
                                if (sdkInitResponse.getCode().equals("0")) {
                                    DALROTO.getInstance().signAndIssue(getApplication(), Constants.BIZID, userid, username, idcard, phone, "", new DataCallBack() {
                                        @Override
                                        public void onDALROTOResult(String s) {
                                            Log.e(TAG, s);
                                            Toast.makeText(getApplication(), "签发结果：" + s, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onDALROTOError(String s) {
                                            Log.e(TAG, s);
                                            Toast.makeText(getApplication(), s, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    Log.e(TAG, sdkInitResponse.getMsg());
                                }
                            }
                        });
                    }
                    break;
                case "qrCode":
                    //核验二维码
                    DALROTO.getInstance().verification(getApplication(), Constants.BIZID, userid, username, idcard, "", PKVerificationEnum.QRCODE.getValue(), phone, "", new DataCallBack() {
                        @Override
                        public void onDALROTOResult(String s) {
                            DALROTO.getInstance().closeDALROTO();
                            Log.e(TAG, s);
                        }

                        @Override
                        public void onDALROTOError(String s) {
                            Log.e(TAG, s);
                        }
                    });
                    break;
                case "pwdValidate":
                    // Both outcomes reach the page through EsscSDKResponse: success passes the SDK
                    // text as the argument as-is, failure passes the fixed text 验证失败！; each page
                    // call is posted to the WebView thread and DALROTO is closed right after
                    // posting.
                    DALROTO.getInstance().verification(getApplication(), Constants.BIZID, userid, username, idcard, "", PKVerificationEnum.PASS.getValue(), phone, "", new DataCallBack() {
                        @Override
                        public void onDALROTOResult(String s) {
                            //密码验证
                            Log.e(TAG, s);
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, "调用密码验证回调");
                                    mWebView.loadUrl("javascript:EsscSDKResponse(" + s + ")");
                                }
                            });
                            DALROTO.getInstance().closeDALROTO();
                        }

                        @Override
                        public void onDALROTOError(String s) {
                            Log.e(TAG, s);
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, "调用密码验证回调");
                                    mWebView.loadUrl("javascript:EsscSDKResponse('验证失败！')");
                                }
                            });
                            DALROTO.getInstance().closeDALROTO();
                        }
                    });
                    break;
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }


    //根据证件号码获取userid、phone等
    public class GetResult extends Thread {
        /**
         * JSON request body, built in goDzsbk as {"zjhm": idNumber}.
         */
        private String param = "";

        public GetResult(String param) {
            this.param = param;
        }

        @Override
        public void run() {
            // Posts the JSON to GETUSERID_URL and stores the body in the outer postResult; callers
            // must join before reading it.
            postResult = HttpUtils.doJsonPost(Constants.GETUSERID_URL, param, null);
        }
    }

    //刷新token，返回新token
    public class GetRefreshToken extends Thread {
        /**
         * Refresh URL, made of DONGRUAN_REFRESH_URL followed by the stored refresh token.
         */
        private String urlpath = "";

        private GetRefreshToken(String url) {
            urlpath = url;
        }

        @Override
        public void run() {
            // Stores the GET response body in refreshTokenResult for getAccessToken to read after
            // join.
            refreshTokenResult = HttpUtils.doJsonGet(urlpath, null);
        }
    }

}
