// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: one signed-in user at a
// time; an e-mail signs in with the password it first signed in with.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    private val passwords = HashMap<String, String>()

    var currentUser: FirebaseUser? = null
        private set

    fun signInWithEmailAndPassword(email: String, password: String): Task<FirebaseUser> {
        val known = passwords.getOrPut(email) { password }
        if (known != password) {
            return Tasks.forException(IllegalArgumentException("The password is invalid."))
        }
        val user = FirebaseUser(email, "uid-" + Integer.toHexString(email.hashCode()), this)
        currentUser = user
        return Tasks.forResult(user)
    }

    fun signOut() {
        currentUser = null
    }

    internal fun checkPassword(email: String, password: String) = passwords[email] == password

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}
