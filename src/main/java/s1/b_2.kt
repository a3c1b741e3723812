package s1

/**
 * The scheduler's configuration: its clock and the configuration of each priority.
 */
class b_2(val clock: v1.a_2, val configs: Map<j1.d_2, c_2>)
