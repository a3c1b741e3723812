package app.todos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.queries.TodoReadOperation
import com.galvovio.justnotes.Todos.TodoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TodosViewModel(application: Application) : AndroidViewModel(application) {
    val todoDao = TodoDatabase.getTodoDatabase(application).todoDao()
    val todosFlow = todoDao.database
        .invalidationTracker.createLiveData(arrayOf("todos"), false, TodoReadOperation(3))

    fun insert(todo: Todo) = viewModelScope.launch(Dispatchers.IO, block = TodoWriteTask1(this, todo))
    fun update(todo: Todo) = viewModelScope.launch(Dispatchers.IO, block = TodoWriteTask2(this, todo))
    fun delete(todo: Todo) = viewModelScope.launch(Dispatchers.IO, block = TodoWriteTask0(this, todo))
}
