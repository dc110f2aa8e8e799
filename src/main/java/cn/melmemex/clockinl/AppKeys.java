/*
 * Holds shared string constants used as keys and as broadcast action names. As interface fields,
 * each one is implicitly public, static and final. Each is a compile-time constant, so its value
 * is copied into every class that reads it, and a changed value only takes effect once those
 * classes are recompiled.
 */
package cn.melmemex.clockinl;

public interface AppKeys {
    String imagePath = "image_path";
    String latitude = "latitude";
    String longitude = "longitude";
    String address = "address";
    String canOpenInBrowser = "can_open_in_browser";
    String showCustomSplashOnly = "show_custom_splash_only";
    String forcedToLogout = "forced_to_logout";
    String username = "username";

    //==广播==
    String actionOnFinishMainActivity = "cn.melmemex.clockinl.ACTION_ON_FINISH_MAIN_ACTIVITY";
    /**
     * Action values carry the same package prefix as APPLICATION_ID, which puts them in the
     * application's namespace.
     */
    String actionOnAppBackground = "cn.melmemex.clockinl.ACTION_ON_APP_BACKGROUND";
    String actionOnPayPageOpened = "cn.melmemex.clockinl.ACTION_ON_PAY_PAGE_OPENED";
    //==固定键值==
    String policyShown = "policy_shown";
    String frequency = "frequency";
    String mainInstAdShowingMillis = "main_inst_ad_showing_millis";
    String mainSplashAdShowingMillis = "main_splash_ad_showing_millis";
    String helpShown = "help_shown";
    String clockInfo = "clock_info";
    String payCount = "pay_count";
    /**
     * These two values are camelCase like their field names, while the keys around them use
     * snake_case, so a lookup must use the exact string.
     */
    String startPayCountTime = "startPayCountTime";
    String reachPayCountTime = "reachPayCountTime";
    String agreeStorageCameraPermission = "agree_storage_camera_permission";
    String lastSelectCity = "last_select_city";
    String noPromptAccessBackgroundLocation = "no_prompt_access_background_location";
    String mockMode = "mock_mode";
    String mockJitterEnabled = "mock_jitter_enabled";
    String logEnabled = "log_enabled";
    String developmentModeEnabled = "development_mode_enabled";
    String personalAdsEnabled = "personal_ads_enabled";
    String backgroundMockEnabled = "background_mock_enabled";
    String showLeaveMessageForCustomerService = "show_leave_message_for_customer_service";
    /**
     * The value begins with "3part", unlike the field name's spelling.
     */
    String thirdPartAuthInfo = "3part_auth_info";
    String url = "url";
    String title = "title";
    String type = "type";
    String waterMask = "water_mask";
    String locationInfo = "location_info";
    String mockHistory = "mock_history";
}
