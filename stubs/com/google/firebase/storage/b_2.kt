// Stand-in for Firebase Storage's snapshot of a finished transfer (see FirebaseStorage).
package com.google.firebase.storage

class b_2(val bytesTransferred: Long, val storage: StorageReference)
