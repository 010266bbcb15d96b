/*
 * Stand-in for libcodec.so, the native H.264/MJPEG decoder that norrira.video.VideoMiniPlayer
 * loads (not to be had; see README). With no stream (see cellcomvideo.c) nothing is decoded:
 * every frame call reports no picture.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libcodec.so codec.c
 */
#include <jni.h>

#define PLAYER(name) Java_norrira_video_VideoMiniPlayer_##name

JNIEXPORT jint JNICALL PLAYER(InitDecoder)(JNIEnv *env, jobject self, jint codec, jint width, jint height, jstring pkg) { return 0; }
JNIEXPORT jint JNICALL PLAYER(UninitDecoder)(JNIEnv *env, jobject self) { return 0; }
/* 解码：没有图像 */
JNIEXPORT jint JNICALL PLAYER(DecoderNal)(JNIEnv *env, jobject self, jbyteArray nal, jint len, jbyteArray pixel) { return 0; }
JNIEXPORT jint JNICALL PLAYER(DecoderNal2)(JNIEnv *env, jobject self, jbyteArray nal, jint len, jbyteArray pixel) { return 0; }
