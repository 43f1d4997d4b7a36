/*
 * Holds a flat set of integer settings plus two strings and turns them into one XML-style string.
 * Every field starts at the default written beside it. The full constructor or the individual
 * setters can replace a value, and none of them checks range or consistency. getEditParams
 * rebuilds the string from the current field values on every call. As a result, a value passed to
 * setEditParams lasts only until the next getEditParams. Serializable lets the whole object travel
 * as one value.
 */
package com.meldavik.util;

import java.io.Serializable;

public class MeldaVikLiveParams implements Serializable {
    //图片宽度480
    private int imgWidth = 480;
    //图片高度640
    private int imgHeight = 640;
    //图片压缩质量[85]
    private int imgCompress = 85;
    //人脸左右眼瞳距的阈值范围 最小值
    private int pupilDistMin = 70;
    //人脸左右眼瞳距的阈值范围 最大值
    private int pupilDistMax = 130;
    //人机交互音频开关[1]
    private int isAudio = 1;
    //超时时间[15]
    private int timeOut = 15;
    //摄像头索引[0]
    private int deviceIdx = 0;
    //头部左转头阈值[5]
    private int headLeft = 5;
    //头部右转头阈值[5]
    private int headRight = 5;
    //头部低头阈值[5]
    private int headLow = 5;
    //头部抬头阈值[5]
    private int headHigh = 5;
    //眨眼动作阈值[10]
    private int eyeDegree = 10;
    //张嘴动作参数
    //嘴部阈值，检测嘴部是否张开[10] 张嘴动作
    private int mouthDegree = 10;
    //摇头动作参数
    //左右摇头阈值[30] 摇头动作
    private int shakeDegree = 30;
    //置信度阈值[20]
    private int confidence = 20;
    //是否显示调试日志[1]
    private int isLog = 1;
    //操作的动作的组合[1278]
    private String actionList = "1278";
    //动作顺序[1]
    private String actionOrder = "1";

    /**
     * Holds the last string built by getEditParams or given to setEditParams. getEditParams
     * overwrites it before returning it.
     */
    private String editParams;

    /**
     * Arguments match the field initializers one for one and go to the full constructor by
     * position. A default instance therefore ends up with the same values either way. Changing a
     * default means editing both places.
     */
    public MeldaVikLiveParams() {
        this(480, 640, 85, 70, 130,
                1, 15, 0, 5, 5,
                5, 5, 10, 10, 30, 20, 1, "1278", "1");

    }

    /**
     * Returned as stored. setActionList accepts any string, including null, which getEditParams
     * then writes as the text null.
     */
    public String getActionList() {
        return actionList;
    }

    public String getActionOrder() {
        return actionOrder;
    }

    public int getConfidence() {
        return confidence;
    }

    public int getDeviceIdx() {
        return deviceIdx;
    }

    public String getEditParams() {
        // Tags follow a fixed order, and each wraps the field's current value with no escaping.
        // With defaults, the result starts
        // <param><imgWidth>480</imgWidth><imgHeight>640</imgHeight> and ends
        // <actionList>1278</actionList><actionOrder>1</actionOrder></param>.
        editParams = "<param>" +
                "<imgWidth>" + imgWidth + "</imgWidth>" +
                "<imgHeight>" + imgHeight + "</imgHeight>" +
                "<imgCompress>" + imgCompress + "</imgCompress>" +
                "<pupilDistMin>" + pupilDistMin + "</pupilDistMin>" +
                "<pupilDistMax>" + pupilDistMax + "</pupilDistMax>" +
                "<isAudio>" + isAudio + "</isAudio>" +
                "<timeOut>" + timeOut + "</timeOut>" +
                "<deviceIdx>" + deviceIdx + "</deviceIdx>" +
                "<headLeft>" + headLeft + "</headLeft>" +
                "<headRight>" + headRight + "</headRight>" +
                "<headLow>" + headLow + "</headLow>" +
                "<headHigh>" + headHigh + "</headHigh>" +
                "<eyeDegree>" + eyeDegree + "</eyeDegree>" +
                "<mouthDegree>" + mouthDegree + "</mouthDegree>" +
                "<shakeDegree>" + shakeDegree + "</shakeDegree>" +
                "<confidence>" + confidence + "</confidence>" +
                "<isLog>" + isLog + "</isLog>" +
                "<actionList>" + actionList + "</actionList>" +
                "<actionOrder>" + actionOrder + "</actionOrder></param>";
        return editParams;
    }

