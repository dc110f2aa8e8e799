package org.nordaren.easyads.bean;

import z0.e_2;

/**
 * Holder for one ad code entry. Every field stays null until its setter runs, and getters hand it
 * back unchanged.
 */
public final class NormalAdCode {
    private @e_2 String aspectRatio;
    private @e_2 String codeId;
    /**
     * Boxed, so an unset flag reads as null rather than false. Callers must handle all three
     * states.
     */
    private @e_2 Boolean enabled;
    private @e_2 Integer renderType;
    private @e_2 String type;

    public final @e_2 String getAspectRatio() {
        return this.aspectRatio;
    }

    public final @e_2 String getCodeId() {
        return this.codeId;
    }

    public final @e_2 Boolean getEnabled() {
        return this.enabled;
    }

    public final @e_2 Integer getRenderType() {
        return this.renderType;
    }

    public final @e_2 String getType() {
        return this.type;
    }

    public final void setAspectRatio(@e_2 String str) {
        this.aspectRatio = str;
    }

    public final void setCodeId(@e_2 String str) {
        this.codeId = str;
    }

    public final void setEnabled(@e_2 Boolean bool) {
        this.enabled = bool;
    }

    public final void setRenderType(@e_2 Integer num) {
        this.renderType = num;
    }

    public final void setType(@e_2 String str) {
        this.type = str;
    }
}
