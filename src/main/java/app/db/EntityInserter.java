package app.db;

import app.database.Note;
import app.todos.Todo;

public final class EntityInserter extends w0.c_2 {
    public final int entityType;

    public EntityInserter(int entityType) {
        this.entityType = entityType;
    }

    @Override
    public final String b() {
        switch(this.entityType) {
            case 0: {
                // nullif(?, 0) binds NULL instead of an id of 0. An entity with id 0 therefore
                // reaches the table without its own key.
                return "INSERT OR ABORT INTO `categories` (`id`,`name`) VALUES (nullif(?, 0),?)";
            }
            case 1: {
                return "INSERT OR IGNORE INTO `notesTable` (`Title`,`description`,`timestamp`,`security`,`label`,`categoryId`,`bgId`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }
        }

        return "INSERT OR ABORT INTO `todos` (`text`,`is_completed`,`time`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void a(G0.c_2 statement, Object entity) {
        switch(this.entityType) {
            case 0: {
                Category category = (Category) entity;
                statement.a(1, category.id);
                String name = category.name;
                // Null strings are bound explicitly as SQL NULL.
                if(name == null) {
                    statement.b(2);
                }
                else {
                    statement.i(2, name);
                }
                return;
            }
            case 1: {
                Note note = (Note) entity;
                String title = note.noteTitle;
                if(title == null) {
                    statement.b(1);
                }
                else {
                    statement.i(1, title);
                }

                String description = note.description;
                if(description == null) {
                    statement.b(2);
                }
                else {
                    statement.i(2, description);
                }

                String timeStamp = note.timeStamp;
                if(timeStamp == null) {
                    statement.b(3);
                }
                else {
                    statement.i(3, timeStamp);
                }

                String security = note.security;
                if(security == null) {
                    statement.b(4);
                }
                else {
                    statement.i(4, security);
                }

                String label = note.label;
                if(label == null) {
                    statement.b(5);
                }
                else {
                    statement.i(5, label);
                }

                Integer categoryId = note.categoryId;
                // A null category id is stored as NULL, matching how the queries read it back.
                if(categoryId == null) {
                    statement.b(6);
                }
                else {
                    statement.a(6, categoryId.intValue());
                }

                statement.a(7, note.bgId);
                // position fills the id placeholder and passes through nullif, so a position of 0
                // is stored as NULL.
                statement.a(8, note.position);
                return;
            }
        }

        Todo todo = (Todo) entity;
        String text = todo.text;
        if(text == null) {
            statement.b(1);
        }
        else {
            statement.i(1, text);
        }

        // The boolean is stored as 1 or 0.
        statement.a(2, (long) (todo.isCompleted ? 1 : 0));
        String time = todo.time;
        if(time == null) {
            statement.b(3);
        }
        else {
            statement.i(3, time);
        }

        statement.a(4, todo.id);
    }
}
