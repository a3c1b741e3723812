package app.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The notes database's callback: when the database is first created, it seeds the default label
 * and the welcome note. Seeding runs after the open, on the IO dispatcher, since it writes through
 * the database that is being opened.
 */
class DatabaseSeedCallback(val context: Context, val kind: Int) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        GlobalScope.launch(Dispatchers.IO) {
            insertDefaultLabel(context)
            insertWelcomeNote(context)
        }
    }
}
