package C0

import androidx.room.util.TableInfo

/**
 * An expected column of a table, as Room's TableInfo.Column.
 */
class i(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?, createdFrom: Int) {
    val column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
}
