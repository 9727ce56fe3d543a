/*
 * Stand-in for the vivo ad SDK (not served by any registry): the settings of an interstitial.
 */
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {

    final String positionId;

    private InterstitialAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {

        private final String mPositionId;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(mPositionId);
        }
    }
}
