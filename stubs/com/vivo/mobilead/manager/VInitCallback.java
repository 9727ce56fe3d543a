/*
 * Stand-in for the vivo ad SDK (not served by any registry): the answer to the SDK's init.
 */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {

    void suceess();

    void failed(VivoAdError error);
}
