/*
 * Stand-in for the door-lock vendor's native library libDoorLock.so, which kr.co.fenvalix.api.DoorLockApi
 * loads. Written from its Java callers: it frames and seals the commands for the lock, checks and
 * opens the lock's replies into the 26-byte header and body that ActionResult reads, and handles the
 * mobile key (decrypted by KeyStoreHelper, then used to derive the session key).
 *
 * Frame, both ways: magic (0xA5 sealed, 0xA4 plain), body length (u16 LE), body, 4-byte tag. A sealed
 * tag is HMAC-SHA256(session key, magic..body), a plain one SHA-256(magic..body); both cut to 4 bytes.
 * Lock bodies: HELLO = 0x00, serial[8], nonce[8] (plain); reply = type, 14 header bytes, message.
 * Phone bodies: command byte and its parameters. The auth command (0xA1 open, 0xA2 setup) carries
 * key id[8], valid from/to (u32 LE seconds), sequence (u16 LE), flags, time (u32 LE).
 * Mobile key (cb_code, RSA-decrypted): key id[8], valid from[4], valid to[4], key[16], where the issuer
 * made key = HMAC-SHA256(lock secret, key id..valid to). Session key = HMAC-SHA256(key, nonce).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

/* ---- SHA-256 and HMAC ---- */

typedef struct { uint32_t h[8]; uint8_t buf[64]; uint64_t len; size_t fill; } sha256;

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(sha256 *s, const uint8_t *p) {
    uint32_t w[64], a, b, c, d, e, f, g, h, t1, t2;
    int i;
    for (i = 0; i < 16; i++)
        w[i] = (uint32_t) p[4 * i] << 24 | (uint32_t) p[4 * i + 1] << 16 | (uint32_t) p[4 * i + 2] << 8 | p[4 * i + 3];
    for (; i < 64; i++)
        w[i] = w[i - 16] + (ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3)) + w[i - 7] +
               (ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10));
    a = s->h[0]; b = s->h[1]; c = s->h[2]; d = s->h[3]; e = s->h[4]; f = s->h[5]; g = s->h[6]; h = s->h[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
        t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & c) ^ (b & c));
        h = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + t2;
    }
    s->h[0] += a; s->h[1] += b; s->h[2] += c; s->h[3] += d; s->h[4] += e; s->h[5] += f; s->h[6] += g; s->h[7] += h;
}

