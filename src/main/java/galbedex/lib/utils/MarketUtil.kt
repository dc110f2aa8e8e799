package galbedex.lib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

/**
 * 跳转应用市场的工具类。
 */
object MarketUtil {

    /** 华为应用商店包名：com.huawei.appmarket */
    const val HUAWEI_PACKAGE = "com.huawei.appmarket"
    /** 小米应用商店包名：com.xiaomi.market */
    const val XIAOMI_PACKAGE = "com.xiaomi.market"
    /** 联想应用商店包名：com.lenovo.leos.appstore */
    const val LENOVO_PACKAGE = "com.lenovo.leos.appstore"
    /** Realme 应用商店包名：com.heytap.market */
    const val REAL_ME_PACKAGE = "com.heytap.market"
    /** 360应用商店包名：com.qihoo.appstore */
    const val QIHU360_PACKAGE = "com.qihoo.appstore"
    /** 百度应用商店包名：com.baidu.appsearch */
    const val BAIDU_PACKAGE = "com.baidu.appsearch"
    /** 腾讯应用商店包名：com.tencent.android.qqdownloader */
    const val TENCENT_PACKAGE = "com.tencent.android.qqdownloader"
    /** PP助手包名：com.pp.assistant */
    const val PP_ASSISTANT_PACKAGE = "com.pp.assistant"
    /** 豌豆荚包名：com.wandoujia.phoenix2 */
    const val WANDOUJIA_PACKAGE = "com.wandoujia.phoenix2"
    /** Samsung 应用商店包名：com.sec.android.app.samsungapps */
    const val SAMSUNG_PACKAGE = "com.sec.android.app.samsungapps"
    /** vivo 应用商店包名：com.bbk.appstore */
    const val VIVO_PACKAGE = "com.bbk.appstore"
    /** OPPO 应用商店包名：com.oppo.market */
    const val OPPO_PACKAGE = "com.oppo.market"
    /** Honor 应用商店包名：com.hihonor.appmarket */
    const val HONOR_PACKAGE = "com.hihonor.appmarket"
    /** OnePlus 应用商店包名：com.oneplus.market */
    const val ONE_PLUS_PACKAGE = "com.oneplus.market"

