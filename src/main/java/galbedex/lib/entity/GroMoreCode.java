/*
 * Describes one GroMore code as a mutable bean with a nested BottomCode. Every field is either a
 * boxed type or an object and starts null, so a reader must handle a missing value rather than
 * assume false or zero.
 */
package galbedex.lib.entity;

/**
 * A GroMore mediation code.
 */
public class GroMoreCode {
    private String codeId;
    private String type;
    private String aspectRatio;
    private Integer renderType;
    /**
     * Boolean, not boolean, so null (not sent) stays distinct from false;
     * Boolean.TRUE.equals(getEnabled()) tests it without unboxing.
     */
    private Boolean enabled;
    /**
     * Nested object, null until set.
     */
    private BottomCode bottomCode;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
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

    public BottomCode getBottomCode() {
        return bottomCode;
    }

    public void setBottomCode(BottomCode bottomCode) {
        this.bottomCode = bottomCode;
    }
}
