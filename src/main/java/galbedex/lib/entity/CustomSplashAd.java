/*
 * The app's own splash ad: the image to show, the link to open, and how long to show it.
 */
package galbedex.lib.entity;

/**
 * A splash ad made by the product itself.
 */
public class CustomSplashAd {
    private String imageUrl;
    private String linkUrl;
    /**
     * Boxed and null when absent; the code gives no unit.
     */
    private Integer duration;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
