package s1

/** Conditions that scheduled work can wait for. */
enum class e_2 {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING,
}
