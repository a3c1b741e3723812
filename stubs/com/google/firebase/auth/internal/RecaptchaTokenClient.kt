// Stand-in for Firebase Auth's reCAPTCHA client (not served): hands out a token for a tenant and
// action, a fresh one when the configuration is refreshed.
package com.google.firebase.auth.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction

class RecaptchaTokenClient {
    var refreshes = 0
        private set

    fun getToken(tenant: String?, refreshConfig: Boolean, action: RecaptchaAction): Task<Any?> {
        if (refreshConfig) refreshes++
        return Tasks.forResult<Any?>("token:$tenant:${action.action}:$refreshes")
    }
}
