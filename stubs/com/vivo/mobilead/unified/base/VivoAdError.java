/*
 * Stand-in for the vivo ad SDK (not served by any registry): the error of the unified ads and of the SDK init.
 */
package com.vivo.mobilead.unified.base;

public class VivoAdError {

    private final String mErrorMsg;

    public VivoAdError(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "VivoAdError: " + mErrorMsg;
    }
}
