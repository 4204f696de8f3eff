/*
 * Holds a fail status, a return code and an optional message.
 */
package com.sysalor.datasource.common.bean

data class ReportRegisterToken(
    val failStatus: Int,
    val retCode: Int,
    val retMsg: String?
)
