package app.todos

class Todo(
    @JvmField val text: String?,
    @JvmField val isCompleted: Boolean,
    @JvmField val time: String?,
    @JvmField val id: Int = 0,
)
