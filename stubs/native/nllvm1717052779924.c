/*
 * Stand-in for the DALROTO SDK's native library nllvm1717052779924, which DALROTO.init loads before
 * it calls EsscSDK.init: holds the static EsscSDK.init(Application, String). It records the
 * application and service address and creates the SDK instance (the constructor loads face_detect
 * and face_nllvm, which hold the other EsscSDK natives).
 */
#include "essc_jni.h"

JNIEXPORT void JNICALL ESSC_FN(init)(JNIEnv *env, jclass cls, jobject application, jstring url) {
    jfieldID app = (*env)->GetStaticFieldID(env, cls, "sApplication", "Landroid/app/Application;");
    jfieldID surl = (*env)->GetStaticFieldID(env, cls, "sUrl", "Ljava/lang/String;");
    jfieldID inst = (*env)->GetStaticFieldID(env, cls, "instance", "L" ESSC_CLASS ";");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(Landroid/app/Application;Ljava/lang/String;)V");
    if (app == NULL || surl == NULL || inst == NULL || ctor == NULL) return;
    (*env)->SetStaticObjectField(env, cls, app, application);
    (*env)->SetStaticObjectField(env, cls, surl, url);
    jobject sdk = (*env)->NewObject(env, cls, ctor, application, url);
    if ((*env)->ExceptionCheck(env)) return;
    (*env)->SetStaticObjectField(env, cls, inst, sdk);
}
