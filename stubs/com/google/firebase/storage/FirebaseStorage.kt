// Stand-in for Firebase Storage, a server: a small working replacement that keeps each stored
// file under a local folder, at its path.
package com.google.firebase.storage

import java.io.File

class FirebaseStorage private constructor() {
    /** The folder the files are kept in. */
    var folder = File(System.getProperty("java.io.tmpdir"), "storage")

    val reference: StorageReference
        get() = StorageReference(this, "")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}
