/*
 * Stand-in for the vivo ad SDK (not served by any registry): the error of the unified ads and of
 * the SDK init.
 */
package com.vivo.mobilead.unified.base;

public class VivoAdError extends com.vivo.mobilead.model.VivoAdError {

    public VivoAdError(String errorMsg) {
        super(errorMsg);
    }
}
