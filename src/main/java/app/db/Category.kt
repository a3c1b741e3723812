/*
 * A category row, with an integer id and a nullable name exposed as Java fields.
 */
package app.db

class Category(
    @JvmField val id: Int,
    @JvmField val name: String?,
)
