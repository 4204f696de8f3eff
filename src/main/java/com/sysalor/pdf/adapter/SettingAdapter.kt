/*
 * Binds Settings rows. isShowLine trades the visibility of text1 against a bottom margin on icon3,
 * and the version row shows the app version in place of the arrow icon. Tapping icon3 logs the
 * item's name and starts item.cls, or opens the subscription screen for the subscription icon.
 * Rows with no cls have icon3 disabled.
 */
package com.sysalor.pdf.adapter

import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.ItemSettingBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sysalor.pdf.activity.GoogleVipActivity
import app.core.AnalyticsTracker
import app.core.DeviceInfo.appVersion
import app.extensions.setSingleClickListener
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import app.pdf.ui.Settings

class SettingAdapter : BaseQuickAdapter<Settings, BaseDataBindingHolder<ItemSettingBinding>>(
    R.layout.item_setting
) {
    /**
     * The lazy defers the dimension lookup until the first row with isShowLine is bound, then
     * reuses the value.
     */
    private val dimensionLazy = lazy {
        context.resources.getDimensionPixelSize(R.dimen.dp_10)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemSettingBinding>, item: Settings) {
        holder.dataBinding?.run {
            // 是否显示线条🤣
            if (item.isShowLine) {
                // The margin is set in both branches because rows are recycled. Otherwise a row
                // bound earlier with the margin would keep it.
                text1.isVisible = false
                (icon3.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                    getMarginPx()
            } else {
                (icon3.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
                text1.isVisible = true
            }

            icon2.setImageResource(item.iconResId)
            text3.setText(item.textResId)

            // The version row is recognised by its title resource id.
            if (item.textResId == R.string.setting_version) {
                text2.text =
                    context.getString(R.string.setting_version_name, context.appVersion)
                icon1.isVisible = false
                text2.isVisible = true
            } else {
                icon1.isVisible = true
                text2.isVisible = false
            }

            icon3.setSingleClickListener {
                // Items with an empty name are not logged.
                if (item.name.isNotEmpty()) {
                    AnalyticsTracker.logEvent(item.name)
                }
                // The subscription row is recognised by its icon. It opens GoogleVipActivity with
                // show_subscription set to true instead of item.cls.
                if (item.iconResId == R.drawable.ic_set_sub) {
                    context.startActivity(Intent(context, GoogleVipActivity::class.java).apply {
                        putExtra("show_subscription", true)
                    })
                } else {
                    context.startActivity(Intent(context, item.cls))
                }
            }

            // 没有跳转class的Item，点击事件无效
            icon3.isEnabled = item.cls != null
            executePendingBindings()
        }
    }

    private fun getMarginPx() = dimensionLazy.value
}
