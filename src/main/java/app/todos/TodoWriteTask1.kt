package app.todos

import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope

// Runs the DAO write inside a write transaction of the todo database
internal fun TodoWriteTask1(viewModel: TodosViewModel, todoBlock: Todo): suspend CoroutineScope.() -> Unit = {
    val dao = viewModel.todoDao
    performSuspending(dao.database, false, true, TodoWriteOperation(dao, todoBlock, 1))
}
