/*
 * Holds a SparseIntArray of integer counts and a map from integer ids to sets of weakly referenced
 * objects.
 */
package com.synevik.library;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class WeakObserverRegistry {
    private SparseIntArray referenceCounts = new SparseIntArray();
    private HashMap<Integer, HashSet<WeakReference<Object>>> observersById = new HashMap<>();
}
