/*
 * Stand-in for the vivo ad SDK (not served by any registry): the SDK's log, silent while VOpenLog turns it off.
 */
package com.vivo.mobilead.util;

import android.util.Log;

public class VADLog {

    public static void d(String tag, String msg) {
        if (VOpenLog.enabled) {
            Log.d(tag, msg);
        }
    }
}
