/*
 * Serves requests through one lazily built chain of futures per instance. zzl builds the chain
 * under lock zzh: the provider's feature status for the model, then zzg acting on that status,
 * then zzf waiting on the connection future, then zzbl making the service holder. zza passes the
 * holder to zzbt, and zzc passes it with a request to zzbh; subclasses supply zze, zzb and zzd for
 * the remote calls. zzbd drops a failed chain through zzj and zzk.
 */
package com.google.android.gms.internal.aicore;

import android.os.RemoteException;
import android.util.Log;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public abstract class zzbg<ServiceT, RequestT, ResultT> {
    public static final int zzc = 0;

    private static final String zzd = zzbg.class.getSimpleName();
    private ListenableFuture zzi;
    /**
     * Cached chain ending in the service holder; it is null before first use and after a failure,
     * and is guarded by zzh.
     */
    private ListenableFuture zzj;
    protected final zzaw zza;
    protected final Executor zzb;
    private final zzbb zzf;
    private final Executor zzg;
    /**
     * Lock for zzi and zzj; zzj() hands it to zzbd so the cache is cleared under the same lock.
     */
    private final Object zzh = new Object();
    private final zzar zze;

    public abstract Object zze(zzi serviceBinding) throws RemoteException;

    public abstract zzq zzb(Object service, zzad options)
            throws RemoteException;

    public zzbg(
            zzar serviceProvider,
            zzaw model,
            zzbb callbackListener) {
        this.zze = serviceProvider;
        this.zza = model;
        this.zzf = callbackListener;
        // zzb runs every chain step and every cancellation; zzg runs the tasks that notify the
        // callback listener.
        zzb = serviceProvider.zze();
        zzg = serviceProvider.zzf();
    }

    // Reuses the cached chain while the provider's connection future is unchanged,
    // otherwise rebuilds it: feature status, then connection, then service setup.
    private final ListenableFuture zzl() {
        synchronized (zzh) {
            if (zzi != zze.zzd() || zzj == null) {
                zzbb callbackListener = this.zzf;
                ListenableFuture featureStatus = zze.zzb(zza);
                FluentFuture chainable = null;
                if (featureStatus instanceof FluentFuture) {
                    chainable = (FluentFuture) featureStatus;
                } else {
                    chainable = FluentFuture.from(featureStatus);
                }
                AsyncFunction statusHandler =
                        new AsyncFunction() {
                            @Override // AsyncFunction
                            public final ListenableFuture apply(Object obj) {
                                return zzbg.this.zzg(
                                        callbackListener, (Integer) obj);
                            }
                        };
                Executor executor = zzb;
                zzj =
                        Futures.transformAsync(
                                Futures.transformAsync(
                                        Futures.transformAsync(chainable, statusHandler, executor),
                                        new AsyncFunction() {
                                            @Override // AsyncFunction
                                            public final ListenableFuture apply(Object obj) {
                                                return zzbg.this.zzf((Void) obj);
                                            }
                                        },
                                        executor),
                                new zzbl(this),
                                executor);
                zzi = zze.zzd();
                ListenableFuture future = zzj;
                // The listener runs on the completing thread, at once when the chain has already
                // failed. On failure it drops the cached chain, so a failed chain is not handed out
                // again; this caller still gets the chain just built and sees its failure.
                Futures.addCallback(future, new zzbd(this), MoreExecutors.directExecutor());
                return future;
            }
            return zzj;
        }
    }

    public final ListenableFuture zza() {
        // Waits for the shared holder, then runs zzbt on executor zzb; a failure at any step of
        // the chain fails this future as well.
        return Futures.transformAsync(zzl(), new zzbt(this), zzb);
    }

    /**
     * Only logs a RemoteException from the cancel, so it does not reach whoever cancelled; zzh
     * does the same for inference.
     */
    public static void zzi(zzq session) {
        try {
            session.zzd();
        } catch (RemoteException e) {
            Log.w(zzd, "Failed to cancel preparation of inference engine", e);
        }
    }

    public final ListenableFuture zzc(Object request) {
        // Each request gets its own zzbh but reuses the chain cached for every call.
        return Futures.transformAsync(zzl(), new zzbh(this, request), zzb);
    }

    public abstract zzq zzd(
            Object service, Object request, zzcu listener) throws RemoteException;

    public static void zzh(zzq session) {
        try {
            session.zzd();
        } catch (RemoteException e) {
            Log.w(zzd, "Failed to cancel inference", e);
        }
    }

    /**
     * Discards the null from the status step and waits on the provider's current connection
     * future, whose value zzbl reads as a zzaq.
     */
    public final ListenableFuture zzf(Void unused) {
        return zze.zzd();
    }

    /**
     * Maps the feature status. 0 posts a zzbn task with an unavailable error and fails at once. 1
     * or 2 return the provider's zzc future for the model and listener. 3 logs, posts a zzbo task
     * and yields null at once. Any other value, for example 7, fails with "Unexpected feature
     * status: 7".
     */
    public final ListenableFuture zzg(zzbb callbackListener, Integer status) {
        ListenableFuture result;
        ListenableFuture prepared;
        int intValue = status.intValue();
        if (intValue == 0) {
            Executor executor = zzg;
            zzav unavailable = zzav.zza(0, "Feature is unavailable.", null);
            executor.execute(new zzbn(this, callbackListener, unavailable));
            result = Futures.immediateFailedFuture(unavailable);
        } else if (intValue != 1 && intValue != 2) {
            if (intValue != 3) {
                result =
                        Futures.immediateFailedFuture(
                                zzav.zza(
                                        0, "Unexpected feature status: ".concat(status.toString()),
                                        null));
            } else {
                String str = zzd;
                String name = zza.zza();
                int length = name.length();
                // 33 is the fixed text: 8 chars of "Feature " plus 25 of " is downloaded and
                // ready.", so a 5-char name sizes the builder to 38.
                StringBuilder sb2 = new StringBuilder(length + 33);
                sb2.append("Feature ");
                sb2.append(name);
                sb2.append(" is downloaded and ready.");
                String message = sb2.toString();
                Log.i(str, message);
                zzg.execute(new zzbo(this, callbackListener));
                result = Futures.immediateFuture(null);
            }
        } else {
            prepared = zze.zzc(zza, callbackListener);
            result = prepared;
        }
        return result;
    }

    public final Object zzj() {
        return zzh;
    }

    /**
     * Drops the cached chain so the next zzl call rebuilds it; zzbd calls this while holding zzh.
     */
    public final void zzk(ListenableFuture future) {
        zzj = null;
    }
}
