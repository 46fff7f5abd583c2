/* Stand-in for the app's native config library (libserver_config): answers the native getters of
 * com.StoryMakerApplication. The addresses point at this machine: the system property
 * "storymaker.server" (default http://127.0.0.1:8321/), where the stand-in content server runs. */
#include <jni.h>

static jstring property(JNIEnv *env, const char *key, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, fallback));
}

#define SERVER property(env, "storymaker.server", "http://127.0.0.1:8321/")

JNIEXPORT jstring JNICALL Java_com_StoryMakerApplication_getBaseUrl(JNIEnv *env, jobject self) {
    return SERVER;
}

JNIEXPORT jstring JNICALL Java_com_StoryMakerApplication_getAdvBaseUrl(JNIEnv *env, jobject self) {
    return SERVER;
}

JNIEXPORT jstring JNICALL Java_com_StoryMakerApplication_getTutorialVideoUrl(JNIEnv *env, jobject self) {
    return SERVER;
}

JNIEXPORT jstring JNICALL Java_com_StoryMakerApplication_getServiceName(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "storymaker");
}

JNIEXPORT jstring JNICALL Java_com_StoryMakerApplication_getImageBucketName(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "images");
}

JNIEXPORT jstring JNICALL Java_com_StoryMakerApplication_getFontBucketName(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "fonts");
}

JNIEXPORT jstring JNICALL Java_com_StoryMakerApplication_getVideoBucketName(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "videos");
}
