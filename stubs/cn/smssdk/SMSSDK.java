// Stand-in for Mob SMSSDK (not served): sends a random 4-digit code "by SMS" (kept in SENT, where a test reads
// it as the SMS) and checks a submitted code; answers every registered EventHandler on the SDK's own thread.
package cn.smssdk;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    /** A code stays valid this long, in ms. */
    public static final long CODE_VALID_MILLIS = 10 * 60_000L;

    /** A code sent to a phone: the SMS. */
    public static final class Sms {
        public final String code;
        public final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    /** The SMS last sent to each phone ("86" + phone). */
    public static final Map<String, Sms> SENT = new ConcurrentHashMap<>();
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final ExecutorService sdkThread = Executors.newSingleThreadExecutor();
    private static final SecureRandom random = new SecureRandom();

    private SMSSDK() {}

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(null, country, phone);
    }

    /** tempCode: the SMS template (null = default). */
    public static void getVerificationCode(String tempCode, String country, String phone) {
        sdkThread.execute(() -> {
            if (phone == null || !phone.matches("\\d{5,15}")) {
                answer(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
                return;
            }
            SENT.put(country + phone, new Sms(String.format("%04d", random.nextInt(10000)), System.currentTimeMillis()));
            answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
        });
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        sdkThread.execute(() -> {
            int status = check(country + phone, code);
            if (status == 0) answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
            else answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(status, status == 467 ? "验证码已过期" : "验证码错误"));
        });
    }

    /** Mob's check of a code (the server side asks the same): 0 = right, 468 = wrong, 467 = expired. Once right, used up. */
    public static int check(String countryAndPhone, String code) {
        Sms sms = SENT.get(countryAndPhone);
        if (sms == null || code == null || !sms.code.equals(code)) return 468;
        if (System.currentTimeMillis() - sms.time > CODE_VALID_MILLIS) return 467;
        SENT.remove(countryAndPhone);
        return 0;
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void answer(int event, int result, Object data) {
        for (EventHandler h : handlers) h.afterEvent(event, result, data);
    }
}
