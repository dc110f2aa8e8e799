package galbedex.lib.utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import galbedex.lib.MKMP
import galbedex.lib.entity.AppConfig
import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.LoginResp
import galbedex.lib.entity.PwdLoginAuthRequest
import galbedex.lib.net.JsonRespConverter
import galbedex.lib.net.impl.ApiImpl
import cn.wandersnail.http.callback.RequestCallback
import android.os.Build
import com.google.gson.JsonObject

/**
 * What the app asks the library about itself, the user and the server's data.
 *
 * Callers use the members both as calls (`AppUtils.getAppInfo()`) and as properties
 * (`AppUtils.appInfo`): each has a `@JvmStatic fun getX()` and a property of the same meaning
 * under another JVM name.
 */
object AppUtils {
    private val STRICT_PHONE = Regex("^1[3-9]\\d{9}$")
    private val LOOSE_PHONE = Regex("^1\\d{10}$")

    private fun api(): ApiImpl = MKMP.getInstance().api() as ApiImpl

    /** The client's IP (client lookup, else as the server saw it). */
    @JvmStatic
    @get:JvmName("currentIp0")
    @set:JvmName("currentIp0")
    var currentIp: String? = null

    @Volatile
    private var ipCity: String? = null

    @Volatile
    private var geoCity: String? = null

    @Volatile
    private var address: String? = null

    // ---------------------------------------------------------------- build data

