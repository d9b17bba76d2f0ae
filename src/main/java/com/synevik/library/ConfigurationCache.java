package com.synevik.library;

/**
 * A cache of configuration values by key (ConfigurationContentCache).
 */
public interface ConfigurationCache {
    Object getValue(String key);
}
