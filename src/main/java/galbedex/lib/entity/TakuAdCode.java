/*
 * Describes one Taku placement and mirrors GroMoreCode's shape, with placementId in place of
 * codeId and no nested bottom code. Every field is boxed or a string and null until set.
 */
package galbedex.lib.entity;

/**
 * A Taku placement.
 */
public class TakuAdCode {
    private String placementId;
    private String type;
    private String aspectRatio;
    private Integer renderType;
    /**
     * Null is distinct from false; Boolean.TRUE.equals(getEnabled()) is the null-safe test.
     */
    private Boolean enabled;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Integer getRenderType() {
        return renderType;
    }

    public void setRenderType(Integer renderType) {
        this.renderType = renderType;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
