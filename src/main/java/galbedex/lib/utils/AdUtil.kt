/*
 * Adapts a server ad-config record (AdData) into the EasyAdsData interface by returning an
 * anonymous object whose getters read the captured record each time they are called. The
 * requestType string chooses the source: "GroMore" reads groMoreAppList and groMoreCodeList,
 * "Taku" reads takuAdnList and takuAdCodeList, and any other value gives empty ADN and code lists.
 * Nullable fields fall back to fixed defaults: empty strings, render type 0, and disabled unless
 * the flag is exactly true. Nothing is cached, so every getter call builds a new list or map.
 */
package galbedex.lib.utils

import galbedex.lib.entity.AdData

import org.nordaren.easyads.bean.ADN
import org.nordaren.easyads.bean.CustomBottomCode
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.MediationCode
import org.nordaren.easyads.bean.ShowCtrl

/**
 * 广告工具类：负责把接口返回的 [AdData] 转成 easyads 需要的 [EasyAdsData]。
 */
object AdUtil {

    /**
     * The result is never null here. Each getter wraps items of data in new anonymous objects on
     * every call instead of copying them once.
     */
    fun toEasyAdsData(data: AdData): EasyAdsData? {
        return object : EasyAdsData {

            override fun getADNList(): List<ADN> {
                val list = mutableListOf<ADN>()
                // The comparison is exact and case-sensitive, so "gromore" or a null requestType
                // matches neither branch and returns an empty list.
                if (data.requestType == "GroMore") {
                    data.groMoreAppList?.forEach { adn ->
                        list.add(object : ADN {
                            override fun getId() = adn.adnId ?: ""
                            override fun getName() = adn.adnName ?: ""
                            override fun getAppKey() = adn.adnAppKey ?: ""
                            override fun getAppId() = adn.adnAppId ?: ""
                            // Comparing with true makes both null and false count as disabled.
                            override fun isEnabled() = adn.enabled == true
                        })
                    }
                } else if (data.requestType == "Taku") {
                    data.takuAdnList?.forEach { adn ->
                        list.add(object : ADN {
                            override fun getId() = adn.adnId ?: ""
                            override fun getName() = adn.adnName ?: ""
                            override fun getAppKey() = adn.adnAppKey ?: ""
                            override fun getAppId() = adn.adnAppId ?: ""
                            override fun isEnabled() = adn.enabled == true
                        })
                    }
                }
                return list
            }

            override fun getCodeList(): List<MediationCode> {
                val list = mutableListOf<MediationCode>()
                if (data.requestType == "GroMore") {
                    data.groMoreCodeList?.forEach { code ->
                        list.add(object : MediationCode {
                            override fun getCodeId() = code.codeId ?: ""
                            override fun getType() = code.type ?: ""
                            override fun getAspectRatio() = code.aspectRatio ?: ""
                            // A missing render type is reported as 0.
                            override fun getRenderType() = code.renderType ?: 0
                            override fun isEnabled() = code.enabled == true
                        })
                    }
                } else if (data.requestType == "Taku") {
                    data.takuAdCodeList?.forEach { code ->
                        list.add(object : MediationCode {
                            // Taku code entries supply placementId as the code id, whereas GroMore
                            // entries supply codeId.
                            override fun getCodeId() = code.placementId ?: ""
                            override fun getType() = code.type ?: ""
                            override fun getAspectRatio() = code.aspectRatio ?: ""
                            override fun getRenderType() = code.renderType ?: 0
                            override fun isEnabled() = code.enabled == true
                        })
                    }
                }
                return list
            }

            /**
             * Only GroMore configs can have bottom codes. Code entries whose bottomCode is null
             * are skipped, so 3 codes with 1 bottomCode give a list of 1.
             */
            override fun getCustomBottomCodeList(): List<CustomBottomCode> {
                return if (data.requestType == "GroMore") {
                    val list = mutableListOf<CustomBottomCode>()
                    data.groMoreCodeList?.forEach { item ->
                        if (item.bottomCode != null) {
                            list.add(object : CustomBottomCode {
                                // This links the bottom code to the id of the mediation code it
                                // belongs to.
                                override fun getMediationCodeId() = item.codeId ?: ""
                                override fun getCodeId() = item.bottomCode?.codeId ?: ""
                                override fun getAdnName() = item.bottomCode?.adnName ?: ""
                                override fun getAppKey() = item.bottomCode?.appKey ?: ""
                                override fun getAppId() = item.bottomCode?.appId ?: ""
                            })
                        }
                    }
                    list
                } else {
                    emptyList()
                }
            }

            /**
             * A null requestType is reported as "Taku", but the list getters above compare the raw
             * field, which is still null.
             */
            override fun getRequestType(): String = data.requestType ?: "Taku"

            /**
             * The map is keyed by ctrl.type. Null or blank types are dropped, and for a repeated
             * type the later entry overwrites the earlier one. For example, two "splash" entries
             * leave only the second. Null interval and dailyMax become 60 and -1.
             */
            override fun getShowCtrl(): Map<String, ShowCtrl> {
                val map = HashMap<String, ShowCtrl>()
                data.showCtrlList?.forEach { ctrl ->
                    val type = ctrl.type
                    if (!type.isNullOrBlank()) {
                        map[type] = ShowCtrl(
                            ctrl.interval ?: 60,
                            ctrl.dailyMax ?: -1
                        )
                    }
                }
                return map
            }
        }
    }
}
