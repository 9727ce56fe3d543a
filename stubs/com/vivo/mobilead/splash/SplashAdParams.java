/*
 * Stand-in for the vivo ad SDK (not served by any registry): the settings of a splash ad.
 */
package com.vivo.mobilead.splash;

public class SplashAdParams {

    final String positionId;

    private SplashAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {

        private final String mPositionId;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        public void setFetchTimeout(int millis) {
        }

        public void setSplashOrientation(int orientation) {
        }

        public void setAppTitle(String title) {
        }

        public void setAppDesc(String desc) {
        }

        public SplashAdParams build() {
            return new SplashAdParams(mPositionId);
        }
    }
}
