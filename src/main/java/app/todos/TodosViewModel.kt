package app.todos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.queries.TodoReadOperation
import com.galvovio.justnotes.Todos.TodoDatabase
import com.galvovio.justnotes.Todos.TodoDatabase_Impl

class TodosViewModel(application: Application) : AndroidViewModel(application) {
    val todoDao = TodoDatabase.getTodoDatabase(application).todoDao()
    val todosFlow = (TodoDatabase.getTodoDatabase(application).todoDao().database as TodoDatabase_Impl)
        .invalidationTracker.createLiveData(arrayOf("todos"), false, TodoReadOperation(3))
}
