/*
 * Hosts the home screen's three file tabs (local, history, collected) and the toolbar above them,
 * and switches between a normal mode and an editor mode for deleting selected items. Click
 * handlers write to an activity-scoped ToggleViewModel, and its LiveData flows back through
 * observers that update the delete button and the editor layout. Creating a PDF checks the storage
 * permission, opens a Matisse image picker and sends the picked paths to PreCropActivity. A
 * receiver registered in onCreate and unregistered in onDestroy shows a red dot on the third tab
 * after the first favorite.
 */
package com.sysalor.pdf.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.sysalor.common.base.BaseFragment
import com.sysalor.pdf.activity.GoogleVipActivity
import com.sysalor.pdf.activity.HomeSearchActivity
import com.sysalor.pdf.activity.PreCropActivity
import com.google.android.material.tabs.TabLayout
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.ui.MatisseActivity
import kotlinx.coroutines.launch
import app.extensions.setBold
import app.extensions.setSingleClickListener
import app.ads2.RewardVideoAdController
import app.core.AnalyticsTracker
import app.billing.SkuStore
import app.pdf.AnalyticsLogger
import app.pdf.ImagePicker
import app.pdf.PermissionHelper
import app.pdf.StoragePermissionDialog
import app.pdf.ui.TabAdapter
import app.ui.binding.AbstractMainTabsBinding
import pdf.viewmodel.ToggleViewModel
import launcher.FeatureLauncher
import launcher.ActivityLauncher
import activityresult.createIntent
import activityresult.launchForResult
import tabs.TabLayoutBinder
import prefs.RatingPrefs
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class HomeMainFragment : BaseFragment() {

    /**
     * Binds to the view that already exists, so it may only be read once onCreateView has returned
     * a view; an earlier read throws. The lifecycle owner is set so the layout's LiveData bindings
     * update.
     */
    private val binding by lazy {
        val view = view ?: throw IllegalStateException("Fragment $this does not have a view")
        val binding = DataBindingUtil.bind<AbstractMainTabsBinding>(view)
            ?: throw IllegalStateException("DataBindingUtil.bind fail")
        binding.lifecycleOwner = this
        binding
    }

    /**
     * Runs the picker activity in createPdf and suspends until it returns a result.
     */
    private val resultLauncher = ActivityLauncher(this)

    /**
     * Given to the storage permission dialog when the permission is refused.
     */
    private val featureLauncher = FeatureLauncher(this)

    /**
     * The order here fixes the tab positions: index 0 is local, 1 is history and 2 is collected,
     * and the tab index checks elsewhere rely on this order.
     */
    private val tabTitles = arrayListOf(
        R.string.local,
        R.string.history,
        R.string.pdf_collect
    )

    // Tab label used in analytics events
    private fun getPageTitle(position: Int): String = when (position) {
        // Cases follow tabTitles order; any other position gives an empty label, so the event name
        // is just the prefix ending in an underscore.
        0 -> "本地"
        1 -> "历史"
        2 -> "收藏"
        else -> ""
    }

    /**
     * Each handler goes through setSingleClickListener; editor mode, selection, deletion and
     * sorting only change ToggleViewModel, and the observers set up in onViewCreated redraw the
     * screen.
     */
    private fun setupClicks() {

        binding.removeAdsIcon.setSingleClickListener {
            GoogleVipActivity.start(requireContext())
            AnalyticsLogger.logFilePageClick("去广告")
        }

        binding.createPdfButton.setSingleClickListener {
            AnalyticsLogger.logFilePageClick("悬浮增加按钮")
            // Granted runs createPdf; refused shows a dialog with an explanation text and
            // featureLauncher instead.
            PermissionHelper.requestFragmentPermission(
                fragment = this,
                permissionName = "storage",
                granted = {
                    createPdf()
                },
                refused = {
                    StoragePermissionDialog.showPermissionDialog(
                        context = requireContext(),
                        launcher = featureLauncher,
                        showContent = getString(R.string.request_storage_permission)
                    )
                }
            )
        }

        // Only leaves editor mode; the editorModeState observer then brings the title and tabs
        // back.
        binding.backButton.setSingleClickListener {
            toggleViewModel.setEditorMode(false)
        }

        binding.editorContainer.setSingleClickListener {
            toggleViewModel.toggleSelectAll()
        }

        binding.deleteContainer.setSingleClickListener {
            // deleteText's checked state mirrors hasSelectionState through deleteCanClick, so with
            // nothing selected the click is ignored.
            if (!binding.deleteText.isChecked) {
                return@setSingleClickListener
            }
            // Deletion is requested before editor mode is turned off.
            toggleViewModel.toggleDelete()
            toggleViewModel.setEditorMode(false)
        }

        binding.sortLayout.setSingleClickListener {
            // The toggle comes first so isChecked below holds the new state; checked means
            // ascending, and each tap reverses the order.
            binding.sortShowButton.toggle()
            AnalyticsLogger.logFilePageClick("排序")
            RewardVideoAdController.showAd(requireActivity())
            toggleViewModel.setSortAscending(binding.sortShowButton.isChecked)
        }
        binding.searchIcon.setSingleClickListener {
            AnalyticsLogger.logFilePageClick("搜索")
            HomeSearchActivity.start(requireContext())
            RewardVideoAdController.showAd(requireActivity())
        }
    }

    /**
     * Scoped to the host activity, so anything else in that activity that gets this ViewModel
     * shares the same editor and selection state.
     */
    private val toggleViewModel by activityViewModels<ToggleViewModel>()

    private fun createPdf() {
        // launchForResult suspends until the picker returns, but launch returns at once, so the ad
        // below is shown before any pick is made.
        lifecycleScope.launch {
            ImagePicker.openGalleryPicker(requireActivity())

            val context = resultLauncher.context
            val intent = context.createIntent(MatisseActivity::class.java, null)
            val result = resultLauncher.launchForResult(intent)

            // A cancelled pick, missing data or an empty path list ends the coroutine without
            // opening the crop screen.
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data ?: return@launch
                val paths = Matisse.obtainPathResult(data)
                if (paths.isNullOrEmpty()) {
                    return@launch
                }
                PreCropActivity.start(requireContext(), paths as ArrayList<String>)
            }
        }
        RewardVideoAdController.showAd(requireActivity())
    }

    /**
     * Uses childFragmentManager and this fragment's lifecycle, so the page fragments live inside
     * this fragment.
     */
    private val tabAdapter by lazy { TabAdapter(childFragmentManager, lifecycle, tabTitles) }

    private fun setupTabs() {
        // The callback gets each tab with its selected flag and restyles it through
        // updateTabLayout.
        TabLayoutBinder.bind(binding.tabLayout, binding.viewPager) { tab, selected ->
            updateTabLayout(tab, selected)
        }

        // One custom tab view per title, added in list order so tab positions match pager
        // positions.
        tabTitles.forEach { titleRes ->
            val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.tab_item_view, null)
            tabView.findViewById<TextView>(R.id.tabTextView).apply {
                setText(titleRes)
            }
            val tab = binding.tabLayout.newTab().apply {
                customView = tabView
            }
            binding.tabLayout.addTab(tab)
        }
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            adapter = tabAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Logs an event for each page change, whether from a swipe or from
                    // selectSecondPage.
                    AnalyticsTracker.logEvent("首页点击TAB_${getPageTitle(position)}")
                }
            })
        }
    }

    /**
     * Jumps to the history tab without animation.
     */
    fun selectSecondPage() {
        binding.viewPager.setCurrentItem(1, false)
    }

    /**
     * The red dot shows only once: the first-favorite flag is cleared before the dot is shown, so
     * later broadcasts change nothing.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "ACTION_FIRST_FAVORITE") {
                if (RatingPrefs.isFirstFavorite()) {
                    RatingPrefs.setFirstFavorite(false)
                    // 显示小红点
                    val tab = binding.tabLayout.getTabAt(2)
                    tab?.customView?.let {
                        it.findViewById<View>(R.id.view_red_pointer).isVisible = true
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * The receiver is registered on the activity here and unregistered in onDestroy, so both calls
     * must use the same activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册广播接收器
        val filter = IntentFilter("ACTION_FIRST_FAVORITE")
        // Android 14 requires the flag for app broadcasts; it exists from Android 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) requireActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED) else requireActivity().registerReceiver(receiver, filter)
    }

    /**
     * Clicks, tabs and pager are set up before the observers, because the observers' first values
     * change those views right away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClicks()
        setupTabs()
        setupViewPager()
        toggleViewModel.hasSelectionState.observe(viewLifecycleOwner) { isSelected -> deleteCanClick(isSelected) }
        toggleViewModel.editorModeState.observe(viewLifecycleOwner) { isEditorMode ->
            updateEditorMode(isEditorMode)
        }
    }

    private fun deleteCanClick(deleteEnabled: Boolean) {
        binding.deleteText.isChecked = deleteEnabled
    }

    /**
     * Tabs without a custom view are skipped. Selecting the third tab also hides its red dot, so
     * the dot stays visible only until the user opens that tab.
     */
    private fun updateTabLayout(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView ?: return
        customView.isSelected = selected
        val tabTextView = customView.findViewById<TextView>(R.id.tabTextView)
        val indicatorView = customView.findViewById<View>(R.id.lineBottom)
        tabTextView.setBold(selected)
        tabTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.cFF193A else R.color.c999999
            )
        )
        indicatorView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        if (selected && tab == binding.tabLayout.getTabAt(2)) {
            customView.findViewById<View>(R.id.view_red_pointer).isVisible = false
        }
    }

    /**
     * Editor mode swaps the title bar and tabs for the delete bar and stops swiping, so the page
     * cannot change while items are selected.
     */
    private fun applyEditorMode(isEditorMode: Boolean) {
        binding.defaultTitleLayout.isVisible = !isEditorMode
        binding.deleteManagerLayout.isVisible = isEditorMode
        binding.tabLayout.isVisible = !isEditorMode
        binding.viewPager.isUserInputEnabled = !isEditorMode
    }

    private fun updateEditorMode(isEditorMode: Boolean) {
        applyEditorMode(isEditorMode)
    }

    override fun onResume() {
        super.onResume()
        updateRemoveAdsVisibility()
    }

    /**
     * Checked on every resume so the icon changes after a subscription without recreating the
     * screen; the isViewCreated guard stops the binding from throwing when there is no view.
     */
    private fun updateRemoveAdsVisibility() {
        if (isViewCreated()) {
            binding.removeAdsIcon.isVisible = !SkuStore.isGooglePlaySub()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销广播接收器
        requireActivity().unregisterReceiver(receiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, so nothing has to be restored from a Bundle.
         */
        fun newInstance() = HomeMainFragment()
    }
}
