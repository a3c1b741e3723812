// Stand-in for Firebase Storage's upload task (see FirebaseStorage): its snapshot of a finished upload.
package com.google.firebase.storage

class UploadTask {
    class TaskSnapshot(val bytesTransferred: Long, val storage: StorageReference)
}
