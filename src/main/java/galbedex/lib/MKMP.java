package galbedex.lib;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.Map;

import galbedex.lib.entity.LocationOption;
import galbedex.lib.entity.Theme;
import galbedex.lib.helper.MarketVersionChecker;
import galbedex.lib.impl.MKMPImpl;
import galbedex.lib.iter.InitDataProvider;
import galbedex.lib.iter.OrderCache;
import galbedex.lib.net.Api;

/**
 * The library's entry: start-up, the API client, settings and caches of the app.
 * The ad-facing answers (device ids, permissions, personalised ads...) come from
 * {@link org.nordaren.easyads.EasyAdsConfig}, which the same object implements.
 * <p>
 * Reached both as {@code MKMP.instance} and {@code MKMP.getInstance()}; the object is made on first use.
 */
public interface MKMP {
    MKMP instance = Holder.INSTANCE;

    static MKMP getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Lazy holder: the implementation opens its MMKV and starts an IP lookup when made.
     */
    final class Holder {
        private Holder() {
        }

        static final MKMP INSTANCE = new MKMPImpl();
    }

    /**
     * Starts the library: records the first run, checks the build data of the app, loads the
     * native API library and the security kits, then the app info; the outcome goes to
     * {@link InitDataProvider#onInitComplete}.
     */
    void initialize(Application application, String key, InitDataProvider provider);

    /**
     * Called once the user has answered the privacy policy dialog.
     */
    void submitPolicyAgreed(boolean agree);

    boolean isPolicyAgreed();

    Api api();

    /**
     * false for VIP users; otherwise as the app config says.
     */
    boolean canShowAd();

    /**
     * Epoch ms of the app's first run (or its first install time).
     */
    long appFirstRunTimestamp();

    /**
     * The app's own store (from {@link InitDataProvider#mmkv()}).
     */
    MMKV getMMKV();

    OrderCache getOrderCache();

    LocationOption getLocationOption();

    Context context();

    void initEasyAds();

    void setLogEnabled(boolean logEnabled);

    void setDebugMode(boolean debugMode);

    Theme getTheme();

    void setTheme(Theme theme);

    InitDataProvider getAppInfoProvider();

    MarketVersionChecker getMarketVersionChecker();

    /**
     * Looks up the city of the client's IP (main process, policy agreed, cache older than one hour).
     */
    void locateByIp();

    /**
     * The app's channel name.
     */
    String channel();

    /**
     * Chinese names of currencies (asset currency_name_cn.json), by currency code.
     */
    Map<String, String> getCurrencyCnNames();

    /**
     * Runs {@code runnable} on the library's I/O threads.
     */
    void runOnIoThread(Runnable runnable);
}
