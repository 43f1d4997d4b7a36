/*
 * Hosts the service-hall web page in a WebView and bridges it to native features. onCreateView
 * loads a city URL either from the host activity's intent extras or, when there are none, from a
 * background POST in initWebView; every link the page follows is then diverted to BsdtActivity or
 * LoginActivity instead of navigating in place. The page calls JsInteration through the "android"
 * JavaScript object to get a token, run face detection, pick or take a photo, scan a code,
 * download a file or run DALROTO card operations. Native results go back by loading "javascript:"
 * URLs that call page functions. Worker threads hand their results over in fields that are read
 * only after a join or a Handler post.
 */
package com.zenraren.cms.hnsrst.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.appcompat.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.BsdtActivity;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.CityListActivity;
import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.util.HttpUtils;
import com.zenraren.cms.hnsrst.util.SharedPreferencesUtils;
import com.detect.ui.AliveActivity;
import com.elvinex.dalroto.api.DataCallBack;
import com.elvinex.dalroto.api.DALROTO;
import com.elvinex.dalroto.api.PKVerificationEnum;
import com.elvinex.dalroto.api.SDKInitCallBack;
import com.elvinex.dalroto.api.SDKInitResponse;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 办事大厅
 */
public class BsdtFragment extends Fragment {

    private static final String TAG = "BsdtFragment";

    private View view;
    private WebView mWebView;

