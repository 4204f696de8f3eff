/*
 * Stores a version as integer components: major, minor and patch come from the first three, or -1
 * when absent, and the rest are kept as extraNumbers. Ordering checks compare only major, minor
 * and patch in that order. Equality and hashing also include extraNumbers and require the same
 * concrete subclass.
 */
package serialization.metadata

abstract class BinaryVersion(
    vararg val numbers: Int
) {
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    val patch = numbers.getOrElse(2) { -1 }

    /**
     * require throws IllegalArgumentException beyond 1024 numbers; for example (1,2,3,4) gives
     * extraNumbers [4].
     */
    val extraNumbers: List<Int> = if (numbers.size > 3) {
        require(numbers.size <= 1024) {
            "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}."
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else {
        emptyList()
    }

    /**
     * Example: for 1.4.0, isAtLeast(1,3,9) finds equal majors, then minor 4 > 3, and returns true
     * without looking at patch.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        return this.patch >= patch
    }

    fun isAtLeast(version: BinaryVersion): Boolean =
        isAtLeast(version.major, version.minor, version.patch)

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false

        if (this.minor < minor) return true
        if (this.minor > minor) return false

        return this.patch <= patch
    }

    override fun equals(other: Any?): Boolean {
        // Comparing javaClass makes two different subclasses with the same numbers unequal, and
        // null yields false.
        if (other?.javaClass != javaClass) {
            return false
        }

        val that = other as BinaryVersion

        return major == that.major && minor == that.minor && patch == that.patch && extraNumbers == that.extraNumbers
    }

    /**
     * A major of 0 needs ours to be 0 with the exact same minor; otherwise the majors must match
     * and our minor may be equal or higher, so 1.2 is compatible with 1.5 but 1.6 is not. Patch is
     * ignored.
     */
    fun isCompatibleWith(
        ourVersion: BinaryVersion
    ): Boolean = if (this.major == 0)
        ourVersion.major == 0 && minor == ourVersion.minor
    else
        this.major == ourVersion.major && minor <= ourVersion.minor

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        val usedNumbers = mutableListOf<Int>()
        for (number in numbers) {
            // Printing stops at the first -1, so (1,-1,3) prints "1" and no numbers print
            // "unknown".
            if (number == -1) break
            usedNumbers.add(number)
        }
        return if (usedNumbers.isEmpty()) "unknown"
        else usedNumbers.joinToString(".")
    }

    companion object {
    }
}
