package app.todos

import android.app.Application
import androidx.lifecycle.Observer
import com.galvovio.justnotes.awaitValue
import com.galvovio.justnotes.closeDatabases
import com.galvovio.justnotes.writeDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TodosTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val seen = ArrayList<List<String>>()
    private val observer = Observer<List<Todo>> { todos -> seen.add(todos.map { "${it.id}:${it.text}:${it.isCompleted}:${it.time}" }) }

    @After
    fun closeDatabase() = closeDatabases()

    private fun TodosViewModel.write(task: (TodosViewModel, Todo) -> suspend kotlinx.coroutines.CoroutineScope.() -> Unit, todo: Todo) =
        runBlocking { task(this@write, todo)(this) }

    /**
     * Waits until the newest recorded list equals expected; earlier emissions that differ are
     * ignored.
     */
    private fun awaitList(expected: List<String>) = awaitValue { seen.lastOrNull()?.takeIf { it == expected } }

    @Test
    fun theLiveListFollowsAddUpdateAndDelete() {
        val model = TodosViewModel(application)
        model.todosFlow.observeForever(observer)
        awaitList(emptyList())

        // In a fresh database the first insert gets id 1 and the second id 2.
        model.insert(Todo("Buy milk", false, "9:00"))
        awaitList(listOf("1:Buy milk:false:9:00"))
        model.insert(Todo("Call Ann", false, ""))
        awaitList(listOf("1:Buy milk:false:9:00", "2:Call Ann:false:"))

        model.update(Todo("Buy milk", true, "10:00", 1))
        awaitList(listOf("1:Buy milk:true:10:00", "2:Call Ann:false:"))

        model.delete(Todo("Call Ann", false, "", 2))
        awaitList(listOf("1:Buy milk:true:10:00"))

        assertThrows(Exception::class.java) { model.write(::TodoWriteTask1, Todo("Again", false, "", 1)) }
        model.todosFlow.removeObserver(observer)
    }

    @Test
    fun anOlderTodoFileIsRecreated() {
        // A version-3 file whose table has no time column is present before the model opens it;
        // the model starts with an empty list and gives the next insert id 1.
        writeDatabase(application, "todo_database", 3,
            "CREATE TABLE todos (`text` TEXT NOT NULL, `is_completed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "INSERT INTO todos (text, is_completed) VALUES ('old', 0)")
        val model = TodosViewModel(application)
        model.todosFlow.observeForever(observer)
        awaitList(emptyList())
        model.insert(Todo("New", false, "8:00"))
        awaitList(listOf("1:New:false:8:00"))
        model.todosFlow.removeObserver(observer)
    }
}
