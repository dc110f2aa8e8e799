/*
 * Declares optional hooks that let the host app supply device identifiers, privacy switches,
 * location, the installed package list and exchange rates to the ad layer. Every method except
 * canInit has a default body that returns null, so an implementer overrides only what it needs and
 * a null result leaves the choice unspecified.
 */
package org.nordaren.easyads

import android.content.pm.PackageInfo
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.GeoInfo

/**
 * 外部自定义的广告配置
 */
interface CustomAdConfig {

    /**
     * 获取微信AppId
     */
    fun getWxAppId(): String? = null

    /**
     * 获取微信OpenId
     */
    fun getWxOpenId(): String? = null

    /**
     * 获取OpenSdk版本号
     */
    fun opensdkVer(): String? = null

    /**
     * 是否支持多进程
     */
    fun supportMultiProcess(): Boolean? = null

    /**
     * 是否可以读取MacAddress
     */
    fun canReadMacAddress(): Boolean? = null

    /**
     * 是否可以读取Android_id
     */
    fun canUseAndroidId(): Boolean? = null

    /**
     * 外部传入的Android_id
     */
    fun getAndroidId(): String? = null

    /**
     * 外部传入的OAID
     */
    fun getOaid(): String? = null

    /**
     * 外部传入的IMEI
     */
    fun getImei(): String? = null

    /**
     * 外部传入的MAC地址
     */
    fun getMacAddress(): String? = null

    /**
     * 是否可以使用存储
     */
    fun canUseStorage(): Boolean? = null

    /**
     * 是否启用程序化广告
     */
    fun isProgrammaticAdsEnabled(): Boolean? = null

    /**
     * 个性化广告开关
     */
    fun isPersonalAdsEnabled(): Boolean? = null

    /**
     * 是否可以安装应用
     */
    fun canInstallPackage(): Boolean? = null

    /**
     * 是否可以读取手机状态信息
     */
    fun canReadPhoneState(): Boolean? = null

    /**
     * 是否获取本机安装包列表
     */
    fun canReadAppList(): Boolean? = null

    /**
     * 微信是否已安装
     */
    fun isWxInstalled(): Boolean? = null

    /**
     * 是否可以读取位置信息
     */
    fun canReadLocation(): Boolean? = null

    /**
     * Returns null by default, meaning no location is supplied.
     */
    fun getLocation(): GeoInfo? = null

    /**
     * Returns null by default, which supplies no package list, as distinct from an empty list.
     */
    fun getInstallPackageInfoList(): List<PackageInfo>? = null

    /**
     * Like the other switches, this uses a nullable Boolean so that "not set" (null) stays
     * separate from an explicit false.
     */
    fun canShowAd(): Boolean? = null

    /**
     * The only member with no default body, so every implementation has to answer it, even if the
     * answer is null.
     */
    fun canInit(): Boolean?

    /**
     * 摇一摇选项
     */
    fun shakable(): Boolean? = null

    /**
     * GroMore本地配置
     */
    fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? = null

    /**
     * @return 源货币对目标货币的换算率
     */
    fun getCurrencyExRate(from: String, to: String): Double? = null

    /**
     * Returns null by default; nothing else in this interface reads it.
     */
    fun getAdData(): EasyAdsData? = null
}