static void sha256_init(sha256 *s) {
    static const uint32_t iv[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                   0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(s->h, iv, sizeof iv);
    s->len = 0;
    s->fill = 0;
}

static void sha256_update(sha256 *s, const uint8_t *p, size_t n) {
    while (n--) {
        s->buf[s->fill++] = *p++;
        s->len++;
        if (s->fill == 64) { sha256_block(s, s->buf); s->fill = 0; }
    }
}

static void sha256_final(sha256 *s, uint8_t out[32]) {
    uint64_t bits = s->len * 8;
    uint8_t pad = 0x80, zero = 0, l[8];
    int i;
    sha256_update(s, &pad, 1);
    while (s->fill != 56) sha256_update(s, &zero, 1);
    for (i = 0; i < 8; i++) l[i] = (uint8_t) (bits >> (56 - 8 * i));
    sha256_update(s, l, 8);
    for (i = 0; i < 8; i++) {
        out[4 * i] = (uint8_t) (s->h[i] >> 24); out[4 * i + 1] = (uint8_t) (s->h[i] >> 16);
        out[4 * i + 2] = (uint8_t) (s->h[i] >> 8); out[4 * i + 3] = (uint8_t) s->h[i];
    }
}

static void hmac(const uint8_t *key, size_t klen, const uint8_t *msg, size_t n, uint8_t out[32]) {
    uint8_t pad[64], inner[32];
    sha256 s;
    int i;
    memset(pad, 0, 64);
    memcpy(pad, key, klen); /* keys here are at most 32 bytes */
    for (i = 0; i < 64; i++) pad[i] ^= 0x36;
    sha256_init(&s); sha256_update(&s, pad, 64); sha256_update(&s, msg, n); sha256_final(&s, inner);
    for (i = 0; i < 64; i++) pad[i] ^= 0x36 ^ 0x5c;
    sha256_init(&s); sha256_update(&s, pad, 64); sha256_update(&s, inner, 32); sha256_final(&s, out);
}

/* ---- session ---- */

#define MAX_FRAME 4096
#define REPLY_TIMEOUT_MS 3000

static char serial[9];          /* lock serial of the session (last 8 characters of its name) */
static uint8_t mobile_key[32];  /* key id, valid from, valid to, key */
static int has_key;
static uint8_t session_key[16];
static int session_up;
static uint8_t auth_body[32];   /* auth command, sent once the lock's HELLO names the nonce */
static int auth_len;

static void put32(uint8_t *p, uint32_t v) { p[0] = (uint8_t) v; p[1] = (uint8_t) (v >> 8); p[2] = (uint8_t) (v >> 16); p[3] = (uint8_t) (v >> 24); }

static void tag_of(int sealed, const uint8_t *frame, size_t n, uint8_t tag[4]) {
    uint8_t d[32];
    if (sealed) {
        hmac(session_key, 16, frame, n, d);
    } else {
        sha256 s;
        sha256_init(&s); sha256_update(&s, frame, n); sha256_final(&s, d);
    }
    memcpy(tag, d, 4);
}

static jmethodID method(JNIEnv *env, jobject cb, const char *name, const char *sig) {
    jclass c = (*env)->GetObjectClass(env, cb);
    return (*env)->GetMethodID(env, c, name, sig);
}

static jbyteArray bytes(JNIEnv *env, const uint8_t *p, int n) {
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) p);
    return a;
}

/*
 * Seals a body and hands the frame to cb.writeData, with the time the lock has to answer (0: no answer
 * is due); without a session the body can't be sealed.
 */
static int send_body(JNIEnv *env, jobject cb, const uint8_t *body, int n, long timeout) {
    uint8_t frame[MAX_FRAME];
    if (!session_up || n + 7 > MAX_FRAME) return 0;
    frame[0] = 0xA5; frame[1] = (uint8_t) n; frame[2] = (uint8_t) (n >> 8);
    memcpy(frame + 3, body, n);
    tag_of(1, frame, n + 3, frame + 3 + n);
    (*env)->CallVoidMethod(env, cb, method(env, cb, "writeData", "([BJ)V"), bytes(env, frame, n + 7),
                           (jlong) timeout);
    return 1;
}

/* Reports a header made here (no lock reply): type, the session serial, result at [12] or [13]. */
static void report(JNIEnv *env, jobject cb, uint8_t type, uint8_t result) {
    uint8_t h[26];
    memset(h, 0, sizeof h);
    put32(h, type);
    memcpy(h + 4, serial, 8);
    h[type == 0xFF ? 13 : 12] = result;
    (*env)->CallVoidMethod(env, cb, method(env, cb, "onResult", "([B[B)V"), bytes(env, h, 26), NULL);
}

/* A command for the lock: code byte and parameters. Without a session it fails at once (0x46). */
static void command(JNIEnv *env, jobject cb, uint8_t code, const uint8_t *params, int n) {
    uint8_t body[MAX_FRAME];
    body[0] = code;
    if (n > 0) memcpy(body + 1, params, n);
    if (!send_body(env, cb, body, n + 1, REPLY_TIMEOUT_MS)) report(env, cb, 0xFF, 0x46);
}

/* Length-prefixed UTF-8 text into p; returns the bytes written. */
static int text(JNIEnv *env, jstring s, uint8_t *p) {
    const char *c;
    int n;
    if (s == NULL) { p[0] = 0; return 1; }
    c = (*env)->GetStringUTFChars(env, s, NULL);
    n = (int) strlen(c);
    if (n > 255) n = 255;
    p[0] = (uint8_t) n;
    memcpy(p + 1, c, n);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return n + 1;
}

