/*
 * Exposes two strings and four ints through abstract accessors, with conversions both ways: zzg
 * feeds a zzd's getters zzb through zzg, in order, to a new zzba, and zzh feeds zza through zzf,
 * in order, to zzd.zza.
 */
package com.google.android.gms.internal.aicore;

public abstract class zzaw {

    public static zzaw zzg(zzd modelRecord) {
        return new zzba(
                modelRecord.zzb(),
                modelRecord.zzc(),
                modelRecord.zzd(),
                modelRecord.zze(),
                modelRecord.zzf(),
                modelRecord.zzg());
    }

    public abstract String zza();

    public abstract String zzb();

    public abstract int zzc();

    public abstract int zzd();

    public abstract int zze();

    public abstract int zzf();

    public final zzd zzh() {
        return zzd.zza(
                zza(), zzb(), zzc(), zzd(), zze(), zzf());
    }
}