    /**
     * 获取应用商店包的版本号。
     */
    fun getAppStoreVersion(context: Context, packageName: String): Long {
        // Returns 0L when the package is missing or getPackageInfo gives null. From Android P on,
        // longVersionCode is read, and before that the int versionCode is widened.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS)
                ?: return 0L
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
        } catch (_: PackageManager.NameNotFoundException) {
            0L
        }
    }

    /**
     * 根据厂商判断手机的应用商店（返回“最优先”的包名）。
     * 未匹配的机型返回 null。
     */
    fun getMarketPackageName(context: Context): String? {
        // The first matching branch wins, so the order matters. A Lenovo or Motorola check runs
        // before any other brand, and a device matching both Xiaomi and vivo checks would get the
        // Xiaomi store.
        return when {
            // 联想 / 摩托罗拉
            RomUtil.isLenovo() || RomUtil.isMotorola() -> LENOVO_PACKAGE
            // A Honor device that reports HarmonyOS skips this branch and falls through to the
            // later checks.
            RomUtil.isHonor() && !isHarmonyOS() -> HONOR_PACKAGE
            // XiaoMi（MiUI 判断）
            RomUtil.isMiui() || RomUtil.isXiaomi() || RomUtil.isBlackShark() -> XIAOMI_PACKAGE
            // vivo
            RomUtil.isVivo() -> VIVO_PACKAGE
            // realme / Color（HeyTap）
            isRealMeUI(context) -> REAL_ME_PACKAGE
            // oneplus
            RomUtil.isOnePlus() -> ONE_PLUS_PACKAGE
            // oppo
            RomUtil.isOppo() -> OPPO_PACKAGE
            // HuaWei
            RomUtil.isEmui() || RomUtil.isHuawei() -> HUAWEI_PACKAGE
            // Samsung（三星）
            RomUtil.isSamsung() -> SAMSUNG_PACKAGE
            else -> null
        }
    }

    /** realme UI 通常由 com.heytap.market 承载 */
    private fun isRealMeUI(context: Context): Boolean {
        // This checks whether the HeyTap store is installed as a system app, not the brand. Any
        // device with it preinstalled therefore matches before the OnePlus and OPPO checks.
        return isSysApp(context, REAL_ME_PACKAGE)
    }

    /** 指定包名的应用是否为系统应用 */
    fun isSysApp(context: Context, packageName: String): Boolean {
        try {
            val app = context.packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS)
            // Kotlin binds the infix and more tightly than !=, so this tests the FLAG_SYSTEM bit.
            // An installed non-system app returns false.
            if (app != null && app.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                return true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return false
    }

    /**
     * 当前设备品牌是否与渠道 [AppUtils.channel] 匹配
     */
    fun isBrandChannelMatched(context: Context): Boolean {
        val channel = AppUtils.channel
        // The channel must match exactly. "tencent" is paired with Samsung devices, and any
        // unlisted channel yields false.
        return when (channel) {
            "xiaomi" -> RomUtil.isMiui() || RomUtil.isXiaomi() || RomUtil.isBlackShark()
            "oppo" ->  isRealMeUI(context) || RomUtil.isOnePlus() || RomUtil.isOppo()
            "huawei" -> RomUtil.isEmui() || RomUtil.isHuawei()
            "vivo" -> RomUtil.isVivo()
            "tencent" -> RomUtil.isSamsung()
            "lenovo" -> RomUtil.isLenovo() || RomUtil.isMotorola()
            "honor" -> RomUtil.isHonor() && !isHarmonyOS()
            else -> false
        }
    }

    /**
     * 判断当前Rom是否是（HarmonyOS，#注意：非EMUI）
     * 使用反射调用 com.huawei.system.BuildEx，调用其 getOsBrand 方法，识别 harmony 字符串（不区分大小写）来判断 是否是 HarmonyOS.
     */
    fun isHarmonyOS(): Boolean {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // Passing the Class as receiver works only for a static getOsBrand. A missing class, a
            // missing method or any other exception makes the function return false.
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            "harmony".equals(osBrand?.toString(), ignoreCase = true)
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * 指定包名的应用是否已安装且可用
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        try {
            val app = context.packageManager.getPackageInfo(packageName, 0)
            // An installed but disabled app returns false, as does a missing one (caught below).
            return app?.applicationInfo?.enabled == true
        } catch (_: Throwable) {
        }
        return false
    }

    /**
     * 尝试根据应用商店跳转
     */
    fun navigateToAppMarket(activity: Activity, atd: Boolean, fallbackUrl: String? = null): Boolean {
        // atd is used differently per vendor: it picks the URI scheme on Honor, is appended as a
        // query parameter on OPPO-family devices, and gates the vivo self-update URI. It is
        // ignored elsewhere.
        val intent: Intent
        when {
            // Honor is tested before Huawei/EMUI so non-Harmony Honor devices get the Honor store.
            RomUtil.isHonor() && !isHarmonyOS() -> {
                intent = Intent(ACTION_VIEW)
                intent.data = Uri.parse(if (atd) "market://details?id=${activity.packageName}" else "honormarket://details?id=${activity.packageName}")
                intent.setPackage(HONOR_PACKAGE)
            }
            // realme
            isRealMeUI(activity)
                    // oneplus
                    || RomUtil.isOnePlus()
                    // oppo
                    || RomUtil.isOppo() -> {
                intent = Intent(ACTION_VIEW)
                // atd appears literally, e.g. "&atd=true" or "&atd=false".
                intent.data = Uri.parse("market://details?id=${activity.packageName}&atd=$atd")
                // 首选旧包：com.oppo.market，其次 realme：com.heytap.market，最后 oneplus：com.oneplus.market
                when {
                    isAppInstalled(activity, OPPO_PACKAGE) -> intent.setPackage(OPPO_PACKAGE)
                    isAppInstalled(activity, REAL_ME_PACKAGE) -> intent.setPackage(REAL_ME_PACKAGE)
                    isAppInstalled(activity, ONE_PLUS_PACKAGE) -> intent.setPackage(ONE_PLUS_PACKAGE)
                }
            }
            // huawei / emui
            RomUtil.isEmui()
                    // huawei
                    || RomUtil.isHuawei() -> {
                // The Huawei store is opened through its own action, with the target package
                // passed as an extra rather than in a URI.
                intent = Intent("com.huawei.appmarket.intent.action.AppDetail")
                intent.setPackage(HUAWEI_PACKAGE)
                intent.putExtra("APP_PACKAGENAME", activity.packageName)
            }
            // vivo
            RomUtil.isVivo() -> {
                val versionCode = getAppStoreVersion(activity, VIVO_PACKAGE)
                intent = Intent(ACTION_VIEW)
                intent.data = if (versionCode >= 3100 && atd) Uri.parse("vivomarket://details?id=${activity.packageName}&th_name=self_update") else Uri.parse("market://details?id=${activity.packageName}")
                intent.setPackage(VIVO_PACKAGE)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // MiUI
            RomUtil.isMiui()
                    // XiaoMi / Black Shark
                    || RomUtil.isXiaomi()
                    || RomUtil.isBlackShark() -> {
                intent = Intent(ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=${activity.packageName}")
                intent.setPackage(XIAOMI_PACKAGE)
            }
            RomUtil.isLenovo()
                    || RomUtil.isMotorola() -> {
                intent = Intent(ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=${activity.packageName}")
                intent.setPackage(LENOVO_PACKAGE)
            }
            // samsung
            RomUtil.isSamsung() -> {
                intent = Intent(ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=${activity.packageName}")
                intent.setPackage(SAMSUNG_PACKAGE)
            }
            else -> {
                intent = Intent(ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=${activity.packageName}")
            }
        }
        try {
            // If no activity handles the intent, startActivity throws. The exception is caught and
            // control moves on to the fallback URL.
            activity.startActivity(intent)
            return true
        } catch (_: Throwable) {
        }
        try {
            // 其他地址跳转
            if (!fallbackUrl.isNullOrBlank()) {
                val webIntent = Intent(ACTION_VIEW).apply { data = Uri.parse(fallbackUrl) }
                activity.startActivity(webIntent)
                return true
            }
        } catch (_: Throwable) {}
        return false
    }

    /**
     * Opens the store page of another app, appPkgName, and reports nothing back. Every failure is
     * swallowed, and each block hands off to the next by throwing.
     */
    fun navigateToAppMarket(context: Context, appPkgName: String?, marketPkgName: String?, marketUrl: String?) {
        try {
            // A blank package name skips the Huawei attempt and goes straight to the generic
            // intent below.
            if (appPkgName.isNullOrBlank()) throw Throwable("包名为空")
            val marketPackage = getMarketPackageName(context)
            // The Huawei detail action is used only when the ROM maps to the Huawei store and the
            // channel is "huawei". Both must hold.
            if (marketPackage == HUAWEI_PACKAGE && AppUtils.channel == "huawei") {
                val intent = Intent("com.huawei.appmarket.intent.action.AppDetail").apply {
                    setPackage(HUAWEI_PACKAGE)
                    putExtra("APP_PACKAGENAME", appPkgName)
                }
                context.startActivity(intent)
                return
            }
            // Throwing here exits the first block deliberately so the generic market intent below
            // is tried.
            throw Throwable("使用详情页方式")
        } catch (_: Throwable) {
        }
        try {
            // 品牌与渠道匹配时优先使用 marketPkgName，否则在其非空时改用 marketUrl
            val brandChannelMatched = isBrandChannelMatched(context)
            val newMarketUrl = when {
                brandChannelMatched -> "market://details?id=$appPkgName"
                else -> if (!marketUrl.isNullOrBlank()) marketUrl else "market://details?id=$appPkgName"
            }
            val intent = Intent(ACTION_VIEW).apply {
                data = Uri.parse(newMarketUrl)
                if (brandChannelMatched && !marketPkgName.isNullOrBlank()) setPackage(marketPkgName)
            }
            // If nothing can handle the intent, the exception is caught and the call ends
            // silently.
            context.startActivity(intent)
        } catch (_: Throwable) {
        }
    }
}