    public int getEyeDegree() {
        return eyeDegree;
    }

    public int getHeadHigh() {
        return headHigh;
    }

    public int getHeadLeft() {
        return headLeft;
    }

    public int getHeadLow() {
        return headLow;
    }

    public int getHeadRight() {
        return headRight;
    }

    public int getImgCompress() {
        return imgCompress;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    /**
     * Kept as an int rather than a boolean, so whatever number is set appears as-is in the isAudio
     * tag; the default is 1.
     */
    public int getIsAudio() {
        return isAudio;
    }

    public int getIsLog() {
        return isLog;
    }

    public int getMouthDegree() {
        return mouthDegree;
    }

    public int getPupilDistMax() {
        return pupilDistMax;
    }

    public int getPupilDistMin() {
        return pupilDistMin;
    }

    public int getShakeDegree() {
        return shakeDegree;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * The string is not checked or parsed here; it goes into the actionList tag verbatim.
     */
    public void setActionList(String actionList) {
        this.actionList = actionList;
    }

    public void setActionOrder(String actionOrder) {
        this.actionOrder = actionOrder;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public void setDeviceIdx(int deviceIdx) {
        this.deviceIdx = deviceIdx;
    }

    /**
     * Sets only the cached field. The next getEditParams call discards this value and rebuilds the
     * string from the other fields.
     */
    public void setEditParams(String editParams) {
        this.editParams = editParams;
    }

    public void setEyeDegree(int eyeDegree) {
        this.eyeDegree = eyeDegree;
    }

    public void setHeadHigh(int headHigh) {
        this.headHigh = headHigh;
    }

    public void setHeadLeft(int headLeft) {
        this.headLeft = headLeft;
    }

    public void setHeadLow(int headLow) {
        this.headLow = headLow;
    }

    public void setHeadRight(int headRight) {
        this.headRight = headRight;
    }

    public void setImgCompress(int imgCompress) {
        this.imgCompress = imgCompress;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setIsAudio(int isAudio) {
        this.isAudio = isAudio;
    }

    public void setIsLog(int isLog) {
        this.isLog = isLog;
    }

    /**
     * Stored without bounds checking; the default is 10.
     */
    public void setMouthDegree(int mouthDegree) {
        this.mouthDegree = mouthDegree;

    }

    /**
     * Neither pupil-distance setter compares the two bounds, so either one can be set past the
     * other (defaults 70 and 130).
     */
    public void setPupilDistMax(int pupilDistMax) {
        this.pupilDistMax = pupilDistMax;
    }

    public void setPupilDistMin(int pupilDistMin) {
        this.pupilDistMin = pupilDistMin;
    }

    public void setShakeDegree(int shakeDegree) {
        this.shakeDegree = shakeDegree;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Parameters follow the same order as the tags in getEditParams, and the default constructor
     * passes its values by that position. Swapping two int parameters here would silently swap
     * their values. editParams stays null until getEditParams runs.
     */
    public MeldaVikLiveParams(int imgWidth, int imgHeight, int imgCompress, int pupilDistMin, int pupilDistMax, int isAudio, int timeOut, int deviceIdx, int headLeft, int headRight, int headLow, int headHigh, int eyeDegree, int mouthDegree, int shakeDegree, int confidence, int isLog, String actionList, String actionOrder) {
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.imgCompress = imgCompress;
        this.pupilDistMin = pupilDistMin;
        this.pupilDistMax = pupilDistMax;
        this.isAudio = isAudio;
        this.timeOut = timeOut;
        this.deviceIdx = deviceIdx;
        this.headLeft = headLeft;
        this.headRight = headRight;
        this.headLow = headLow;
        this.headHigh = headHigh;
        this.eyeDegree = eyeDegree;
        this.mouthDegree = mouthDegree;
        this.shakeDegree = shakeDegree;
        this.confidence = confidence;
        this.isLog = isLog;
        this.actionList = actionList;
        this.actionOrder = actionOrder;
    }
}
