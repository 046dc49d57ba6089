/*
 * Application subclass that only runs the framework's default startup.
 */
package me.lordevia.tea;

import android.app.Application;

public class MyApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
