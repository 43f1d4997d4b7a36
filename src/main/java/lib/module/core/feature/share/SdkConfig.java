/*
 * Maps share type numbers to platform names; entry 0 fills the slot no type uses, so types index
 * directly.
 */
package lib.module.core.feature.share;

/**
 * Share configuration: the ShareSDK platform names, indexed by the share type the screens pass
 * (1 QQ, 2 QQ zone, 3 WeChat, 4 WeChat moments, 5 Weibo).
 */
public interface SdkConfig {

    String[] platforms = {"", "QQ", "QZone", "Wechat", "WechatMoments", "SinaWeibo"};
}
