/*
 * Stand-in for the maker's native library "api-lib" (libapi-lib.so), which is absent from the project.
 * BaseApiImpl loads it and calls the six JNI functions below. This stand-in knows only the keys of the
 * local stand-in server (stubs/galbedex/server, same values in its server-data.json), never the maker's:
 * nothing is decoded or recovered from the original.
 *   initialize(ctx, key)                  -> true when key is non-empty
 *   getAppAesKey() / getAppAesIv()        -> the stand-in server's 16-char AES key / iv
 *   getDynamicSignKey(kitsId, time, len)  -> len bytes mixed (FNV-1a) from kitsId, time and the AES key
 *   decryptPublicKey / decryptSignKey     -> each byte XOR the AES key's bytes (repeating), as the server sends
 * Plain C (no asm): builds on x86_64 and arm64 with gcc against the JDK's jni.h.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>

static const char APP_AES_KEY[] = "StandInAesKey#16";
static const char APP_AES_IV[] = "StandInAesIv#016";

JNIEXPORT jboolean JNICALL
Java_galbedex_lib_net_impl_BaseApiImpl_initialize(JNIEnv *env, jobject self, jobject context, jstring key) {
    (void) self; (void) context;
    if (key == NULL) return JNI_FALSE;
    return (*env)->GetStringUTFLength(env, key) > 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring JNICALL
Java_galbedex_lib_net_impl_BaseApiImpl_getAppAesKey(JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, APP_AES_KEY);
}

JNIEXPORT jstring JNICALL
Java_galbedex_lib_net_impl_BaseApiImpl_getAppAesIv(JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, APP_AES_IV);
}

static uint64_t fnv1a(uint64_t h, const char *s, size_t n) {
    for (size_t i = 0; i < n; i++) { h ^= (unsigned char) s[i]; h *= 1099511628211ULL; }
    return h;
}

JNIEXPORT jbyteArray JNICALL
Java_galbedex_lib_net_impl_BaseApiImpl_getDynamicSignKey(JNIEnv *env, jobject self, jstring kitsId,
                                                         jstring secureDateTime, jint keyLength) {
    (void) self;
    if (keyLength < 0) keyLength = 0;
    const char *kid = kitsId ? (*env)->GetStringUTFChars(env, kitsId, NULL) : NULL;
    const char *sdt = secureDateTime ? (*env)->GetStringUTFChars(env, secureDateTime, NULL) : NULL;
    uint64_t seed = 1469598103934665603ULL;
    seed = fnv1a(seed, APP_AES_KEY, strlen(APP_AES_KEY));
    if (kid) seed = fnv1a(seed, kid, strlen(kid));
    seed = fnv1a(seed, "|", 1);
    if (sdt) seed = fnv1a(seed, sdt, strlen(sdt));
    if (kid) (*env)->ReleaseStringUTFChars(env, kitsId, kid);
    if (sdt) (*env)->ReleaseStringUTFChars(env, secureDateTime, sdt);

    jbyteArray out = (*env)->NewByteArray(env, keyLength);
    if (out == NULL) return NULL;
    jbyte buf[64];
    for (jint off = 0; off < keyLength; off += 64) {
        jint n = keyLength - off < 64 ? keyLength - off : 64;
        for (jint i = 0; i < n; i++) {
            char c = (char) (off + i);
            seed = fnv1a(seed, &c, 1);
            buf[i] = (jbyte) (seed >> 56);
        }
        (*env)->SetByteArrayRegion(env, out, off, n, buf);
    }
    return out;
}

static jbyteArray xorWithKey(JNIEnv *env, jbyteArray in) {
    if (in == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, in);
    jbyte *b = (*env)->GetByteArrayElements(env, in, NULL);
    if (b == NULL) return NULL;
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (out != NULL) {
        size_t k = strlen(APP_AES_KEY);
        for (jsize i = 0; i < n; i++) b[i] ^= (jbyte) APP_AES_KEY[i % k];
        (*env)->SetByteArrayRegion(env, out, 0, n, b);
    }
    (*env)->ReleaseByteArrayElements(env, in, b, JNI_ABORT); /* the caller's array stays unchanged */
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_galbedex_lib_net_impl_BaseApiImpl_decryptPublicKey(JNIEnv *env, jobject self, jstring kitsId, jbyteArray key) {
    (void) self; (void) kitsId;
    return xorWithKey(env, key);
}

JNIEXPORT jbyteArray JNICALL
Java_galbedex_lib_net_impl_BaseApiImpl_decryptSignKey(JNIEnv *env, jobject self, jstring kitsId, jbyteArray key) {
    (void) self; (void) kitsId;
    return xorWithKey(env, key);
}
