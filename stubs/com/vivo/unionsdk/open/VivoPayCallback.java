/*
 * Stand-in for the vivo game SDK (not served by any registry): the answer to a payment.
 */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {

    void onVivoPayResult(String orderNumber, boolean isSuccess, String message);
}
