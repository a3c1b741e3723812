package C0

import androidx.room.util.TableInfo

/**
 * A table's schema; equality and text are those of Room's TableInfo.
 */
class l_2(val info: TableInfo) {
    constructor(name: String, columns: Map<String, i>, foreignKeys: Set<TableInfo.ForeignKey>, indices: Set<TableInfo.Index>) :
        this(TableInfo(name, columns.mapValues { it.value.column }, foreignKeys, indices))

    override fun equals(other: Any?): Boolean = other is l_2 && info == other.info

    override fun hashCode(): Int = info.hashCode()

    override fun toString(): String = info.toString()
}
