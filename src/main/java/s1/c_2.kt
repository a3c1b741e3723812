package s1

/**
 * How one priority is scheduled: the delay before a retry, the longest delay allowed, and the
 * conditions it waits for.
 */
data class c_2(val delta: Long, val maxAllowedDelay: Long, val flags: Set<e_2>)
