// Stand-in for Firebase's background executor (not served): runs tasks one at a time on its own
// thread.
package f1

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class h : Executor {
    private val worker = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable) = worker.execute(command)
}
