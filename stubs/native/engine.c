/*
 * Stand-in for the silent-liveness face engine's native library "engine" (com.zenratix.silentliveface
 * FaceDetector and ImageProcess). It does what a plain stand-in can:
 * - the engine's models and licence are not available: nativeLoadModel fails (-1), the licence's
 *   expiry time is 0 (FaceDetector.isExpire() stays false, so EngineWrapper.init refuses), and
 *   detection reports no face (an empty list, angle 0, landmarks left as they are);
 * - the image calls work on the bytes given: JPEG compression (with face crop and maximum size) and
 *   the brightness/sharpness quality figures, done by EngineImages with Android's image classes.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define FD(name) Java_com_zenratix_silentliveface_FaceDetector_##name
#define IP(name) Java_com_zenratix_silentliveface_ImageProcess_##name
#define IMAGES "com/zenratix/silentliveface/EngineImages"

typedef struct {
    float threshold;
} detector_t;

static jobject empty_list(JNIEnv *env) {
    jclass list = (*env)->FindClass(env, "java/util/ArrayList");
    return (*env)->NewObject(env, list, (*env)->GetMethodID(env, list, "<init>", "()V"));
}

JNIEXPORT jlong JNICALL FD(allocate)(JNIEnv *env, jobject thiz, jfloat threshold) {
    detector_t *d = malloc(sizeof(detector_t));
    if (d == NULL) return 0;
    d->threshold = threshold;
    return (jlong) (intptr_t) d;
}

JNIEXPORT void JNICALL FD(deallocate)(JNIEnv *env, jobject thiz) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "nativeHandler", "J");
    if (id == NULL) return;
    free((detector_t *) (intptr_t) (*env)->GetLongField(env, thiz, id));
    (*env)->SetLongField(env, thiz, id, 0);
}

JNIEXPORT jint JNICALL FD(nativeLoadModel)(JNIEnv *env, jobject thiz, jobject assetManager) {
    return -1;
}

JNIEXPORT jint JNICALL FD(detectionExpireTime)(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jobject JNICALL FD(nativeDetectBitmap)(JNIEnv *env, jobject thiz, jobject bitmap) {
    return empty_list(env);
}

JNIEXPORT jobject JNICALL FD(nativeDetectYuv)(JNIEnv *env, jobject thiz, jbyteArray frame, jint w, jint h, jint format) {
    return empty_list(env);
}

JNIEXPORT jobject JNICALL FD(nativeDetectImgFile)(JNIEnv *env, jobject thiz, jstring file) {
    return empty_list(env);
}

JNIEXPORT jfloat JNICALL FD(nativeDetectFaceAngleYuv)(JNIEnv *env, jobject thiz, jbyteArray frame, jint w, jint h, jint format) {
    return 0.f;
}

JNIEXPORT void JNICALL FD(nFaceAlign)(JNIEnv *env, jobject thiz, jbyteArray data, jfloatArray landmarks, jfloatArray info,
                                     jint w, jint h, jint format) {
}

static jclass images(JNIEnv *env) {
    return (*env)->FindClass(env, IMAGES);
}

JNIEXPORT void JNICALL IP(getImgQuality)(JNIEnv *env, jclass cls, jbyteArray yuv, jfloatArray quality, jint w, jint h,
                                        jint format, jint flag) {
    jclass c = images(env);
    if (c == NULL) return;
    (*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, "yuvQuality", "([B[FII)V"), yuv, quality, w, h);
}

JNIEXPORT void JNICALL IP(getBmpImgQuality)(JNIEnv *env, jclass cls, jobject bitmap, jfloatArray quality, jint flag) {
    jclass c = images(env);
    if (c == NULL) return;
    (*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, "bitmapQuality", "(Landroid/graphics/Bitmap;[F)V"),
                                 bitmap, quality);
}

static jint bitmap_jpeg(JNIEnv *env, jobject bitmap, jfloatArray info, jbyteArray buff, jint q, jint mw, jint mh) {
    jclass c = images(env);
    if (c == NULL) return 0;
    jmethodID m = (*env)->GetStaticMethodID(env, c, "compressBitmap", "(Landroid/graphics/Bitmap;[F[BIII)I");
    return (*env)->CallStaticIntMethod(env, c, m, bitmap, info, buff, q, mw, mh);
}

static jint yuv_jpeg(JNIEnv *env, jbyteArray yuv, jfloatArray info, jbyteArray buff, jint w, jint h, jint format,
                     jint q, jint mw, jint mh) {
    jclass c = images(env);
    if (c == NULL) return 0;
    jmethodID m = (*env)->GetStaticMethodID(env, c, "compressYuv", "([B[F[BIIIIII)I");
    return (*env)->CallStaticIntMethod(env, c, m, yuv, info, buff, w, h, format, q, mw, mh);
}

JNIEXPORT jint JNICALL IP(compressBmp2Jpeg)(JNIEnv *env, jclass cls, jobject bmp, jbyteArray buff, jint q) {
    return bitmap_jpeg(env, bmp, NULL, buff, q, 0, 0);
}

JNIEXPORT jint JNICALL IP(compressBmp2JpegBySize)(JNIEnv *env, jclass cls, jobject bmp, jbyteArray buff, jint q, jint mw, jint mh) {
    return bitmap_jpeg(env, bmp, NULL, buff, q, mw, mh);
}

JNIEXPORT jint JNICALL IP(compressYuv2Jpeg)(JNIEnv *env, jclass cls, jbyteArray yuv, jbyteArray buff, jint w, jint h,
                                           jint format, jint q) {
    return yuv_jpeg(env, yuv, NULL, buff, w, h, format, q, 0, 0);
}

JNIEXPORT jint JNICALL IP(compressYuv2JpegBySize)(JNIEnv *env, jclass cls, jbyteArray yuv, jbyteArray buff, jint w, jint h,
                                                 jint format, jint q, jint mw, jint mh) {
    return yuv_jpeg(env, yuv, NULL, buff, w, h, format, q, mw, mh);
}

JNIEXPORT jint JNICALL IP(compressYuv2JpegWithCrop)(JNIEnv *env, jclass cls, jbyteArray yuv, jfloatArray info, jbyteArray buff,
                                                   jint w, jint h, jint format, jint q, jint mw, jint mh) {
    return yuv_jpeg(env, yuv, info, buff, w, h, format, q, mw, mh);
}

JNIEXPORT jint JNICALL IP(compressImgFile2JpegWithCrop)(JNIEnv *env, jclass cls, jstring file, jfloatArray info, jbyteArray buff,
                                                       jint q, jint mw, jint mh) {
    jclass c = images(env);
    if (c == NULL) return 0;
    jmethodID m = (*env)->GetStaticMethodID(env, c, "compressFile", "(Ljava/lang/String;[F[BIII)I");
    return (*env)->CallStaticIntMethod(env, c, m, file, info, buff, q, mw, mh);
}
