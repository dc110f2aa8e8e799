package org.nordaren.easyads.bean;

/**
 * One mediation ad code (GroMore code id or Taku placement id) of an ad type.
 */
public interface MediationCode {
    String getCodeId();

    String getType();

    String getAspectRatio();

    int getRenderType();

    boolean isEnabled();
}
