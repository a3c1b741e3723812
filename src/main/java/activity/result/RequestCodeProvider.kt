/*
 * Supplies random request codes as a callable object, with one shared default instance.
 */
package activity.result

import kotlin.random.Random

class RequestCodeProvider : () -> Int {
    companion object {
        @JvmField
        val DEFAULT = RequestCodeProvider()
    }

    // Random request code between 0x10000 and Int.MAX_VALUE
    override fun invoke(): Int {
        val minValue = 0x00010000
        val maxValue = Int.MAX_VALUE

        // The bound is 2147418112, so results run from 65536 through Int.MAX_VALUE inclusive.
        return Random.nextInt(maxValue - minValue + 1) + minValue
    }
}
