package app.database;

import com.galvovio.justnotes.Notes.NoteDatabase_Impl;
import com.galvovio.justnotes.Todos.TodoDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class DatabaseOpenDelegate extends RoomOpenDelegate {
    // 0 for the notes database, 1 for the todos database
    public final int kind;
    /**
     * Stored as the base type, and onOpen casts it back by kind. Each constructor pairs kind with
     * the matching implementation, so those casts hold.
     */
    public final RoomDatabase database;

    /**
     * Schema version 5 for notes. When an existing file is opened, Room compares the identity hash
     * stored in it with the one passed here.
     */
    public DatabaseOpenDelegate(NoteDatabase_Impl database) {
        // The first string must stay identical to the hash that createAllTables() writes into
        // room_master_table for this kind.
        super(5, "04f17c700b43eb6d0a0b8c9509ddba6c", "cd72298bf06532db1ee6b460edee9dd6");
        this.kind = 0;
        this.database = database;
    }

    public DatabaseOpenDelegate(TodoDatabase_Impl database) {
        super(4, "996ae8211b7a8dabfc7ee6e6d73b8844", "469a008b5c781e0ac8311bf99219d779");
        this.kind = 1;
        this.database = database;
    }

    /**
     * Neither database needs extra work once its tables exist, so this hook and onPostMigrate are
     * both empty.
     */
    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                // IF NOT EXISTS makes this safe to rerun. Columns, nullability and defaults here
                // must agree with the expected columns in onValidateSchema(), or validation
                // reports a mismatch.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notesTable` (`Title` TEXT NOT NULL, `description` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `security` TEXT NOT NULL DEFAULT '', `label` TEXT NOT NULL DEFAULT '', `categoryId` INTEGER, `bgId` INTEGER NOT NULL DEFAULT -1, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
                // The master table keeps the identity hash in a single row keyed 42. INSERT OR
                // REPLACE overwrites that row, so a rerun still leaves exactly one.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04f17c700b43eb6d0a0b8c9509ddba6c')");
                break;
            default:
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `todos` (`text` TEXT NOT NULL, `is_completed` INTEGER NOT NULL, `time` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '996ae8211b7a8dabfc7ee6e6d73b8844')");
                break;
        }
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // The cast by kind reaches initInvalidationTracker on the concrete database, so
        // table-change tracking is set up on this connection.
        switch (this.kind) {
            case 0:
                ((NoteDatabase_Impl) this.database).initInvalidationTracker(connection);
                break;
            default:
                ((TodoDatabase_Impl) this.database).initInvalidationTracker(connection);
                break;
        }
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Only entity tables are dropped. room_master_table stays, and its row is overwritten
        // whenever createAllTables runs.
        switch (this.kind) {
            case 0:
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notesTable`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
                break;
            default:
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `todos`");
                break;
        }
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Both kinds do the same thing here: FTS sync triggers are dropped before migration.
        switch (this.kind) {
            case 0:
                DBUtil.dropFtsSyncTriggers(connection);
                break;
            default:
                DBUtil.dropFtsSyncTriggers(connection);
                break;
        }
    }

    @Override
    public final ValidationResult onValidateSchema(SQLiteConnection connection) {
        // A failure names the first table that differs and includes its expected and found
        // descriptions. For notes, notesTable is checked before categories.
        switch (this.kind) {
            case 0:
                HashMap columns = new HashMap(8);
                // The Column arguments are name, SQL type, not-null flag, primary key position and
                // default as SQL text. So "''" means an empty-string default, not an empty
                // default.
                columns.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("security", new TableInfo.Column("security", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                columns.put("label", new TableInfo.Column("label", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                // categoryId is the only nullable column, matching its plain INTEGER declaration.
                columns.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("bgId", new TableInfo.Column("bgId", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
                // Primary key position 1 marks id as the sole key column. A position of 0
                // elsewhere means the column is not part of the key.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("notesTable", columns, foreignKeys, indices);
                // Reads the live table's columns, foreign keys and indices from the connection, so
                // the comparison below is exact.
                TableInfo found = TableInfo.read(connection, "notesTable");
                // categories is read only when notesTable matches, so a notesTable mismatch is
                // reported on its own.
                if (expected.equals(found)) {
                    HashMap columns2 = new HashMap(2);
                    columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    columns2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    HashSet foreignKeys2 = new HashSet(0);
                    HashSet indices2 = new HashSet(0);
                    TableInfo expected2 = new TableInfo("categories", columns2, foreignKeys2, indices2);
                    TableInfo found2 = TableInfo.read(connection, "categories");
                    return !expected2.equals(found2) ? new ValidationResult(false, "categories(com.galvovio.justnotes.Category.Category).\n Expected:\n" + expected2 + "\n Found:\n" + found2) : new ValidationResult(true, null);
                }
                return new ValidationResult(false, "notesTable(com.galvovio.justnotes.Notes.Note).\n Expected:\n" + expected + "\n Found:\n" + found);
            default:
                HashMap columns3 = new HashMap(4);
                columns3.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns3.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns3.put("time", new TableInfo.Column("time", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
                columns3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet foreignKeys3 = new HashSet(0);
                HashSet indices3 = new HashSet(0);
                TableInfo expected3 = new TableInfo("todos", columns3, foreignKeys3, indices3);
                TableInfo found3 = TableInfo.read(connection, "todos");
                return !expected3.equals(found3) ? new ValidationResult(false, "todos(com.galvovio.justnotes.Todos.Todo).\n Expected:\n" + expected3 + "\n Found:\n" + found3) : new ValidationResult(true, null);
        }
    }
}
