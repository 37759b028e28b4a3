/*
 * Stand-in for the native licence library jackreport_anayltic, which turns the app's signing
 * certificate into the theme service's key. This one always refuses: it returns an empty key.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_jack_anylticreport_tracker_GAnaylticTraker_gmacAnaylticTracker(
        JNIEnv *env, jobject self, jobject activity, jstring key) {
    return (*env)->NewStringUTF(env, "");
}
