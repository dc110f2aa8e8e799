/*
 * Looks up the IP address and a Chinese location string for an IP from several public web
 * services, one service per method, and reports the result through a callback in which null
 * arguments mean failure. getGeoCip reads an HTML page on an RxJava IO-scheduler thread and parses
 * its text lines. The other methods send a request through the com.github.http chain and handle it
 * with an anonymous d_2<String>, whose onError and onResponse both finish by calling the callback.
 * Four of the JSON sources build the address the same way: the province is shortened by
 * simplifyProvince, then the city is appended with a trailing 市 when it differs from the province.
 * The methods share only TAG and simplifyProvince and need no call order.
 */
package galbedex.lib.utils

import b.g.a.e.x
import com.github.http.converter.f
import com.github.http.g
import com.github.http.r.d_2
import com.google.gson.JsonParser
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import org.jsoup.a_2
import org.jsoup.nodes.Element
import org.jsoup.nodes.j
import retrofit2.r

object IPGeoUtil {

    /**
     * Passed as the first argument of every x.d and x.f call, so all messages from these lookups
     * carry the same tag.
     */
    private val TAG = "IPGeoUtil"

    /**
     * 获取IP和地址 - cip.cc
     *
     * @param ip       需要获取地址的IP
     * @param callback (参数：IP, 详细地址),为null表示失败
     */
    fun getGeoCip(ip: String, callback: (String?, String?) -> Unit) {
        // 在IO线程执行
        Schedulers.io().scheduleDirect {

            // Holds the queried ip and is replaced only when the page has a usable IP line, so a
            // page without one reports the input back unchanged.
            var ipAddr = ip
            // Starts empty so that the first address fragment found is taken whole:
            // "".contains(addr) is false and addr.contains("") is true.
            var address = ""

            try {
                val doc =
                    a_2.g("https://www.cip.cc/" + ip).g(5 * 1000)
                        .h("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .A("https://www.cip.cc")
                        .get()
                // Looks for elements matching the tab-suffixed address label, and falls back to
                // the IP label when none match.
                var eles = doc.l1("地址\t")

                if (eles.size <= 0) {
                    eles = doc.l1("IP\t")
                }
                // If neither label matched, eles[0] throws, and so does the cast or ele.q()[0] on
                // the next statement; each of these is caught below and reported as callback(null,
                // null).
                val ele = eles[0] as Element
                val text =
                    ((ele.q()[0]) as j).K()
                        .replace("\n\n", "\n")
                // Blank lines were collapsed just above, and each remaining line is expected to be
                // a "label : value" pair.
                val lines = text.split("\n")

                for (line in lines) {
                    val items = line.split(":")
                    // Lines with more than one colon are skipped, so an IPv6 line such as "IP :
                    // 2001:db8::1" splits into several parts and leaves ipAddr as the queried ip.
                    if (items.size != 2) {
                        continue
                    }

                    // Matching uses the label prefix, so both the "地址" line and any label starting
                    // with "数据" feed the address, while "IP" lines set ipAddr.
                    if (items[0].startsWith("IP")) {
                        // IP
                        ipAddr = items[1].replace(" ", "")
                    } else if (items[0].startsWith("地址") || items[0].startsWith("数据")) {
                        // 地址
                        var addr = items[1].replace(
                            " ",
                            ""
                        ).replace("中国", "")
                        // Spaces and "中国" are already removed here, so for example " 中国  广西壮族自治区
                        // 玉林" becomes "广西壮族自治区玉林" and then "广西玉林".
                        addr = simplifyProvince(addr)

                        val index = addr.indexOf("|")
                        // Keeps only the text before the first "|". For "广东深圳|电信" that is "广东深圳".
                        // A "|" at position 0 is not cut, so that fragment is kept whole.
                        if (index > 0) {
                            addr = addr.substring(0, index)
                        }

                        // Merges fragments without repeating them. With address "广东深圳", a second
                        // fragment "广东深圳" is skipped. A longer fragment that contains the current
                        // address replaces it, and an unrelated one is appended, as in "广东深圳" +
                        // "广东省深圳市" giving "广东深圳广东省深圳市".
                        if (!address.contains(addr)) {
                            address = if (addr.contains(address)) {
                                addr
                            } else {
                                address + addr
                            }
                        }
                    }
                }

                // Runs again over the merged text, so any full region name that survived the merge
                // is also shortened.
                address = simplifyProvince(address)
                x.d(TAG, "cip IP定位成功：IP = $ipAddr，地址 = $address")
                // Called on the IO-scheduler thread, not the thread that called getGeoCip, so
                // callers that update UI must switch threads themselves.
                callback.invoke(ipAddr, address)

            } catch (th: Throwable) {
                x.f(
                    TAG,
                    "cip IP定位失败：${th.message ?: th.javaClass.name}"
                )
                // Reached for every throwable in the block, including network errors, missing
                // elements and bad casts.
                callback.invoke(null, null)
            }
        }
    }

    /**
     * 获取IP和地址 - baidu
     *
     * @param ip       需要获取地址的IP
     * @param callback (参数：地址),为null表示失败
     */
    fun getGeoBaidu(ip: String, callback: (String?) -> Unit) {
        // The IP goes straight into the query string, so the caller must pass a plain address with
        // no characters that need URL encoding.
        com.github.http.j.d()
            .h("https://opendata.baidu.com/api.php?query=${ip}&co=&resource_id=6006&oe=utf8")
            .g(f())
            .a(object : d_2<String> {

                override fun onError(throwable: Throwable) {
                    x.f(
                        TAG, "baidu IP定位失败："
                                + (throwable.message ?: throwable.javaClass.name)
                    )
                    callback.invoke(null)
                }

                override fun onResponse(
                    response: r<ResponseBody>,
                    s: String?,
                    body: ResponseBody?
                ) {
                    // When response.g() is false or the body string is null, the callback gets
                    // null without any parsing.
                    if (!response.g() || s == null) {
                        x.f(
                            TAG, "baidu IP定位失败："
                                    + response.b() + '，' + response.h()
                        )
                        callback.invoke(null)
                        return
                    }

                    try {
                        var address = ""
                        val json = JsonParser.parseString(s).asJsonObject
                        // Only a status of exactly "0" is read further. A missing status becomes
                        // "" and leaves address empty, which is treated as a failure below.
                        val status = json["status"]?.asString ?: ""
                        if (status == "0") {
                            val data = json["data"]?.asJsonArray
                            if (data != null && !data.isEmpty) {
                                for (i in 0 until data.size()) {
                                    // An entry with no "location" member makes asString fail, and
                                    // the catch below turns that into callback(null).
                                    val location = data[i].asJsonObject["location"].asString
                                    if (!location.isNullOrEmpty()) {
                                        // All non-empty locations are joined with no separator, in
                                        // array order, before simplifyProvince runs once on the
                                        // whole string.
                                        address += location
                                    }
                                }

                                address = simplifyProvince(address)
                            }
                        }

                        // An empty address covers three cases: a non-zero status, a missing or
                        // empty data array, and locations that were all empty.
                        if (address.isEmpty()) {
                            x.f(TAG, "baidu IP定位失败")
                            callback.invoke(null)
                            return
                        }

                        x.d(TAG, "baidu IP定位成功：$address")
                        callback.invoke(address)

                    } catch (e: Exception) {
                        x.f(
                            TAG, "baidu IP定位失败："
                                    + (e.message ?: e.javaClass.name)
                        )
                        callback.invoke(null)
                    }
                }
            })
    }

    /**
     * 获取IP和地址 - pconline
     *
     * @param ip       需要获取地址的IP
     * @param callback (参数1：IP，参数2：地址),为null表示失败
     */
    fun getGeoPconline(ip: String, callback: (String?, String?) -> Unit) {
        // An empty ip leaves out the ip parameter, so the service reports the caller's own public
        // address.
        com.github.http.j.d().h(
            if (ip.isEmpty()) { // 自己的IP地址
                "https://whois.pconline.com.cn/ipJson.jsp?json=true"
            } else { // 别人的IP地址
                "https://whois.pconline.com.cn/ipJson.jsp?ip=${ip}&json=true"
            }
        )
            .g(f())
            .a(object : d_2<String> {

                override fun onError(throwable: Throwable) {
                    x.f(
                        TAG, "Pconline IP定位失败："
                                + (throwable.message ?: throwable.javaClass.name)
                    )
                    callback.invoke(null, null)
                }

                override fun onResponse(
                    response: r<ResponseBody>,
                    s: String?,
                    body: ResponseBody?
                ) {
                    if (!response.g() || s == null) {
                        x.f(
                            TAG, "Pconline IP定位失败："
                                    + response.b() + '，' + response.h()
                        )
                        callback.invoke(null, null)
                        return
                    }

                    try {
                        val json = JsonParser.parseString(s).asJsonObject
                        // The "ip" field decides success. Without it, the reply counts as a
                        // failure even when a city or province is present.
                        val ipAddr = json["ip"]?.asString ?: ""
                        if (ipAddr.isNotEmpty()) {
                            val city = json["city"]?.asString ?: ""
                            // For example, a pro of "广西壮族自治区" becomes "广西", while "广东省" stays as
                            // it is.
                            val pro = simplifyProvince(json["pro"]?.asString ?: "")
                            var address = ""
                            if (pro.isNotEmpty()) {
                                address = pro
                            }
                            // The city is added unless it equals the province, which covers
                            // municipalities: pro "北京" with city "北京" gives "北京", and pro "广东省"
                            // with city "深圳" gives "广东省深圳市".
                            if (city.isNotEmpty() && (pro.isEmpty() || pro != city)) {
                                address += if (!city.endsWith("市")) city + "市" else city
                            }

                            x.d(
                                TAG,
                                "Pconline IP定位成功：IP = $ipAddr，地址 = $address"
                            )
                            // address may be empty here when both pro and city are missing. That
                            // is still reported as success together with ipAddr.
                            callback.invoke(ipAddr, address)

                        } else {
                            x.f(TAG, "Pconline IP定位失败")
                            callback.invoke(null, null)
                        }

                    } catch (e: Exception) {
                        x.f(
                            TAG, "Pconline IP定位失败："
                                    + (e.message ?: e.javaClass.name)
                        )
                        callback.invoke(null, null)
                    }
                }
            })
    }

    /**
     * 获取当前IP地址 - sohu
     *
     * @param callback (参数1：IP，参数2：地址),为null表示失败
     */
    fun getGeoSohu(callback: (String?, String?) -> Unit) {
        com.github.http.j.d().h(
            "https://pv.sohu.com/cityjson?ie=utf-8"
        )
            .g(f())
            .a(object : d_2<String> {

                override fun onError(throwable: Throwable) {
                    x.f(
                        TAG, "sohu 本机IP获取失败："
                                + (throwable.message ?: throwable.javaClass.name)
                    )
                    callback.invoke(null, null)
                }

                override fun onResponse(
                    response: r<ResponseBody>,
                    s: String?,
                    body: ResponseBody?
                ) {
                    if (!response.g() || s == null) {
                        x.f(
                            TAG, "sohu 本机IP获取失败："
                                    + response.b() + '，' + response.h()
                        )
                        callback.invoke(null, null)
                        return
                    }

                    // The reply is JSON wrapped in other text, so only the part from the first '{'
                    // to the last '}' is parsed.
                    try {
                        // 截取第一个'{'到最后一个'}'之间的JSON
                        var start = -1
                        var end = -1
                        val last_index = s.length - 1

                        for (i in s.indices) {
                            if (s[i] == '{') {
                                start = i
                                break
                            }
                        }
                        for (i in last_index downTo 0) {
                            if (s[i] == '}') {
                                end = i
                                break
                            }
                        }

                        // If either brace is missing, start or end stays -1 and substring throws.
                        // The catch below reports that as callback(null, null).
                        val json = JSONObject(s.substring(start, end + 1))
                        // optString returns "" for a missing key, so a reply without "cip" or
                        // "cname" still reaches the callback as a success with empty strings.
                        val ipAddr = json.optString("cip")
                        val address = simplifyProvince(json.optString("cname"))
                        x.d(TAG, "sohu 本机IP = $ipAddr，地址 = $address")
                        callback.invoke(ipAddr, address)

                    } catch (e: Throwable) {
                        x.f(
                            TAG, "sohu 本机IP获取失败："
                                    + (e.message ?: e.javaClass.name)
                        )
                        callback.invoke(null, null)
                    }
                }
            })
    }

    /**
     * 获取IP和地址 - douyacun
     *
     * @param token    key
     * @param ip       需要获取地址的IP
     * @param callback (参数1：地址),为null表示失败
     */
    fun getGeoDouyacun(token: String, ip: String, callback: (String?) -> Unit) {
        val http = g()
        http.a = true

        // Both token and ip are placed unencoded in the query string. The token is required by
        // this service, unlike the other sources here.
        com.github.http.j.d()
            .h("https://www.douyacun.com/api/openapi/geo/location?ip=${ip}&token=${token}")
            .g(f())
            .f(http)
            .a(object : d_2<String> {

                override fun onError(throwable: Throwable) {
                    x.f(
                        TAG, "douyacun IP定位失败："
                                + (throwable.message ?: throwable.javaClass.name)
                    )
                    callback.invoke(null)
                }

                override fun onResponse(
                    response: r<ResponseBody>,
                    s: String?,
                    body: ResponseBody?
                ) {
                    if (!response.g() || s == null) {
                        x.f(
                            TAG, "douyacun IP定位失败："
                                    + response.b() + '，' + response.h()
                        )
                        callback.invoke(null)
                        return
                    }

                    // A body that is no JSON object (an HTML page, say) is a failed lookup.
                    val json = try {
                        JSONObject(s)
                    } catch (e: Exception) {
                        x.f(TAG, "douyacun IP定位失败：" + e.message)
                        callback.invoke(null)
                        return
                    }
                    // The -1 default means a reply without a "code" field is treated as a failure
                    // rather than as code 0.
                    val code = json.optInt("code", -1)
                    if (code == 0) {
                        // When code is 0 but "data" is absent, province and city both come out
                        // empty, and an empty address is still passed to the callback as a
                        // success.
                        val data = json.optJSONObject("data")
                        val province = simplifyProvince(
                            data?.optString("province") ?: ""
                        )
                        val city = data?.optString("city") ?: ""
                        var address = ""
                        if (province.isNotEmpty()) {
                            address = province
                        }
                        // Uses the same province-then-city rule as getGeoPconline, so province
                        // "上海" with city "上海" gives "上海".
                        if (city.isNotEmpty() && (province.isEmpty() || province != city)) {
                            address += if (!city.endsWith("市")) city + "市" else city
                        }

                        x.d(TAG, "douyacun IP定位成功：$address")
                        callback.invoke(address)

                    } else {
                        // Without a "code" field this logs 0, because optInt without a default
                        // returns 0, even though the branch was chosen using the -1 default.
                        x.f(TAG, "douyacun IP定位失败：" + json.optInt("code"))
                        callback.invoke(null)
                    }
                }
            })
    }

    /**
     * 获取IP和地址 - useragentinfo.com
     *
     * @param ip       需要获取地址的IP
     * @param callback (参数1：IP，参数2：地址),为null表示失败
     */
    fun getGeoUseragentInfo(ip: String, callback: (String?, String?) -> Unit) {
        // As in getGeoPconline, an empty ip queries the caller's own address.
        com.github.http.j.d().h(
            if (ip.isEmpty()) { // 自己的IP地址
                "https://ip.useragentinfo.com/json"
            } else { // 别人的IP地址
                "https://ip.useragentinfo.com/json?ip=" + ip
            }
        )
            .g(f())
            .a(object : d_2<String> {

                override fun onError(throwable: Throwable) {
                    x.f(
                        TAG, "UseragentInfo IP定位失败："
                                + (throwable.message ?: throwable.javaClass.name)
                    )
                    callback.invoke(null, null)
                }

                override fun onResponse(
                    response: r<ResponseBody>,
                    s: String?,
                    body: ResponseBody?
                ) {
                    if (!response.g() || s == null) {
                        x.f(
                            TAG, "UseragentInfo IP定位失败："
                                    + response.b() + '，' + response.h()
                        )
                        callback.invoke(null, null)
                        return
                    }

                    try {
                        val json = JsonParser.parseString(s).asJsonObject
                        // Unlike getGeoPconline, a missing "ip" is not treated as a failure: the
                        // callback receives "" as the IP, together with whatever address could be
                        // built.
                        val ipAddr = json["ip"]?.asString ?: ""
                        val city = json["city"]?.asString ?: ""
                        val province = simplifyProvince(json["province"]?.asString ?: "")
                        var address = ""
                        if (province.isNotEmpty()) {
                            address = province
                        }
                        if (city.isNotEmpty() && (province.isEmpty() || province != city)) {
                            address += if (!city.endsWith("市")) city + "市" else city
                        }

                        x.d(
                            TAG,
                            "UseragentInfo IP定位成功：IP = $ipAddr，地址 = $address"
                        )
                        callback.invoke(ipAddr, address)

                    } catch (e: Exception) {
                        x.f(
                            TAG, "UseragentInfo IP定位失败："
                                    + (e.message ?: e.javaClass.name)
                        )
                        callback.invoke(null, null)
                    }
                }
            })
    }

    /**
     * 获取IP和地址 - 126Net
     *
     * @param ip       需要获取地址的IP
     * @param callback (参数1：地址),为null表示失败
     */
    fun getGeo126Net(ip: String, callback: (String?) -> Unit) {
        com.github.http.j.d()
            .h("https://ip.ws.126.net/ipquery?ip=${ip}")
            .g(f())
            .a(object : d_2<String> {

                override fun onError(throwable: Throwable) {
                    x.f(
                        TAG, "126Net IP定位失败："
                                + (throwable.message ?: throwable.javaClass.name)
                    )
                    callback.invoke(null)
                }

                override fun onResponse(
                    response: r<ResponseBody>,
                    s: String?,
                    body: ResponseBody?
                ) {
                    if (!response.g() || s == null) {
                        x.f(
                            TAG, "126Net IP定位失败："
                                    + response.b() + '，' + response.h()
                        )
                        callback.invoke(null)
                        return
                    }

                    // The braces are cut out because the reply is only expected to contain an
                    // object like the one below, not to be one.
                    try {
                        // {"province":"广西","city":"玉林"}
                        var start = -1
                        var end = -1
                        var last_index = s.length - 1

                        for (i in s.indices) {
                            if (s[i] == '{') {
                                start = i
                                break
                            }
                        }
                        for (i in last_index downTo 0) {
                            if (s[i] == '}') {
                                end = i
                                break
                            }
                        }

                        // Missing braces give a -1 index and substring throws, which ends in
                        // callback(null) through the catch below.
                        val json = JsonParser.parseString(s.substring(start, end + 1))
                            .asJsonObject
                        val city = json["city"]?.asString ?: ""
                        val province = simplifyProvince(json["province"]?.asString ?: "")
                        var address = ""
                        if (province.isNotEmpty()) {
                            address = province
                        }
                        // For example, province "广西" and city "玉林" give "广西玉林市", and a city
                        // already ending in 市 is left as it is.
                        if (city.isNotEmpty() && (province.isEmpty() || province != city)) {
                            address += if (!city.endsWith("市")) city + "市" else city
                        }

                        x.d(TAG, "126Net IP定位成功：$address")
                        callback.invoke(address)

                    } catch (e: Exception) {
                        x.f(
                            TAG, "126Net IP定位失败："
                                    + (e.message ?: e.javaClass.name)
                        )
                        callback.invoke(null)
                    }
                }
            })
    }

    /**
     * Only five autonomous-region full names are shortened. Other names, such as "广东省", and the
     * empty string pass through unchanged. The short forms do not contain any of the long forms,
     * so applying the method twice, as getGeoCip does, gives the same result as applying it once.
     */
    fun simplifyProvince(province: String): String {
        return province.replace("内蒙古自治区", "内蒙古").replace(
            "新疆维吾尔自治区",
            "新疆"
        ).replace("广西壮族自治区", "广西").replace("宁夏回族自治区", "宁夏").replace("西藏自治区", "西藏")
    }
}
