/*
 * A ConfigProvider with no members; its constructor ignores the owner it receives.
 */
package com.synevik.library;

final class ConfigHolder
implements ConfigProvider {
    ConfigHolder(ConfigManager owner) {
    }
}
