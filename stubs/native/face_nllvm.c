/*
 * Stand-in for the PingAn SDK's face_nllvm library: the EsscSDK natives for its settings and flows.
 * The card service's pages can't be reached here, so startSdk and pullCashierDesk end at once with
 * an error answer through the app's callback: {"code":"-1","msg":...}. The colour settings, the
 * payment callback and the download listener are kept in EsscSDK's fields; the scan flow asks for
 * the camera permission and opens ESSCScanCodeActivity through EsscSDK$2, as the SDK does; closing
 * finishes the SDK screens registered with addDestoryActivity.
 */
#include "essc_jni.h"

static const char *SERVICE_UNAVAILABLE = "{\"code\":\"-1\",\"msg\":\"电子社保卡服务不可用\"}";
static const char *CASHIER_UNAVAILABLE = "{\"code\":\"-1\",\"msg\":\"电子社保卡收银台不可用\"}";

JNIEXPORT void JNICALL ESSC_FN(setTitleColor__Ljava_lang_String_2)(JNIEnv *env, jobject thiz, jstring color) {
    essc_set_string(env, thiz, "mTitleColor", color);
}

JNIEXPORT void JNICALL ESSC_FN(setTitleColor__Ljava_lang_String_2Z)(JNIEnv *env, jobject thiz, jstring color, jboolean light) {
    essc_set_string(env, thiz, "mTitleColor", color);
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "isStateLigth", "Z");
    if (id != NULL) (*env)->SetBooleanField(env, thiz, id, light);
}

JNIEXPORT jboolean JNICALL ESSC_FN(getStateLight)(JNIEnv *env, jobject thiz) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "isStateLigth", "Z");
    return id == NULL ? JNI_TRUE : (*env)->GetBooleanField(env, thiz, id);
}

JNIEXPORT jstring JNICALL ESSC_FN(getTitleColor)(JNIEnv *env, jobject thiz) {
    return essc_get_string(env, thiz, "mTitleColor");
}

JNIEXPORT void JNICALL ESSC_FN(setTextColor)(JNIEnv *env, jobject thiz, jstring color) {
    essc_set_string(env, thiz, "mTextColor", color);
}

JNIEXPORT jstring JNICALL ESSC_FN(getTextColor)(JNIEnv *env, jobject thiz) {
    return essc_get_string(env, thiz, "mTextColor");
}

JNIEXPORT void JNICALL ESSC_FN(setBackIconColor)(JNIEnv *env, jobject thiz, jstring color) {
    essc_set_string(env, thiz, "mBackIconColor", color);
}

JNIEXPORT jstring JNICALL ESSC_FN(getBackIconColor)(JNIEnv *env, jobject thiz) {
    return essc_get_string(env, thiz, "mBackIconColor");
}

JNIEXPORT void JNICALL ESSC_FN(startSdk)(JNIEnv *env, jobject thiz, jobject context, jstring params, jobject callback) {
    essc_answer(env, callback, SERVICE_UNAVAILABLE);
}

JNIEXPORT void JNICALL ESSC_FN(pullCashierDesk)(JNIEnv *env, jobject thiz, jobject context, jstring params, jobject callback) {
    essc_answer(env, callback, CASHIER_UNAVAILABLE);
}

JNIEXPORT void JNICALL ESSC_FN(requestScanPer)(JNIEnv *env, jobject thiz, jobject activity, jobjectArray permissions) {
    jclass cb = (*env)->FindClass(env, ESSC_CLASS "$2");
    if (cb == NULL) return;
    jmethodID ctor = (*env)->GetMethodID(env, cb, "<init>", "(L" ESSC_CLASS ";Landroid/app/Activity;)V");
    if (ctor == NULL) return;
    jobject callback = (*env)->NewObject(env, cb, ctor, thiz, activity);
    if (callback == NULL) return;
    essc_request_permissions(env, activity, callback, permissions);
}

JNIEXPORT void JNICALL ESSC_FN(startScanCode)(JNIEnv *env, jobject thiz, jobject activity) {
    ESSC_FN(requestScanPer)(env, thiz, activity, essc_camera_permission(env));
}

JNIEXPORT void JNICALL ESSC_FN(setmPayCallBack)(JNIEnv *env, jobject thiz, jobject callback) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "mPayCallBack",
            "Lhc/mhis/paic/com/essclibrary/listener/PayCallBack;");
    if (id != NULL) (*env)->SetObjectField(env, thiz, id, callback);
}

JNIEXPORT jobject JNICALL ESSC_FN(getWebViewDownLoadListener)(JNIEnv *env, jobject thiz) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "mDownloadListener", "Landroid/webkit/DownloadListener;");
    return id == NULL ? NULL : (*env)->GetObjectField(env, thiz, id);
}

