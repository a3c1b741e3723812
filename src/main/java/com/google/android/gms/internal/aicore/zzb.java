/*
 * Base for a local Binder: the constructor registers this object under the given descriptor, and
 * onTransact routes each incoming call to the zza hook.
 */
package com.google.android.gms.internal.aicore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {

    public zzb(String str) {
        attachInterface(this, str);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        // Codes above the user range go to the framework first.
        if (i <= 16777215) {
            // enforceInterface throws when the caller's Parcel carries a different descriptor, so
            // a mismatched client never reaches zza.
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, reply, flags)) {
            return true;
        }
        // Codes above the limit reach zza only when Binder itself did not handle them.
        return zza(i, parcel, reply, flags);
    }

    public boolean zza(int i, Parcel parcel, Parcel reply, int flags) {
        throw null;
    }
}
