/*
 * Stand-in for the app's native-auth library: MainActivity.getAuth(), whose result the app ignores.
 * The library's key is not rebuilt (DEVELOPERS.md: make no key), so it returns none (null).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_zenraren_cms_hnsrst_MainActivity_getAuth(JNIEnv *env, jobject thiz) {
    return NULL;
}
