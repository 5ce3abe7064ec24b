/*
 * Reads assets/config.properties at start-up and keeps a static handle to the running application.
 * It also owns the single SDK object that activities reach through getSdk. Properties load before
 * the SDK starts, so a start that reads getPropertiesByKey sees them.
 */
package com.beldaza;

import android.app.Application;
import android.util.Log;

import com.beldaza.sdk.GameSdkObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads assets/config.properties and holds the one GameSdkObject of the app.
 */
public class MainApplication extends Application {
    private static MainApplication instance;
    final Properties properties = new Properties();
    private final GameSdkObject sdk = new GameSdkObject();

    public static MainApplication getInstance() {
        return instance;
    }

    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this application; before onCreate runs, getInstance
        // returns null.
        instance = this;
        try (InputStream in = getAssets().open("config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // On a read failure the error is only logged, the properties stay empty, and every
            // lookup returns null.
            Log.e("MainApplication", "config.properties", e);
        }
        sdk.onApplicationStart(this);
    }

    public void onTerminate() {
        sdk.onApplicationTerminate();
        super.onTerminate();
    }

    public String getPropertiesByKey(String key) {
        return properties.getProperty(key);
    }

    public GameSdkObject getSdk() {
        return sdk;
    }
}
