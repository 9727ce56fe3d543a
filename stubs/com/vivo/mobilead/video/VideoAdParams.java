/*
 * Stand-in for the vivo ad SDK (not served by any registry): the settings of a rewarded video.
 */
package com.vivo.mobilead.video;

public class VideoAdParams {

    final String positionId;

    private VideoAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {

        private final String mPositionId;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(mPositionId);
        }
    }
}
