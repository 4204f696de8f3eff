/*
 * Checks and requests runtime permissions named by short keys ("storage", "write_storage",
 * "camera", "notification") for either a Fragment or a FragmentActivity. A request first checks
 * the key with hasFragmentPermission or hasActivityPermission and calls granted at once when it
 * passes. Otherwise getRequiredPermissions turns the key into manifest permissions,
 * PermissionRequester asks for them, and each PermissionResult is routed to granted, refused or
 * refusedForever. The has* checks and getRequiredPermissions must agree on the same API-level
 * splits, and unknown keys count as granted, so they never reach a request.
 */
package app.pdf

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permissions.PermissionRequester
import app.permissions.PermissionResult

/**
 * PermissionHelper - 提供灵活的权限检查和请求工具
 * 支持 Fragment 和 Activity 两种方式
 */
object PermissionHelper {

    /**
     * 检查 Fragment 是否有指定权限
     */
    fun hasFragmentPermission(fragment: Fragment, permissionName: String): Boolean {
        // Keys map to different permissions by API level; an unrecognised key returns true rather
        // than failing, so a caller asking for it proceeds as if granted.
        return when (permissionName) {
            "storage" -> {
                // Below API 33 (TIRAMISU) storage means WRITE_EXTERNAL_STORAGE; from 33 on it
                // means READ_MEDIA_IMAGES, e.g. on API 34 only image-media access is checked.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    PermissionRequester(fragment).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    PermissionRequester(fragment).isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
            "write_storage" -> {
                // This return leaves the function directly instead of yielding a when value; on
                // API 30 (R) or later the key always reports granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    return true
                }
                return PermissionRequester(fragment).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            "camera" -> PermissionRequester(fragment).isGranted(Manifest.permission.CAMERA)
            "notification" -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // report true and no request is ever made for this key.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    true
                } else {
                    PermissionRequester(fragment).isGranted(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            else -> true
        }
    }

    /**
     * 检查 Activity 是否有指定权限
     */
    fun hasActivityPermission(activity: FragmentActivity, permissionName: String): Boolean {
        // Same key-to-permission rules as hasFragmentPermission, checked against the activity; a
        // change to either must be made in both.
        return when (permissionName) {
            "storage" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    PermissionRequester(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    PermissionRequester(activity).isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
            "write_storage" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    return true
                }
                return PermissionRequester(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            "camera" -> PermissionRequester(activity).isGranted(Manifest.permission.CAMERA)
            "notification" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    true
                } else {
                    PermissionRequester(activity).isGranted(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            else -> true
        }
    }

    /**
     * 根据权限名称获取权限字符串数组
     */
    fun getRequiredPermissions(permissionName: String): Array<String> {
        // The version split must match hasFragmentPermission and hasActivityPermission.
        // "write_storage" is asked for only below API 30; from there it counts as granted.
        return when (permissionName) {
            "storage" -> arrayOf(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                } else {
                    Manifest.permission.READ_MEDIA_IMAGES
                }
            )
            "write_storage" -> arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            "camera" -> arrayOf(Manifest.permission.CAMERA)
            "notification" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Empty only where the has* checks already return true, so the request path
                    // never asks for zero permissions.
                    emptyArray()
                } else {
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            else -> emptyArray()
        }
    }

    /**
     * 在 Fragment 中动态请求权限
     * @param fragment 当前 Fragment
     * @param permissionName 权限名称: "storage" / "camera" / "notification"
     * @param granted 权限获得时的回调
     * @param refused 权限被拒绝时的回调
     */
    fun requestFragmentPermission(
        fragment: Fragment?, permissionName: String,
        granted: () -> Unit,
        refused: () -> Unit,
    ) {
        // Passes a no-op refusedForever, so a permanent denial (no rationale to show) triggers
        // neither granted nor refused.
        requestFragmentPermissionWithCallbacks(
            fragment, permissionName,
            granted,
            refused,
        ) { /* refusedForever default empty */ }
    }

    /**
     * 在 Fragment 中动态请求权限（带"永久拒绝"回调）
     * @param fragment 当前 Fragment
     * @param permissionName 权限名称: "storage" / "camera" / "notification"
     * @param granted 权限获得时的回调
     * @param refused 权限被拒绝时的回调
     * @param refusedForever 权限被永久拒绝时的回调
     */
    fun requestFragmentPermissionWithCallbacks(
        fragment: Fragment?, permissionName: String,
        granted: () -> Unit,
        refused: () -> Unit,
        refusedForever: () -> Unit,
    ) {
        // A null fragment does nothing and invokes none of the callbacks.
        fragment?.let {
            // 检查是否已有权限
            if (hasFragmentPermission(it, permissionName)) {
                // Already granted: the callback runs synchronously and no request is made.
                granted.invoke()
                return
            }

            // 请求权限
            val permission = getRequiredPermissions(permissionName)
            // Every key yields at most one permission here, and its PermissionResult is classified
            // by onFragmentPermissionResult.
            requestFragmentPermissions(
                it, { result ->
                    onFragmentPermissionResult(
                        granted,
                        refused,
                        refusedForever,
                        result
                    )
                },
                *permission
            )
        }
    }

    /**
     * 在 Activity 中动态请求权限
     * @param activity 当前 Activity
     * @param permissionName 权限名称: "storage" / "camera" / "notification"
     * @param granted 权限获得时的回调
     * @param refused 权限被拒绝时的回调
     */
    fun requestActivityPermission(
        activity: FragmentActivity?,
        permissionName: String,
        granted: () -> Unit,
        refused: () -> Unit,
    ) {
        // As with the Fragment version, a permanent denial ends in an empty callback.
        requestActivityPermissionWithCallbacks(
            activity, permissionName,
            granted,
            refused,
        ) { /* refusedForever default empty */ }
    }

    /**
     * 在 Activity 中动态请求权限（带"永久拒绝"回调）
     * @param activity 当前 Activity
     * @param permissionName 权限名称: "storage" / "camera" / "notification"
     * @param granted 权限获得时的回调
     * @param refused 权限被拒绝时的回调
     * @param refusedForever 权限被永久拒绝时的回调
     */
    fun requestActivityPermissionWithCallbacks(
        activity: FragmentActivity?, permissionName: String,
        granted: () -> Unit,
        refused: () -> Unit,
        refusedForever: () -> Unit,
    ) {
        // A null activity is ignored without calling any callback.
        activity?.let {
            if (hasActivityPermission(it, permissionName)) {
                granted.invoke()
                return
            }

            val permission = getRequiredPermissions(permissionName)
            // The array from getRequiredPermissions is spread into the vararg; each emitted result
            // goes to onActivityPermissionResult.
            requestActivityPermissions(
                it,
                { result ->
                    onActivityPermissionResult(
                        granted,
                        refused,
                        refusedForever,
                        result
                    )
                },
                *permission
            )
        }
    }

    /**
     * 获取 Fragment 权限的结果
     */
    private fun onFragmentPermissionResult(
        onSuccess: () -> Unit,
        onFailed: () -> Unit,
        onFailedForever: () -> Unit,
        p: PermissionResult,
    ) {
        // Denied with shouldShowRationale true means the user may still be asked again, so refused
        // runs; a denial with false is treated as permanent and refusedForever runs.
        if (p.granted) {
            onSuccess.invoke()
        } else {
            if (p.shouldShowRationale) onFailed.invoke() else onFailedForever.invoke()
        }
    }

    /**
     * Only forwards the result to the lambda built in requestFragmentPermissionWithCallbacks.
     */
    private fun onFragmentPermissionGranted(onPermissionGranted: PermissionResultListener, p: PermissionResult) {
        onPermissionGranted.onResult(p)
    }
    /**
     * A request error reaches here and stops, so none of granted, refused or refusedForever is
     * called for it.
     */
    private fun onFragmentPermissionError(e: Throwable?) {
        // 忽略请求错误
    }

    private fun onActivityPermissionGranted(onPermissionGranted: PermissionResultListener, p: PermissionResult) {
        onPermissionGranted.onResult(p)
    }
    private fun onActivityPermissionError(e: Throwable?) {
        // 忽略请求错误
    }

    /**
     * 请求 Fragment 的权限
     */
    private fun requestFragmentPermissions(
        fragment: Fragment,
        onPermissionGranted: PermissionResultListener,
        vararg permissions: String,
    ) {
        // A fresh PermissionRequester is built per call; its result stream is subscribed here and
        // the returned subscription is not kept.
        PermissionRequester(fragment)
            .requestEach(*permissions)
            .subscribe(
                {  p ->
                    onFragmentPermissionGranted(onPermissionGranted, p)
                },
                {
                    onFragmentPermissionError(it)
                })
    }

    private fun requestActivityPermissions(
        fragmentActivity: FragmentActivity,
        onPermissionGranted: PermissionResultListener,
        vararg permissions: String,
    ) {
        // Activity counterpart of requestFragmentPermissions, with the same forwarding and error
        // handling.
        PermissionRequester(fragmentActivity)
            .requestEach(*permissions)
            .subscribe(
                {  p ->
                    onActivityPermissionGranted(onPermissionGranted, p)
                },
                {
                    onActivityPermissionError(it)
                })
    }

    /**
     * Same three-way split as onFragmentPermissionResult: granted, refused when a rationale can be
     * shown, otherwise refusedForever.
     */
    private fun onActivityPermissionResult(
        onSuccess: () -> Unit,
        onFailed: () -> Unit,
        onFailedForever: () -> Unit,
        p: PermissionResult
    ) {
        if (p.granted) {
            onSuccess.invoke()
        } else {
            if (p.shouldShowRationale) onFailed.invoke() else onFailedForever.invoke()
        }
    }

}