/* Decrypts cb_code through KeyStoreHelper.getInstance().decrypt(code), the device's own RSA key. */
static void load_key(JNIEnv *env, jstring code) {
    jclass helper;
    jobject instance;
    jbyteArray plain;
    has_key = 0;
    if (code == NULL) return;
    helper = (*env)->FindClass(env, "kr/co/fenvalix/api/KeyStoreHelper");
    instance = (*env)->CallStaticObjectMethod(env, helper,
        (*env)->GetStaticMethodID(env, helper, "getInstance", "()Lkr/co/fenvalix/api/KeyStoreHelper;"));
    plain = (jbyteArray) (*env)->CallObjectMethod(env, instance,
        (*env)->GetMethodID(env, helper, "decrypt", "(Ljava/lang/String;)[B"), code);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return; }
    if (plain != NULL && (*env)->GetArrayLength(env, plain) == 32) {
        (*env)->GetByteArrayRegion(env, plain, 0, 32, (jbyte *) mobile_key);
        has_key = 1;
    }
}

/* Starts a session with a lock: keeps its serial and the key, and prepares the auth command. */
static void begin(JNIEnv *env, uint8_t code, jstring doorLock, jstring key, int sequence, int flags) {
    const char *s;
    memset(serial, 0, sizeof serial);
    if (doorLock != NULL) {
        s = (*env)->GetStringUTFChars(env, doorLock, NULL);
        strncpy(serial, s, 8);
        (*env)->ReleaseStringUTFChars(env, doorLock, s);
    }
    load_key(env, key);
    session_up = 0;
    memset(auth_body, 0, sizeof auth_body);
    auth_body[0] = code;
    if (has_key) memcpy(auth_body + 1, mobile_key, 16);
    auth_body[17] = (uint8_t) sequence; auth_body[18] = (uint8_t) (sequence >> 8);
    auth_body[19] = (uint8_t) flags;
    put32(auth_body + 20, (uint32_t) time(NULL));
    auth_len = 24;
}

#define FN(name) JNICALL Java_kr_co_fenvalix_api_DoorLockApi_##name
#define FLAG_SILENT 1
#define FLAG_MODE 2

JNIEXPORT void FN(use)(JNIEnv *env, jclass c, jobject cb, jint family, jstring doorLock, jstring code, jshort sequence, jstring extra) {
    begin(env, (uint8_t) family, doorLock, code, sequence, 0);
}

JNIEXPORT void FN(usemode)(JNIEnv *env, jclass c, jobject cb, jint family, jstring doorLock, jstring code, jshort sequence, jstring extra, jboolean silent, jboolean mode) {
    begin(env, (uint8_t) family, doorLock, code, sequence, (silent ? FLAG_SILENT : 0) | (mode ? FLAG_MODE : 0));
}

JNIEXPORT void FN(useslim)(JNIEnv *env, jclass c, jobject cb, jstring doorLock, jstring code, jboolean silent, jboolean mode) {
    begin(env, 0xA1, doorLock, code, 0, (silent ? FLAG_SILENT : 0) | (mode ? FLAG_MODE : 0));
}

JNIEXPORT void FN(useguestmode)(JNIEnv *env, jclass c, jobject cb, jstring doorLock, jstring code, jboolean silent, jboolean mode) {
    begin(env, 0xA3, doorLock, code, 0, (silent ? FLAG_SILENT : 0) | (mode ? FLAG_MODE : 0));
}

/*
 * A notification of the lock. Frames that are cut, carry a wrong tag, or are plain where a sealed one
 * is due are dropped; the write timeout then reports the silence.
 */
