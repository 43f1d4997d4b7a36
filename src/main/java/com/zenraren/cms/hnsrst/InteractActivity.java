/*
 * Shows a bundled HTML page in a WebView and links it with native code both ways. The page calls
 * the object registered as startLive to open a liveness-capture screen. That result comes back to
 * onActivityResult here, which Base64-encodes the returned image bytes and passes them to the
 * page's change function. A button sends trimmed input text to change the same way, so the page
 * must define a global change(arg).
 */
package com.zenraren.cms.hnsrst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class InteractActivity extends Activity {
    private WebView mWebView;
    private static final String TAG = "InteractActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact);
        init();
    }

    private void init(){
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.loadUrl("file:///android_asset/test.html");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 设置安全JS 传递原生 中间通道 形参一：实现JS接口的Java实例对象 形参二：映射到JS中的对象名称
        LiveRecognize liveRecognize = new LiveRecognize(this);
        // The bridge is given this activity, so the capture screen it starts reports back to this
        // activity's onActivityResult.
        mWebView.addJavascriptInterface(liveRecognize, "startLive");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never navigates by itself: this one
                // exact URL only shows a toast, and any other URL is loaded in this same view.
                if(url.equals("https://www.baidu.com/")){
                    Toast.makeText(InteractActivity.this, "就是要拦你", Toast.LENGTH_SHORT).show();
                    return true;
                }
                mWebView.loadUrl(url);
                return true;
            }
        });
        findViewById(R.id.call_js).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String text = ((EditText) findViewById(R.id.input)).getText().toString().trim();
               if(!TextUtils.isEmpty(text)){
                   // toJSONString quotes and escapes the text, so input ab"c becomes "ab\"c" and
                   // stays a single string argument.
                   mWebView.loadUrl("javascript:change(" + JSON.toJSONString(text) + ")");
               }
            }
        });
    }

    public class JsInteration {
        @JavascriptInterface
        public String toast(String text) {
            Toast.makeText(InteractActivity.this, text, Toast.LENGTH_SHORT).show();
            return "我是java的返回值";
        }
        @JavascriptInterface
        public void popView() {
            finish();
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 is the request code goBoHong uses. NO_WRAP keeps the output on one line, and
        // Base64 output has no quote characters, so it fits unescaped inside the quoted JS
        // argument.
        if (requestCode == 2) {
            if (null != data) {
                String strBase64 = android.util.Base64.encodeToString(data.getByteArrayExtra("result_img_data"), Base64.NO_WRAP);
                Toast.makeText(InteractActivity.this, "INter进入博宏sdk回调" + strBase64, Toast.LENGTH_SHORT).show();
                JSONObject obj = new JSONObject();
                obj.put("image", strBase64);
                String para = obj.toString();
                Log.d("InteractActivity====", Integer.toString(strBase64.length()));
                mWebView.loadUrl("javascript:change(\"" + strBase64 + "\")");
            } else {
                Toast.makeText(InteractActivity.this, "终止识别！！！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
