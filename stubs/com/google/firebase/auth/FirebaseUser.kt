// Stand-in for Firebase Auth's user (see FirebaseAuth): its e-mail and id; reauthenticate checks
// the credential's password.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(val email: String, val uid: String, private val auth: FirebaseAuth) {
    var isEmailVerified = false
        private set

    fun reauthenticate(credential: AuthCredential): Task<Void> =
        if (auth.checkPassword(email, credential.password)) Tasks.forResult(null)
        else Tasks.forException(IllegalArgumentException("The password is invalid."))

    fun sendEmailVerification(): Task<Void> = Tasks.forResult(null)

    fun reload(): Task<Void> =
        if (auth.currentUser === this) Tasks.forResult(null)
        else Tasks.forException(IllegalStateException("The user is signed out."))
}