JNIEXPORT void FN(receive)(JNIEnv *env, jclass c, jobject cb, jbyteArray data) {
    uint8_t frame[MAX_FRAME], tag[4], header[26], d[32];
    int n = data == NULL ? 0 : (*env)->GetArrayLength(env, data), len, sealed;
    if (n < 8 || n > MAX_FRAME) return;
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) frame);
    len = frame[1] | frame[2] << 8;
    sealed = frame[0] == 0xA5;
    if ((!sealed && frame[0] != 0xA4) || len + 7 != n || (sealed && !session_up)) return;
    tag_of(sealed, frame, len + 3, tag);
    if (memcmp(tag, frame + 3 + len, 4) != 0) return;

    if (!sealed && frame[3] == 0x00 && len == 17) {
        /* HELLO: the lock must be the one the session was begun for */
        if (memcmp(frame + 4, serial, 8) != 0) { report(env, cb, 0x01, 0x4D); return; }
        if (!has_key) { report(env, cb, auth_body[0] == 0xA2 ? 0x02 : 0x01, 0x4D); return; }
        hmac(mobile_key + 16, 16, frame + 12, 8, d);
        memcpy(session_key, d, 16);
        session_up = 1;
        send_body(env, cb, auth_body, auth_len, REPLY_TIMEOUT_MS);
        return;
    }
    if (len < 15) return;
    /* plain replies only ever refuse the key: success must come sealed */
    if (!sealed && (frame[3] > 0x04 || frame[4] == 0x53 || frame[4] == 0x73)) return;

    memset(header, 0, sizeof header);
    put32(header, frame[3]);
    memcpy(header + 4, serial, 8);
    memcpy(header + 12, frame + 4, 14);
    (*env)->CallVoidMethod(env, cb, method(env, cb, "onResult", "([B[B)V"), bytes(env, header, 26),
                           len > 15 ? bytes(env, frame + 18, len - 15) : NULL);
}

/* The lock left a command unanswered. */
JNIEXPORT void FN(timeout)(JNIEnv *env, jclass c, jobject cb) { report(env, cb, 0xFF, 0x46); }

/* Keeps a setup session alive; the lock doesn't answer it. */
JNIEXPORT void FN(doing)(JNIEnv *env, jclass c, jobject cb) {
    uint8_t code = 0x03;
    send_body(env, cb, &code, 1, 0);
}

/* Asks the lock to drop the link; the answer is the disconnection. */
JNIEXPORT void FN(disconnect)(JNIEnv *env, jclass c, jobject cb) {
    uint8_t code = 0x0D;
    send_body(env, cb, &code, 1, 0);
}

/* Forgets the session and its key. */
JNIEXPORT void FN(done)(JNIEnv *env, jclass c) {
    session_up = 0;
    has_key = 0;
    memset(session_key, 0, sizeof session_key);
    memset(mobile_key, 0, sizeof mobile_key);
    memset(auth_body, 0, sizeof auth_body);
}

/* Name of the lock of the session. */
JNIEXPORT jstring FN(device)(JNIEnv *env, jclass c) {
    char name[16];
    if (serial[0] == 0) return NULL;
    snprintf(name, sizeof name, "CHDL%s", serial);
    return (*env)->NewStringUTF(env, name);
}

/* ---- commands whose reply type is the command byte ---- */

#define CMD0(name, code) \
    JNIEXPORT void FN(name)(JNIEnv *env, jclass c, jobject cb) { command(env, cb, code, NULL, 0); }
#define CMD1(name, code) \
    JNIEXPORT void FN(name)(JNIEnv *env, jclass c, jobject cb, jboolean b) { uint8_t p = b ? 1 : 0; command(env, cb, code, &p, 1); }

CMD0(setupread, 0x32)
CMD0(codebooklist, 0x13)
CMD0(setupcardread, 0x91)
CMD0(setuptxread, 0x94)
CMD0(setuppincoderead, 0x85)
CMD0(periodread, 0x81)
CMD0(setuppincodesequenceread, 0x83)
CMD0(setuppincodesequenceupdate, 0x84)
CMD0(setupkeytagwrite, 0x89)
CMD0(setupkeytagread, 0x88)
CMD0(updatedoorkeytag, 0x87)
CMD0(setupoperationmoderead, 0xA4)
CMD0(usercodelist, 0x38)
CMD0(mobilecard, 0xA1)
CMD0(cardsequence, 0x78)
CMD0(cardupdate, 0x51)
CMD0(carddelete, 0x52)
CMD0(cardread, 0x71)
CMD0(counter, 0x42)
CMD0(dfu, 0x62)
CMD0(dfutransition, 0x62)
CMD1(setupoperationmodewrite, 0xA8)
CMD1(setupchangetype, 0xC1)
CMD1(doorlocklog, 0x61)

