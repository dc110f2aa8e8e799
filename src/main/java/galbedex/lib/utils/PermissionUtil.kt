/*
 * Answers each permission question by asking the platform on every call, so results track grants
 * and revocations; nothing is cached.
 */
package galbedex.lib.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Whether the app holds the permissions that the library's answers depend on.
 */
object PermissionUtil {
    /**
     * True only for PERMISSION_GRANTED; any other result counts as not held.
     */
    private fun granted(context: Context, permission: String): Boolean {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasReadPhoneStatePermission(context: Context): Boolean {
        return granted(context, Manifest.permission.READ_PHONE_STATE)
    }

    @JvmStatic
    fun hasInstallPackagePermission(context: Context): Boolean {
        // Below Android O there is no per-app install switch to ask, so the answer is true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.packageManager.canRequestPackageInstalls()
        } else {
            true
        }
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        // Coarse alone suffices.
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean {
        // Android 13+ needs image access only; below that, read storage is needed, plus write
        // storage before Android Q: API 28 needs both, API 30 needs read only.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            granted(context, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    || granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }
}
