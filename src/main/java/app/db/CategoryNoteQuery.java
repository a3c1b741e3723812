package app.db;

import app.database.Note;
import java.util.ArrayList;

/**
 * Runs one statement chosen by queryType against the given connection and binds id as its only
 * parameter.
 */
public final class CategoryNoteQuery implements kotlin.jvm.functions.Function1 {
    public final int queryType;
    public final int id;

    /**
     * The id comes first and the query type second, the reverse of the field order.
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
                    G0.c_2 statement = ((G0.a_2) connection).C("DELETE FROM categories WHERE id = ?");
                    try {
                        statement.a(1, (long) id);
                        // The step result is ignored; stepping once is what executes the DELETE.
                        statement.w();
                    } finally {
                        statement.close();
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    G0.c_2 statement = ((G0.a_2) connection).C("SELECT name FROM categories WHERE id = ?");
                    try {
                        statement.a(1, (long) id);
                        // Returns null both when no row matches and when the stored name is NULL.
                        return statement.w() && !statement.r(0) ? statement.e(0) : null;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    G0.c_2 statement = ((G0.a_2) connection).C("Select * from notesTable where id = ?");
                    Note note = null;
                    try {
                        statement.a(1, (long) id);
                        // Column positions are looked up by name before stepping, so the column
                        // order of SELECT * does not matter.
                        int titleIndex = y3.b_2.w(statement, "Title");
                        int descriptionIndex = y3.b_2.w(statement, "description");
                        int timestampIndex = y3.b_2.w(statement, "timestamp");
                        int securityIndex = y3.b_2.w(statement, "security");
                        int labelIndex = y3.b_2.w(statement, "label");
                        int categoryIdIndex = y3.b_2.w(statement, "categoryId");
                        int bgIdIndex = y3.b_2.w(statement, "bgId");
                        int idIndex = y3.b_2.w(statement, "id");
                        // Stays null when no note has this id.
                        if (statement.w()) {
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
                            int bgId = (int) statement.h(bgIdIndex);
                            note = new Note(title, description, timestamp, security, label, categoryId, bgId);
                            // The row id is stored in position. EntityInserter writes position
                            // back into the id column, so the two must stay paired.
                            note.position = (int) statement.h(idIndex);
                        }
                    } finally {
                        // Closing in finally releases the statement even when reading a column
                        // throws.
                        statement.close();
                    }
                    return note;
                }
                default: {
                    G0.c_2 statement = ((G0.a_2) connection).C("SELECT * FROM notesTable WHERE categoryId = ?");
                    ArrayList<Note> notes;
                    try {
                        statement.a(1, (long) id);
                        int titleIndex = y3.b_2.w(statement, "Title");
                        int descriptionIndex = y3.b_2.w(statement, "description");
                        int timestampIndex = y3.b_2.w(statement, "timestamp");
                        int securityIndex = y3.b_2.w(statement, "security");
                        int labelIndex = y3.b_2.w(statement, "label");
                        int categoryIdIndex = y3.b_2.w(statement, "categoryId");
                        int bgIdIndex = y3.b_2.w(statement, "bgId");
                        int idIndex = y3.b_2.w(statement, "id");
                        notes = new ArrayList<>();
                        // Yields an empty list, never null, when the category has no notes.
                        while (statement.w()) {
                            String title = statement.r(titleIndex) ? null : statement.e(titleIndex);
                            String description = statement.r(descriptionIndex) ? null : statement.e(descriptionIndex);
                            String timestamp = statement.r(timestampIndex) ? null : statement.e(timestampIndex);
                            String security = statement.r(securityIndex) ? null : statement.e(securityIndex);
                            String label = statement.r(labelIndex) ? null : statement.e(labelIndex);
                            Integer categoryId = null;
                            if (!statement.r(categoryIdIndex)) {
                                categoryId = (int) statement.h(categoryIdIndex);
                            }
                            int bgId = (int) statement.h(bgIdIndex);
                            Note note = new Note(title, description, timestamp, security, label, categoryId, bgId);
                            note.position = (int) statement.h(idIndex);
                            notes.add(note);
                        }
                    } finally {
                        statement.close();
                    }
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
