/*
 * Stand-in for the aircraft video library "ixtetovideo" (com.ixteto.video.NetWorkProxyJni and
 * com.ixteto.video.IxtetoPlayer). The real library demultiplexes the USB byte stream, decodes,
 * pushes RTMP and records. This one moves no video: the proxy has nothing to send (readProxyData
 * waits and returns 0) and drops what it is given; the player keeps its state, reports zero rates to
 * the Java listener and, when recording, creates the file it was asked for (empty). An upgrade file
 * (UpgradeFileSendEx) goes to the LiveDeck over the aircraft link on this machine, as the SDK's file
 * packets: announced with its name and size, then its content.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <errno.h>
#include <dirent.h>
#include <sys/stat.h>
#include <sys/socket.h>
#include <netinet/in.h>
#include <arpa/inet.h>
#include <unistd.h>

/* The aircraft link's port on this machine (SDKConfig.UDP_PORT_SEND), the SDK's file packet types
 * (UpgradeFilePacket.TYPE_INFO, TYPE_DATA), its last-packet flag and chunk size (ConnectionManager2);
 * the LiveDeck's address (the src of its upgrade reports, UpgradeStatus). */
#define LINK_PORT 15681
#define UPGRADE_INFO 0x0301
#define UPGRADE_DATA 0x0300
#define LIVEDECK 0x100
#define FLAG_LAST 0x80
#define CHUNK 1024
#define HEAD 9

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

static unsigned short upgrade_package_id = 0;

static void put_short(unsigned char *b, int v) {
    b[0] = (unsigned char) (v >> 8);
    b[1] = (unsigned char) v;
}

/* Announces one file (its name and size), then sends it as a run of packets, the last one flagged. */
static int send_upgrade_file(int sock, struct sockaddr_in *to, const char *name, long size) {
    unsigned char packet[HEAD + CHUNK];
    unsigned char next[CHUNK];
    size_t n, next_n;
    const char *base = strrchr(name, '/');
    FILE *f = fopen(name, "rb");
    if (f == NULL) {
        return -1;
    }
    n = snprintf((char *) packet + HEAD, CHUNK, "{\"method\":\"upgrade_file\",\"params\":{\"name\":\"%s\",\"size\":%ld}}",
                 base == NULL ? name : base + 1, size);
    put_short(packet, UPGRADE_INFO);
    put_short(packet + 2, LIVEDECK);
    put_short(packet + 4, upgrade_package_id++);
    put_short(packet + 6, (int) (HEAD + n));
    packet[8] = 0;
    sendto(sock, packet, HEAD + n, 0, (struct sockaddr *) to, sizeof(*to));
    n = fread(packet + HEAD, 1, CHUNK, f);
    while (n > 0) {
        next_n = fread(next, 1, CHUNK, f);
        put_short(packet, UPGRADE_DATA);
        put_short(packet + 2, LIVEDECK);
        put_short(packet + 4, upgrade_package_id++);
        put_short(packet + 6, (int) (HEAD + n));
        packet[8] = next_n > 0 ? 0 : FLAG_LAST;
        sendto(sock, packet, HEAD + n, 0, (struct sockaddr *) to, sizeof(*to));
        memcpy(packet + HEAD, next, next_n);
        n = next_n;
    }
    fclose(f);
    return 0;
}

/* path is the upgrade file, or the folder it was unpacked to (each file in it is sent). */
JNIEXPORT jint JNICALL Java_com_ixteto_video_NetWorkProxyJni_UpgradeFileSendEx(JNIEnv *env, jclass cls, jbyteArray path, jint pathLength, jint type, jint part) {
    char name[4096];
    char entry_name[4096 + 256];
    struct stat st;
    struct sockaddr_in to;
    struct dirent *entry;
    DIR *dir;
    int sock, result = 0;
    jsize length;
    if (path == NULL) {
        return -1;
    }
    length = (*env)->GetArrayLength(env, path);
    if (pathLength < length) {
        length = pathLength;
    }
    if (length <= 0 || length >= (jsize) sizeof(name)) {
        return -1;
    }
    (*env)->GetByteArrayRegion(env, path, 0, length, (jbyte *) name);
    name[length] = 0;
    if (stat(name, &st) != 0) {
        return -1;
    }
    sock = socket(AF_INET, SOCK_DGRAM, 0);
    if (sock < 0) {
        return -1;
    }
    memset(&to, 0, sizeof(to));
    to.sin_family = AF_INET;
    to.sin_port = htons(LINK_PORT);
    to.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    if (S_ISDIR(st.st_mode)) {
        dir = opendir(name);
        while (dir != NULL && (entry = readdir(dir)) != NULL) {
            snprintf(entry_name, sizeof(entry_name), "%s/%s", name, entry->d_name);
            if (stat(entry_name, &st) == 0 && S_ISREG(st.st_mode) && send_upgrade_file(sock, &to, entry_name, (long) st.st_size) != 0) {
                result = -1;
            }
        }
        if (dir != NULL) {
            closedir(dir);
        }
    } else {
        result = send_upgrade_file(sock, &to, name, (long) st.st_size);
    }
    close(sock);
    return result;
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
