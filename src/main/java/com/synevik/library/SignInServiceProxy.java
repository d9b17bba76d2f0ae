/*
 * Client proxy for the remote sign-in binder interface named in the constructor. Each method takes
 * a parcel from zaa, writes its arguments in a fixed order and hands it to zac with its own code
 * (7, 9 or 12).
 */
package com.synevik.library;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;

public final class SignInServiceProxy extends com.google.android.gms.internal.base.a {
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void sendSessionCode(int remoteInt) throws RemoteException {
        Parcel obtain = zaa();
        obtain.writeInt(remoteInt);
        zac(7, obtain);
    }

    public final void saveDefaultAccount(IAccountAccessor iAccountAccessor, int defaultInt, boolean flag) throws RemoteException {
        Parcel obtain = zaa();
        // The write order must match what the receiving side reads: accessor, then int, then
        // boolean.
        ParcelHelper.writeStrongInterface(obtain, iAccountAccessor);
        obtain.writeInt(defaultInt);
        ParcelHelper.writeBoolean(obtain, flag);
        zac(9, obtain);
    }

    public final void signInWithRequest(SignInRequestParcel request, SignInCallbackBinder callbacks) throws RemoteException {
        Parcel obtain = zaa();
        ParcelHelper.writeParcelable(obtain, request);
        ParcelHelper.writeStrongInterface(obtain, callbacks);
        zac(12, obtain);
    }
}
