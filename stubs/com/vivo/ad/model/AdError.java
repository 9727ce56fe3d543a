/*
 * Stand-in for the vivo ad SDK (not served by any registry): the error of an old-style ad load.
 */
package com.vivo.ad.model;

public class AdError {

    private final String mErrorMsg;

    public AdError(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public String toString() {
        return "AdError: " + mErrorMsg;
    }
}
