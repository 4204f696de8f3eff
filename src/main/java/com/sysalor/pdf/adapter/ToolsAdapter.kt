/*
 * Binds each Tools entry to a grid row and turns a tap into an action. Every tap is logged to
 * analytics first. OCR is handed off to PackageUtils. A tool with no class goes through a storage
 * permission flow to PDF selection, two picker screens go back to the caller, and any other tool
 * starts its activity directly. Every tap except OCR then schedules a rewarded video ad.
 */
package com.sysalor.pdf.adapter

import app.core.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sysalor.pdf.activity.PdfSelectActivity
import com.sysalor.pdf.activity.QrCodeActivity
import com.sysalor.pdf.fragment.ToolsFragment
import com.zhihu.matisse.ui.MatisseActivity
import app.ui.binding.ListItemAdBinding
import app.extensions.setSingleClickListener
import launcher.FeatureLauncher
import app.pdf.ui.Tools
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.ads2.RewardVideoAdController
import app.pdf.PackageUtils
import app.pdf.PermissionHelper
import app.pdf.StoragePermissionDialog

class ToolsAdapter(
    private val fragment: ToolsFragment,
    private val launcher: FeatureLauncher,
    private val callBack: (position: Int, Class<*>) -> Unit
) : BaseQuickAdapter<Tools, BaseDataBindingHolder<ListItemAdBinding>>(R.layout.item_tools) {

    override fun convert(holder: BaseDataBindingHolder<ListItemAdBinding>, item: Tools) {
        holder.dataBinding?.apply {
            ivIcon.setImageResource(item.iconResId)
            tvText.setText(item.textResId)
            // The position is read from holder.layoutPosition at tap time, not at bind time, so it
            // matches the row's current place in the list.
            rootLayout.setSingleClickListener {
                onToolClicked(holder.layoutPosition, item)
            }
            // Only the OCR row shows the ad flag; every other row hides it, which also resets
            // recycled rows.
            ivAdFlag.visibility = if (item.textResId == R.string.ocr) View.VISIBLE else View.GONE
            executePendingBindings()
        }
    }

    private fun onToolClicked(position: Int, tool: Tools) {
        // A tool with an empty name has no analytics event.
        if (tool.name.isNotEmpty()) {
            //如果有统计,统计事件
            AnalyticsTracker.logEvent(tool.name)
        }

        // OCR returns early, so it skips both the navigation below and the reward ad at the end.
        if (tool.textResId == R.string.ocr) {
            PackageUtils.openCamScanner(context)
            return
        }
        when {
            // A tool with no class needs storage access first; once access is granted,
            // PdfSelectActivity opens with the tapped position only when
            // showAllFilesPermissionDialog returns false.
            tool.cls == null -> {
                PermissionHelper.requestFragmentPermission(
                    fragment = fragment,
                    permissionName = "storage",
                    granted = {
                        if (!StoragePermissionDialog.showAllFilesPermissionDialog(context)) {
                            PdfSelectActivity.start(context, position)
                        }
                    },
                    refused = {
                        StoragePermissionDialog.showPermissionDialog(context, launcher)
                    },
                )
            }

            // These two screens are not started here; the constructor callback receives the
            // position and class instead.
            tool.cls == MatisseActivity::class.java ||
                    tool.cls == QrCodeActivity::class.java -> {
                callBack(position, tool.cls)
            }

            else -> {
                context.startActivity(Intent(context, tool.cls))
            }
        }
        // This is posted 16 ms later on the main looper, after whichever branch above ran. Context
        // is cast to Activity, so the adapter needs an Activity context.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                RewardVideoAdController.showAd(context as Activity)
            },
            16
        )
    }
}
