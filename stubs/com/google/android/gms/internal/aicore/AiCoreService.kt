// Stand-in for the on-device AICore service, which is not served: it lists the features that are
// set here with their status, moves a downloading feature to ready after a set number of status
// queries, and answers each request with text made from that request's prompt.
package com.google.android.gms.internal.aicore

object AiCoreService {
    /** The features the device offers. */
    val features = ArrayList<zzd>()

    private val statuses = HashMap<Int, Int>()
    private val pollsUntilReady = HashMap<Int, Int>()

    /** The stop reason the answers report. */
    @Volatile
    var stopReason = 0

    /** How many inference requests the service has answered. */
    @Volatile
    var requests = 0

    @Synchronized
    fun reset() {
        features.clear()
        statuses.clear()
        pollsUntilReady.clear()
        stopReason = 0
        requests = 0
    }

    /** Sets a feature's status; a downloading one (2) turns ready (3) after that many queries. */
    @Synchronized
    fun setStatus(featureId: Int, status: Int, polls: Int = Int.MAX_VALUE) {
        statuses[featureId] = status
        pollsUntilReady[featureId] = polls
    }

    @Synchronized
    fun status(featureId: Int): Int {
        val status = statuses[featureId] ?: 0
        if (status == 2) {
            val left = (pollsUntilReady[featureId] ?: Int.MAX_VALUE) - 1
            pollsUntilReady[featureId] = left
            if (left <= 0) statuses[featureId] = 3
        }
        return status
    }

    /** Downloads a feature: afterwards it is ready. */
    @Synchronized
    fun download(featureId: Int) {
        statuses[featureId] = 3
    }

    /** The answer: the user's turns, joined, cut to maxTokens words. */
    fun generate(request: zzde): zzdf {
        requests++
        val prompt = request.items.filter { it.zzb() == 0 }.joinToString(" ") { it.zza() }
        val words = prompt.split(" ").filter { it.isNotEmpty() }.take(request.maxTokens)
        return zzdf(listOf(zzda(1, "You said: " + words.joinToString(" "), stopReason)))
    }
}
