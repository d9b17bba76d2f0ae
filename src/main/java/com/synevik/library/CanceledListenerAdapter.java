/*
 * When a cancellation token fires, reads the listener holder from the shared reference and asks
 * the registry to unregister its listener key, swallowing any remote failure.
 */
package com.synevik.library;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

public final class CanceledListenerAdapter implements TokenCanceledListener {

    public final ListenerRegistry service;
    public final AtomicReference holderRef;

    @Override
    public final void onCanceled() {
        ListenerRegistry transport = this.service;
        // The holder must be in the reference before cancellation fires; checkNotNull throws if
        // the reference is still empty.
        ListenerHolder.ListenerKey listenerKey = Preconditions.checkNotNull((ListenerHolder) holderRef.get()).getListenerKey();
        if (listenerKey != null) {
            try {
                transport.unregisterListener(listenerKey, null);
            } catch (RemoteException remoteException) {
            }
        }
    }

    public CanceledListenerAdapter(final ListenerRegistry listenerTransport, final AtomicReference holder) {
        this.service = listenerTransport;
        this.holderRef = holder;
    }
}
