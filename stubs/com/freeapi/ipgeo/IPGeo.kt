// Stand-in for the freeapi ipgeo IPGeo (outside IP services, none reachable here): getClientIp answers null (no outside network).
package com.freeapi.ipgeo

class IPGeo {
    /** Would ask an outside service for this client's public IP; there is none here, so it answers null. */
    fun getClientIp(callback: (String?) -> Unit) {
        callback(null)
    }

    companion object {
        @Volatile
        private var logEnabled = false

        @JvmStatic
        fun setLogEnabled(enabled: Boolean) {
            logEnabled = enabled
        }

        /** Shortens the long official region names (same replacements as galbedex IPGeoUtil.simplifyProvince). */
        @JvmStatic
        fun simplifyProvince(province: String): String {
            return province.replace("内蒙古自治区", "内蒙古").replace("新疆维吾尔自治区", "新疆")
                .replace("广西壮族自治区", "广西").replace("宁夏回族自治区", "宁夏").replace("西藏自治区", "西藏")
                .replace("香港特别行政区", "香港").replace("澳门特别行政区", "澳门")
        }
    }
}
