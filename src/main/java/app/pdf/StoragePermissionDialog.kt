/*
 * Shows permission prompts built from DialogRequestPermissionBinding through ToolDialogHelper.
 * showAllFilesPermissionDialog appears only on API 30+ when all-files access is missing, and sends
 * the user to the system settings page. showPermissionDialog is a general prompt whose confirm
 * button runs a supplied FeatureLauncher.
 */
package app.pdf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import app.core.AnalyticsTracker
import app.extensions.setSingleClickListener
import launcher.FeatureLauncher
import app.ui.binding.DialogRequestPermissionBinding
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

/**
 * 存储权限对话框
 * 用于处理Android存储权限申请和管理
 */
object StoragePermissionDialog {

    /**
     * 显示存储权限对话框
     */
    fun showAllFilesPermissionDialog(context: Context):Boolean {
        // Returns true when the dialog was shown, and false on older APIs or when access is
        // already held, so the caller can continue straight away in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            AnalyticsTracker.logEvent("文件权限弹窗展示")
            val binding = DialogRequestPermissionBinding.inflate(LayoutInflater.from(context))
            val dialog = ToolDialogHelper.createToolDialog(context, binding)
            binding.messageText.setText(R.string.request_manager_permission)

            binding.cancelButton.setSingleClickListener {
                AnalyticsTracker.logEvent("文件权限点击拒绝")
                dialog.dismiss()
            }

            binding.confirmButton.setSingleClickListener {
                launchAllFilesAccessSettings(context)
                dialog.dismiss()
            }

            dialog.show()

            // True is returned as soon as the dialog is shown, before the user picks either
            // button.
            return true
        }
        return false

    }

    /**
     * 显示权限对话框
     */
    fun showPermissionDialog(context: Context, launcher: FeatureLauncher, showContent: String = "") {
        val binding = DialogRequestPermissionBinding.inflate(LayoutInflater.from(context))
        val dialog = ToolDialogHelper.createToolDialog(context, binding)

        // An empty showContent keeps the message text set in the layout.
        if (showContent.isNotEmpty()) {
            binding.messageText.text = showContent
        }

        binding.cancelButton.setSingleClickListener {
            dialog.dismiss()
        }

        binding.confirmButton.setSingleClickListener {
            launcher.launch()
            dialog.dismiss()
        }

        dialog.show()
    }



    /**
     * 启动所有文件访问设置
     */
    private fun launchAllFilesAccessSettings(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // The package URI points the settings screen at this app; a failure to start it,
                // for example when no activity handles the action, is caught and printed.
                val intent = Intent(
                    "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                    Uri.fromParts("package", context.packageName, null)
                )
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
