package galbedex.lib.entity;

/**
 * Parameters for looking up the app's version on an app market.
 */
public class QueryVersionOnMarketParams {
    private String marketPkg;
    private String queryUrl;

    public String getMarketPkg() {
        return marketPkg;
    }

    public void setMarketPkg(String marketPkg) {
        this.marketPkg = marketPkg;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }
}
