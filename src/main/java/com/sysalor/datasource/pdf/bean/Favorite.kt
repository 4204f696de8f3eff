package com.sysalor.datasource.pdf.bean

/**
 * A row of tab_favorite, keyed by the file's path. A favoriteTime of -1 marks a file that is not
 * a favourite.
 */
data class Favorite(
    val path: String,
    val name: String?,
    val createTime: Long,
    val favoriteTime: Long
)
