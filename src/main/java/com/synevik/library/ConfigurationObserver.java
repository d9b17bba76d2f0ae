package com.synevik.library;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Invalidates a ConfigurationContentCache when its content URI changes.
 */
final class ConfigurationObserver extends ContentObserver {
    private final ConfigurationContentCache cache;

    ConfigurationObserver(ConfigurationContentCache cache, Handler handler) {
        super(handler);
        this.cache = cache;
    }

    @Override
    public void onChange(boolean selfChange) {
        cache.invalidate();
    }
}
