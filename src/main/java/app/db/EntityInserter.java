package app.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import app.database.Note;
import app.todos.Todo;

public final class EntityInserter extends EntityInsertAdapter<Object> {
    public final int entityType;

    public EntityInserter(int entityType) {
        this.entityType = entityType;
    }

    @Override
    public final String createQuery() {
        switch(this.entityType) {
            case 0: {
                // nullif turns a bound id of 0 into NULL, while any other id is inserted as given;
                // OR ABORT makes a conflicting row fail the statement.
                return "INSERT OR ABORT INTO `categories` (`id`,`name`) VALUES (nullif(?, 0),?)";
            }
            case 1: {
                // OR IGNORE skips a conflicting note row instead of failing, and because the id
                // placeholder comes last, it is bound at index 8.
                return "INSERT OR IGNORE INTO `notesTable` (`Title`,`description`,`timestamp`,`security`,`label`,`categoryId`,`bgId`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }
        }

        return "INSERT OR ABORT INTO `todos` (`text`,`is_completed`,`time`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch(this.entityType) {
            case 0: {
                Category category = (Category) entity;
                // Placeholders are 1-based and follow the column list in createQuery.
                statement.bindLong(1, category.id);
                String name = category.name;
                if(name == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindText(2, name);
                }
                return;
            }
            case 1: {
                Note note = (Note) entity;
                String title = note.noteTitle;
                // Each nullable field binds an explicit NULL when it is absent.
                if(title == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindText(1, title);
                }

                String description = note.description;
                if(description == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindText(2, description);
                }

                String timeStamp = note.timeStamp;
                if(timeStamp == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindText(3, timeStamp);
                }

                String security = note.security;
                if(security == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindText(4, security);
                }

                String label = note.label;
                if(label == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindText(5, label);
                }

                Integer categoryId = note.categoryId;
                if(categoryId == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindLong(6, categoryId.intValue());
                }

                statement.bindLong(7, note.bgId);
                // position fills the id column, so a note whose position is 0 is inserted with a
                // NULL id through nullif.
                statement.bindLong(8, note.position);
                return;
            }
        }

        Todo todo = (Todo) entity;
        String text = todo.text;
        if(text == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindText(1, text);
        }

        // The boolean is stored as 1 or 0.
        statement.bindLong(2, todo.isCompleted ? 1 : 0);
        String time = todo.time;
        if(time == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindText(3, time);
        }

        // Bound last to match the trailing nullif(?, 0) for the id column.
        statement.bindLong(4, todo.id);
    }
}
