package app.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.todos.Todo

/**
 * Reads every todo (kind 3), in id order.
 */
class TodoReadOperation(val kind: Int) : (SQLiteConnection) -> List<Todo> {
    override fun invoke(connection: SQLiteConnection): List<Todo> {
        val statement = connection.prepare("SELECT * FROM todos ORDER BY id")
        try {
            // Columns are looked up by name, so their order in the table does not matter, and a
            // missing column throws.
            val text = getColumnIndexOrThrow(statement, "text")
            val completed = getColumnIndexOrThrow(statement, "is_completed")
            val time = getColumnIndexOrThrow(statement, "time")
            val id = getColumnIndexOrThrow(statement, "id")
            val todos = ArrayList<Todo>()
            while (statement.step()) {
                // is_completed is stored as an integer, and any nonzero value reads as true.
                todos.add(Todo(statement.getText(text), statement.getLong(completed) != 0L, statement.getText(time), statement.getLong(id).toInt()))
            }
            return todos
        } finally {
            // The statement is closed even when a step or read throws.
            statement.close()
        }
    }
}
