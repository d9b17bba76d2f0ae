package com.synevik.library;

import android.os.Binder;

/**
 * Runs a configuration load; when the caller's identity is refused, it retries as this process.
 */
final class ConfigurationLoader {
    interface Source {
        Object load();
    }

    private ConfigurationLoader() {
    }

    static Object load(Source source) {
        try {
            return source.load();
        } catch (SecurityException e) {
            long token = Binder.clearCallingIdentity();
            try {
                return source.load();
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
    }
}
