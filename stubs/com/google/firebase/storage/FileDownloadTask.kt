// Stand-in for Firebase Storage's download task (see FirebaseStorage): its snapshot of a finished download.
package com.google.firebase.storage

class FileDownloadTask {
    class TaskSnapshot(val bytesTransferred: Long, val storage: StorageReference)
}
