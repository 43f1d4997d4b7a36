/*
 * Entry point for the host app. init loads a native library and points EsscSDK at the production
 * or test service. The verification and signAndIssue calls either build a service URL and hand it
 * to EsscSDK.startSdk, or pass their fields to DalroToHelper.startPkSign. Colors and the timeout
 * are static, so every DALROTO object shares them; PKWebActivity reads the colors in onCreate, and
 * OkHttpRequester copies the timeout once. closeDALROTO closes the SDK and finishes the last web
 * activity.
 */
package com.elvinex.dalroto.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.text.PathJoiner;
import app.dalroto.DalroToHelper;
import app.dalroto.core.DalroToClient;
import app.dalroto.util.EsscCallbackAdapter;
import app.dalroto.util.EsscResultForwarder;
import app.dalroto.util.LogConstants;
import app.dalroto.util.Logger2;

import com.elvinex.dalroto.PKWebActivity;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class DALROTO {
    private View view;
    /**
     * PKWebActivity passes each color to Color.parseColor, so each must be a "#RRGGBB" or
     * "#AARRGGBB" string. The text color defaults to opaque white.
     */
    private static String mTitleColor = "#666F78";
    private static String mTextColor = "#ffffffff";
    /**
     * This stays null until setTitleAttr receives a non-empty value; null means the back arrow
     * gets no tint.
     */
    private static String mBackIconColor;
    /**
     * Seconds. OkHttpRequester applies this one value to its connect, read and write timeouts.
     */
    private static int time_out = 15;//请求超时时间15s
    /**
     * Set once init has loaded the native library and set up EsscSDK.
     */
    private static boolean initSuccess;

    /**
     * Turns on debug and info logging in Logger2 for the rest of the process; nothing in this
     * class turns it off again.
     */
    public static void isDebug() {
        Logger2.debugEnabled = true;
        Logger2.infoEnabled = true;
    }

    /**
     * Created eagerly when the class loads, and getInstance always returns this same object.
     */
    private static DALROTO instance = new DALROTO();

    public static DALROTO getInstance() {
        return instance;
    }

    /**
     * @param context
     * @param type
     * @param params
     * @param back
     */
    public void verification(Context context, String type, String params, DataCallBack back) {
        // type is the receiver of equals, so a null type throws NullPointerException. With no
        // network, only a toast is shown and back is never called.
        if (DalroToHelper.isNetworkAvailable(context)) {
            String url;
            // Each known type picks its Biap endpoint, and PathJoiner.concat joins it with "?" and
            // params. params must therefore already be a query string. For example, the SMS value
            // with params "a=1" uses the SMS endpoint plus "?" and "a=1".
            if (type.equals(PKVerificationEnum.PASS.getValue())) {
                url = PathJoiner.concat(Biap.getInstance().getPwdValidate(), "?", params);
            } else if (type.equals(PKVerificationEnum.SMS.getValue())) {
                url = PathJoiner.concat(Biap.getInstance().getSmsValidate(), "?", params);
            } else if (type.equals(PKVerificationEnum.FACE.getValue())) {
                url = PathJoiner.concat(Biap.getInstance().getFaceValidate(), "?", params);
            } else if (type.equals(PKVerificationEnum.QRCODE.getValue())) {
                url = PathJoiner.concat(Biap.getInstance().getQrCode(), "?", params);
            } else if (type.equals(PKVerificationEnum.AUTH.getValue())) {
                url = PathJoiner.concat(Biap.getInstance().getImpowerLogin(), "?", params);
            } else {
                url = PathJoiner.concat("", "?", params);
            }

            Logger2.logInfo("请求URL：" + url);
            // The result reaches back through EsscResultForwarder, while signAndIssue wraps back
            // in EsscCallbackAdapter instead.
            EsscSDK.getInstance().startSdk(context, url, new EsscResultForwarder(back));
        } else {
            DalroToHelper.showToast(context, "网络不可用,请检查网络连接");
        }
    }


    /**
     * @param context 上下文
     * @param params
     * @param back    回调
     */
    public void signAndIssue(Context context,
                             String params,
                             DataCallBack back) {
        if (DalroToHelper.isNetworkAvailable(context)) {
            // Plain string concatenation: params is appended unchanged after "?", and a null
            // params becomes the text "null".
            String url = Biap.getInstance().getMainUrl() + "?" + params;
            EsscSDK.getInstance().startSdk(context, url, new EsscCallbackAdapter(back));
        } else {
            DalroToHelper.showToast(context, "网络不可用,请检查网络连接");
        }
    }

    /**
     * 签发电子证照
     *
     * @param context
     * @param userActId
     * @param appId
     * @param transactionKey
     * @param idNumber
     * @param partyId
     * @param signParam
     * @param back
     */
    public void signAndIssue(Context context,
                             String userActId,
                             String appId,
                             String transactionKey,
                             String idNumber,
                             String partyId,
                             String signParam,
                             DataCallBack back) {
        // Passes signParam, then an empty string, then true. The eight-argument verification
        // instead passes an empty string, then verifyParam, then false. startPkSign tells the two
        // flows apart by these slots.
        DalroToHelper.startPkSign(context,
                userActId,
                appId,
                transactionKey,
                idNumber,
                partyId,
                signParam,
                "",
                true,
                back);
    }

    /**
     * 验证
     *
     * @param context
     * @param userActId
     * @param appId
     * @param transactionKey 业务交易码
     * @param idNumber
     * @param verifyParam
     * @param partyId
     * @param back
     */
    public void verification(Context context,
                             String userActId,
                             String appId,
                             String transactionKey,
                             String idNumber,
                             String verifyParam,
                             String partyId,
                             DataCallBack back) {
        DalroToHelper.startPkSign(context, userActId,
                appId,
                transactionKey,
                idNumber,
                partyId,
                "",
                verifyParam,
                false,
                back);
    }

    /**
     * 验证 in the older callers' form: the medical card number and the last parameter are not
     * part of the verification.
     */
    public void verification(Context context, String userActId, String appId, String transactionKey,
                             String idNumber, String medicalCardId, String verifyParam, String partyId,
                             String signParam, DataCallBack back) {
        // In this form verifyParam comes before partyId, the same order as the eight-argument form
        // it calls.
        verification(context, userActId, appId, transactionKey, idNumber, verifyParam, partyId, back);
    }

    /**
     * The SDK is closed first. The activity is finished only if one exists and is not already
     * finishing, so a repeated call does not finish it twice.
     */
    public void closeDALROTO() {
        EsscSDK.getInstance().closeSDK();
        Activity activity = PKWebActivity.instance;
        if (null != activity && !activity.isFinishing()) {
            PKWebActivity.instance.finish();
        }
    }

    public static int getTime_out() {
        return time_out;
    }

    public static void setTime_out(int time_out) {
        DALROTO.time_out = time_out;
    }

    public String getmTitleColor() {
        return mTitleColor;
    }

    /**
     * These setters are instance methods, but they write static fields, so a change made through
     * any DALROTO object is seen by all of them.
     */
    public void setmTitleColor(String mTitleColor) {
        DALROTO.mTitleColor = mTitleColor;
    }

    public String getmTextColor() {
        return mTextColor;
    }

    public void setmTextColor(String mTextColor) {
        DALROTO.mTextColor = mTextColor;
    }

    /**
     * 标题中返回箭头图标颜色
     *
     * @return
     */
    public String getmBackIconColor() {
        return mBackIconColor;
    }

    public void setmBackIconColor(String mBackIconColor) {
        DALROTO.mBackIconColor = mBackIconColor;
    }

    /**
     * 控件标题栏属性
     *
     * @param titleColor    标题颜色
     * @param state         淡模式、亮模式
     * @param textColor     文字颜色
     * @param backIconColor 返回箭头图标颜色
     */
    public static void setTitleAttr(String titleColor, boolean state, String textColor, String backIconColor) {
        // Each attribute is applied only when non-empty, both to EsscSDK and to the local copy, so
        // an empty or null argument keeps the earlier value. state reaches EsscSDK only together
        // with a title color, and PKWebActivity later reads it back through getStateLight.
        if (!TextUtils.isEmpty(titleColor)) {
            EsscSDK.getInstance().setTitleColor(titleColor, state);//标题颜色编码、淡模式
            getInstance().setmTitleColor(titleColor);
        }
        if (!TextUtils.isEmpty(textColor)) {
            EsscSDK.getInstance().setTextColor(textColor);//标题中文字颜色编码
            getInstance().setmTextColor(textColor);
        }
        if (!TextUtils.isEmpty(backIconColor)) {
            EsscSDK.getInstance().setBackIconColor(backIconColor);//标题中返回箭头图标颜色编码
            getInstance().setmBackIconColor(backIconColor);
        }
    }

    /**
     * loadLibrary throws UnsatisfiedLinkError when the library can't be loaded, and initSuccess
     * then stays false. A second call runs EsscSDK.init again.
     */
    public static synchronized void init(Application context, boolean isRelease) {
        System.loadLibrary("nllvm1717052779924");
        // isRelease chooses between the production and test service and sets the matching
        // LogConstants tag.
        if (isRelease) {
            EsscSDK.init(context, "https://ssc.mohrss.gov.cn");
            LogConstants.tag = "https://logs.example/sdkControls";
        } else {
            EsscSDK.init(context, "https://test-ssc.mohrss.gov.cn");
            LogConstants.tag = "http://203.0.113.10/testsdkControl";
        }
        initSuccess = true;
    }

    /**
     * init for the app with the given SDK app id (the one DalroToClient signs with).
     */
    public static void init(Application context, String appId, boolean isRelease) {
        // appId is stored before init runs, so it stays set even if loading the native library
        // fails.
        DalroToClient.getInstance().appId = appId;
        init(context, isRelease);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Sets the SDK up for the production service and answers code "0", or "-1" with the reason
     * when its native library can't be loaded.
     */
    public static void initSignKey(Activity activity, String keyType, SDKInitCallBack callBack) {
        // Only UnsatisfiedLinkError is caught. Any other exception or error from init reaches the
        // caller, and callBack is not called.
        try {
            init(activity.getApplication(), true);
            callBack.onInitCallBackResult(new SDKInitResponse("0", "初始化成功"));
        } catch (UnsatisfiedLinkError e) {
            callBack.onInitCallBackResult(new SDKInitResponse("-1", e.getMessage()));
        }
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}
