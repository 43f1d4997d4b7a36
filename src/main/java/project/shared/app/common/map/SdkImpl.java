/*
 * Opens the ShareSDK one-key share sheet for a ShareData item after checking the share type
 * against the platform table.
 */
package project.shared.app.common.map;

import app.core.AppContext;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zenraren.cms.hnsrst.share.ShareData;

import lib.module.core.feature.share.SdkConfig;

/**
 * The application's share configuration; share hands a link to the ShareSDK share sheet.
 */
public class SdkImpl implements SdkInitializer, SdkConfig {

    /**
     * type picks the platform in SdkConfig.platforms; an unknown type shares nothing.
     */
    public static void share(int type, ShareData data, SdkConfig config) {
        // With six entries, only types 1 to 5 pass; 0, negatives and 6 or more return at once, as
        // does null data.
        if (data == null || type <= 0 || type >= SdkConfig.platforms.length) {
            return;
        }
        OnekeyShare share = new OnekeyShare();
        share.setTitle(data.title);
        share.setText(data.text);
        share.setImageUrl(data.imageUrl);
        // The same link serves as the title's target and the shared URL.
        share.setTitleUrl(data.url);
        share.setUrl(data.url);
        share.show(AppContext.context);
    }
}
