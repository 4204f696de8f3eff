/*
 * Resolves indices into string and qualified-name tables as readable names. splitClassName starts
 * at one qualified-name entry and follows parentQualifiedName links until -1, prepending each
 * short name to the package or class parts. getQualifiedClassName and isLocalClassName both reuse
 * that walk.
 */
package serialization.metadata

import proto.QualifiedNameTable
import proto.StringTable
import java.util.LinkedList

class NameResolverImpl(
    val strings: StringTable,
    val qualifiedNames: QualifiedNameTable
) : NameResolver {

    override fun getString(index: Int): String = strings.getString(index)

    override fun getQualifiedClassName(index: Int): String {
        val (packageParts, classParts) = splitClassName(index)

        val className = classParts.joinToString(".")
        // Example: package parts a, b and class parts Outer, Inner give "a/b/Outer.Inner"; with no
        // package parts the result is "Outer.Inner".
        return if (packageParts.isEmpty()) className else packageParts.joinToString("/") + "/" + className
    }

    override fun isLocalClassName(index: Int): Boolean = splitClassName(index).third

    fun splitClassName(index: Int): Triple<List<String>, List<String>, Boolean> {
        var currentIndex = index
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var good = false

        while (currentIndex != -1) {
            val name = qualifiedNames.get(currentIndex)
            val string = strings.getString(name.shortNameId)
            // The !! throws when kind is null. LOCAL entries count as class parts and set the flag
            // returned as the third value, and any other kind adds nothing.
            when (name.kind!!) {
                QualifiedNameTable.QualifiedName.Kind.CLASS -> classParts.addFirst(string)
                QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packageParts.addFirst(string)
                QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    good = true
                    classParts.addFirst(string)
                }
                else -> {
                }
            }
            currentIndex = name.parentQualifiedName
        }

        return Triple(packageParts, classParts, good)
    }
}
