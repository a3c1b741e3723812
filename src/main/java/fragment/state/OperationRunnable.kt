/*
 * Runs one of two actions for a special-effects operation, chosen by kind: it either applies the
 * fragment view's final state or drops the operation.
 */
package fragment.state

import viewstate.ViewStateApplier

class OperationRunnable(val owner: SpecialEffectsController, val operation: Operation, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val container = owner
                val operation = operation
                // Skipped if the operation is no longer pending.
                if (container.pendingOperations.contains(operation)) {
                    val finalState = operation.finalState
                    val view = operation.fragment.mView
                    ViewStateApplier.applyState(view, finalState)
                }
            }

            else -> {
                val container = owner
                val operation = operation
                // Any non-zero kind removes the operation from both the pending and running lists.
                container.pendingOperations.remove(operation)
                container.runningOperations.remove(operation)
            }
        }
    }
}
