/*
 * Adapts the third-party flow for linking accounts rather than signing in. Three flags record
 * whether Alipay, WeChat or the social security card is already bound. bindCommand either moves on
 * to the next route or starts the inherited loginByType for the tapped one. A WeChat authorization
 * becomes a bind request instead of a login, and each route reports through its own result event.
 * A helper also draws a view in grayscale.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;
import app.action.Consumer;

import android.app.Application;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenraren.cms.hnsrst.bean.ThirdLoginData;
import com.zenraren.cms.hnsrst.model.UnBindAccountModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 未绑定 绑定第三方账号 ViewModel
 */
public class UnBindAccountViewModel extends BindAccountViewModel<UnBindAccountModel> {
    public ObservableBoolean socialCardBound= new ObservableBoolean(false);
    public ObservableBoolean aliPayBound = new ObservableBoolean(false);
    public ObservableBoolean wechatBound = new ObservableBoolean(false);

    public SingleLiveEvent<List<ThirdLoginData>> thirdLoginListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> nextBindEvent = new SingleLiveEvent<>();
    // 绑定
    public final CommandHolder<Integer> bindCommand = new CommandHolder(new Consumer<Integer>() {
        @Override
        public void accept(Integer i) {
            // 点击绑定的时候会返回 1、2、3 去通知调用者
            if (i == 1) {// 绑定支付宝
                if (aliPayBound.get()) {
                    nextBindEvent.postValue(2);
                } else {
                    loginByType(1);
                }
            } else if (i == 2) {
                if (wechatBound.get()) {
                    nextBindEvent.postValue(3);
                } else {
                    loginByType(2);
                }
            } else if (i == 3) {
                if (socialCardBound.get()) {
                    nextBindEvent.postValue(1);
                } else {
                    loginByType(3);
                }
            }
        }
    });

    public SingleLiveEvent<Integer> aliPayEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> wechatEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> socialCardEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Integer> aliPayResultEvent = new SingleLiveEvent<>();// 绑定支付宝结果事件
    public SingleLiveEvent<Integer> wechatResultEvent = new SingleLiveEvent<>();// 绑定微信结果事件
    public SingleLiveEvent<Integer> socialCardResultEvent = new SingleLiveEvent<>();// 绑定社保卡结果事件

    public UnBindAccountViewModel(@NonNull @NotNull Application application, UnBindAccountModel model) {
        super(application, model);
    }

    public UnBindAccountViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    @Override
    public void handleWechatAuth(Platform platform) {
        if (platform != null) {
            PlatformDb db = platform.getDb();
            //拿到授权成功的信息
            String openId = db.getUserId(); //获取授权用户唯一标示（OpenId）
            String userNikeName = db.getUserName(); //获取授权用户名称
            String userIcon = db.getUserIcon(); //获取用户头像
            if (TextUtils.equals(Wechat.NAME, platform.getName())) {
                unbindAccount(3, openId);
            }
        }
    }

    public void setGrayscale(View view) {
        // Passes a null color, which is ignored because the grayscale branch builds its own
        // filter.
        applyColorFilter(view, null, true);
    }

    public final void applyColorFilter(View view, ColorFilter color, boolean isGrayscale) {
        if (view == null) {
            return;
        }
        Paint paint = new Paint();
        if (isGrayscale) {
            ColorMatrix grayscaleMatrix = new ColorMatrix();
            // Saturation 0 removes all colour, which gives grayscale.
            grayscaleMatrix.setSaturation(0f);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(grayscaleMatrix);
            paint.setColorFilter(filter);
        } else {
            paint.setColorFilter(color);
        }
        // The filter is applied through a hardware layer, so it covers everything the view draws;
        // on the non-grayscale path a null color clears the filter.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Sends the logged-in user's id as cardID together with the given open id, and each type's
     * result goes to its own event; types outside 1 to 3 send nothing.
     */
    public void unbindAccount(int thirdType, String openId) {
        String cardID = AppUtils.getUserId();// 获取cardID
        if (thirdType == 1) {
            getModel().bindAccount(thirdType, openId, cardID, aliPayResultEvent);
        } else if (thirdType == 2) {
            getModel().bindAccount(thirdType, openId, cardID, wechatResultEvent);
        } else if (thirdType == 3) {
            getModel().bindAccount(thirdType, openId, cardID, socialCardResultEvent);
        }
    }

}
