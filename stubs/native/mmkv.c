/*
 * Stand-in for MMKV's native library (libmmkv, shipped in the AAR for Android only). The app calls
 * only MMKV.initialize, which loads this library and calls jniInitialize(rootDir, cacheDir,
 * logLevel); here that makes the root folder, as the library does, and keeps nothing else.
 */
#include <jni.h>
#include <sys/stat.h>

JNIEXPORT void JNICALL Java_com_tencent_mmkv_MMKV_jniInitialize(JNIEnv *env, jclass cls, jstring rootDir, jstring cacheDir, jint logLevel) {
    if (rootDir == NULL) {
        return;
    }
    const char *root = (*env)->GetStringUTFChars(env, rootDir, NULL);
    if (root != NULL) {
        mkdir(root, 0700);
        (*env)->ReleaseStringUTFChars(env, rootDir, root);
    }
}
