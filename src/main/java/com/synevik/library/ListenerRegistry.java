package com.synevik.library;

import android.os.RemoteException;
import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * The service side that listeners are registered with and removed from by their key.
 */
public interface ListenerRegistry {
    /**
     * The key chooses the listener to remove. A failing service call surfaces as RemoteException.
     */
    void unregisterListener(ListenerHolder.ListenerKey<?> key, Object callback) throws RemoteException;
}
