/*
 * Stand-in for the app's native-sign library, which MainActivity loads beside native-auth. No Java
 * method is bound to it; it only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
