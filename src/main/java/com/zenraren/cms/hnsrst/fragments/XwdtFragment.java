/*
 * Shows a page in a WebView whose address is fetched from the server, and offers an app update
 * when the server reports a newer version. onCreateView sets up the WebView and starts two
 * background requests: initWebView fetches the start URL and checkUpdate fetches the server
 * version. Both hand their results to the UI thread through the shared handler field. The start
 * URL is also stored in FILTER_URL, which later decides whether a tapped link stays in this
 * WebView or opens PolicyStatuteActivity. Page scripts can save and read a "catalog" string
 * through JsInteration.
 */
package com.zenraren.cms.hnsrst.fragments;

import android.Manifest;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.PolicyStatuteActivity;
import com.zenraren.cms.hnsrst.util.HttpUtils;
import com.zenraren.cms.hnsrst.util.MyBombBoxAdapter;
import com.zenraren.cms.hnsrst.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class XwdtFragment extends Fragment {
	private static final String TAG = "XwdtFragment";
	/**
	 * Static, so every instance shares it. It holds the empty string until initWebView's response
	 * arrives, and since every string contains "", all links stay in this WebView until then.
	 */
	private static String FILTER_URL = "";
	private View view;
	private WebView mWebView;
	private Handler handler;
	/**
	 * Written on the background thread and then read inside the runnable posted afterwards, so the
	 * post order keeps the read after the write; it is later reused to hold the extracted URL.
	 */
	private String result;
	private String rmVersion;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = (View) inflater.inflate(R.layout.fragment_xwdt, container, false);
		mWebView = (WebView) view.findViewById(R.id.xwdt_webview);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mWebView.getSettings().setSafeBrowsingEnabled(false);
		}

		// The URL request starts here, before JavaScript and the clients are set, but the page
		// loads only later when the posted runnable runs on the UI thread, so these settings are
		// in place by then.
		this.initWebView("xwdt");
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		// Page scripts see JsInteration as the global object "android", for example
		// android.getcatalog().
		mWebView.addJavascriptInterface(new JsInteration(), "android");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				Log.d(TAG, "点击url is " + url);
				// A substring test against the start URL: if FILTER_URL is "X", a link whose URL
				// contains "X" is loaded in place, and any other link opens PolicyStatuteActivity
				// with the URL under the "url" extra.
				if (!url.contains(FILTER_URL)) {
					Intent intent = new Intent(getActivity(), PolicyStatuteActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					intent.putExtras(bundle);
					startActivity(intent);
					return true;
				} else if(url.contains(FILTER_URL)){
					mWebView.loadUrl(url);
					return true;
				}
				return false;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("Alert");
				builder.setMessage(message);
				builder.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						});
				builder.setCancelable(false);
				builder.create().show();
				return true;
			}
		});
		//检测版本更新
		checkUpdate();
		return view;
	}

	private void checkUpdate() {
		PackageManager pm = getActivity().getPackageManager();
		// Created on the thread running onCreateView, so posts from the worker thread run on the
		// UI thread; initWebView replaced this field moments earlier with a Handler on the same
		// thread.
		handler = new Handler();

		View.inflate(getActivity(), R.layout.custom_dialog, null);
		try {
			final int localVersion = pm.getPackageInfo(getActivity().getPackageName(), 0).versionCode;
			new Thread(new Runnable() {
				@Override
				public void run() {
					rmVersion = HttpUtils.doJsonPost("http://203.0.113.10:9099/app/data/getVersion","",getActivity());
					JSONObject jsonObject = JSONObject.parseObject(rmVersion.toString());
					// The response must carry an "entity" object holding a "version" field that
					// parses as an integer, which is compared with the installed versionCode.
					String entitys = jsonObject == null || jsonObject.get("entity") == null ? "" : jsonObject.get("entity").toString();
					//没有版本信息时不检查更新
					if (entitys.isEmpty()) {
						return;
					}
					jsonObject = JSONObject.parseObject(entitys.toString());
					rmVersion = jsonObject.get("version").toString();
					Log.d(TAG, "客户端版本：" + localVersion + "服务器版本：" + rmVersion);

					// For example, with local versionCode 5 and server version "6", 5 < 6, so the
					// update dialog is posted.
					if (localVersion < Integer.parseInt(rmVersion)) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								// The dialog is built later on the UI thread, and by then the
								// fragment may be detached from its activity.
								if (getActivity() == null) {
									return;
								}
								MyBombBoxAdapter.Builder builders = new MyBombBoxAdapter.Builder(getActivity());
								// The update choice casts the host to MainActivity and hands it
								// the package download address.
								builders.setTitle("检查更新").setContent("发现新版本").setRight("立即更新", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										Log.d(TAG, "需要更新");
										dialogInterface.dismiss();
										((MainActivity) getActivity()).requestDownloadPermission("http://203.0.113.10/mobile/update/hnrst.apk");
									}
								}).setLeft("以后再说", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
									}
								});
								builders.create().show();
							}
						});
					}
				}
			}).start();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs the page's loadhash function each time the fragment returns to the foreground.
		mWebView.loadUrl("javascript:loadhash()");
		Log.d(TAG,"XwdtFragment is onResume.........");
	}

	//根据用户想要浏览的内容初始化加载Url
	public void initWebView(String type) {
		handler = new Handler();

		// Null when READ_PHONE_STATE isn't granted, and that null is still sent as "mobileId".
		final String imei = getIMEI();
		final Map paramMap = new HashMap();
		paramMap.put("type", type);
		paramMap.put("mobileId", imei);

		new Thread() {
			@Override
			public void run() {
				result = HttpUtils.doJsonPost("http://203.0.113.10:9099/app/data/getFooterUrl", JSON.toJSONString(paramMap), null);
				Log.d(TAG,"url is === " + result);
				handler.post(new Runnable() {
					@Override
					public void run() {
						JSONObject jsonObject = JSONObject.parseObject(result);
						if (jsonObject == null) return;
						// An "error" field in the response is shown as a toast, and no page is
						// loaded.
						if (jsonObject.get("error") != null) {
							Toast.makeText(getActivity(),jsonObject.get("error").toString(),Toast.LENGTH_SHORT).show();
						} else {
							if (jsonObject.get("entity") == null) return;
							String entitys = jsonObject.get("entity").toString();
							jsonObject = JSONObject.parseObject(entitys);
							if (jsonObject == null || jsonObject.get("url") == null) return;
							result = jsonObject.get("url").toString();
							// Saved before loading, so the click filter already matches this page
							// and its sub-links.
							FILTER_URL = result;
							mWebView.loadUrl(result);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Its methods are called from page scripts, not from Java.
	 */
	public class JsInteration {
		@JavascriptInterface
		public void savecatalog(String json) {
			SharedPreferencesUtils.setParam(getActivity(),"catalog", json);
			Log.d(TAG,"栏目保存成功");
		}

		@JavascriptInterface
		public String getcatalog() {
			Log.d(TAG,"js读取栏目");
			// Returns the string stored by savecatalog, or "" if nothing has been saved.
			return (String) SharedPreferencesUtils.getParam(getActivity(),"catalog", "");
		}
	}

	public String getIMEI() {
		TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
		// Without the permission the device id isn't read at all.
		if(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		return tm.getDeviceId();
	}

}
