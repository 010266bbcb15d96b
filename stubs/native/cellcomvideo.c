/*
 * Stand-in for libcellcomvideo.so, the native stream client that norrira.video.VideoMiniPlayer
 * loads (a decoder library, not to be had; see README). No camera stream can be reached here, so
 * every call reports no stream: connecting fails, nothing is received, the flow stays 0.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libcellcomvideo.so cellcomvideo.c
 */
#include <jni.h>

#define PLAYER(name) Java_norrira_video_VideoMiniPlayer_##name

/* 连接：失败 */
JNIEXPORT jint JNICALL PLAYER(InitPrivate)(JNIEnv *env, jobject self, jstring ip, jint port, jstring user, jstring pwd, jstring pkg) { return -1; }
JNIEXPORT jint JNICALL PLAYER(InitMJPEG)(JNIEnv *env, jobject self, jstring ip, jint port, jstring user, jstring pwd, jstring pkg) { return -1; }
JNIEXPORT jint JNICALL PLAYER(RTSPInit)(JNIEnv *env, jobject self, jstring url, jstring pkg) { return -1; }
JNIEXPORT jint JNICALL PLAYER(ExitPrivate)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL PLAYER(RTSPStop)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL PLAYER(RTSPExit)(JNIEnv *env, jobject self) { return 0; }

/* 接收：没有数据 */
JNIEXPORT jint JNICALL PLAYER(RTSPRcv)(JNIEnv *env, jobject self, jbyteArray buf, jintArray type, jlongArray pts) { return 0; }
JNIEXPORT jint JNICALL PLAYER(RcvVideoBuf)(JNIEnv *env, jobject self, jbyteArray buf, jintArray type, jlongArray pts) { return 0; }
JNIEXPORT jint JNICALL PLAYER(RcvAudioBuf)(JNIEnv *env, jobject self, jbyteArray buf, jintArray type, jlongArray pts) { return 0; }
JNIEXPORT jint JNICALL PLAYER(RTSPQueryQueueSize)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL PLAYER(QueryVideoQueueSize)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL PLAYER(RTSPNextTime)(JNIEnv *env, jobject self, jlongArray pts) { return 0; }
JNIEXPORT jint JNICALL PLAYER(NextTime)(JNIEnv *env, jobject self, jlongArray pts) { return 0; }

/* 流量：0 */
JNIEXPORT jdouble JNICALL PLAYER(RTSPQueryFlow)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jdouble JNICALL PLAYER(QueryFlow)(JNIEnv *env, jobject self) { return 0; }

/* 心跳、对讲、音频：没有连接 */
JNIEXPORT jint JNICALL PLAYER(SendHeartBeat)(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL PLAYER(SendMJPEGHeartBeat)(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL PLAYER(SendReqAudioStream)(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL PLAYER(SendCancelAudioStream)(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL PLAYER(SendAudioStream)(JNIEnv *env, jobject self, jbyteArray buf, jint size) { return -1; }
JNIEXPORT jint JNICALL PLAYER(SendReqTalk)(JNIEnv *env, jobject self) { return -1; }
JNIEXPORT jint JNICALL PLAYER(SendCancelTalk)(JNIEnv *env, jobject self) { return -1; }
