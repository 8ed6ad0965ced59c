/*
 * Stand-in for the aircraft video library "ixtetovideo" (com.ixteto.video.NetWorkProxyJni and
 * com.ixteto.video.IxtetoPlayer). The real library demultiplexes the USB byte stream, decodes,
 * pushes RTMP and records. This one moves no video: the proxy has nothing to send (readProxyData
 * waits and returns 0) and drops what it is given; the player keeps its state, reports zero rates to
 * the Java listener and, when recording, creates the file it was asked for (empty).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <errno.h>

static int rtmp_running = 0;
static FILE *record_file = NULL;
static long proxy_bytes_in = 0;

/* No video moves here, so the rates reported are 0; error is the push's error code. */
static void notify_status(JNIEnv *env, jclass cls, int error) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "onNativeRtmpStatus", "(IIII)V");
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, cls, m, 0, 0, 0, error);
    } else {
        (*env)->ExceptionClear(env);
    }
}

JNIEXPORT jint JNICALL Java_com_ixteto_video_NetWorkProxyJni_readProxyData(JNIEnv *env, jclass cls, jbyteArray buf, jint len, jint timeoutMs) {
    struct timespec ts;
    if (timeoutMs > 0) {
        ts.tv_sec = timeoutMs / 1000;
        ts.tv_nsec = (long) (timeoutMs % 1000) * 1000000L;
        while (nanosleep(&ts, &ts) == -1 && errno == EINTR) {
        }
    }
    return 0;
}

JNIEXPORT void JNICALL Java_com_ixteto_video_NetWorkProxyJni_writeProxyData(JNIEnv *env, jclass cls, jbyteArray buf, jint len) {
    if (len > 0) {
        proxy_bytes_in += len;
    }
}

JNIEXPORT void JNICALL Java_com_ixteto_video_NetWorkProxyJni_ForceKeyFrame(JNIEnv *env, jclass cls, jint channel) {
}

JNIEXPORT jint JNICALL Java_com_ixteto_video_NetWorkProxyJni_UpgradeFileSendEx(JNIEnv *env, jclass cls, jbyteArray path, jint pathLength, jint type, jint part) {
    return path == NULL ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_com_ixteto_video_IxtetoPlayer_init(JNIEnv *env, jclass cls) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixteto_video_IxtetoPlayer_rtmpStart(JNIEnv *env, jclass cls, jstring url) {
    if (url == NULL) {
        return -1;
    }
    rtmp_running = 1;
    notify_status(env, cls, 0);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixteto_video_IxtetoPlayer_rtmpStop(JNIEnv *env, jclass cls) {
    if (rtmp_running) {
        rtmp_running = 0;
        notify_status(env, cls, 0);
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixteto_video_IxtetoPlayer_playerRecordStart(JNIEnv *env, jclass cls, jstring filePath) {
    const char *path;
    if (filePath == NULL || record_file != NULL) {
        return -1;
    }
    path = (*env)->GetStringUTFChars(env, filePath, NULL);
    record_file = fopen(path, "wb");
    (*env)->ReleaseStringUTFChars(env, filePath, path);
    return record_file == NULL ? -1 : 0;
}

JNIEXPORT jint JNICALL Java_com_ixteto_video_IxtetoPlayer_playerRecordStop(JNIEnv *env, jclass cls) {
    if (record_file == NULL) {
        return -1;
    }
    fclose(record_file);
    record_file = NULL;
    return 0;
}
