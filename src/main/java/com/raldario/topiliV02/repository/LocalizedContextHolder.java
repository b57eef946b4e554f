/*
 * Keeps a Context whose locale is rebuilt on each session language change, along with the device
 * ANDROID_ID, which is read once at construction. The constructor subscribes with observeForever,
 * which LiveData allows only on the main thread and which also delivers any language already set.
 * getContext returns whatever context the latest change produced, so callers should fetch it each
 * time rather than keep their own copy.
 */
package com.raldario.topiliV02.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

import java.util.Locale;

import com.raldario.topiliV02.state.SessionManager;

// Holds a context whose locale follows the language of the session
public abstract class LocalizedContextHolder {
    private final SessionManager sessionManager;
    private Context context;
    @SuppressLint("HardwareIds")
    private final String androidId;

    public LocalizedContextHolder(SessionManager sessionManager, Context context) {
        this.sessionManager = sessionManager;
        this.context = context;
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        sessionManager.getLanguage().observeForever(language -> updateLocale(language));
    }

    private void updateLocale(String language) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Configuration newConfig = new Configuration(config);
        newConfig.setLocale(new Locale(language));
        // Each change wraps the current context, not the one first passed in, in a new
        // configuration context.
        context = context.createConfigurationContext(newConfig);
    }

    public final Context getContext() {
        return context;
    }

    public final String getAndroidId() {
        return androidId;
    }

    public final String androidId() {
        return androidId;
    }

    public final SessionManager getSessionManager() {
        return sessionManager;
    }
}
