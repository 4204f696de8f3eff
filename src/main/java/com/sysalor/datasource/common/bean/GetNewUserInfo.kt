/*
 * Holds a new-user record: a nullable status, two Long times and two counts.
 */
package com.sysalor.datasource.common.bean

data class GetNewUserInfo(
    val status: String?,
    val startTime: Long,
    val currentTime: Long,
    val excitationNumber: Int,
    val imgNumber: Int,
)
