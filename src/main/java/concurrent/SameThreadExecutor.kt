package concurrent

import java.util.concurrent.Executor

/** Runs each task at once, on the calling thread. */
object SameThreadExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
