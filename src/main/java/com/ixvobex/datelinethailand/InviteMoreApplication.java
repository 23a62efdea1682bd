package com.ixvobex.datelinethailand;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the application context for code that has none of its own, such
 * as InviteMoreConnection.
 */
public class InviteMoreApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
