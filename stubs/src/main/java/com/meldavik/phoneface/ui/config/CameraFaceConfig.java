// Stand-in for the MeldaVik liveness SDK's capture settings, filled by CommonUtil.parseParamsXml
// from the SDK's parameter XML and read by BaseLiveActivity and CameraSurfaceView.
package com.meldavik.phoneface.ui.config;

import android.hardware.Camera;

import java.util.ArrayList;

public class CameraFaceConfig {
    private int imgWidth = 480;
    private int imgHeight = 640;
    private int imgCompress = 80;
    private int distanceEyesMin;
    private int distanceEyesMax;
    private int timeoutS = 30;
    private boolean audio = true;
    private boolean hackDetect;
    private boolean checkLive = true;
    private boolean single;
    private boolean log;
    private boolean encrypt;
    private String encryptKey;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int actived;
    private int confidence;
    private int definitionAsk;
    private int interfaceType;
    private String actionList = "";
    private String actionOrder = "";
    private ArrayList<Integer> checkActionList = new ArrayList<>();
    private Integer closeEyeDegree;
    private Integer openMouthDegree;
    private Integer nodUpDegree;
    private Integer nodDownDegree;
    private Integer shakeDegree;
    private Integer turnLeftDegree;
    private Integer turnRightDegree;

    public void setImgWidth(int imgWidth) { this.imgWidth = imgWidth; }
    public void setImgHeight(int imgHeight) { this.imgHeight = imgHeight; }
    public void setImgCompress(int imgCompress) { this.imgCompress = imgCompress; }
    public int getDistanceEyesMin() { return distanceEyesMin; }
    public void setDistanceEyesMin(int distanceEyesMin) { this.distanceEyesMin = distanceEyesMin; }
    public int getDistanceEyesMax() { return distanceEyesMax; }
    public void setDistanceEyesMax(int distanceEyesMax) { this.distanceEyesMax = distanceEyesMax; }
    public int getTimeoutS() { return timeoutS; }
    public void setTimeoutS(int timeoutS) { this.timeoutS = timeoutS; }
    public boolean isAudio() { return audio; }
    public void setAudio(boolean audio) { this.audio = audio; }
    public void setHackDetect(boolean hackDetect) { this.hackDetect = hackDetect; }
    public void setCheckLive(boolean checkLive) { this.checkLive = checkLive; }
    public void setSingle(boolean single) { this.single = single; }
    public void setLog(boolean log) { this.log = log; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public void setEncryptKey(String encryptKey) { this.encryptKey = encryptKey; }
    public int getCameraId() { return cameraId; }
    public void setCameraId(int cameraId) { this.cameraId = cameraId; }
    public void setActived(int actived) { this.actived = actived; }
    public void setConfidence(int confidence) { this.confidence = confidence; }
    public void setDefinitionAsk(int definitionAsk) { this.definitionAsk = definitionAsk; }
    public void setInterfaceType(int interfaceType) { this.interfaceType = interfaceType; }
    public String getActionList() { return actionList; }
    public void setActionList(String actionList) { this.actionList = actionList; }
    public String getActionOrder() { return actionOrder; }
    public void setActionOrder(String actionOrder) { this.actionOrder = actionOrder; }
    public ArrayList<Integer> getCheckActionList() { return checkActionList; }
    public void setCheckActionList(ArrayList<Integer> checkActionList) { this.checkActionList = checkActionList; }
    public void setCloseEyeDegree(Integer closeEyeDegree) { this.closeEyeDegree = closeEyeDegree; }
    public void setOpenMouthDegree(Integer openMouthDegree) { this.openMouthDegree = openMouthDegree; }
    public void setNodUpDegree(Integer nodUpDegree) { this.nodUpDegree = nodUpDegree; }
    public void setNodDownDegree(Integer nodDownDegree) { this.nodDownDegree = nodDownDegree; }
    public void setShakeDegree(Integer shakeDegree) { this.shakeDegree = shakeDegree; }
    public void setTurnLeftDegree(Integer turnLeftDegree) { this.turnLeftDegree = turnLeftDegree; }
    public void setTurnRightDegree(Integer turnRightDegree) { this.turnRightDegree = turnRightDegree; }
}
