/*
 * Holds the version requirements of a protobuf table; instances come from create, which returns
 * the shared EMPTY when the table has none.
 */
package serialization.metadata

import proto.ProtoVersionRequirement
import proto.ProtoVersionRequirementTable

class VersionRequirementTable private constructor(
    val requirements: List<ProtoVersionRequirement>
) {

    companion object {
        val EMPTY = VersionRequirementTable(emptyList())

        fun create(table: ProtoVersionRequirementTable): VersionRequirementTable =
            if (table.requirementCount == 0) EMPTY else VersionRequirementTable(table.requirementList)
    }
}
