/*
 * Stand-in for the vivo ad SDK (not served by any registry): the settings of a unified ad. Sizes are in dp.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {

    public final String positionId;
    public final int nativeExpressWidth;
    public final int nativeExpressHeight;

    private AdParams(Builder builder) {
        positionId = builder.mPositionId;
        nativeExpressWidth = builder.mWidth;
        nativeExpressHeight = builder.mHeight;
    }

    public static class Builder {

        private final String mPositionId;
        private int mWidth;
        private int mHeight;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setNativeExpressWidth(int widthDp) {
            mWidth = widthDp;
            return this;
        }

        public Builder setNativeExpressHegiht(int heightDp) {
            mHeight = heightDp;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
