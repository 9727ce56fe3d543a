/*
 * Stand-in for the vivo ad SDK (not served by any registry): the older interstitial, made from a position id.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;

public class VivoInterstialAd extends VivoInterstitialAd {

    public VivoInterstialAd(Activity activity, String positionId, IAdListener listener) {
        super(activity, new InterstitialAdParams.Builder(positionId).build(), listener);
    }
}