JNIEXPORT void JNICALL ESSC_FN(setWebViewDownLoadListener)(JNIEnv *env, jobject thiz, jobject listener) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "mDownloadListener", "Landroid/webkit/DownloadListener;");
    if (id != NULL) (*env)->SetObjectField(env, thiz, id, listener);
}

static jobject destroy_map(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, ESSC_CLASS);
    if (cls == NULL) return NULL;
    jfieldID id = (*env)->GetStaticFieldID(env, cls, "destoryMap", "Ljava/util/Map;");
    return id == NULL ? NULL : (*env)->GetStaticObjectField(env, cls, id);
}

static void finish_activity(JNIEnv *env, jobject activity) {
    if (activity == NULL) return;
    jclass cls = (*env)->FindClass(env, "android/app/Activity");
    jmethodID isFinishing = (*env)->GetMethodID(env, cls, "isFinishing", "()Z");
    jmethodID finish = (*env)->GetMethodID(env, cls, "finish", "()V");
    if (!(*env)->CallBooleanMethod(env, activity, isFinishing)) {
        (*env)->CallVoidMethod(env, activity, finish);
    }
}

/* Finishes every SDK screen registered with addDestoryActivity and forgets them. */
JNIEXPORT void JNICALL ESSC_FN(destoryActivity)(JNIEnv *env, jobject thiz) {
    jobject map = destroy_map(env);
    if (map == NULL) return;
    jclass mapClass = (*env)->FindClass(env, "java/util/Map");
    jclass collection = (*env)->FindClass(env, "java/util/Collection");
    jobject values = (*env)->CallObjectMethod(env, map, (*env)->GetMethodID(env, mapClass, "values", "()Ljava/util/Collection;"));
    jobjectArray activities = (jobjectArray) (*env)->CallObjectMethod(env, values,
            (*env)->GetMethodID(env, collection, "toArray", "()[Ljava/lang/Object;"));
    (*env)->CallVoidMethod(env, map, (*env)->GetMethodID(env, mapClass, "clear", "()V"));
    jsize n = (*env)->GetArrayLength(env, activities);
    for (jsize i = 0; i < n && !(*env)->ExceptionCheck(env); i++) {
        finish_activity(env, (*env)->GetObjectArrayElement(env, activities, i));
    }
}

/* Finishes the SDK screen registered under this type. */
JNIEXPORT void JNICALL ESSC_FN(destoryFlagActivity)(JNIEnv *env, jobject thiz, jstring type) {
    jobject map = destroy_map(env);
    if (map == NULL) return;
    jclass mapClass = (*env)->FindClass(env, "java/util/Map");
    jobject activity = (*env)->CallObjectMethod(env, map,
            (*env)->GetMethodID(env, mapClass, "remove", "(Ljava/lang/Object;)Ljava/lang/Object;"), type);
    finish_activity(env, activity);
}

JNIEXPORT void JNICALL ESSC_FN(closeSDK)(JNIEnv *env, jobject thiz) {
    ESSC_FN(destoryActivity)(env, thiz);
}

JNIEXPORT void JNICALL ESSC_FN(showShortToast)(JNIEnv *env, jobject thiz, jstring msg) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "application", "Landroid/app/Application;");
    jobject application = id == NULL ? NULL : (*env)->GetObjectField(env, thiz, id);
    if (application == NULL) return;
    jclass toast = (*env)->FindClass(env, "android/widget/Toast");
    jmethodID make = (*env)->GetStaticMethodID(env, toast, "makeText",
            "(Landroid/content/Context;Ljava/lang/CharSequence;I)Landroid/widget/Toast;");
    jobject t = (*env)->CallStaticObjectMethod(env, toast, make, application, msg, 0);
    if (t != NULL && !(*env)->ExceptionCheck(env)) {
        (*env)->CallVoidMethod(env, t, (*env)->GetMethodID(env, toast, "show", "()V"));
    }
}

JNIEXPORT jboolean JNICALL ESSC_FN(isMainThread)(JNIEnv *env, jobject thiz) {
    jclass looper = (*env)->FindClass(env, "android/os/Looper");
    jobject mine = (*env)->CallStaticObjectMethod(env, looper, (*env)->GetStaticMethodID(env, looper, "myLooper", "()Landroid/os/Looper;"));
    jobject main = (*env)->CallStaticObjectMethod(env, looper, (*env)->GetStaticMethodID(env, looper, "getMainLooper", "()Landroid/os/Looper;"));
    return mine != NULL && (*env)->IsSameObject(env, mine, main);
}
