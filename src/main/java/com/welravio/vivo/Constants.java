/*
 * Looks up app resources by name at runtime: getResourceId resolves a name and resource type
 * within the app's own package, and getSdkConfigString reads a string resource through it.
 */
package com.welravio.vivo;

import android.app.Application;

public final class Constants {
	public static String LogTag = "QDDSDK";

    public static String getSdkConfigString(Application context, String name) {
        return context.getString(getResourceId(context, name, "string"));
    }

    public static int getResourceId(Application context, String name, String resource) {
        return context.getResources().getIdentifier(name, resource, context.getPackageName());
    }

}
