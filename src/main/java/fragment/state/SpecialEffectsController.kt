package fragment.state

/**
 * The operations of one container: those waiting to run and those running.
 */
class SpecialEffectsController {
    val pendingOperations = ArrayList<Operation>()
    val runningOperations = ArrayList<Operation>()
}
