package concurrent

import java.util.concurrent.Executor

/** The executor that a service's steps run on. */
class ListeningExecutor(private val executor: Executor) : Executor by executor