    private TextView city_name;
    private String cityName;
    private Handler handler;
    /**
     * Raw response body written by the initWebView worker thread and parsed later in the runnable
     * it posts to the handler.
     */
    private String result;
    private String cityUrl;
    private String token;
    private Bitmap bitmap;
    /**
     * Photo source chosen in the H5ChooseFile dialog: 0 for the gallery, 1 for the camera.
     * onActivityResult reads it to decide whether to decode the returned Uri or to take the bitmap
     * from the "data" extra.
     */
    private int xc;
    private boolean running = false;
    /**
     * Written by a GetResult thread; goDzsbk reads it only after join() returns, so the value is
     * complete when parsed.
     */
    String postResult="";
    private String targetUrl = "";
    /**
     * Filled by GetData from the "services" and "windows" arrays of the response's entity; list1
     * holds the windows.
     */
    List<Map<String, Object>> list;
    List<Map<String, Object>> list1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_bsdt,container,false);

        LinearLayout getCity = view.findViewById(R.id.getCity);
        city_name = view.findViewById(R.id.city_name);



        getCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                startActivity(intent);

            }
        });
        mWebView =  view.findViewById(R.id.bsdt_webview);
        // setSafeBrowsingEnabled only exists from API 26, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 26) {
            mWebView.getSettings().setSafeBrowsingEnabled(false);
        }
        //获取选择城市页面的跳转意图
        Intent intent = getActivity().getIntent();
        //取出封装好的城市url及城市名
        Bundle bundle = intent.getExtras();
        // Extras are present when the host activity was started with a chosen city; the URL and
        // name are then used directly and no network lookup is made.
        if (bundle != null) {
            cityUrl = bundle.getString("cityUrl");
            cityName = bundle.getString("cityName");
            city_name.setText(cityName);
            mWebView.loadUrl(cityUrl);
        } else {
            //网络获取城市地址
            initWebView();
        }
        //支持js及缓存
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Needed for pages that use localStorage or sessionStorage; without it those APIs are
        // unavailable to the page.
        mWebView.getSettings().setDomStorageEnabled(true);

        //Android与web 交互
        mWebView.addJavascriptInterface(new JsInteration(), "android");

        // Returning true from shouldOverrideUrlLoading always stops this WebView from loading the
        // clicked URL itself, so it keeps showing the city hall page while the target opens
        // elsewhere.
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                boolean needLogin = (boolean) SharedPreferencesUtils.getParam(getActivity(), "needLogin",false);
                 token  = (String) SharedPreferencesUtils.getParam(getActivity(), "token","");
                // Login is forced only when the stored needLogin flag is true and there is no
                // token. isChooseCity is set first so that onStart reloads the city from the
                // intent after the user returns from login.
                if(needLogin && (token==null || "".equals(token))){
                    SharedPreferencesUtils.setParam(getActivity(),"isChooseCity",true);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return true;
                }
                // The clicked URL is passed under the "url" key for BsdtActivity to open.
                Intent intent = new Intent(getActivity(), BsdtActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",s);
                intent.putExtras(bundle);
                startActivity(intent);

                return true;
            }
        });

        //处理js Alert消息
        mWebView.setWebChromeClient(new WebChromeClient() {
            // alert() in the page waits until result.confirm() is called. The dialog cannot be
            // cancelled, so OK is the only way out and confirm always runs. Returning true tells
            // the WebView the alert was handled.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result){
                AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }
        });

        // After 500 ms, message 0 reaches mhandler, which runs goMain and calls the page's notice
        // function.
        mhandler.sendEmptyMessageDelayed(0,500);





        return view;
    }

    /**
     * Built with no Looper argument, so it runs messages on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                goMain();
            }
        }
    };

    private void goMain() {
        // Runs the page's global notice function with the string "notice" as its argument.
        mWebView.loadUrl("javascript:notice(\"" + "notice"  + "\")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 100 comes from liveRecognizeCheck. The image bytes are Base64 encoded with NO_WRAP
        // so that no line break ends the JavaScript string literal early. No data means detection
        // was aborted, and a toast is shown.
        if(requestCode == 100){
            if(data != null){
                byte[] byteExtra = data.getByteArrayExtra("result_img_data");
                String base64File = android.util.Base64.encodeToString(byteExtra, android.util.Base64.NO_WRAP);
                mWebView.loadUrl("javascript:liveCallBack(\"" + base64File + "\")");

            }else{
                Toast.makeText(getActivity(),"终止识别！！！",Toast.LENGTH_SHORT).show();
            }
        }

        // Code 203 comes from scanBarcode. JSON.toJSONString turns the text into a quoted, escaped
        // JavaScript literal; for example, ab"c becomes "ab\"c", so quotes in the code cannot
        // break the call.
        if (requestCode == 203 && resultCode ==Activity.RESULT_OK) {
            if(data!=null){
                String codedContent = data.getStringExtra("codedContent");
                Log.d(TAG, codedContent);
                //将扫描结果作为转义后的JS字符串传给页面
                mWebView.loadUrl("javascript:scanBarcodeResponse(" + JSON.toJSONString(codedContent) + ")");

            }


        }


        // Code 200 is the camera (goXiangJi) and code 201 is the gallery (goXiangChe). Both need
        // RESULT_OK and a non-null Intent.
        if((requestCode == 200 || requestCode == 201) && resultCode == Activity.RESULT_OK && data != null){


            Uri uri = data.getData();
            //得到ContentResolver对象
            ContentResolver cr = getActivity().getContentResolver();
            //利用ContentResolver对象从相片Uri里获取相片的输入流
            try {
                // Gallery picks return a content Uri whose stream is decoded. Camera results carry
                // the bitmap in the "data" extra.
                if(xc==0){
                    bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));

                }else{
                    //获取相机返回的数据，并转换为图片格式
                    bitmap = (Bitmap) data.getParcelableExtra("data");
                }
                // When the camera returns no Uri, the bitmap is inserted into the MediaStore
                // images collection and the Uri of the new entry is kept.
                if(uri == null){
                    uri= Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, null,null));
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect. The whole image is
                // sent to H5ChooseFileResponse as a single-line Base64 string.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                String base64Image = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
                mWebView.loadUrl("javascript:H5ChooseFileResponse(\"" + base64Image + "\")");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * The POST runs on a new thread because Android refuses network calls on the main thread. The
     * Handler is created on the calling thread, so the posted runnable updates the WebView and
     * TextView on that thread.
     */
    public  void initWebView(){
        handler = new Handler();
        Thread getWindowthread = new Thread(){
            public void run(){
                String  url  = "http://203.0.113.10:9099/app/data/getCityUrl";
                result = HttpUtils.doJsonPost(url,"",null);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Proceeds only when the response has an "entity" that is a non-empty
                        // list, and uses its first element. For example, entity
                        // [{"url":"u1","name":"n1"},{"url":"u2","name":"n2"}] loads u1 and shows
                        // n1. A null or unparsable body, a missing entity or an empty list leaves
                        // the view unchanged.
                        JSONObject obj = JSONObject.parseObject(result);
                        Object entity = obj == null ? null : obj.get("entity");
                        if (!(entity instanceof List) || ((List) entity).isEmpty()) {
                            return;
                        }
                        List list = (List) entity;
                        Map map1 = (Map) list.get(0);
                        cityUrl = (String) map1.get("url");
                        cityName = (String) map1.get("name");
                        mWebView.loadUrl(cityUrl);
                        city_name.setText(cityName);
                    }
                });

            }
        };
        getWindowthread.start();


    }

    /**
     * Reloads the city from the intent only when isChooseCity was set before a login redirect,
     * then clears the flag so that later starts do not reload it. notice is called on every start.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onStart() {
        Log.d(TAG, "is onStart......");
        super.onStart();
        Intent intent = getActivity().getIntent();//获取选择城市页面的跳转意图
        Bundle bundle = intent.getExtras();//取出封装好的城市url及城市名
         boolean isChooseCity = (boolean) SharedPreferencesUtils.getParam(getActivity(), "isChooseCity", false);
        Log.d(TAG, "isChooseCity is"+isChooseCity);
        if (bundle != null && isChooseCity) {
            cityUrl = bundle.getString("cityUrl");
            cityName = bundle.getString("cityName");
            city_name.setText(cityName);
            mWebView.loadUrl(cityUrl);
            SharedPreferencesUtils.setParam(getActivity(), "isChooseCity",false);

        }

        mWebView.loadUrl("javascript:notice(\"" + "notice"  + "\")");
    }

    public class JsInteration {


        /**
         * Returns {"isLogin":"1","UserToken":token} as JSON when a token is stored. With no token
         * it opens LoginActivity, sets isChooseCity and returns null.
         */
        @JavascriptInterface
        public String getAccessToken(){


            String accessToken = null;
            Map map =new HashMap();
            String  token = (String) SharedPreferencesUtils.getParam(getActivity().getApplication(), "token", "");
            if(token!=null && !"".equals(token)){
                int expiration = (int) SharedPreferencesUtils.getParam(getActivity(), "expiration", 0);
                long  saveTokenTime  =(long) SharedPreferencesUtils.getParam(getActivity(), "saveTokenTime",(long)0);
                // Times are compared in seconds since the epoch, which matches how saveTokenTime
                // is stored in the refresh branch below.
                long nowTime=System.currentTimeMillis()/1000;


                //refreshtoken
                if((nowTime - saveTokenTime)>43200){
                    String refreshtoken = (String) SharedPreferencesUtils.getParam(getActivity(), "refreshtoken", "");
                    String reToken_path  = "http://203.0.113.10:9099/uaa/oauth/token?grant_type=refresh_token&refresh_token="+refreshtoken;
                    GetRefreshToken getRefreshToken = new GetRefreshToken(reToken_path);
                    getRefreshToken.start();
                    try {
                        getRefreshToken.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Stored values change only when the response contains access_token. Otherwise
                    // the old token is still returned. On success, the token, expires_in, refresh
                    // token and a new save time all replace the old values together.
                    JSONObject refreshObj = JSONObject.parseObject(refreshTokenResult);
                    if (refreshObj != null && refreshObj.get("access_token") != null) {
                        token = (String) refreshObj.get("access_token");
                        String newRefreshtoken = (String) refreshObj.get("refresh_token");
                        int newExpiration = refreshObj.getIntValue("expires_in");

                        SharedPreferencesUtils.setParam(getActivity(), "token", token);
                        SharedPreferencesUtils.setParam(getActivity(), "expiration", newExpiration);
                        SharedPreferencesUtils.setParam(getActivity(), "refreshtoken", newRefreshtoken);
                        SharedPreferencesUtils.setParam(getActivity(), "saveTokenTime", System.currentTimeMillis()/1000);
                    }

                }

                map.put("isLogin","1");
                map.put("UserToken",token);

                accessToken = JSON.toJSONString(map);


                return accessToken;
            }else{
                SharedPreferencesUtils.setParam(getActivity(),"isChooseCity",true);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                return accessToken;
            }





        }


        /**
         * Forwards to goDzsbk. "getOwnCard" passes an empty showSetting and the other two pass
         * "1". Any other type is ignored.
         */
        @JavascriptInterface
        public void EsscSDK(String type){
            Log.d(TAG,"js调原生方法");

            switch (type){
                case "getOwnCard" :
                    goDzsbk(type,"");
                    break;
                case "qrCode" :
                    goDzsbk(type,"1");

                    break;
                case "pwdValidate" :
                    goDzsbk(type,"1");

                    break;
                default:break;

            }
        }

        //人脸识别
        @JavascriptInterface
        public void liveRecognizeCheck(String cameraId){

            // The detection result comes back in onActivityResult under request code 100 as the
            // "result_img_data" byte array.
            Intent detectIntent = new Intent(getActivity() , AliveActivity.class);
            //动作顺序配置：
            int[] sequence = new int[] {0, 1, 2, 3};
            detectIntent.putExtra("extra_sequences", sequence);

            //是否需要录制视频
            detectIntent.putExtra("extra_is_recoding", true);
            //录制时长:
            detectIntent.putExtra("extra_recoding_duration", 10);
            //单个动作超时时间：
            detectIntent.putExtra("extra_motion_timeout", 10);
            // Only a cameraId of "2" adds camera_id 0. Any other value sends no camera_id extra.
            if("2" .equals(cameraId)){
                detectIntent.putExtra("camera_id",0);

            }
            startActivityForResult(detectIntent, 100);
        }



        @JavascriptInterface
        public void popView(){
            // JavaScript interface methods are not called on the UI thread, so the WebView work is
            // posted to it. The page's own history is used first, and the activity's back action
            // only when the history is empty.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if(mWebView.canGoBack()){
                        mWebView.goBack();
                    }else{
                        getActivity().onBackPressed();
                    }
                }
            });

        }

        @JavascriptInterface
        public void H5ChooseFile(){
            // The item order matters: index 0 (gallery) and 1 (camera) match the xc values that
            // onActivityResult checks.
            final String[] items = {"相册", "拍照"};
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    android.app.AlertDialog.Builder selectBuilder =new android.app.AlertDialog.Builder(getActivity());
                    selectBuilder.setTitle("请选择获取相片方式：") ;
                    selectBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case 0 :
                                    goXiangChe();
                                    // xc is set after the gallery is launched, but the result is
                                    // delivered later, so onActivityResult still sees 0.
                                    xc = 0;
                                    break;
                                case 1 :
                                    xc = 1;
                                    goXiangJi();
                                    break;
                                default:break;
                            }
                        }
                    });
                    selectBuilder.create().show();
                }
            });
        }
        @JavascriptInterface
        private void goXiangJi(){
            // Uses request code 200. With xc set to 1, onActivityResult takes the bitmap from the
            // "data" extra.
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, false);
            startActivityForResult(openCameraIntent, 200);

        }

        @JavascriptInterface
        protected void goXiangChe(){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 201);

        }

        //扫二维码
        @JavascriptInterface
        public void scanBarcode(){

            // CaptureActivity returns the decoded text in the "codedContent" extra under request
            // code 203.
            Intent intent = new Intent(getActivity().getApplication(),CaptureActivity.class);
            startActivityForResult(intent, 203);
        }

        @JavascriptInterface
        public void H5DownloadFile(String url){
            // The file name is the text after the last "/": for example, a URL ending in
            // /docs/a.pdf saves "a.pdf" in the public Downloads folder. With no slash, lastIndexOf
            // gives -1, so the whole URL is used. The download is limited to Wi-Fi, and a
            // notification shows progress and completion.
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,url.substring(url.lastIndexOf("/")+1));
            request.setTitle(url.substring(url.lastIndexOf("/")+1));
            request.setDescription(url.substring(url.lastIndexOf("/")+1));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);
        }
    }

    /**
     * With no stored token, this opens LoginActivity and stops. Otherwise it fetches the user's
     * record synchronously, reads userid, phone and medical_card_id from its entity, and uses them
     * together with the stored username and idNumber for the requested DALROTO operation.
     */
    public void goDzsbk(String type,String showSetting){

        token  = (String) SharedPreferencesUtils.getParam(getActivity(), "token","");
        if(token==null || "".equals(token)){
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else{
            String idNumber = (String) SharedPreferencesUtils.getParam(getActivity(), "idNumber", "");
            final String idNumber1 = idNumber;
            String username = (String) SharedPreferencesUtils.getParam(getActivity(), "username", "");
            final String username1 = username;
            JSONObject postParam = new JSONObject();
            // The lookup is keyed only by the stored idNumber, sent as "zjhm".
            postParam.put("zjhm", idNumber);
            String param = JSON.toJSONString(postParam);
            GetResult thread = new GetResult(param);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A missing or unparsable response, or one without an "entity", ends the call silently
            // without any DALROTO operation.
            JSONObject resultObj = JSONObject.parseObject(postResult);
            Object ob = resultObj == null ? null : resultObj.get("entity");
            if (ob == null) {
                return;
            }
            String entity = ob.toString();
            String userid = JSONObject.parseObject(entity).get("userid").toString();
            String phone = JSONObject.parseObject(entity).get("phone").toString();
            String medicalcardid = JSONObject.parseObject(entity).get("medical_card_id").toString();
            final String userid1 = userid;
            final String phone1 = phone;
            final String medicalcardid1 = medicalcardid;

            running = true;

            switch (type){
                case "getOwnCard" :

                    // When the SDK is already initialized, signing starts immediately. Otherwise
                    // initSignKey runs first, and signing starts only if the init response code is
                    // "0". Any other code is only logged.
                    if(DALROTO.isInitSuccess()) {
                        DALROTO.getInstance().signAndIssue(getActivity(),"HNRSAPP", userid1, username1, idNumber1, phone1, "", new DataCallBack() {
                            @Override
                            public void onDALROTOResult(String jsonString) {
                                final String tipInfo = "签发结果：" + jsonString;
                                Log.e(TAG, jsonString);
                                Toast.makeText(getActivity(), tipInfo, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onDALROTOError(String errMsg) {
                                Log.e(TAG, errMsg);
                                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{

                        DALROTO.initSignKey(getActivity(), "PKINNER", new SDKInitCallBack() {
                            @Override
                            public void onInitCallBackResult(SDKInitResponse initResponse) {
                                if(initResponse.getCode().equals("0")){
                                    DALROTO.getInstance().signAndIssue(getActivity(),"HNRSAPP", userid1, username1, idNumber1, phone1, "", new DataCallBack() {
                                        @Override
                                        public void onDALROTOResult(String jsonString) {
                                            final String tipInfo = "签发结果：" + jsonString;
                                            Log.e(TAG, jsonString);
                                            Toast.makeText(getActivity(), tipInfo, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onDALROTOError(String errMsg) {
                                            Log.e(TAG, errMsg);
                                            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }else{
                                    Log.e("BsdtFragment", initResponse.getMsg());
                                }
                            }
                        });
                    }

                    break;
                case "qrCode" :

                    // QR verification closes the SDK session on success only. Results and errors
                    // are only logged and never sent to the page.
                    DALROTO.getInstance().verification(getActivity(),"HNRSAPP",userid1,username1,idNumber1,medicalcardid1, PKVerificationEnum.QRCODE.getValue(),phone1,"",new DataCallBack(){
                        @Override
                        public void onDALROTOResult(String jsonString)
                        {
                            DALROTO.getInstance().closeDALROTO();
                            Log.e(TAG, jsonString);
                        }

                        @Override
                        public void onDALROTOError(String errMsg)
                        {
                            Log.e(TAG, errMsg);

                        }
                    });
                    break;
                case "pwdValidate" :

                    // Both outcomes are posted to the WebView's thread before loadUrl is called.
                    // On success, jsonString is inserted unquoted, so the page receives it as a
                    // JavaScript value. On error, the page receives a quoted string. The session
                    // is closed in both cases.
                    DALROTO.getInstance().verification(getActivity(),"HNRSAPP",userid1,username1,idNumber1,medicalcardid1,PKVerificationEnum.PASS.getValue(),phone1,"",new DataCallBack(){
                        @Override
                        public void onDALROTOResult(final String jsonString)
                        {
                            Log.e(TAG, jsonString);
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG,"调用密码验证回调");
                                    mWebView.loadUrl("javascript:EsscSDKResponse("+jsonString+")");

                                }
                            });

                            DALROTO.getInstance().closeDALROTO();
                        }

                        @Override
                        public void onDALROTOError(final String errMsg)
                        {
                            Log.e(TAG, errMsg);
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG,"调用密码验证回调");
                                    mWebView.loadUrl("javascript:EsscSDKResponse(" + JSON.toJSONString("验证失败！") + ")");

                                }
                            });

                            DALROTO.getInstance().closeDALROTO();

                        }
                    });
                    break;
                default:break;
            }
        }

    }
    ////拉取用户信息
    public  class GetResult extends Thread{

        private  String param;
        public GetResult(String param){
            this.param =param;

        }

        /**
         * Stores the response body in the outer postResult field instead of returning it, so
         * callers must join before reading.
         */
        @Override
        public void run() {
            String postUrl ="http://203.0.113.10:9099/hnrs/singResponse/getUserId";
            postResult = HttpUtils.doJsonPost(postUrl,param,getActivity());
        }
    }

   ////拉取刷新Token
    private   String refreshTokenResult="";
    /**
     * Sends a GET to the given refresh URL and puts the raw body in refreshTokenResult.
     * getAccessToken joins this thread before parsing it.
     */
    public  class GetRefreshToken extends Thread{

        private  String urlpath;
        private GetRefreshToken(String urlpath){
            this.urlpath =urlpath;


        }


        @Override
        public void run() {

            refreshTokenResult = HttpUtils.doJsonGet(urlpath,null);


        }
    }

    public class GetData extends Thread {

        public String cityid;
        final String url = "http://203.0.113.10:9099/app/data/initData";
        public GetData(String cityid){
            this.cityid = cityid;
        }

        /**
         * Posts {"cityId": cityid} and parses the response. The "entity" value is treated as a
         * JSON string whose "services" and "windows" arrays are written to list and list1.
         */
        public void run(){
            Map<String,String> param = new HashMap<>();
            param.put("cityId",cityid);

            JSONObject jsonResult = JSONObject.parseObject( HttpUtils.doJsonPost(url, JSON.toJSONString(param),null));
            Log.d(TAG,"obj is ==="+ jsonResult);
            String json_string = jsonResult.get("entity").toString();
            list = (List)JSONObject.parseObject(json_string).get("services");
            list1 = (List)JSONObject.parseObject(json_string).get("windows");
            Log.d(TAG,"获取城市列表"+list);
        }

    }

}
