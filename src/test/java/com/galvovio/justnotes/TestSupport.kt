package com.galvovio.justnotes

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.TextView
import com.galvovio.justnotes.Notes.NoteDatabase
import com.galvovio.justnotes.Todos.TodoDatabase
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Closes the app's databases, so the next use opens them again. */
fun closeDatabases() {
    NoteDatabase.instance?.close()
    NoteDatabase.instance = null
    TodoDatabase.instance?.close()
    TodoDatabase.instance = null
}

/** Runs the main looper until the value is there, for at most five seconds. */
fun <T> awaitValue(read: () -> T?): T {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

fun awaitText(view: TextView, expected: String) {
    awaitValue { view.text.toString().takeIf { it == expected } }
    assertEquals(expected, view.text.toString())
}

/** Leaves a database file at a version, made by the statements, for the app to open. */
fun writeDatabase(context: Context, name: String, version: Int, vararg statements: String) {
    val file = context.getDatabasePath(name).apply { parentFile!!.mkdirs() }
    SQLiteDatabase.openOrCreateDatabase(file, null).use { database ->
        statements.forEach { database.execSQL(it) }
        database.version = version
    }
}
