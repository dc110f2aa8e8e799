/*
 * The server's ad setup, with separate lists for each mediation. The GroMore side has its apps and
 * codes, and the Taku side has its ad network apps and ad codes. requestType names the mediation,
 * and showCtrlList limits showing per ad type.
 */
package galbedex.lib.entity;

import java.util.List;

/**
 * Ad configuration of the server ("GroMore" or "Taku").
 */
public class AdData {
    /**
     * Names the mediation to use, which decides which pair of lists applies.
     */
    private String requestType;
    /**
     * GroMore and Taku both use AdnApp for their network apps but keep separate lists.
     */
    private List<AdnApp> groMoreAppList;
    private List<AdnApp> takuAdnList;
    private List<GroMoreCode> groMoreCodeList;
    private List<TakuAdCode> takuAdCodeList;
    /**
     * One AdShowCtrl per ad type, matched by its type string.
     */
    private List<AdShowCtrl> showCtrlList;

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public List<AdnApp> getGroMoreAppList() {
        return groMoreAppList;
    }

    public void setGroMoreAppList(List<AdnApp> groMoreAppList) {
        this.groMoreAppList = groMoreAppList;
    }

    public List<AdnApp> getTakuAdnList() {
        return takuAdnList;
    }

    public void setTakuAdnList(List<AdnApp> takuAdnList) {
        this.takuAdnList = takuAdnList;
    }

    public List<GroMoreCode> getGroMoreCodeList() {
        return groMoreCodeList;
    }

    public void setGroMoreCodeList(List<GroMoreCode> groMoreCodeList) {
        this.groMoreCodeList = groMoreCodeList;
    }

    public List<TakuAdCode> getTakuAdCodeList() {
        return takuAdCodeList;
    }

    public void setTakuAdCodeList(List<TakuAdCode> takuAdCodeList) {
        this.takuAdCodeList = takuAdCodeList;
    }

    public List<AdShowCtrl> getShowCtrlList() {
        return showCtrlList;
    }

    public void setShowCtrlList(List<AdShowCtrl> showCtrlList) {
        this.showCtrlList = showCtrlList;
    }
}
