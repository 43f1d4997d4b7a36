/*
 * Stand-in for the app's native-sha1 library (the signing certificate's SHA-1 that StartActivity's
 * tamper check expects). DEVELOPERS.md: make no key. getSha1() returns no key (null), so the check,
 * which compares it with the installed package's certificate, keeps refusing.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_zenraren_cms_hnsrst_StartActivity_getSha1(JNIEnv *env, jobject thiz) {
    return NULL;
}
