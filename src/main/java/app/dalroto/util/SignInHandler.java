/*
 * Handles the HTTP reply to a sign-in request and chains into the PK signing step. It shows
 * progress on start when a callback exists, and hides it first on each outcome. Network and HTTP
 * failures clear the stored PKInitKey and report through onDALROTOError. A decryptable reply with
 * code 0 stores the returned key, its time and the check-phone flag, then calls
 * DalroToHelper.startPkSign with the same user fields.
 */
package app.dalroto.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.dalroto.DalroToHelper;
import app.dalroto.net.HttpCallback;

import com.alibaba.fastjson.JSON;
import com.elvinex.dalroto.api.DataCallBack;
import com.elvinex.dalroto.api.SignInResponse;

import java.io.IOException;

import javax.crypto.Cipher;

import okhttp3.Request;
import okhttp3.Response;

public final class SignInHandler extends HttpCallback {
	public final DataCallBack callback;
	public final String cardNo;
	public final String idNumber;
	public final String userName;
	public final String mobile;
	public final String requestId;
	public final String appId;
	public final String appSecret;
	public final Context context;
	/**
	 * Editor for the preferences that hold PKInitKey, PKInitKeyTime and PKCheckPhone; this handler
	 * writes those values but never reads them.
	 */
	public final SharedPreferences.Editor editor;
	/**
	 * Only handed on to startPkSign; this class does not read it otherwise.
	 */
	public final boolean notifyOnSuccess;

	public SignInHandler(DataCallBack callback, Context context, SharedPreferences.Editor editor, String appId, String appSecret, String cardNo, String idNumber, String userName, String mobile, String requestId, boolean notifyOnSuccess) {
		this.callback = callback;
		this.context = context;
		this.editor = editor;
		this.appId=appId;
		this.appSecret=appSecret;
		this.cardNo=cardNo;
		this.idNumber=idNumber;
		this.userName=userName;
		this.mobile=mobile;
		this.requestId=requestId;
		this.notifyOnSuccess=notifyOnSuccess;
	}


	@Override
	public void onStart(Request request) {
		if (callback != null) {
			DalroToHelper.showProgress(context);
		}
	}

	@Override
	public void onError(Request request, IOException e) {
		DalroToHelper.hideProgress();
		editor.putString("PKInitKey", "");
		// commit writes synchronously here, while the other paths use apply, which writes in the
		// background.
		editor.commit();
		if(callback!=null){
			callback.onDALROTOError(e.getMessage());
		}
	}

	@Override
	public void onHttpResponse(final Response response, int code) {
		DalroToHelper.hideProgress();
		editor.putString("PKInitKey", "");
		editor.apply();
		if(callback!=null){
			callback.onDALROTOError(response.message());
		}
	}

	@Override
	public void onSuccess(String body) {
		DalroToHelper.hideProgress();
		SignInResponse response;
		// 明文 JSON 表示出错，成功时返回的是加密内容
		if (body.contains("{")) {
			response= JSON.parseObject(
					body,
					SignInResponse.class);
			if (callback != null) {
				callback.onDALROTOError(response.getMessage());
				return;
			}
		} else {
			// AesUtil returns null on any Base64 or decryption failure, and the next check turns
			// that into an error report.
			body=AesUtil.aesCrypt(body,"","".getBytes(),Cipher.DECRYPT_MODE);
			Logger2.logInfo(""+body);
			if(body==null){
				DalroToHelper.showToast(context, "");
				if (callback != null) {
					callback.onDALROTOError("");
				}
				return ;
			}
			response= JSON.parseObject(
					body,
					SignInResponse.class);
			if(response==null){
				Logger2.logError("");
				if (callback != null) {
					callback.onDALROTOError("");
				}
			}else {
				// The code is compared as a string, so a null code throws here.
				if(response.getCode().equals("0")){
					editor.putString("PKInitKey", response.getRespcontent().getAespass());
					editor.putString("PKInitKeyTime", response.getRespcontent().getPasstime());
					editor.putString("PKCheckPhone", response.getRespcontent().getCheckphoneflag());
					editor.apply();
					if(callback!=null) {
						// Without a callback the keys are still saved, but no signing is started.
						DalroToHelper.startPkSign(context,appId,appSecret,cardNo,idNumber,userName,mobile,requestId,notifyOnSuccess,callback);
					}
					return;
				} else {
					// Any other code clears the saved key and reports the server's message.
					editor.putString("PKInitKey","");
					editor.apply();
					if (callback != null) {
						callback.onDALROTOError(response.getMessage());
						return;
					}
				}

			}
		}

	}
}
