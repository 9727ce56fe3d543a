/*
 * Application subclass whose onCreate only runs the framework's default setup.
 */
package com.selvafen.vivo;

import android.app.Application;

public class AppMainActivity extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
