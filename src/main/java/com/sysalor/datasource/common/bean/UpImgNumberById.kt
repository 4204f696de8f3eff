/*
 * Wraps a single nullable status string.
 */
package com.sysalor.datasource.common.bean

data class UpImgNumberById(
    val status: String?
)
