package app.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import app.todos.Todo;

public final class EntityStatementAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    // 0/1: delete/update a note, 2/3: delete/update a todo
    public final int kind;

    public EntityStatementAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `notesTable` WHERE `id` = ?";
            case 1:
                // Eight SET placeholders plus the WHERE key make nine. Under OR ABORT, a
                // constraint failure aborts this statement.
                return "UPDATE OR ABORT `notesTable` SET `Title` = ?,`description` = ?,`timestamp` = ?,`security` = ?,`label` = ?,`categoryId` = ?,`bgId` = ?,`id` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `todos` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `todos` SET `text` = ?,`is_completed` = ?,`time` = ?,`id` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SQLiteStatement sqlStatement, Object obj) {
        switch (this.kind) {
            case 0:
                // A note's position field serves as its id column value.
                Note note = (Note) obj;
                sqlStatement.bindLong(1, note.position);
                return;
            case 1:
                Note note2 = (Note) obj;
                String str = note2.noteTitle;
                // A null string is bound as NULL. Every text column here is NOT NULL in the
                // schema, so such an update fails under OR ABORT.
                if (str == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindText(1, str);
                }
                String str2 = note2.description;
                if (str2 == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindText(2, str2);
                }
                String str3 = note2.timeStamp;
                if (str3 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindText(3, str3);
                }
                String str4 = note2.security;
                if (str4 == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindText(4, str4);
                }
                String str5 = note2.label;
                if (str5 == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindText(5, str5);
                }
                // categoryId is the one nullable column, so NULL is a valid value here.
                Integer num = note2.categoryId;
                if (num == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindLong(6, num.intValue());
                }
                sqlStatement.bindLong(7, note2.bgId);
                // The key is bound twice, at 8 for SET id and at 9 for WHERE. A note with position
                // 7 therefore updates row 7 and keeps id 7.
                sqlStatement.bindLong(8, note2.position);
                sqlStatement.bindLong(9, note2.position);
                return;
            case 2:
                Todo todoItem = (Todo) obj;
                sqlStatement.bindLong(1, todoItem.id);
                return;
            default:
                Todo todoItem2 = (Todo) obj;
                String str6 = todoItem2.text;
                if (str6 == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindText(1, str6);
                }
                // The boolean is stored as INTEGER 1 or 0.
                sqlStatement.bindLong(2, todoItem2.isCompleted ? 1 : 0);
                String str7 = todoItem2.time;
                if (str7 == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindText(3, str7);
                }
                // As with notes, the id fills both SET and WHERE, so the row keeps its key.
                sqlStatement.bindLong(4, todoItem2.id);
                sqlStatement.bindLong(5, todoItem2.id);
                return;
        }
    }
}
