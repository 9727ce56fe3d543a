/*
 * Exposes two permission name strings as compile-time constants, reached through the nested
 * permission class.
 */
package com.selvafen.vivo;

public final class Manifest {
    /**
     * Callers refer to each value as Manifest.permission plus the constant name.
     */
    public static final class permission {
        public static final java.lang.String KW_SDK_BROADCAST="com.selvafen.vivo.permission.KW_SDK_BROADCAST";
        public static final java.lang.String TT_PANGOLIN="com.selvafen.vivo.openadsdk.permission.TT_PANGOLIN";
    }
}
