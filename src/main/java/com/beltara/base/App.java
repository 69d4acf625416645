package com.beltara.base;

import android.app.Application;
import android.content.Context;

/**
 * The application class named in the manifest. It keeps the application context so that code
 * whose activity is gone or invalid can still show a toast or read a string.
 */
public class App extends Application {

    /**
     * The application context lives as long as the process, so holding it statically leaks
     * nothing. It is null only before onCreate has run.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