/* Log pages: first flag, then the page. */
JNIEXPORT void FN(loglist)(JNIEnv *env, jclass c, jobject cb, jboolean first) {
    uint8_t p[2] = {first ? 1 : 0, 0};
    command(env, cb, 0x21, p, 2);
}

JNIEXPORT void FN(loglistex)(JNIEnv *env, jclass c, jobject cb, jint page) {
    uint8_t p[2] = {0, (uint8_t) page};
    command(env, cb, 0x21, p, 2);
}

JNIEXPORT void FN(logrecovery)(JNIEnv *env, jclass c, jobject cb, jboolean recovery) {
    uint8_t p[2] = {2, recovery ? 1 : 0};
    command(env, cb, 0x21, p, 2);
}

JNIEXPORT void FN(setupdoorlock)(JNIEnv *env, jclass c, jobject cb, jint autoLockTime, jboolean autoLock, jboolean sound, jboolean protect, jboolean userCode) {
    uint8_t p[6] = {(uint8_t) autoLockTime, autoLock, sound, protect, userCode, 0xFF};
    command(env, cb, 0x33, p, 6);
}

JNIEXPORT void FN(setupdoorlockex)(JNIEnv *env, jclass c, jobject cb, jint autoLockTime, jboolean autoLock, jboolean sound, jboolean protect, jboolean userCode, jint autoLockTimeEx) {
    uint8_t p[6] = {(uint8_t) autoLockTime, autoLock, sound, protect, userCode, (uint8_t) autoLockTimeEx};
    command(env, cb, 0x33, p, 6);
}

JNIEXPORT void FN(codebookinstall)(JNIEnv *env, jclass c, jobject cb, jstring code, jstring name) {
    uint8_t p[520];
    int n = text(env, code, p);
    n += text(env, name, p + n);
    command(env, cb, 0x11, p, n);
}

JNIEXPORT void FN(codebookdelete)(JNIEnv *env, jclass c, jobject cb, jbyteArray key) {
    uint8_t p[4] = {0};
    if (key != NULL && (*env)->GetArrayLength(env, key) == 4) (*env)->GetByteArrayRegion(env, key, 0, 4, (jbyte *) p);
    command(env, cb, 0x12, p, 4);
}

JNIEXPORT void FN(setupmastercode)(JNIEnv *env, jclass c, jobject cb, jstring code) {
    uint8_t p[260];
    command(env, cb, 0xC2, p, text(env, code, p));
}

JNIEXPORT void FN(programcode)(JNIEnv *env, jclass c, jobject cb, jstring code) {
    uint8_t p[260];
    command(env, cb, 0x48, p, text(env, code, p));
}

JNIEXPORT void FN(usercode)(JNIEnv *env, jclass c, jobject cb, jboolean insert, jstring code) {
    uint8_t p[260];
    command(env, cb, insert ? 0x45 : 0x46, p, text(env, code, p));
}

JNIEXPORT void FN(guestkeydisable)(JNIEnv *env, jclass c, jobject cb, jstring uuid) {
    uint8_t p[260];
    command(env, cb, 0x41, p, text(env, uuid, p));
}

JNIEXPORT void FN(setupcardwrite)(JNIEnv *env, jclass c, jobject cb, jint bits, jbyteArray cards) {
    uint8_t p[260];
    int n = cards == NULL ? 0 : (*env)->GetArrayLength(env, cards);
    if (n > 255) n = 255;
    p[0] = (uint8_t) bits;
    if (n > 0) (*env)->GetByteArrayRegion(env, cards, 0, n, (jbyte *) p + 1);
    command(env, cb, 0x92, p, n + 1);
}

JNIEXPORT void FN(setuptxwrite)(JNIEnv *env, jclass c, jobject cb, jint type, jint button) {
    uint8_t p[2] = {(uint8_t) type, (uint8_t) button};
    command(env, cb, 0x98, p, 2);
}

