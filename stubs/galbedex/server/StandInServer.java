// Stand-in for the maker's API server (the real one is out of reach): a small local HTTP server
// (JDK com.sun.net.httpserver + gson) that speaks the protocol of galbedex.lib.net.impl.SecurityProcessor — SSpl-Sign
// signatures, RSA+AES encrypted requests, AES encrypted data replies — keeps its state (accounts,
// tokens, feedback, notifications, orders, refunds, authorised devices) in memory and answers from it.
// App info, app config, goods, rates, pgyer apps and the seeded account come from server-data.json
// beside this file. Its keys are its own (the same AES key/iv as the native api-lib stand-in); orders
// stay unpaid. Start: StandInServer.start(0) -> baseUrl "http://127.0.0.1:<port>"; stop().
package galbedex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    public final String baseUrl;
    /** Added to the clock the server reports (/api/app/time): a device clock that far off the server's. */
    public volatile long clockOffsetMillis;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final byte[] appKey;
    // security kits, generated at start
    private final KeyPair rsa;
    private final byte[] signKey = new byte[32];
    private final String kitsId = UUID.randomUUID().toString().replace("-", "");
    private final long kitsExpireTime = System.currentTimeMillis() + 24L * 3600 * 1000;
    private final byte[] serverSecret = new byte[32];
    // state
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> nonces = new HashSet<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> locations = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> refunds = new ArrayList<>();
    private final Map<String, Integer> pgyerDownloads = new HashMap<>();
    private final Map<String, Long> pgyerLastDownload = new HashMap<>();
    private byte[] modelApk;
    private String modelApkMd5;
    private final Map<String, Route> routes = new HashMap<>();
    private int nextUserId = 10001, nextNotificationId = 1, nextRefundId = 1;

    private static final class User {
        String id, username, nickname, passwordHash;
        Long vipExpires;
        boolean hasPaid;
        int loginType;
        final Map<String, String> openIds = new HashMap<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final List<JsonObject> notifications = new ArrayList<>();
    }

    private enum Kind { PLAIN, SIGNED_APP_KEY, SIGNED, ENC }

    private static final class Call {
        final Map<String, String> params;
        JsonObject in = new JsonObject();
        User user;
        String remoteIp;
        Call(Map<String, String> params) { this.params = params; }
        String str(String k) { JsonElement e = in.get(k); return e == null || e.isJsonNull() ? params.get(k) : e.getAsString(); }
    }

    private interface Handler { Object handle(Call c) throws Fail; }

    private record Route(Kind kind, boolean needsUser, Handler handler) {}

    private static final class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    private StandInServer(int port) throws Exception {
        data = loadData();
        appKey = data.get("appAesKey").getAsString().getBytes(StandardCharsets.UTF_8);
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024, random);
        rsa = g.generateKeyPair();
        random.nextBytes(signKey);
        random.nextBytes(serverSecret);
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = newUser();
            u.username = str(a, "username");
            u.nickname = str(a, "nickname");
            u.passwordHash = a.has("password") && !a.get("password").isJsonNull() ? hash(a.get("password").getAsString()) : null;
            u.vipExpires = a.has("vipExpires") && !a.get("vipExpires").isJsonNull() ? a.get("vipExpires").getAsLong() : null;
            u.hasPaid = a.has("hasPaid") && a.get("hasPaid").getAsBoolean();
            if (a.has("authorisedDevices")) for (JsonElement d : a.getAsJsonArray("authorisedDevices")) authorise(u, d.getAsString(), null);
        }
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/pgyer/apk/", this::serveModelApk);
        http.createContext("/pay/h5", this::serveH5Cashier);
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts the server on [port] (0 = any free port) on 127.0.0.1. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server failed to start: " + e, e);
        }
    }

    public String getBaseUrl() { return baseUrl; }

    /** Every login token expires, as after the server's token lifetime: only tests call it. */
    public void expireTokens() { tokens.clear(); }

    /** The feedback received so far: only tests read it. */
    public List<JsonObject> getFeedback() { return feedback; }
    /** The real-time locations the app uploaded. */
    public List<JsonObject> getLocations() { return locations; }

    /** Sets the app config's `charge` (absent = charges): only tests call it. */
    public synchronized void setCharge(boolean charge) { data.getAsJsonObject("appConfig").addProperty("charge", charge); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Marks an unpaid order paid, as the pay platform's notice would, and extends its user's VIP by the
     * goods' days. No route reaches it (orders stay unpaid): only tests call it.
     */
    public synchronized void markOrderPaid(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null || !"unpaid".equals(o.get("status").getAsString())) throw new IllegalArgumentException("no unpaid order " + orderId);
        o.addProperty("status", "success");
        User u = users.get(o.get("userId").getAsString());
        int days = o.get("days").getAsInt();
        long from = u.vipExpires != null && u.vipExpires > System.currentTimeMillis() ? u.vipExpires : System.currentTimeMillis();
        u.vipExpires = from + days * 24L * 3600 * 1000;
        u.hasPaid = true;
    }

    // server-data.json: from the class path (pom.xml copies it), else from the project dir
    private static JsonObject loadData() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("server-data.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return JsonParser.parseString(Files.readString(Path.of("stubs/galbedex/server/server-data.json"))).getAsJsonObject();
    }

    // ---------------------------------------------------------------- routes: path -> handler
    private void route(String path, Kind kind, boolean needsUser, Handler h) { routes.put(path, new Route(kind, needsUser, h)); }

    private void defineRoutes() {
        route("/api/app/time", Kind.PLAIN, false, c -> System.currentTimeMillis() + clockOffsetMillis);
        route("/api/app/getapipubkey", Kind.SIGNED_APP_KEY, false, c -> {
            if (kitsId.equals(c.params.get("kitsId"))) return null;
            JsonObject k = new JsonObject();
            k.addProperty("kitsId", kitsId);
            k.addProperty("encryptedPublicKey", Base64.getEncoder().encodeToString(xor(rsa.getPublic().getEncoded())));
            k.addProperty("encryptedSignKey", Base64.getEncoder().encodeToString(xor(signKey)));
            k.addProperty("expireTime", kitsExpireTime);
            return k;
        });
        route("/api/app/info", Kind.ENC, false, this::appInfo);
        route("/api/app/config", Kind.ENC, false, c -> data.get("appConfig"));
        route("/api/app/currency/rates", Kind.ENC, false, c -> data.get("currencyRates"));
        route("/api/user/info", Kind.ENC, true, c -> userInfo(c.user));
        route("/api/user/token/check", Kind.SIGNED, true, c -> null);
        route("/api/user/login/password", Kind.ENC, false, c -> {
            String phone = c.str("phone"), pwd = c.str("password"), devId = c.str("devId");
            User u = byUsername(phone);
            if (u == null || pwd == null || u.passwordHash == null || !u.passwordHash.equals(hash(pwd))) throw new Fail(1001, "手机号或密码错误");
            // the first password login authorises its device; later ones need an authorised device
            if (!u.devices.isEmpty() && (devId == null || !u.devices.containsKey(devId))) throw new Fail(336, "当前设备未获授权使用密码登录，请在已登录该账号的设备上授权");
            if (devId != null && !u.devices.containsKey(devId)) authorise(u, devId, c.in);
            return login(u, 0);
        });
        route("/api/user/login/weixin", Kind.ENC, false, c -> openIdLogin(c, "WeiXin", 2));
        route("/api/user/login/qq", Kind.ENC, false, c -> openIdLogin(c, "QQ", 1));
        route("/api/user/login/douyin", Kind.ENC, false, c -> openIdLogin(c, "DouYin", 3));
        route("/api/user/login/precheck", Kind.ENC, false, c -> {
            User u = byUsername(c.str("phone"));
            JsonObject r = new JsonObject();
            r.addProperty("verifyCodeRequired", u == null || u.passwordHash == null);
            return r;
        });
        route("/api/user/phone/bind", Kind.SIGNED, true, c -> {
            String phone = c.str("phone"), pwd = c.str("password");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(1002, "手机号格式不正确");
            User other = byUsername(phone);
            if (other != null && other != c.user) throw new Fail(1003, "该手机号已绑定其他账号");
            c.user.username = phone;
            if (pwd != null && !pwd.isEmpty()) c.user.passwordHash = hash(pwd);
            return null;
        });
        Handler setPassword = c -> {
            String pwd = c.str("password");
            if (pwd == null || pwd.length() < 6) throw new Fail(1004, "密码至少6位");
            c.user.passwordHash = hash(pwd);
            return null;
        };
        route("/api/user/password/set", Kind.SIGNED, true, setPassword);
        route("/api/user/password/reset", Kind.SIGNED, true, setPassword);
        // a forgotten password: the SMS code sent to the phone is checked with the SMS service (Mob's check: SMSSDK stand-in)
        route("/api/user/password/reset/sms", Kind.SIGNED, false, c -> {
            User u = byUsername(c.str("phone"));
            if (u == null) throw new Fail(1005, "账号不存在");
            String pwd = c.str("password");
            if (pwd == null || pwd.length() < 6) throw new Fail(1004, "密码至少6位");
            int status = cn.smssdk.SMSSDK.check("86" + c.str("phone"), c.str("code"));
            if (status == 467) throw new Fail(1018, "验证码已过期");
            if (status != 0) throw new Fail(1017, "验证码错误");
            u.passwordHash = hash(pwd);
            return null;
        });
        route("/api/user/delete", Kind.SIGNED, true, c -> {
            users.remove(c.user.id);
            tokens.values().removeIf(c.user.id::equals);
            return null;
        });
        route("/api/user/pwdlogin/dev/auth", Kind.ENC, true, c -> authDevice(c));
        route("/api/user/pwdlogin/dev/authcurrent", Kind.ENC, true, c -> authDevice(c));
        route("/api/user/pwdlogin/dev/status", Kind.SIGNED, false, c -> {
            User u = byUsername(c.str("username"));
            if (u == null) throw new Fail(1005, "账号不存在");
            if (!u.devices.containsKey(c.str("devId"))) throw new Fail(336, "当前设备未获授权使用密码登录");
            return null;
        });
        route("/api/notification/unread", Kind.ENC, false, c -> {
            int pageNo = Math.max(1, intOf(c.str("pageNo"), 1)), pageSize = Math.max(1, intOf(c.str("pageSize"), 10));
            List<JsonObject> unread = new ArrayList<>();
            if (c.user != null) for (JsonObject n : c.user.notifications) if (!n.get("read").getAsBoolean()) unread.add(n);
            JsonArray records = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(unread.size(), pageNo * pageSize); i++) {
                JsonObject n = unread.get(i).deepCopy();
                n.remove("read");
                records.add(n);
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("total", unread.size());
            page.addProperty("pageNo", pageNo);
            page.addProperty("pageSize", pageSize);
            return page;
        });
        route("/api/notification/read", Kind.SIGNED, true, c -> {
            Set<String> ids = Set.of(String.valueOf(c.str("ids")).split(","));
            for (JsonObject n : c.user.notifications) if (ids.contains(n.get("id").getAsString())) n.addProperty("read", true);
            return null;
        });
        route("/api/feedback/submit", Kind.ENC, false, c -> {
            if (c.str("content") == null || c.str("content").isBlank()) throw new Fail(1006, "反馈内容不能为空");
            feedback.add(stamped(c));
            return null;
        });
        route("/api/location/upload", Kind.ENC, false, c -> { locations.add(stamped(c)); return null; });
        route("/api/map/tencent/webapikey", Kind.ENC, false, c -> {
            String sign = c.str("sign");
            if (sign == null || sign.isEmpty()) throw new Fail(1007, "sign为空");
            return hex(hmac(serverSecret, sign.getBytes(StandardCharsets.UTF_8))).substring(0, 32).toUpperCase();
        });
        route("/api/goods/list", Kind.ENC, false, c -> data.get("goods"));
        route("/api/pay/method/ctrl", Kind.ENC, false, c -> data.get("payMethodCtrl"));
        route("/api/order/place", Kind.ENC, true, this::placeOrder);
        route("/api/order/status", Kind.ENC, true, c -> {
            JsonObject o = orders.get(c.str("orderId"));
            return o == null || !c.user.id.equals(o.get("userId").getAsString()) ? "not_exist" : o.get("status").getAsString();
        });
        route("/api/order/cancel", Kind.SIGNED, true, c -> {
            JsonObject o = orders.get(c.str("orderId"));
            if (o == null || !c.user.id.equals(o.get("userId").getAsString())) throw new Fail(1008, "订单不存在");
            if ("unpaid".equals(o.get("status").getAsString())) o.addProperty("status", "closed");
            return null;
        });
        route("/api/refund/config", Kind.ENC, true, c -> {
            JsonObject r = data.getAsJsonObject("appConfig").getAsJsonObject("refundConfig").deepCopy();
            JsonObject paid = lastPaidOrder(c.user);
            r.addProperty("canRefundDirectly", false);
            r.addProperty("canFullRefund", paid != null);
            r.addProperty("refundAmount", paid == null ? 0.0 : paid.get("amount").getAsDouble());
            return r;
        });
        route("/api/refund/request", Kind.ENC, true, c -> {
            if (lastPaidOrder(c.user) == null) throw new Fail(1009, "没有可退款的订单");
            JsonObject r = stamped(c);
            r.addProperty("id", nextRefundId++);
            r.addProperty("state", "pending");
            r.addProperty("createTime", r.get("receivedTime").getAsLong());
            refunds.add(r);
            return null;
        });
        route("/api/refund/apply", Kind.ENC, true, c -> {
            if (lastPaidOrder(c.user) == null) throw new Fail(1009, "没有可退款的订单");
            throw new Fail(1010, "退款申请尚未审核通过");
        });
        route("/api/refund/records", Kind.ENC, true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : refunds) if (c.user.id.equals(r.get("userId").getAsString())) list.add(r);
            return list;
        });
        route("/api/pgyer/updateinfo/query", Kind.ENC, false, c -> {
            JsonObject app = pgyerApp(c.str("appId"));
            if (app == null) throw new Fail(1011, "未找到APK信息");
            JsonObject r = app.deepCopy();
            String id = r.get("appId").getAsString();
            r.addProperty("dailyDownload", pgyerDownloads.getOrDefault(id, 0));
            r.addProperty("lastDownload", pgyerLastDownload.getOrDefault(id, 0L));
            byte[] apk = modelApk();
            r.addProperty("md5", modelApkMd5);
            r.addProperty("fileSize", apk.length);
            return r;
        });
        route("/api/pgyer/updateinfo/downcount", Kind.ENC, false, c -> {
            JsonObject app = pgyerApp(c.str("appId"));
            if (app == null) throw new Fail(1011, "未找到APK信息");
            String id = app.get("appId").getAsString();
            pgyerDownloads.merge(id, 1, Integer::sum);
            pgyerLastDownload.put(id, System.currentTimeMillis());
            return null;
        });
        // pgyer.com's app check (reached through the http stand-in's host alias): the build's download link
        route("/apiv2/app/check", Kind.PLAIN, false, c -> {
            for (JsonElement e : data.getAsJsonArray("pgyerApps")) {
                JsonObject app = e.getAsJsonObject();
                if (!app.get("pgyerAppKey").getAsString().equals(c.str("appKey")) || !app.get("pgyerApiKey").getAsString().equals(c.str("_api_key"))) continue;
                // Pgyer's own app check answers with a full build record (version name, update
                // notes, update flags and more), while this one gives only the build version and a
                // download link on this server, and a miss fails in this server's code and msg
                // form.
                JsonObject r = new JsonObject();
                r.addProperty("buildBuildVersion", app.get("buildVersion").getAsInt());
                r.addProperty("downloadURL", baseUrl + "/pgyer/apk/" + app.get("pgyerAppKey").getAsString() + ".apk");
                return r;
            }
            throw new Fail(1012, "App not found");
        });
    }

    // ---------------------------------------------------------------- handlers
    private Object appInfo(Call c) {
        JsonObject info = data.getAsJsonObject("appInfo").deepCopy();
        JsonObject geo = info.getAsJsonObject("ipGeoInfo");
        if (geo != null) geo.addProperty("ip", c.remoteIp);
        JsonElement f = c.in.get("filtering");
        if (f != null && f.isJsonArray() && f.getAsJsonArray().size() > 0) {
            Set<String> wanted = new HashSet<>();
            for (JsonElement e : f.getAsJsonArray()) if (!e.isJsonNull()) wanted.add(e.getAsString());
            Map<String, String[]> groups = Map.of(
                    "appUniversalInfo", new String[]{"policyDialogContent", "supportMaps", "contact", "officialUrl"},
                    "appUpdateVersion", new String[]{"latestVerInfo", "latestPgyerVerInfo"},
                    "verOnMarket", new String[]{"verOnMarket"}, "openPlatformApps", new String[]{"openPlatformApps"},
                    "customSplashAd", new String[]{"customSplashAd"}, "ipGeoInfo", new String[]{"ipGeoInfo"},
                    "adData", new String[]{"adData"}, "amapApiKey", new String[]{"amapApiKey"});
            groups.forEach((group, keys) -> { if (!wanted.contains(group)) for (String k : keys) info.remove(k); });
        }
        return info;
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("nickname", u.nickname);
        o.addProperty("hasPassword", u.passwordHash != null);
        o.addProperty("hasPaid", u.hasPaid);
        o.addProperty("vipExpires", u.vipExpires != null && u.vipExpires > System.currentTimeMillis() ? u.vipExpires : null);
        return o;
    }

    private JsonObject login(User u, int loginType) {
        u.loginType = loginType;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.addProperty("token", token);
        tokenInfo.addProperty("expireTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        JsonObject r = new JsonObject();
        r.add("userInfo", userInfo(u));
        r.addProperty("loginType", loginType);
        r.addProperty("canAuthPwdLoginDev", u.username != null && u.passwordHash != null);
        r.add("tokenInfo", tokenInfo);
        return r;
    }

    private Object openIdLogin(Call c, String platform, int loginType) throws Fail {
        String openId = c.str("openId");
        if (openId == null || openId.isBlank()) throw new Fail(1012, "openId为空");
        User u = null;
        for (User x : users.values()) if (openId.equals(x.openIds.get(platform))) u = x;
        if (u == null) {   // first sign-in by this open id creates the account; username stays null until a phone is bound
            u = newUser();
            u.openIds.put(platform, openId);
            String nick = c.str("nickname");
            u.nickname = nick != null ? nick : platform + "用户" + u.id;
        }
        return login(u, loginType);
    }

    private Object authDevice(Call c) throws Fail {
        String devId = c.str("devId");
        if (devId == null || devId.isBlank()) throw new Fail(1013, "设备ID为空");
        if (c.user.username == null) throw new Fail(1014, "请先绑定手机号");
        return authorise(c.user, devId, c.in);
    }

    private JsonObject authorise(User u, String devId, JsonObject info) {
        JsonObject d = new JsonObject();
        d.addProperty("devId", devId);
        for (String k : new String[]{"brand", "model", "manufacturer"}) {
            JsonElement e = info == null ? null : info.get(k);
            d.add(k, e == null ? JsonNull.INSTANCE : e);
        }
        d.addProperty("authTime", System.currentTimeMillis());
        u.devices.put(devId, d);
        return d;
    }

    private Object placeOrder(Call c) throws Fail {
        int goodsId = intOf(c.str("goodsId"), -1), payMethod = intOf(c.str("payMethod"), -1);
        JsonObject goods = null;
        for (JsonElement e : data.getAsJsonArray("goods")) if (e.getAsJsonObject().get("id").getAsInt() == goodsId) goods = e.getAsJsonObject();
        if (goods == null) throw new Fail(1015, "商品不存在");
        if (payMethod != 0 && payMethod != 1) throw new Fail(1016, "不支持的支付方式");
        int num = Math.max(1, intOf(c.str("num"), 1));
        boolean origin = "true".equals(c.str("useOriginPrice"));
        double amount = Double.parseDouble(goods.get(origin ? "originPrice" : "nowPrice").getAsString()) * num;
        String orderId = "SI" + System.currentTimeMillis() + (100 + random.nextInt(900));
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("userId", c.user.id);
        o.addProperty("goodsId", goodsId);
        o.addProperty("days", goods.get("days").getAsInt());
        o.addProperty("payMethod", payMethod);
        o.addProperty("amount", amount);
        o.addProperty("status", "unpaid");
        o.addProperty("createTime", System.currentTimeMillis());
        orders.put(orderId, o);
        // its WeChat merchant pays in the browser (H5) whenever the client can; app pay (opensdk) otherwise
        boolean h5 = payMethod == 1 && "true".equals(c.str("supportH5"));
        String body;
        if (payMethod == 0) {
            // Alipay's app-pay order string carries out_trade_no, total_amount and subject inside
            // biz_content and is signed with the merchant's RSA key under a sign_type field; here
            // they sit at top level and the sign is an HMAC of the order id alone, so Alipay's own
            // SDK would not accept it.
            body = "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + orderId + "&total_amount=" + String.format("%.2f", amount)
                    + "&subject=" + goods.get("name").getAsString() + "&sign=" + hex(hmac(serverSecret, orderId.getBytes(StandardCharsets.UTF_8)));
        } else if (h5) {
            body = baseUrl + "/pay/h5?orderId=" + orderId;
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appId", data.getAsJsonObject("appConfig").get("wxAppId").getAsString());
            wx.addProperty("partnerId", "1900000109");
            wx.addProperty("prepayId", "wx_standin_" + orderId);
            wx.addProperty("packageValue", "Sign=WXPay");
            wx.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat's app-pay sign covers all of the pay fields (appid, partnerid, prepayid,
            // package, noncestr, timestamp) under the merchant key; here it is a hex HMAC of the
            // order id alone, cut to 32 upper-case characters.
            wx.addProperty("sign", hex(hmac(serverSecret, orderId.getBytes(StandardCharsets.UTF_8))).substring(0, 32).toUpperCase());
            body = gson.toJson(wx);
        }
        JsonObject p = new JsonObject();
        p.addProperty("orderId", orderId);
        p.addProperty("paymentBody", body);
        p.addProperty("wapUrl", h5 ? baseUrl + "/" : null);
        p.addProperty("payMethod", payMethod);
        p.addProperty("h5Pay", h5);
        return p;
    }

    private JsonObject lastPaidOrder(User u) {
        JsonObject last = null;
        for (JsonObject o : orders.values()) if (u.id.equals(o.get("userId").getAsString()) && "success".equals(o.get("status").getAsString())) last = o;
        return last;
    }

    /** The model-carrying APK: a zip whose entries have the model sizes of server-data.json, zero-filled (compresses small). */
    private synchronized byte[] modelApk() {
        if (modelApk == null) try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                byte[] zeros = new byte[64 * 1024];
                for (Map.Entry<String, JsonElement> m : data.getAsJsonObject("pgyerModelFiles").entrySet()) {
                    zip.putNextEntry(new ZipEntry("assets/models/" + m.getKey()));
                    for (long left = m.getValue().getAsLong(); left > 0; left -= zeros.length) zip.write(zeros, 0, (int) Math.min(left, zeros.length));
                    zip.closeEntry();
                }
            }
            modelApk = bytes.toByteArray();
            modelApkMd5 = hex(MessageDigest.getInstance("MD5").digest(modelApk));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return modelApk;
    }

    // WeChat's H5 cashier: an unpaid order's page hands over to WeChat (weixin://wap/pay), as the real one does
    private void serveH5Cashier(HttpExchange ex) throws IOException {
        Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
        JsonObject o;
        synchronized (this) { o = orders.get(params.get("orderId")); }
        String html = o != null && "unpaid".equals(o.get("status").getAsString())
                ? "<script>location.href='weixin://wap/pay?prepayid=wx_standin_" + o.get("orderId").getAsString() + "'</script>"
                : "订单已失效";
        byte[] b = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private void serveModelApk(HttpExchange ex) throws IOException {
        byte[] apk = modelApk();
        ex.sendResponseHeaders(200, apk.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(apk); }
    }

    private JsonObject pgyerApp(String appId) {
        for (JsonElement e : data.getAsJsonArray("pgyerApps")) if (e.getAsJsonObject().get("appId").getAsString().equals(appId)) return e.getAsJsonObject();
        return null;
    }

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("id", nextNotificationId++);
            n.addProperty("createTime", System.currentTimeMillis());
            n.addProperty("read", false);
            u.notifications.add(n);
        }
        users.put(u.id, u);
        return u;
    }

    private User byUsername(String username) {
        if (username == null) return null;
        for (User u : users.values()) if (username.equals(u.username)) return u;
        return null;
    }

    private JsonObject stamped(Call c) {
        JsonObject o = c.in.deepCopy();
        o.addProperty("userId", c.user == null ? null : c.user.id);
        o.addProperty("receivedTime", System.currentTimeMillis());
        return o;
    }

    // ---------------------------------------------------------------- transport
    private void serve(HttpExchange ex) throws IOException {
        String body;
        try {
            String path = ex.getRequestURI().getPath();
            Route r = routes.get(path);
            if (r == null) { send(ex, 404, plain(404, "接口不存在：" + path)); return; }
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) params.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            synchronized (this) { body = dispatch(ex, r, params); }
        } catch (Exception e) {
            body = plain(500, "服务器错误：" + e);
        }
        send(ex, 200, body);
    }

    private String dispatch(HttpExchange ex, Route r, Map<String, String> params) throws Exception {
        Call c = new Call(params);
        c.remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
        try {
            if (r.kind != Kind.PLAIN) verifySign(ex, params, r.kind == Kind.SIGNED_APP_KEY);
            if (r.kind == Kind.ENC) c.in = decryptRequest(params);
            String token = ex.getRequestHeaders().getFirst("SSpl-Token");
            c.user = token == null ? null : users.get(tokens.get(token));
            if (r.needsUser && c.user == null) throw new Fail(401, "登录已失效，请重新登录");
            Object out = r.handler.handle(c);
            if (r.kind == Kind.ENC) return encryptedReply(out);
            JsonObject resp = new JsonObject();
            resp.addProperty("code", 0);
            boolean hasData = out != null || r.kind == Kind.SIGNED_APP_KEY;
            resp.addProperty("msg", hasData ? "" : "成功");
            if (hasData) resp.add("data", gson.toJsonTree(out));
            return gson.toJson(resp);
        } catch (Fail f) {
            return plain(f.code, f.getMessage());
        }
    }

    private void verifySign(HttpExchange ex, Map<String, String> params, boolean appKeyOnly) throws Fail {
        var h = ex.getRequestHeaders();
        String ts = h.getFirst("SSpl-Timestamp"), nonce = h.getFirst("SSpl-Nonce"), sign = h.getFirst("SSpl-Sign"), kid = h.getFirst("SSpl-KitsId");
        byte[] key = kid == null && appKeyOnly ? appKey : kitsId.equals(kid) ? signKey : null;
        if (ts == null || nonce == null || sign == null || key == null || !nonces.add(nonce)) throw new Fail(403, "签名错误");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append("&timestamp=").append(ts).append("&nonce=").append(nonce);
        if (!MessageDigest.isEqual(hex(hmac(key, sb.toString().getBytes(StandardCharsets.UTF_8))).getBytes(), sign.getBytes())) throw new Fail(403, "签名错误");
    }

    private JsonObject decryptRequest(Map<String, String> p) throws Fail {
        try {
            Cipher rsaC = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsaC.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            byte[] k = rsaC.doFinal(Base64.getDecoder().decode(p.get("encryptedKey")));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(Base64.getDecoder().decode(p.get("iv"))));
            JsonElement e = JsonParser.parseString(new String(aes.doFinal(Base64.getDecoder().decode(p.get("encryptedData"))), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            throw new Fail(400, "数据解密失败");
        }
    }

    private String encryptedReply(Object out) throws Exception {
        byte[] json = gson.toJson(out == null ? JsonNull.INSTANCE : gson.toJsonTree(out)).getBytes(StandardCharsets.UTF_8);
        boolean compressed = json.length > 1024;
        if (compressed) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) { gz.write(json); }
            json = bos.toByteArray();
        }
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(appKey, "AES"), new IvParameterSpec(iv));
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", "");
        r.addProperty("encryptedData", Base64.getEncoder().encodeToString(aes.doFinal(json)));
        r.addProperty("iv", Base64.getEncoder().encodeToString(iv));
        r.addProperty("compressed", compressed);
        return gson.toJson(r);
    }

    private String plain(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return gson.toJson(r);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- small helpers
    private byte[] xor(byte[] in) {
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) out[i] = (byte) (in[i] ^ appKey[i % appKey.length]);
        return out;
    }

    private static byte[] hmac(byte[] key, byte[] text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hash(String password) { return hex(hmac(serverSecret, password.getBytes(StandardCharsets.UTF_8))); }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static int intOf(String s, int def) {
        try { return s == null ? def : (int) Double.parseDouble(s); } catch (NumberFormatException e) { return def; }
    }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
}
