/*
 * Id and name pair whose JSON keys must match the property names exactly.
 */
package com.sysalor.datasource.tempo.bean

data class MusicTag(
    val id: Int,
    val name: String?
)
