/*
 * Caches, per content URI, the key/value string rows returned by a ContentResolver query, loading
 * them on first read and dropping them when the observed content changes. getInstance builds and
 * registers one cache per Uri under the class monitor. getValues fills the volatile snapshot once,
 * using double-checked locking. invalidate clears the snapshot, runs the creation callback and
 * then notifies listeners, and unregisterAll detaches every observer and empties the registry.
 */
package com.synevik.library;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigurationContentCache implements ConfigurationCache {

    /**
     * Keyed by Uri and guarded by the class monitor, which getInstance locks explicitly and the
     * static synchronized unregisterAll locks implicitly.
     */
    private static final Map instances = new SmallArrayMap();
    /**
     * getValues reads column 0 as the key and column 1 as the value, so this order must not
     * change.
     */
    public static final String[] projection = {"key", "value"};

    private final ContentResolver resolver;
    private final Uri uri;
    private final ContentObserver observer = new ConfigurationObserver(this, null);
    private final Object lock = new Object();
    private final List listeners = new ArrayList();
    private final Runnable invalidationCallback;
    /**
     * Null means not yet loaded, invalidated, or the last load failed; volatile so the lock-free
     * first read in getValues sees a fully built map.
     */
    private volatile Map flagValues;

    public static ConfigurationContentCache getInstance(
            ContentResolver resolver,
            Uri uri,
            Runnable invalidationCallback
    ) {
        synchronized (ConfigurationContentCache.class) {
            ConfigurationContentCache cache = (ConfigurationContentCache) instances.get(uri);
            if (cache == null) {
                // A SecurityException leaves nothing in the registry and returns null, so callers
                // must handle null, and the next call tries again.
                try {
                    cache = new ConfigurationContentCache(resolver, uri, invalidationCallback);
                    instances.put(uri, cache);
                } catch (SecurityException e) {
                    // ignore
                }
            }
            return cache;
        }
    }

    static synchronized void unregisterAll() {
        for (ConfigurationContentCache cache : (Collection<ConfigurationContentCache>) instances.values()) {
            cache.resolver.unregisterContentObserver(cache.observer);
        }
        instances.clear();
    }

    private ConfigurationContentCache(
            ContentResolver resolver,
            Uri uri,
            Runnable invalidationCallback
    ) {
        if (resolver == null) throw new NullPointerException();
        if (uri == null) throw new NullPointerException();
        this.resolver = resolver;
        this.uri = uri;
        this.invalidationCallback = invalidationCallback;
        resolver.registerContentObserver(uri, false, observer);
    }

    @Override
    public Object getValue(String key) {
        Map values = getValues();
        return (String) values.get(key);
    }

    public final Map getValues() {
        Map result = flagValues;
        if (result == null) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have loaded the map
                // while this one waited.
                result = flagValues;
                if (result == null) {
                    // The query may read disk on this thread; the previous policy is kept here and
                    // restored in finally, even when loading fails.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        flagValues = result = (Map) ConfigurationLoader.load(() -> {
                            Cursor cursor = resolver.query(uri, projection, null, null, null);
                            if (cursor == null) {
                                return Collections.emptyMap();
                            }
                            try {
                                int count = cursor.getCount();
                                // An empty result still counts as loaded, so no new query runs
                                // until invalidate.
                                if (count == 0) {
                                    return Collections.emptyMap();
                                }
                                // With load factor 1 the resize threshold equals the rounded-up
                                // capacity: for 300 rows the table gets 512 slots and never grows
                                // while filling.
                                Map values = count <= 256
                                        ? new SmallArrayMap(count)
                                        : new HashMap(count, 1f);
                                while (cursor.moveToNext()) {
                                    // A repeated key keeps the value from the last row read.
                                    values.put(cursor.getString(0), cursor.getString(1));
                                }
                                return values;
                            } finally {
                                cursor.close();
                            }
                        });
                    } catch (SecurityException | SQLiteException | IllegalStateException e) {
                        // flagValues stays null here, so the next getValues call queries again
                        // while this call returns an empty map.
                        Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                }
            }
        }
        return result != null ? result : Collections.emptyMap();
    }

    public final void invalidate() {
        synchronized (lock) {
            // Cleared under the lock so an in-progress load completes first; invalidationCallback
            // must be non-null, since it is run without a check.
            flagValues = null;
            invalidationCallback.run();
        }
        // Listeners run after the snapshot is cleared, so one that reads values triggers a fresh
        // query.
        synchronized (this) {
            for (ConfigurationListener listener : (List<ConfigurationListener>) listeners) {
                listener.onConfigurationChanged();
            }
        }
    }
}
