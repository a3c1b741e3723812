/*
 * Runs one of two statements on the SQLiteConnection passed to invoke, chosen by queryType and
 * driven by text: type 0 renames a category, and any other type lists the notes whose Title
 * contains text. The search branch resolves column indices by name, then maps each row to a Note
 * with its id copied into position. Both branches close the statement in a finally block.
 */
package app.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.database.Note;
import java.util.ArrayList;

public final class NoteTitleQuery implements kotlin.jvm.functions.Function1 {
    public final int queryType;
    public final String text;

    /**
     * Arguments come as text then type, whereas CategoryNoteQuery takes its numeric id first.
     */
    public NoteTitleQuery(String text, int queryType) {
        this.queryType = queryType;
        this.text = text;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            switch (this.queryType) {
                case 0: {
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("UPDATE categories SET name = ? WHERE id = ?");
                    String text = this.text;
                    try {
                        statement.bindText(1, text);
                        // The target id is the constant 1, so this branch only renames the
                        // category whose id is 1.
                        statement.bindLong(2, 1L);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    // The pattern is built in SQL, so the text "work" becomes '%work%' and matches
                    // a title such as "Homework"; any % or _ inside text also acts as a LIKE
                    // wildcard.
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("Select * from notesTable where Title like \'%\' || ? || \'%\'");
                    String text = this.text;
                    ArrayList<Note> notes;
                    try {
                        // Binding NULL makes the concatenated pattern NULL, and LIKE against NULL
                        // matches no row, so a null text yields an empty list.
                        if (text == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, text);
                        }

                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "Title");
                        int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                        int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
                        int securityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "security");
                        int labelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "label");
                        int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                        int bgIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bgId");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        // The list stays empty when nothing matches and is never null on success.
                        notes = new ArrayList<>();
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

                            Note note = new Note(title, description, timestamp, security, label, categoryId, (int) statement.getLong(bgIdIndex));
                            // The id column goes into position instead of through the constructor.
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
            // Failures propagate unwrapped, since invoke declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast rethrows the original throwable as is, with T inferred as
        // RuntimeException by the caller.
        throw (T) thrown;
    }
}
