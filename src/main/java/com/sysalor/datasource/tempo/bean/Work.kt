/*
 * Work record in which only isChecked is a var, so it alone can change after construction; it
 * starts false.
 */
package com.sysalor.datasource.tempo.bean

data class Work(val id: Long,
                val path: String,
                val modelFirstFrame: String?,
                val time: Long,
                var isChecked: Boolean = false
)
