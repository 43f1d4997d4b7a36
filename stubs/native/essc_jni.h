/*
 * Helpers shared by the JNI stand-ins of the PingAn e-social-security-card SDK
 * (face_detect.c, face_nllvm.c, nllvm1717052779924.c): field access on hc.mhis.paic.com.essclibrary.EsscSDK.
 */
#ifndef ESSC_JNI_H
#define ESSC_JNI_H
#include <jni.h>

#define ESSC_CLASS "hc/mhis/paic/com/essclibrary/EsscSDK"
#define ESSC_FN(name) Java_hc_mhis_paic_com_essclibrary_EsscSDK_##name

static inline void essc_set_string(JNIEnv *env, jobject obj, const char *field, jstring value) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID id = (*env)->GetFieldID(env, cls, field, "Ljava/lang/String;");
    if (id != NULL) (*env)->SetObjectField(env, obj, id, value);
}

static inline jstring essc_get_string(JNIEnv *env, jobject obj, const char *field) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID id = (*env)->GetFieldID(env, cls, field, "Ljava/lang/String;");
    return id == NULL ? NULL : (jstring) (*env)->GetObjectField(env, obj, id);
}

/* Hands a permission request to the SDK's permission helper, which answers the callback. */
static inline void essc_request_permissions(JNIEnv *env, jobject activity, jobject callback, jobjectArray permissions) {
    jclass helper = (*env)->FindClass(env, "essclib/permissions/Permissions");
    if (helper == NULL) return;
    jmethodID request = (*env)->GetStaticMethodID(env, helper, "request",
            "(Landroid/app/Activity;Lessclib/permissions/OnPermissionCallback;[Ljava/lang/String;)V");
    if (request == NULL) return;
    (*env)->CallStaticVoidMethod(env, helper, request, activity, callback, permissions);
}

static inline jobjectArray essc_camera_permission(JNIEnv *env) {
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jobjectArray array = (*env)->NewObjectArray(env, 1, string, NULL);
    (*env)->SetObjectArrayElement(env, array, 0, (*env)->NewStringUTF(env, "android.permission.CAMERA"));
    return array;
}

/* Answers an SDK flow's callback with one JSON text. */
static inline void essc_answer(JNIEnv *env, jobject callback, const char *json) {
    if (callback == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, callback);
    jmethodID on = (*env)->GetMethodID(env, cls, "onESSCResult", "(Ljava/lang/String;)V");
    if (on == NULL) return;
    (*env)->CallVoidMethod(env, callback, on, (*env)->NewStringUTF(env, json));
}
#endif
