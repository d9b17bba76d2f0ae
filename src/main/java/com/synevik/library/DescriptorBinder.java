/*
 * Binder that registers itself as its own local interface under the given descriptor and routes
 * calls. Codes above 0x00ffffff first try Binder's default handling. Lower codes must start with
 * the descriptor token. Whatever remains goes to onCustomTransact, whose base version throws.
 */
package com.synevik.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public class DescriptorBinder extends Binder implements IInterface {
    private static final int CUSTOM_TRANSACTION = 0x00ffffff;

    protected DescriptorBinder(@NonNull String descriptor) {
        attachInterface(this, descriptor);
    }

    @NonNull
    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean onCustomTransact(int code, @NonNull Parcel data) throws RemoteException {
        throw new NullPointerException();
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user call range are system transactions handled by Binder first
        if (code > CUSTOM_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException if the token does not match, and consumes the token, so
            // onCustomTransact reads the payload that follows it.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onCustomTransact(code, data);
    }
}
