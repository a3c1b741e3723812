// Stand-in for Firebase Storage's reference (see FirebaseStorage): a path in the store.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

/**
 * Each path is a file under the store's folder; a missing object fails with FileNotFoundException,
 * where Firebase fails with StorageException.
 */
class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    private val file get() = File(storage.folder, path)

    fun child(path: String) = StorageReference(storage, if (this.path.isEmpty()) path else "${this.path}/$path")

    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> = transfer(UploadTask::TaskSnapshot) { File(uri.path!!).copyTo(file, overwrite = true) }

    fun getFile(destination: File): Task<FileDownloadTask.TaskSnapshot> = transfer(FileDownloadTask::TaskSnapshot) { file.copyTo(destination, overwrite = true) }

    fun delete(): Task<Void> =
        if (file.delete()) Tasks.forResult(null) else Tasks.forException(missing())

    private fun <T> transfer(snapshot: (Long, StorageReference) -> T, copy: () -> File): Task<T> = try {
        Tasks.forResult(snapshot(copy().length(), this))
    } catch (e: NoSuchFileException) {
        Tasks.forException(missing())
    }

    private fun missing() = FileNotFoundException("Object does not exist at location: $path")
}
