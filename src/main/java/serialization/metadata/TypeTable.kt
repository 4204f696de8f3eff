/*
 * Wraps a protobuf type table and serves types by index, marking every type at or after
 * firstNullable as nullable when that field is set.
 */
package serialization.metadata

import proto.ProtoType
import proto.ProtoTypeTable

class TypeTable(
    typeTable: ProtoTypeTable
) {
    private val types: List<ProtoType>

    init {
        var types = typeTable.typeList
        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable
            // Example: with firstNullable 2 and four types, types 2 and 3 are rebuilt with
            // nullable true.
            types = types.mapIndexed { i, type ->
                if (i >= firstNullable) {
                    type.toBuilder().setNullable(true).build()
                } else {
                    type
                }
            }
        }

        this.types = types
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    fun get(index: Int): ProtoType = types[index]
}
