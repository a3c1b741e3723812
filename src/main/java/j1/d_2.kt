package j1

/** The priorities that scheduled work can have. */
enum class d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