    private fun buildConfigField(name: String): Any? {
        return try {
            val cls = MKMP.getInstance().appInfoProvider.buildConfigClass() ?: return null
            cls.getField(name).get(null)
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun getPackageName(): String {
        return (buildConfigField("APPLICATION_ID") as? String)
            ?: runCatching { MKMP.getInstance().context().packageName }.getOrNull() ?: ""
    }

    @JvmStatic
    fun getAppName(): String {
        return try {
            val ctx = MKMP.getInstance().context()
            ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
        } catch (e: Throwable) {
            ""
        }
    }

    @get:JvmName("appName0")
    val appName: String
        get() = getAppName()

    @JvmStatic
    fun getVersionName(): String = (buildConfigField("VERSION_NAME") as? String) ?: ""

    @JvmStatic
    fun getVersionCode(): Int = (buildConfigField("VERSION_CODE") as? Number)?.toInt() ?: 0

    @JvmStatic
    fun getBuildVersion(): String = (buildConfigField("BUILD_VERSION") as? String) ?: ""

    @JvmStatic
    fun getChannel(): String = (buildConfigField("APP_CHANNEL") as? String) ?: ""

    @get:JvmName("channel0")
    val channel: String
        get() = getChannel()

    @JvmStatic
    fun getChannelCode(): String = (buildConfigField("APP_CHANNEL_CODE") as? String) ?: ""

    @JvmStatic
    fun getOpenSdkVersion(): String? = buildConfigField("OPENSDK_VERSION") as? String

    // ---------------------------------------------------------------- server data

    @JvmStatic
    fun getAppInfo(): AppInfo? = api().getAppInfo()

    @get:JvmName("appInfo0")
    val appInfo: AppInfo?
        get() = getAppInfo()

    @JvmStatic
    fun getAppConfig(): AppConfig? = api().getAppConfig()

    /** Stores [config] as the current app config (and tells the listeners). */
    @JvmStatic
    fun saveAppConfig(config: AppConfig) {
        api().saveAppConfig(config)
    }

    private fun pageUrl(fromInfo: String?, page: String): String {
        if (!fromInfo.isNullOrBlank()) return fromInfo
        return "${api().currentBaseUrl()}/page/$page?appId=${getPackageName()}&channel=${getChannel()}"
    }

    /** 用户协议 */
    @JvmStatic
    fun getAgreementUrl(): String = pageUrl(getAppInfo()?.agreementUrl, "agreement")

    @get:JvmName("agreementUrl0")
    val agreementUrl: String
        get() = getAgreementUrl()

    /** 隐私政策 */
    @JvmStatic
    fun getPolicyUrl(): String = pageUrl(getAppInfo()?.policyUrl, "policy")

    @get:JvmName("policyUrl0")
    val policyUrl: String
        get() = getPolicyUrl()

    /** 个人信息收集清单 */
    @JvmStatic
    fun getPersonalInfoCollectionListUrl(): String =
        pageUrl(getAppInfo()?.personalInfoCollectionListUrl, "personal-info-list")

    @get:JvmName("personalInfoCollectionListUrl0")
    val personalInfoCollectionListUrl: String
        get() = getPersonalInfoCollectionListUrl()

    /** 第三方共享清单 */
    @JvmStatic
    fun getSdkListUrl(): String = pageUrl(getAppInfo()?.sdkListUrl, "sdk-list")

    @get:JvmName("sdkListUrl0")
    val sdkListUrl: String
        get() = getSdkListUrl()

    /**
     * The server's clock (GET /api/app/time), epoch ms; [callback] is not called when the time
     * cannot be had.
     */
    @JvmStatic
    fun getNetworkTime(callback: (Long) -> Unit) {
        api().get("/api/app/time", JsonRespConverter(JsonObject::class.java), object : RequestCallback<JsonObject> {
            override fun onSuccess(resp: JsonObject) {
                try {
                    if (resp.get("code")?.asInt == 0) {
                        callback(resp.get("data").asLong)
                    }
                } catch (t: Throwable) {
                    // no time
                }
            }

            override fun onError(t: Throwable) {
            }
        })
    }

    // ---------------------------------------------------------------- user

    @JvmStatic
    fun getLoginRespData(): LoginResp? = api().getLoginResp()

    @get:JvmName("loginRespData0")
    val loginRespData: LoginResp?
        get() = getLoginRespData()

    @JvmStatic
    fun getToken(): String? = api().getToken()

    @JvmStatic
    fun isLoggedIn(): Boolean = !getToken().isNullOrBlank()

    @JvmStatic
    fun getUserId(): String? = getLoginRespData()?.userInfo?.id

    @get:JvmName("userId0")
    val userId: String?
        get() = getUserId()

    @JvmStatic
    fun getUsername(): String? = getLoginRespData()?.userInfo?.username

    @get:JvmName("username0")
    val username: String?
        get() = getUsername()

    /** The avatar of [userId] when it is the signed-in user. */
    @JvmStatic
    fun getFigureUrl(userId: String): String? {
        val user = getLoginRespData()?.userInfo ?: return null
        return if (user.id == userId) user.figureUrl else null
    }

    /** Logged in and the VIP period (vipExpires, epoch ms) not over. */
    @JvmStatic
    fun isVip(): Boolean {
        if (!isLoggedIn()) return false
        val expires = getLoginRespData()?.userInfo?.vipExpires ?: return false
        return expires > System.currentTimeMillis()
    }

    @get:JvmName("isVip0")
    val isVip: Boolean
        get() = isVip()

    /** Whether the app charges for its features (app config `charge`; charges unless told not to). */
    @JvmStatic
    fun isCharge(): Boolean = getAppConfig()?.charge != false

    // ---------------------------------------------------------------- pay

    private fun supportedPayMethods(): List<Int> {
        return try {
            MKMP.getInstance().appInfoProvider.supportPayMethods()?.filterNotNull() ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    @JvmStatic
    fun supportAlipay(): Boolean = supportedPayMethods().contains(0) && getAppConfig()?.supportAlipay != false

    @JvmStatic
    fun supportWxPay(): Boolean = supportedPayMethods().contains(1) && getAppConfig()?.supportWxPay != false

    @JvmStatic
    fun isWXInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** A pay method the app supports and the server allows (WeiXin also needs WeiXin installed). */
    @JvmStatic
    fun hasAvailablePayMethod(context: Context): Boolean {
        return supportAlipay() || (supportWxPay() && isWXInstalled(context))
    }

    /** The app market of the device's brand has a newer version than this one. */
    @JvmStatic
    fun hasNewVersionOnMarket(): Boolean {
        val ver = getAppInfo()?.verOnMarket?.version ?: return false
        return ver > getVersionCode()
    }

    // ---------------------------------------------------------------- location

    @JvmStatic
    fun getCurrentIpCity(): String? = ipCity

    @get:JvmName("currentIpCity0")
    @set:JvmName("currentIpCity0")
    var currentIpCity: String?
        get() = ipCity
        set(value) {
            ipCity = value
        }

    @JvmStatic
    fun getCurrentGeoCity(): String? = geoCity

    @JvmStatic
    fun setCurrentGeoCity(city: String?) {
        geoCity = city
    }

    @JvmStatic
    fun getCurrentAddress(): String? = address

    @JvmStatic
    fun setCurrentAddress(addr: String?) {
        address = addr
    }

    // ---------------------------------------------------------------- misc

    /**
     * A Chinese mobile number: strict = 1[3-9] + 9 digits; otherwise any 11 digits starting with 1.
     */
    @JvmStatic
    @JvmOverloads
    fun isPhoneNumRight(phone: String?, strict: Boolean = true): Boolean {
        if (phone.isNullOrBlank()) return false
        return (if (strict) STRICT_PHONE else LOOSE_PHONE).matches(phone)
    }

    /**
     * The QR code content asking to authorise this device for password login on [username]:
     * Base64 of the JSON of a [PwdLoginAuthRequest] stamped now (valid 60 s).
     */
    @JvmStatic
    fun generatePwdLoginAuthRequest(username: String): String? {
        return try {
            val req = PwdLoginAuthRequest().apply {
                this.username = username
                devId = SysInfoUtil.getDevId()
                brand = Build.BRAND
                model = Build.MODEL
                manufacturer = Build.MANUFACTURER
                timestamp = System.currentTimeMillis()
            }
            Base64.encodeToString(api().gson.toJson(req).toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } catch (e: Throwable) {
            null
        }
    }

    /** The request in a QR code made by [generatePwdLoginAuthRequest]; null if it is not one. */
    @JvmStatic
    fun parsePwdLoginAuthRequest(content: String): PwdLoginAuthRequest? {
        return try {
            val json = String(Base64.decode(content, Base64.NO_WRAP), Charsets.UTF_8)
            api().gson.fromJson(json, PwdLoginAuthRequest::class.java)?.takeIf { !it.devId.isNullOrBlank() }
        } catch (e: Throwable) {
            null
        }
    }
}
