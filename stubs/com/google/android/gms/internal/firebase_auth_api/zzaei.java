// Stand-in for a Firebase Auth internal (not served): tells whether a failure is the server's
// rejection of a reCAPTCHA token.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzaei {
    private zzaei() {
    }

    public static boolean zzc(Exception exception) {
        return exception != null && exception.getMessage() != null
                && exception.getMessage().contains("INVALID_RECAPTCHA_TOKEN");
    }
}
