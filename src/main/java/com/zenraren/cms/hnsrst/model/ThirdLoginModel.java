/*
 * Runs two login request flows. fetchThirdLoginData posts a type and openid to the authentication
 * service and returns a ThirdLoginData stamped with that openid and type. fetchUserInfo fetches
 * the profile, sending the access token as the Authorization header, and decrypts the data field
 * of a code "200" reply. It then merges the profile with the token fields of the UserLogin into a
 * UserInfo. Both return without sending anything when viewModel is null.
 */
package com.zenraren.cms.hnsrst.model;

import app.lib.net.callback.JsonCallback;
import app.lib.net.callback.RequestFactory;

import android.text.TextUtils;

import app.log.AppLogger;
import app.crypto.cipher.CipherUtil;
import app.util2.ApiUrls;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.bean.ThirdLoginData;
import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.bean.UserLogin;
import com.zenraren.cms.hnsrst.bean.UserLoginData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class ThirdLoginModel extends VerifyCodeModel {

    public void fetchThirdLoginData(final int type, final String openid, final SingleLiveEvent result) {
        if (viewModel == null) {
            return;
        }
        Map<String, String> params = new HashMap<>(16);
        params.put("type", String.valueOf(type));
        params.put("openid", openid);
        ((PostRequest) ((PostRequest) RequestFactory.buildRequest("https://service.example:9190" + "/app/authentication/getAuthentication", params).tag(((BaseViewModel) viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE)).execute(new JsonCallback<ThirdLoginData>(viewModel, "三方登录用户信息", "授权成功...", ThirdLoginData.class) {
            @Override
            public void handleData(ThirdLoginData thirdLoginData) {
                // A missing reply is replaced with an empty object, so openid and type are still
                // returned.
                if (thirdLoginData == null) {
                    thirdLoginData = new ThirdLoginData();
                }
                thirdLoginData.setOpenid(openid);
                thirdLoginData.setType(type);
                if (result != null) {
                    result.postValue(thirdLoginData);
                }
            }

            @Override
            public void onErrorMessage(String message) {
                // An error produces two posts: first an empty ThirdLoginData carrying openid and
                // type, then null.
                handleData(null);
                if (result != null) {
                    result.postValue(null);
                }
            }
        });
    }

    public void fetchUserInfo(final int loginType, final UserLogin login, final SingleLiveEvent<UserInfo> result) {
        if (viewModel == null) {
            return;
        }
        String url = null;
        // loginType 1 uses ApiUrls.userUrl and 2 uses the /uaa/user path. Any other value leaves
        // the URL null.
        if (loginType == 1) {
            url = ApiUrls.userUrl;
        } else if (loginType == 2) {
            url = "https://service.example:9190" + "/uaa/user";
        }
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(url).headers("Authorization", "" + login.getAccess_token())).tag(((BaseViewModel) viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE)).execute(new JsonCallback<UserLoginData>(viewModel, "登录获取用户资料", "登录中...", UserLoginData.class) {
            @Override
            public void handleData(UserLoginData userLoginData) {
                // Nothing is posted when the profile is null, so the caller gets no value in that
                // case.
                if (userLoginData != null && result != null) {
                    UserInfo userInfo = new UserInfo();
                    // Token fields come from the UserLogin passed in, and identity fields come
                    // from the fetched profile.
                    userInfo.setAccessToken(login.getAccess_token());
                    userInfo.setExpiration(login.getExpires_in());
                    userInfo.setRefreshToken(login.getRefresh_token());
                    userInfo.setTokenSNO(login.getTokenSNO());
                    userInfo.setUsername(userLoginData.getName());
                    userInfo.setUseridnumber(userLoginData.getIdNumber());
                    userInfo.setUsermobile(userLoginData.getMobile());
                    result.postValue(userInfo);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // This override replaces the parent callback's handling of the body, so the reply
                // is interpreted here.
                String body = response.body();
                JSONObject jsonObject = JSON.parseObject(body);
                // Only code "200" triggers decryption of data. For any other code the whole body
                // is parsed as UserLoginData, and handleData posts it if it is not null.
                if ("200".equals(jsonObject.getString("code"))) {
                    // 成功时data字段需先解密
                    String data = jsonObject.getString("data");
                    try {
                        // A failed decrypt is swallowed, and the still-encrypted text is
                        // parsed.
                        data = CipherUtil.decrypt(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppLogger.log(3, "OkGo", "解密数据");
                    // Only the length of the decrypted text is logged, never its content.
                    AppLogger.log(3, "OkGo", "length " + (data == null ? 0 : data.length()));
                    // An empty or null data field means handleData is not called, and nothing is
                    // posted.
                    if (!TextUtils.isEmpty(data)) {
                        handleData(JSON.parseObject(data, UserLoginData.class));
                    }
                } else {
                    handleData(JSON.parseObject(body, UserLoginData.class));
                }
            }
        });
    }
}
