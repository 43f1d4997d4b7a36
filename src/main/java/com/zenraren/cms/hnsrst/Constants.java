/*
 * Holds the server URLs, the business id passed to DALROTO and the activity request codes that
 * BsdtActivity uses.
 */
package com.zenraren.cms.hnsrst;

/**
 * 存放常量值
 */
public class Constants {
    public static final String VALLEY_HOST = "http://203.0.113.10";
    /**
     * Each endpoint appends a path without a leading slash to this base, e.g. GETUSERID_URL
     * becomes VALLEY_HOST + ":9099/hnrs/singResponse/getUserId".
     */
    public static final String APP_SERVER = VALLEY_HOST+":9099/";

    // 获取城市数据接口
    public static final String CITYDATA_URL = APP_SERVER + "app/data/initData";

    // 获取订阅城市数据接口
    public static final String INITCITY_URL = APP_SERVER + "app/data/initCity";

    // 获取当前城市数据接口
    public static final String GETCITY_URL = APP_SERVER + "app/data/getCityUrl";

    // 获取底部导航数据接口
    public static final String BOTTOM_URL = APP_SERVER + "app/data/getFooterUrl";

    // 升级更新接口
    public static final String VERSION_CODE = APP_SERVER + "app/data/getVersion";


    //东软获取刷新token
    public static final String DONGRUAN_REFRESH_URL = APP_SERVER+"uaa/oauth/token?grant_type=refresh_token&refresh_token=";

    // 天云采信人接口
    public static final String TYCXR_URL="http://wx-service.example/rstwx/infomationController.do?wxInfoIndexTwo=wx";

    /**
     * Unlike the endpoints above, this URL uses VALLEY_HOST directly, without the :9099 port.
     */
    public static final String VALLEY_UPDATEFILE=VALLEY_HOST+"/mobile/update/hnrst.apk";//版本更新地址

    //反馈
    public static final String FEEDBACK_URL = APP_SERVER+"mobile/front/saveFeedback";
    //反馈列表
    public static final String FEEDBACKLIST_URL = APP_SERVER+"mobile/front/getReply";



    //电子证书库请求路径
    public static final String GETUSERID_URL = APP_SERVER + "hnrs/singResponse/getUserId";
    public static final String PG_SIGNINFO_URL = APP_SERVER + "hnrs/singResponse/signInfo";

    //Dzzsk业务id
    public static final String BIZID = "HNRSAPP";

    // 请求码
    public static final int REQUEST_CODE_BOHONG = 100;
    /**
     * These codes have to differ from each other and from 0, because onActivityResult tests them
     * one by one and treats request code 0 as the delete-photo case.
     */
    public static final int REQUEST_CODE_CAMERA = 200;
    public static final int REQUEST_CODE_IMAGE = 201;
    public static final int REQUEST_CODE_SCAN = 203;
}
