// Stand-in for Firebase Auth's e-mail credentials (see FirebaseAuth).
package com.google.firebase.auth

class AuthCredential internal constructor(val email: String, val password: String)

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String) = AuthCredential(email, password)
}
