/*
 * Runs one fixed SQL statement on the SQLiteConnection passed to invoke, chosen by queryType and
 * keyed by id: it deletes a category, reads a category's name, loads one note by its id, or lists
 * the notes in a category. Each branch prepares a statement, binds id to its single placeholder
 * and steps it. A finally block closes the statement, so it is released even when reading fails.
 * Note rows are mapped by looking up each column index by name once, then building a Note from the
 * row and copying the id column into position.
 */
package app.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.database.Note;
import java.util.ArrayList;

public final class CategoryNoteQuery implements kotlin.jvm.functions.Function1 {
    public final int queryType;
    public final int id;

    /**
     * The first argument is the id and the second is the query type, which is the reverse of the
     * field order.
     */
    public CategoryNoteQuery(int i, int i2) {
        this.queryType = i2;
        this.id = i;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            int queryType = this.queryType;
            int id = this.id;
            // Type 0 deletes a category and returns kotlin.Unit.INSTANCE. Type 1 reads a category name. Type 2
            // loads one note. Any other value lists the notes in category id.
            switch (queryType) {
                case 0: {
                    // step runs the delete and no row is read, so an unknown id simply deletes
                    // nothing.
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM categories WHERE id = ?");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT name FROM categories WHERE id = ?");
                    try {
                        statement.bindLong(1, id);
                        // Null when no category has that id or when its name is NULL.
                        return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("Select * from notesTable where id = ?");
                    Note note = null;
                    try {
                        statement.bindLong(1, id);
                        // Indices are resolved by column name before stepping, and
                        // getColumnIndexOrThrow throws if the result lacks a named column, so a
                        // schema mismatch fails here instead of producing a wrong read.
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Title");
                        int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                        int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
                        int securityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "security");
                        int labelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "label");
                        int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                        int bgIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bgId");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        // Only the first matching row is read; with no match, note stays null and
                        // null is returned.
                        if (statement.step()) {
                            String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                            String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                            String timestamp = statement.isNull(timestampIndex) ? null : statement.getText(timestampIndex);
                            String security = statement.isNull(securityIndex) ? null : statement.getText(securityIndex);
                            String label = statement.isNull(labelIndex) ? null : statement.getText(labelIndex);
                            // categoryId is nullable, so a NULL column becomes a null Integer,
                            // just as NULL text columns become null strings above.
                            Integer categoryId = null;
                            if (!statement.isNull(categoryIdIndex)) {
                                // The long is narrowed to int, keeping only its low 32 bits.
                                categoryId = (int) statement.getLong(categoryIdIndex);
                            }
                            int bgId = (int) statement.getLong(bgIdIndex);
                            note = new Note(title, description, timestamp, security, label, categoryId, bgId);
                            // The row's id is stored in position instead of being passed to the
                            // constructor.
                            note.position = (int) statement.getLong(idIndex);
                        }
                    } finally {
                        statement.close();
                    }
                    return note;
                }
                default: {
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM notesTable WHERE categoryId = ?");
                    ArrayList<Note> notes;
                    try {
                        statement.bindLong(1, id);
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Title");
                        int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                        int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
                        int securityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "security");
                        int labelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "label");
                        int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                        int bgIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bgId");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        // When the category has no notes, an empty list is returned, not null.
                        notes = new ArrayList<>();
                        // One Note is built per row, in the order the database returns the rows.
                        while (statement.step()) {
                            String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                            String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                            String timestamp = statement.isNull(timestampIndex) ? null : statement.getText(timestampIndex);
                            String security = statement.isNull(securityIndex) ? null : statement.getText(securityIndex);
                            String label = statement.isNull(labelIndex) ? null : statement.getText(labelIndex);
                            Integer categoryId = null;
                            if (!statement.isNull(categoryIdIndex)) {
                                categoryId = (int) statement.getLong(categoryIdIndex);
                            }
                            int bgId = (int) statement.getLong(bgIdIndex);
                            Note note = new Note(title, description, timestamp, security, label, categoryId, bgId);
                            note.position = (int) statement.getLong(idIndex);
                            notes.add(note);
                        }
                    } finally {
                        statement.close();
                    }
                    return notes;
                }
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, propagates unwrapped, because Function1.invoke declares
            // no checked exceptions.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast means the original throwable is thrown as is at run time, and T is
        // inferred as RuntimeException at the call site, so callers need no throws clause and can
        // write throw rethrow(...) to end the branch.
        throw (T) thrown;
    }
}
