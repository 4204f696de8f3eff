/*
 * Holds a result code, timestamp, optional data, message and success flag.
 */
package com.sysalor.datasource.common.bean

data class MattingResult(
   val code: Int,
   val currentTime: Long,
   val data: String?,
   val message: String?,
   val success: Boolean?
)
