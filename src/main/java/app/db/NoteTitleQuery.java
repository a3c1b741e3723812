package app.db;

import app.database.Note;
import java.util.ArrayList;

/**
 * Type 0 renames a category. Any other value searches note titles for text.
 */
public final class NoteTitleQuery implements kotlin.jvm.functions.Function1 {
    public final int queryType;
    public final String text;

    /**
     * The text comes first and the query type second, the reverse of the field order.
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
                    G0.c_2 statement = ((G0.a_2) connection).C("UPDATE categories SET name = ? WHERE id = ?");
                    String text = this.text;
                    try {
                        statement.i(1, text);
                        statement.a(2, 1L);
                        statement.w();
                    } finally {
                        statement.close();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    // Matches text anywhere in the title, so "ab" finds "xaby". Any % or _ inside
                    // text acts as a LIKE wildcard.
                    G0.c_2 statement = ((G0.a_2) connection).C("Select * from notesTable where Title like \'%\' || ? || \'%\'");
                    String text = this.text;
                    ArrayList<Note> notes;
                    try {
                        if (text == null) {
                            // A null text binds SQL NULL. The pattern then concatenates to NULL,
                            // LIKE matches nothing, and the list comes back empty.
                            statement.b(1);
                        } else {
                            statement.i(1, text);
                        }

                        // Columns are looked up by name, so their order in SELECT * does not
                        // matter.
                        int titleIndex = y3.b_2.w(statement, "Title");
                        int descriptionIndex = y3.b_2.w(statement, "description");
                        int timestampIndex = y3.b_2.w(statement, "timestamp");
                        int securityIndex = y3.b_2.w(statement, "security");
                        int labelIndex = y3.b_2.w(statement, "label");
                        int categoryIdIndex = y3.b_2.w(statement, "categoryId");
                        int bgIdIndex = y3.b_2.w(statement, "bgId");
                        int idIndex = y3.b_2.w(statement, "id");
                        notes = new ArrayList<>();
                        while (statement.w()) {
                            String title = statement.r(titleIndex) ? null : statement.e(titleIndex);
                            String description = statement.r(descriptionIndex) ? null : statement.e(descriptionIndex);
                            String timestamp = statement.r(timestampIndex) ? null : statement.e(timestampIndex);
                            String security = statement.r(securityIndex) ? null : statement.e(securityIndex);
                            String label = statement.r(labelIndex) ? null : statement.e(labelIndex);
                            Integer categoryId = null;
                            // A NULL categoryId stays null instead of becoming 0.
                            if (!statement.r(categoryIdIndex)) {
                                categoryId = (int) statement.h(categoryIdIndex);
                            }

                            Note note = new Note(title, description, timestamp, security, label, categoryId, (int) statement.h(bgIdIndex));
                            note.position = (int) statement.h(idIndex);
                            notes.add(note);
                        }
                    } finally {
                        statement.close();
                    }
                    // Empty when no title matches.
                    return notes;
                }
            }
        } catch (Throwable throwable) {
            // Exceptions, checked ones included, reach the caller unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
