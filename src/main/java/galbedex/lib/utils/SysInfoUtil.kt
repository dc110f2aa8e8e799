package galbedex.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import galbedex.lib.MKMP
import java.util.UUID

/**
 * Device identifiers. Each is read only when the caller may (policy agreed, permission held):
 * the callers check that.
 */
object SysInfoUtil {
    private const val PREFS = "galbedex_sysinfo"
    private const val KEY_OAID = "oaid"
    private const val KEY_CLIENT_ID = "client_id"

    private fun prefs(context: Context? = null) = runCatching {
        (context ?: MKMP.getInstance().context()).getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }.getOrNull()

    /** IMEI (only below Android Q, with READ_PHONE_STATE). */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getImei(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !PermissionUtil.hasReadPhoneStatePermission(context)) {
            return null
        }
        return try {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * OAID: needs the MSA SDK, which the app does not carry; answers the one stored earlier, if any.
     */
    @JvmStatic
    fun getOaid(context: Context): String? {
        return prefs(context)?.getString(KEY_OAID, null)?.takeIf { it.isNotBlank() }
    }

    @JvmStatic
    fun getOaidFromSharedPreferences(): String? {
        return prefs()?.getString(KEY_OAID, null)?.takeIf { it.isNotBlank() }
    }

    /**
     * An id of this installation: made once (random UUID) and stored.
     */
    @JvmStatic
    fun getClientId(context: Context): String? {
        val sp = prefs(context) ?: return null
        var id = sp.getString(KEY_CLIENT_ID, null)
        if (id.isNullOrBlank()) {
            id = UUID.randomUUID().toString().replace("-", "")
            sp.edit().putString(KEY_CLIENT_ID, id).apply()
        }
        return id
    }

    @JvmStatic
    fun getClientIdFromSharedPreferences(): String? {
        return prefs()?.getString(KEY_CLIENT_ID, null)?.takeIf { it.isNotBlank() }
    }

    /**
     * A stable id of the device: ANDROID_ID, else the installation's client id.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDevUniqueId(context: Context, callback: (String?) -> Unit) {
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Throwable) {
            null
        }
        callback(if (!androidId.isNullOrBlank()) androidId else getClientId(context))
    }

    /**
     * The device id sent to the server (password-login device authorisation).
     */
    @JvmStatic
    fun getDevId(): String {
        var id: String? = null
        val context = runCatching { MKMP.getInstance().context() }.getOrNull()
        if (context != null) {
            getDevUniqueId(context) { id = it }
        }
        return id ?: ""
    }
}
