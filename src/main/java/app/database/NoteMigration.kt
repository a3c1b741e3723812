/*
 * Runs one schema step per instance across two overloads. Steps 1 to 4 run on an SQLiteConnection,
 * and step 0 runs on a SupportSQLiteDatabase. Any other step in either overload goes to the base
 * Migration.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL

/**
 * Each migration's statements are chosen by step, not by start or end.
 */
class NoteMigration(
    start: Int,
    end: Int,
    val step: Int
) : Migration(start, end) {

    override fun migrate(connection: SQLiteConnection) {
        when (step) {
            1 -> migrateV1(connection)
            2 -> migrateV2(connection)
            3 -> migrateV3(connection)
            4 -> migrateV4(connection)
            else -> super.migrate(connection)
        }
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        when (step) {
            0 -> migrateV0(db)
            else -> super.migrate(db)
        }
    }

    /**
     * The ALTER runs before the CREATE so that a notesTable created here, which already has
     * categoryId, is never altered again, since SQLite rejects a duplicate column; a categories
     * row with id 1 already present makes the final INSERT fail on the primary key.
     */
    private fun migrateV0(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `categories` (\n" +
                            "    `id` INTEGER PRIMARY KEY NOT NULL,\n" +
                            "    `name` TEXT NOT NULL\n" +
                            ")"
        )

// Add categoryId column to notesTable, where there is one already
        db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf("notesTable")).use {
            // moveToFirst is true only when sqlite_master returned a row, that is when notesTable
            // already exists.
            if (it.moveToFirst()) db.execSQL("ALTER TABLE notesTable ADD COLUMN categoryId INTEGER")
        }

// Create notesTable if it does not exist
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `notesTable` (\n" +
                            "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                            "    `Title` TEXT NOT NULL,\n" +
                            "    `description` TEXT NOT NULL,\n" +
                            "    `timestamp` TEXT NOT NULL,\n" +
                            "    `security` TEXT NOT NULL DEFAULT '',\n" +
                            "    `label` TEXT NOT NULL DEFAULT '',\n" +
                            "    `categoryId` INTEGER\n" +
                            ")"
        )

// Insert default category
        db.execSQL("INSERT INTO categories (id, name) VALUES (1, 'Unlabeled')")

    }

    private fun migrateV1(db: SQLiteConnection) {
    }
    private fun migrateV2(db: SQLiteConnection) {

    }
    /**
     * SQLite adds a NOT NULL column only when it has a non-null default; existing rows get bgId
     * -1.
     */
    private fun migrateV3(db: SQLiteConnection) {
        db.execSQL(
            "ALTER TABLE `notesTable` ADD COLUMN `bgId` INTEGER NOT NULL DEFAULT -1"
        )
    }
    private fun migrateV4(db: SQLiteConnection) {
        db.execSQL(
            "ALTER TABLE `todos` ADD COLUMN `time` TEXT NOT NULL DEFAULT ''"
        )
    }
}
