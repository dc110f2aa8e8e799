package galbedex.lib.iter;

import com.tencent.mmkv.MMKV;

import org.nordaren.easyads.CustomAdConfig;

import java.util.List;
import java.util.Set;

import galbedex.lib.entity.InitResult;

/**
 * What the app hands to {@code MKMP.initialize}: its build data, store, settings, and where the
 * outcome of the start-up goes.
 */
public interface InitDataProvider {
    /**
     * Parts of the app info to load (e.g. "appUniversalInfo", "verOnMarket", "adData", "ipGeoInfo").
     */
    Set<String> getAppInfoFiltering();

    /**
     * Pay methods the app supports (0 Alipay, 1 WeiXin).
     */
    List<Integer> supportPayMethods();

    /**
     * Ad request types the app supports ("GroMore", "Taku").
     */
    Set<String> getSupportedAdRequestTypes();

    /**
     * The app's own store.
     */
    MMKV mmkv();

    /**
     * The app's BuildConfig class (APP_CHANNEL, APP_CHANNEL_CODE, BUILD_VERSION, OPENSDK_VERSION,
     * VERSION_CODE, VERSION_NAME, APPLICATION_ID).
     */
    Class<?> buildConfigClass();

    /**
     * Overrides of the ad answers; null for none.
     */
    CustomAdConfig adConfig();

    void onInitComplete(InitResult result);
}
