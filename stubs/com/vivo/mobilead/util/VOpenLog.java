/*
 * Stand-in for the vivo ad SDK (not served by any registry): the switch of the SDK's own log.
 */
package com.vivo.mobilead.util;

public class VOpenLog {

    static boolean enabled = true;

    public static void setEnableLog(boolean enable) {
        enabled = enable;
    }
}
