package galbedex.lib.net.impl

import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.zip.GZIPInputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Signs, encrypts and decrypts the API traffic.
 *
 * Signature headers: SSpl-Timestamp (ms), SSpl-Nonce, SSpl-KitsId (kits signing only) and SSpl-Sign =
 * lowercase hex HMAC-SHA256 over `k1=v1&k2=v2` (params sorted by key, raw values) + `&timestamp=<ts>&nonce=<nonce>`,
 * keyed by the kits' sign key, or by the app AES key when signing without kits.
 * Request data: AES/CBC/PKCS5 with a fresh AES-128 key, that key wrapped by the kits' RSA public key.
 * Reply data: AES/CBC/PKCS5 with the app AES key, gzip'ed first when `compressed`.
 */
internal class SecurityProcessor(private val gson: Gson, private val appAesKey: () -> String) {
    private val random = SecureRandom()

    @Volatile
    private var kits: Kits? = null

    private class Kits(val id: String, val publicKey: PublicKey, val signKey: ByteArray)

    val isReady: Boolean
        get() = kits != null

    /** Takes new kits; false (and the old kits kept) when the public key or sign key is unusable. */
    fun init(kitsId: String, publicKey: ByteArray, signKey: ByteArray): Boolean {
        if (kitsId.isBlank() || signKey.isEmpty()) return false
        return try {
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKey))
            kits = Kits(kitsId, key, signKey.copyOf())
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Adds the signature headers for [params]. Without ready kits the signature falls back to the app key
     * (no SSpl-KitsId), which the server accepts only for the security kits request (signed with withKits = false).
     */
    fun createSignedParams(headers: MutableMap<String, String>, params: MutableMap<String, Any>, withKits: Boolean = true) {
        val current = if (withKits) kits else null
        val timestamp = System.currentTimeMillis().toString()
        val nonce = UUID.randomUUID().toString().replace("-", "")
        val key = current?.signKey ?: appAesKey().toByteArray(Charsets.UTF_8)
        headers["SSpl-Timestamp"] = timestamp
        headers["SSpl-Nonce"] = nonce
        if (current != null) headers["SSpl-KitsId"] = current.id else headers.remove("SSpl-KitsId")
        headers["SSpl-Sign"] = sign(key, canonical(params, timestamp, nonce))
    }

    /** Encrypts [data] (as gson JSON) for the server and signs the resulting params. */
    fun createEncryptParams(headers: MutableMap<String, String>, data: Any?): MutableMap<String, Any> {
        val current = kits ?: throw IllegalStateException("API security kits are not ready")
        val aesKey = ByteArray(16).also { random.nextBytes(it) }
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
        aes.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv))
        val encrypted = aes.doFinal(gson.toJson(data).toByteArray(Charsets.UTF_8))
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.ENCRYPT_MODE, current.publicKey)
        val b64 = Base64.getEncoder()
        val params: MutableMap<String, Any> = linkedMapOf(
            "encryptedData" to b64.encodeToString(encrypted),
            "iv" to b64.encodeToString(iv),
            "encryptedKey" to b64.encodeToString(rsa.doFinal(aesKey))
        )
        createSignedParams(headers, params, true)
        return params
    }

    /** Decrypts a data reply with the app AES key; returns the data JSON. */
    fun decryptData(encryptedData: String, iv: String, compressed: Boolean): String {
        val b64 = Base64.getDecoder()
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
        aes.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(appAesKey().toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(b64.decode(iv))
        )
        var bytes = aes.doFinal(b64.decode(encryptedData))
        if (compressed) bytes = GZIPInputStream(ByteArrayInputStream(bytes)).use { it.readBytes() }
        return String(bytes, Charsets.UTF_8)
    }

    private fun canonical(params: Map<String, Any>, timestamp: String, nonce: String): String =
        params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } +
            "&timestamp=$timestamp&nonce=$nonce"

    private fun sign(key: ByteArray, text: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
