package backup

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import com.galvovio.justnotes.Notes.NoteDatabase
import java.io.File

/**
 * Backs up the notes database to, and restores it from, the app's files folder
 * (backupLocation 1): databasebackup/<backupFileName>.aes, encrypted with encryptPassword or,
 * without one, the stored random password. Each run reports (success, message, exitCode) to the
 * listener; exit code 0 is success.
 */
class DatabaseBackup(val context: Context) {
    lateinit var database: NoteDatabase
    var backupLocation = 1
    var backupFileName = "database"
    var encrypted = true
    var encryptPassword: String? = null
    private var listener: ((Boolean, String, Int) -> Unit)? = null

    private val backupFile get() = File(context.filesDir, "databasebackup/$backupFileName." + if (encrypted) "aes" else "db")
    private val databaseFile get() = context.getDatabasePath(database.openHelper.databaseName!!)

    fun onCompleteListener(listener: (Boolean, String, Int) -> Unit) {
        this.listener = listener
    }

    fun backup() = report("Backup complete") {
        // Moves the write-ahead log into the database file, which is then complete on its own.
        database.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
        val bytes = databaseFile.readBytes()
        backupFile.parentFile!!.mkdirs()
        backupFile.writeBytes(if (encrypted) NoteDatabase.components.encrypt(EncryptedSharedPreferences(context, "backup_prefs"), encryptPassword, bytes) else bytes)
    }

    fun restore() = report("Restore complete") {
        val stored = backupFile.readBytes()
        val bytes = if (encrypted) NoteDatabase.components.decrypt(EncryptedSharedPreferences(context, "backup_prefs"), encryptPassword, stored) else stored
        require(String(bytes, 0, minOf(bytes.size, 15)) == "SQLite format 3") { "The file is not a database backup." }
        val file = databaseFile
        database.close()
        if (NoteDatabase.instance === database) NoteDatabase.instance = null
        File(file.path + "-wal").delete()
        File(file.path + "-shm").delete()
        file.writeBytes(bytes)
    }

    private fun report(success: String, work: () -> Unit) {
        try {
            work()
        } catch (e: Exception) {
            listener?.invoke(false, e.message ?: e.toString(), 1)
            return
        }
        listener?.invoke(true, success, 0)
    }
}
