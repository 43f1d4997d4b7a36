/*
 * Stand-in for the PingAn SDK's face_detect library: the EsscSDK natives of the face check. The
 * face engine itself is not available here: startPaFace asks for the camera permission and, once it
 * is held, opens the SDK's face screen (ESSCFaceDetectActivity, a plain stand-in screen), as the SDK
 * does through EsscSDK$1.
 */
#include "essc_jni.h"

JNIEXPORT void JNICALL ESSC_FN(requestPer)(JNIEnv *env, jobject thiz, jobject activity, jstring faceReq,
                                         jobject listener, jobjectArray permissions) {
    jclass cb = (*env)->FindClass(env, ESSC_CLASS "$1");
    if (cb == NULL) return;
    jmethodID ctor = (*env)->GetMethodID(env, cb, "<init>",
            "(L" ESSC_CLASS ";Landroid/app/Activity;Ljava/lang/String;Lhc/mhis/paic/com/essclibrary/listener/PingAnFaceLitener;)V");
    if (ctor == NULL) return;
    jobject callback = (*env)->NewObject(env, cb, ctor, thiz, activity, faceReq, listener);
    if (callback == NULL) return;
    essc_request_permissions(env, activity, callback, permissions);
}

JNIEXPORT void JNICALL ESSC_FN(startPaFace)(JNIEnv *env, jobject thiz, jobject activity, jstring faceReq, jobject listener) {
    ESSC_FN(requestPer)(env, thiz, activity, faceReq, listener, essc_camera_permission(env));
}
