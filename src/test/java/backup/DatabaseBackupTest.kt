/*
 * Runs DatabaseBackup against the note database. Backup writes an encrypted file at
 * databasebackup/database.aes under filesDir, restore brings back the notes it holds, and each run
 * reports through onCompleteListener into results. Notes are added with StatementDispatcher and
 * read with NoteTitleQuery, both through performSuspending.
 */
package backup

import android.content.Context
import androidx.room.util.performSuspending
import androidx.security.crypto.EncryptedSharedPreferences
import app.database.Note
import app.database.StatementDispatcher
import app.db.NoteTitleQuery
import com.galvovio.justnotes.Notes.NoteDatabase
import com.galvovio.justnotes.closeDatabases
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DatabaseBackupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each entry holds success, message and exit code, in the order the runs reported.
     */
    private val results = ArrayList<Triple<Boolean, String, Int>>()
    private val file = File(context.filesDir, "databasebackup/database.aes")

    @After
    fun closeDatabase() = closeDatabases()

    private fun addNote(title: String) = runBlocking {
        val database = NoteDatabase.getDatabase(context)
        // Dispatch code 1 adds the note, inside a writable transaction.
        performSuspending(database, false, true, StatementDispatcher(database.notesDao(), Note(title, "text", "now", "", "", null, 0), 1))
    }

    private fun titles() = runBlocking {
        val notes = performSuspending(NoteDatabase.getDatabase(context), true, false, NoteTitleQuery("", 1)) as List<*>
        notes.map { (it as Note).noteTitle }
    }

    /**
     * With a null password, the key stored in backup_prefs is used, as the second test shows.
     */
    private fun run(password: String?, restore: Boolean) = DatabaseBackup(context).apply {
        database = NoteDatabase.getDatabase(context)
        encryptPassword = password
        onCompleteListener { success, message, exitCode -> results.add(Triple(success, message, exitCode)) }
        if (restore) restore() else backup()
    }

    @Test
    fun aBackupRestoresItsNotes() {
        addNote("Kept")
        run("uid-1", restore = false)
        // ISO_8859_1 maps each byte to one character, so this searches the raw bytes; the plain
        // SQLite header must not appear in the backup.
        assertFalse(String(file.readBytes(), Charsets.ISO_8859_1).contains("SQLite format 3"))
        addNote("Later")

        run("uid-1", restore = true)
        assertEquals(listOf(true, true), results.map { it.first })
        assertEquals(0, results.last().third)
        // Restoring drops Later, which was added after the backup.
        assertEquals(listOf("Kept"), titles())
    }

    @Test
    fun withoutAPasswordTheStoredOneIsUsed() {
        addNote("Kept")
        run(null, restore = false)
        assertNotNull(EncryptedSharedPreferences(context, "backup_prefs").getString("backupsecretkey", null))
        addNote("Later")
        run(null, restore = true)
        assertEquals(listOf("Kept"), titles())
    }

    @Test
    fun aWrongPasswordOrAnotherFileLeavesTheDatabase() {
        addNote("Kept")
        run("uid-1", restore = false)
        addNote("Later")

        run("uid-2", restore = true)
        // Overwrites the backup with 64 bytes that no backup run wrote, so even the right password
        // must fail.
        file.writeBytes(ByteArray(64) { 1 })
        run("uid-1", restore = true)
        assertEquals(listOf(true, false, false), results.map { it.first })
        // Failed restores report exit code 1 and leave both notes in the database.
        assertEquals(1, results.last().third)
        assertEquals(listOf("Kept", "Later"), titles())
    }
}