JNIEXPORT void FN(setuppincodewrite)(JNIEnv *env, jclass c, jobject cb, jint mode, jint seconds) {
    uint8_t p[5] = {(uint8_t) mode};
    put32(p + 1, (uint32_t) seconds);
    command(env, cb, 0x86, p, 5);
}

JNIEXPORT void FN(periodwritext)(JNIEnv *env, jclass c, jobject cb, jboolean enable, jint period, jlong count) {
    uint8_t p[6] = {enable ? 1 : 0, (uint8_t) period};
    put32(p + 2, (uint32_t) count);
    command(env, cb, 0x82, p, 6);
}

JNIEXPORT void FN(setuppincodesequencewriteext)(JNIEnv *env, jclass c, jobject cb, jstring pin, jint length, jint start, jint count) {
    uint8_t p[264];
    int n = text(env, pin, p);
    p[n++] = (uint8_t) length; p[n++] = (uint8_t) start; p[n++] = (uint8_t) count;
    command(env, cb, 0x84, p, n);
}

JNIEXPORT void FN(modulesetupread)(JNIEnv *env, jclass c, jobject cb) { uint8_t p = 0x46; command(env, cb, 0xB1, &p, 1); }
JNIEXPORT void FN(modulevoiceread)(JNIEnv *env, jclass c, jobject cb) { uint8_t p = 0x47; command(env, cb, 0xB1, &p, 1); }

JNIEXPORT void FN(modulevoicewrite)(JNIEnv *env, jclass c, jobject cb, jint voice, jint guide) {
    uint8_t p[3] = {0x48, (uint8_t) voice, (uint8_t) guide};
    command(env, cb, 0xB1, p, 3);
}

/* ---- offline codes: digits of HMAC(SHA-256 of the key text the caller gives, what the code is for) ---- */

static jstring digits(JNIEnv *env, jstring keyText, const uint8_t *msg, int n, int count) {
    uint8_t key[260], d[32];
    char out[16];
    uint32_t v;
    sha256 s;
    int i, k;
    if (keyText == NULL) return NULL;
    k = text(env, keyText, key);
    sha256_init(&s); sha256_update(&s, key + 1, k - 1); sha256_final(&s, d);
    hmac(d, 32, msg, n, d);
    v = ((uint32_t) d[0] << 24 | (uint32_t) d[1] << 16 | (uint32_t) d[2] << 8 | d[3]) & 0x7fffffff;
    for (i = count - 1; i >= 0; i--) { out[i] = (char) ('0' + v % 10); v /= 10; }
    out[count] = 0;
    return (*env)->NewStringUTF(env, out);
}

/* A code for a period: the uuid is the key, operation and start/end minutes what it is for. */
JNIEXPORT jstring FN(periodkey)(JNIEnv *env, jclass c, jstring uuid, jint operation, jlong start, jlong end) {
    uint8_t p[9];
    p[0] = (uint8_t) operation;
    put32(p + 1, (uint32_t) (start / 60000));
    put32(p + 5, (uint32_t) (end / 60000));
    return digits(env, uuid, p, 9, 8);
}

/* A guest's code: the admin key, for the phone number, slim flag and start/end minutes. */
JNIEXPORT jstring FN(guestkey)(JNIEnv *env, jclass c, jstring phone, jstring admin, jbyte slim, jlong start, jlong end) {
    uint8_t p[270];
    int n = text(env, phone, p);
    p[n++] = (uint8_t) slim;
    put32(p + n, (uint32_t) (start / 60000)); n += 4;
    put32(p + n, (uint32_t) (end / 60000)); n += 4;
    return digits(env, admin, p, n, 10);
}

/* A temporary code: the admin key, for the current ten minutes. */
JNIEXPORT jstring FN(tempkey)(JNIEnv *env, jclass c, jstring admin) {
    uint8_t p[4];
    put32(p, (uint32_t) (time(NULL) / 600));
    return digits(env, admin, p, 4, 6);
}
