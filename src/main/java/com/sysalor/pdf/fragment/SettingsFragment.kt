/*
 * Shows the settings screen: a list of rows built in onViewCreated and handed to SettingAdapter,
 * plus a top icon and a bottom bar that both open GoogleVipActivity. The binding is obtained from
 * the current root view on every access, so it can be used only while a view exists. On each
 * resume, both controls are hidden when SkuStore reports a Google Play subscription and shown
 * otherwise. That check is skipped when isViewCreated() is false. Each click handler logs an
 * analytics event before starting its activity.
 */
package com.sysalor.pdf.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.core.AnalyticsTracker
import app.pdf.ui.Settings
import app.billing.SkuStore
import app.ui.binding.SelectableListBinding
import app.extensions.setSingleClickListener
import com.sysalor.common.base.BaseFragment
import com.sysalor.pdf.activity.FeedbackActivity
import com.sysalor.pdf.activity.GoogleVipActivity
import com.sysalor.pdf.activity.LanguageActivity
import com.sysalor.pdf.activity.PrivacyPolicyActivity
import com.sysalor.pdf.activity.RateUsActivity
import com.sysalor.pdf.activity.TeamOfServiceActivity
import com.sysalor.pdf.adapter.SettingAdapter
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class SettingsFragment : BaseFragment() {

    companion object {
        fun create(): SettingsFragment {
            return SettingsFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_settings

    /**
     * The current view's binding; touching it while there is no view throws
     * IllegalStateException.
     */
    private val binding: SelectableListBinding get() = run {
        val rootView = view
            ?: throw IllegalStateException("Fragment ${this@SettingsFragment} does not have a view")
        // bind runs on every read of the property, and lifecycleOwner is set on each result so
        // that LiveData-backed expressions observe this fragment's lifecycle.
        DataBindingUtil.bind<SelectableListBinding>(rootView)?.apply {
            lifecycleOwner = this@SettingsFragment
        }
            ?: throw IllegalStateException("DataBindingUtil.bind fail")
    }

    private fun updateAdVisibility() {
        // Skips when isViewCreated() is false, so the binding is never read without a view.
        if (!isViewCreated()) return
        // A Google Play subscriber sees neither control, and everyone else sees both. The status
        // is queried separately for each control.
        binding.moreIcon.visibility =
            if (SkuStore.isGooglePlaySub()) View.GONE else View.VISIBLE
        binding.bottomBar.visibility =
            if (SkuStore.isGooglePlaySub()) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so visibility catches up with any subscription change made
        // while another activity was in front.
        updateAdVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both entry points open GoogleVipActivity, but the bottom bar passes an extra argument of
        // 0, whose meaning is defined by that activity.
        binding.moreIcon.setSingleClickListener {
            AnalyticsTracker.logEvent("设置页顶部点击去广告")
            GoogleVipActivity.start(requireContext())
        }
        binding.bottomBar.setSingleClickListener {
            AnalyticsTracker.logEvent("设置页列表点击去广告")
            GoogleVipActivity.start(requireContext(), 0)
        }
        // Rows appear in insertion order. Each Settings gets an icon, a title string, a target
        // activity class and an event string like those logged above. Three rows also pass a
        // trailing true.
        val settingsData = ArrayList<Settings>()
        settingsData.add(
            Settings(
                R.drawable.ic_set_language,
                R.string.setting_language,
                LanguageActivity::class.java,
                "设置页点击语言"
            )
        )
        settingsData.add(
            Settings(
                R.drawable.ic_set_sub,
                R.string.p555,
                GoogleVipActivity::class.java,
                "订阅管理",
                true
            )
        )

        settingsData.add(
            Settings(
                R.drawable.ic_set_team,
                R.string.setting_team_of_service,
                TeamOfServiceActivity::class.java,
                "设置页点击用户协议"
            )
        )
        settingsData.add(
            Settings(
                R.drawable.ic_set_privacy,
                R.string.setting_privacy_policy,
                PrivacyPolicyActivity::class.java,
                "设置页点击隐私条款",
                true
            )
        )
        settingsData.add(
            Settings(
                R.drawable.ic_set_rate,
                R.string.setting_rate_us,
                RateUsActivity::class.java,
                "设置页点击评价我们"
            )
        )
        settingsData.add(
            Settings(
                R.drawable.ic_set_feedback,
                R.string.setting_feedback,
                FeedbackActivity::class.java,
                "设置页点击反馈"
            )
        )
        // The version row passes null for the activity class and an empty event string.
        settingsData.add(
            Settings(
                R.drawable.ic_set_version,
                R.string.setting_version,
                null,
                "",
                true
            )
        )
        // Reading binding here re-binds the same root view, and a new adapter holding the list is
        // assigned each time the view is created.
        val recyclerView = binding.recyclerView
        recyclerView.adapter = SettingAdapter().apply {
            // the adapter's data setter is internal to the adapter library
            @Suppress("INVISIBLE_SETTER")
            this.data = settingsData
        }
    }
}
