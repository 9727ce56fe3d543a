/*
 * Stand-in for the vivo ad SDK (not served by any registry): the error that IAdListener receives.
 */
package com.vivo.mobilead.model;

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
