package app.database

import a.a_2

/**
 * The migration steps are chosen by startVersion, not by start or end.
 */
class NoteMigration(
    start: Int,
    end: Int,
    val startVersion: Int
) : A0.a_2(start, end) {

    /**
     * Versions 1 and 2 are no-ops here. Any other version is handed to super.
     */
    override fun a(db: G0.a_2) {
        when (startVersion) {
            1 -> migrateV1(db)
            2 -> migrateV2(db)
            3 -> migrateV3(db)
            4 -> migrateV4(db)
            else -> super.a(db)
        }
    }

    override fun b(db: H0.b_2) {
        when (startVersion) {
            0 -> migrateV0(db)
            else -> super.b(db)
        }
    }

    private fun migrateV0(db: H0.b_2) {
        db.k(
            "CREATE TABLE IF NOT EXISTS `categories` (\n" +
                            "    `id` INTEGER PRIMARY KEY NOT NULL,\n" +
                            "    `name` TEXT NOT NULL\n" +
                            ")"
        )

// Add categoryId column to notesTable, where there is one already
        db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf("notesTable")).use {
            if (it.moveToFirst()) db.k("ALTER TABLE notesTable ADD COLUMN categoryId INTEGER")
        }

// Create notesTable if it does not exist
        db.k(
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
        db.k("INSERT INTO categories (id, name) VALUES (1, 'Unlabeled')")

    }

    private fun migrateV1(db: G0.a_2) {
    }
    private fun migrateV2(db: G0.a_2) {

    }
    private fun migrateV3(db: G0.a_2) {
        // With NOT NULL, the DEFAULT is required, and it fills existing rows with -1.
        a_2.x(
            db,
            "ALTER TABLE `notesTable` ADD COLUMN `bgId` INTEGER NOT NULL DEFAULT -1"
        )
    }
    private fun migrateV4(db: G0.a_2) {
        a_2.x(
            db,
            "ALTER TABLE `todos` ADD COLUMN `time` TEXT NOT NULL DEFAULT ''"
        )
    }
}
