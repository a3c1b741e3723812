package app.database;

import com.galvovio.justnotes.Notes.NoteDatabase_Impl;
import com.galvovio.justnotes.Todos.TodoDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

import w0.E_2;
import w0.G_2;

/**
 * Holds open-time schema work for either database; every switch below branches on kind, so a new
 * kind needs a case in each method.
 */
public final class DatabaseOpenDelegate extends Z.f_2 {
    // 0 for the notes database, 1 for the todos database
    public final int kind;
    public final E_2 database;

    public DatabaseOpenDelegate(NoteDatabase_Impl database) {
        // The first string must stay identical to the hash that a() writes into room_master_table
        // for this kind.
        super("04f17c700b43eb6d0a0b8c9509ddba6c", 5, "cda299cf6703f752eeca575468f77747");
        this.kind = 0;
        this.database = database;
    }

    public DatabaseOpenDelegate(TodoDatabase_Impl database) {
        super("996ae8211b7a8dabfc7ee6e6d73b8844", 4, "46cb81dfd92bb923fac519799dfdbda4");
        this.kind = 1;
        this.database = database;
    }

    @Override
    public final void s(G0.a_2 connection) {
    }

    @Override
    public final void u(G0.a_2 connection) {
    }

    @Override
    public final void a(G0.a_2 connection) {
        switch (this.kind) {
            case 0:
                // IF NOT EXISTS makes this safe to rerun. Columns, nullability and defaults here
                // must agree with the expected columns in w(), or validation reports a mismatch.
                a.a_2.x(connection, "CREATE TABLE IF NOT EXISTS `notesTable` (`Title` TEXT NOT NULL, `description` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `security` TEXT NOT NULL DEFAULT '', `label` TEXT NOT NULL DEFAULT '', `categoryId` INTEGER, `bgId` INTEGER NOT NULL DEFAULT -1, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                a.a_2.x(connection, "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
                a.a_2.x(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 with INSERT OR REPLACE keeps exactly one identity row
                // however often this runs.
                a.a_2.x(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04f17c700b43eb6d0a0b8c9509ddba6c')");
                break;
            default:
                a.a_2.x(connection, "CREATE TABLE IF NOT EXISTS `todos` (`text` TEXT NOT NULL, `is_completed` INTEGER NOT NULL, `time` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                a.a_2.x(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                a.a_2.x(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '996ae8211b7a8dabfc7ee6e6d73b8844')");
                break;
        }
    }

    @Override
    public final void t(G0.a_2 connection) {
        switch (this.kind) {
            case 0:
                ((NoteDatabase_Impl) this.database).q(connection);
                break;
            default:
                ((TodoDatabase_Impl) this.database).q(connection);
                break;
        }
    }

    @Override
    public final void c(G0.a_2 connection) {
        switch (this.kind) {
            case 0:
                // Only the app's tables are dropped; room_master_table is left in place.
                a.a_2.x(connection, "DROP TABLE IF EXISTS `notesTable`");
                a.a_2.x(connection, "DROP TABLE IF EXISTS `categories`");
                break;
            default:
                a.a_2.x(connection, "DROP TABLE IF EXISTS `todos`");
                break;
        }
    }

    @Override
    public final void v(G0.a_2 connection) {
        switch (this.kind) {
            case 0:
                a.a_2.u(connection);
                break;
            default:
                a.a_2.u(connection);
                break;
        }
    }

    @Override
    public final G_2 w(G0.a_2 connection) {
        switch (this.kind) {
            case 0:
                // notesTable is checked first and categories only if it matches, so at most one
                // mismatch message comes back. Capacity 8 is the column count.
                HashMap columns = new HashMap(8);
                columns.put("Title", new C0.i("Title", "TEXT", true, 0, null, 1));
                columns.put("description", new C0.i("description", "TEXT", true, 0, null, 1));
                columns.put("timestamp", new C0.i("timestamp", "TEXT", true, 0, null, 1));
                // Defaults are SQL text, so the empty-string default is two quote characters, as
                // in the CREATE statement.
                columns.put("security", new C0.i("security", "TEXT", true, 0, "''", 1));
                columns.put("label", new C0.i("label", "TEXT", true, 0, "''", 1));
                // false here matches categoryId being the only column without NOT NULL.
                columns.put("categoryId", new C0.i("categoryId", "INTEGER", false, 0, null, 1));
                columns.put("bgId", new C0.i("bgId", "INTEGER", true, 0, "-1", 1));
                columns.put("id", new C0.i("id", "INTEGER", true, 1, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                C0.l_2 expected = new C0.l_2("notesTable", columns, foreignKeys, indices);
                C0.l_2 found = U1.g_2.D(connection, "notesTable");
                if (expected.equals(found)) {
                    HashMap columns2 = new HashMap(2);
                    columns2.put("id", new C0.i("id", "INTEGER", true, 1, null, 1));
                    columns2.put("name", new C0.i("name", "TEXT", true, 0, null, 1));
                    HashSet foreignKeys2 = new HashSet(0);
                    HashSet indices2 = new HashSet(0);
                    C0.l_2 expected2 = new C0.l_2("categories", columns2, foreignKeys2, indices2);
                    C0.l_2 found2 = U1.g_2.D(connection, "categories");
                    // A failing result names the table and entity class and shows both
                    // descriptions; a passing one has a null message.
                    return !expected2.equals(found2) ? new G_2("categories(com.galvovio.justnotes.Category.Category).\n Expected:\n" + expected2 + "\n Found:\n" + found2, 0, false) : new G_2(null, 0, true);
                }
                return new G_2("notesTable(com.galvovio.justnotes.Notes.Note).\n Expected:\n" + expected + "\n Found:\n" + found, 0, false);
            default:
                HashMap columns3 = new HashMap(4);
                columns3.put("text", new C0.i("text", "TEXT", true, 0, null, 1));
                columns3.put("is_completed", new C0.i("is_completed", "INTEGER", true, 0, null, 1));
                columns3.put("time", new C0.i("time", "TEXT", true, 0, "''", 1));
                columns3.put("id", new C0.i("id", "INTEGER", true, 1, null, 1));
                HashSet foreignKeys3 = new HashSet(0);
                HashSet indices3 = new HashSet(0);
                C0.l_2 expected3 = new C0.l_2("todos", columns3, foreignKeys3, indices3);
                C0.l_2 found3 = U1.g_2.D(connection, "todos");
                return !expected3.equals(found3) ? new G_2("todos(com.galvovio.justnotes.Todos.Todo).\n Expected:\n" + expected3 + "\n Found:\n" + found3, 0, false) : new G_2(null, 0, true);
        }
    }
}
