/*
 * This is a fun interface, called once for each permission with its result.
 */
package app.pdf

import app.permissions.PermissionResult

/**
 * Told the outcome of one requested permission.
 */
fun interface PermissionResultListener {
    fun onResult(result: PermissionResult)
}
