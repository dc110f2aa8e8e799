/*
 * Holds one ad code's settings as a plain mutable bean. Every field starts null and stays null
 * until its setter is called, and no setter validates or converts its input. Getters return
 * exactly what was last set.
 */
package org.nordaren.easyads.bean;

import org.jetbrains.annotations.Nullable;

public final class NormalAdCode {
    private @Nullable String aspectRatio;
    private @Nullable String codeId;
    /**
     * A boxed Boolean, so null (never set) is distinct from false, and unboxing it while null
     * throws NullPointerException.
     */
    private @Nullable Boolean enabled;
    /**
     * Same null rule as enabled: unboxing to int while unset throws.
     */
    private @Nullable Integer renderType;
    private @Nullable String type;

    public final @Nullable String getAspectRatio() {
        return this.aspectRatio;
    }

    public final @Nullable String getCodeId() {
        return this.codeId;
    }

    public final @Nullable Boolean getEnabled() {
        return this.enabled;
    }

    public final @Nullable Integer getRenderType() {
        return this.renderType;
    }

    public final @Nullable String getType() {
        return this.type;
    }

    public final void setAspectRatio(@Nullable String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public final void setCodeId(@Nullable String codeId) {
        this.codeId = codeId;
    }

    public final void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setRenderType(@Nullable Integer renderType) {
        this.renderType = renderType;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
