/*
 * Stand-in for the vivo ad SDK (not served by any registry): the listener of a native ad load.
 */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {

    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError error);
}
