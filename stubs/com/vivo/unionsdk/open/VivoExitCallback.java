/*
 * Stand-in for the vivo game SDK (not served by any registry): the answer of the exit dialog.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitConfirm();

    void onExitCancel();
}
