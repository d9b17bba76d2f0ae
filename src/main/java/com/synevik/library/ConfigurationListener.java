package com.synevik.library;

/**
 * Told when the cached configuration changes.
 */
public interface ConfigurationListener {
    void onConfigurationChanged();
}
