/*
 * Hosts three tab fragments in flContainer and switches between them with one transaction per tap.
 * selectTab adds a fragment on first use and otherwise shows or hides it by tag. current records
 * the shown tab and is saved in the instance state. openPage reads the page extra from the first
 * or a new intent and sets openHistory, which onResume consumes.
 */
package com.sysalor.pdf.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.MainBottomNavBindingBase
import com.sysalor.common.base.BaseActivity
import com.sysalor.pdf.ads.dialog.ExitAdDialog
import com.sysalor.pdf.fragment.HomeMainFragment
import com.sysalor.pdf.fragment.SettingsFragment
import com.sysalor.pdf.fragment.ToolsFragment
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import task.Cancelable

/**
 * The main screen: Home, Tools and Settings tabs over one container. Each tab's fragment is added
 * once and then shown or hidden, so its views and bindings live as long as this screen.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: MainBottomNavBindingBase
    /**
     * An index into this array is the tab index that selectTab, newTab and the nav row share.
     */
    private val tags = arrayOf("home", "tools", "settings")
    /**
     * -1 means that no tab is shown yet, so the first selectTab call never returns early.
     */
    private var current = -1
    /**
     * Set by openPage and cleared in onResume, so the second page opens once per request.
     */
    private var openHistory = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.llHome.setOnClickListener { selectTab(0) }
        binding.llTool.setOnClickListener { selectTab(1) }
        binding.llSettings.setOnClickListener { selectTab(2) }
        // After recreation the fragment manager has already restored the tabs, and selectTab finds
        // them by tag instead of adding copies.
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: 0)
        openPage(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls see the new one.
        setIntent(intent)
        openPage(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, current)
    }

    override fun onResume() {
        super.onResume()
        // onCreate and onNewIntent both come before onResume, so both launch paths reach this
        // check: start(context, 1) sets the flag, and this resume calls selectSecondPage and then
        // clears it.
        if (openHistory) {
            openHistory = false
            (supportFragmentManager.findFragmentByTag(tags[0]) as HomeMainFragment).selectSecondPage()
        }
    }

    /** Back asks first: the exit dialog's Quit leaves the app, closing it keeps this screen. */
    override fun onBackPressed() {
        ExitAdDialog(this).apply {
            setListener(object : Cancelable {
                override fun start() {
                    finish()
                }

                override fun cancel() {
                }
            })
        }.showPopupWindow()
    }

    /** Page 1 is the History list of the Home tab, opened once the tab has its views. */
    private fun openPage(intent: Intent) {
        if (intent.getIntExtra(EXTRA_PAGE, 0) == 1) {
            selectTab(0)
            openHistory = true
        }
    }

    private fun selectTab(index: Int) {
        // Tapping the tab that is already shown does nothing.
        if (index == current) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        tags.forEachIndexed { i, tag ->
            val fragment = fm.findFragmentByTag(tag)
            if (i == index) {
                if (fragment == null) transaction.add(R.id.flContainer, newTab(i), tag) else transaction.show(fragment)
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // commitNow applies the transaction before returning, so findFragmentByTag in onResume
        // sees a newly added fragment.
        transaction.commitNow()
        current = index
        listOf(binding.ivHome to binding.tvHome, binding.ivTool to binding.tvTool, binding.ivSettings to binding.tvSettings)
            .forEachIndexed { i, (icon: ImageView, text: TextView) ->
                icon.isSelected = i == index
                text.isSelected = i == index
            }
    }

    /**
     * Any index other than 0 or 1 yields the Settings fragment.
     */
    private fun newTab(index: Int): Fragment = when (index) {
        0 -> HomeMainFragment.newInstance()
        1 -> ToolsFragment.create()
        else -> SettingsFragment.create()
    }

    companion object {
        private const val EXTRA_PAGE = "page"
        private const val KEY_TAB = "tab"

        /** Brings the running main screen to the front (or starts it), on [page] 1 for History. */
        fun start(context: Context, page: Int = 0) {
            // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing MainActivity and
            // delivers the intent to its onNewIntent instead of creating a new instance.
            val intent = Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_PAGE, page)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // A context that is not an Activity has no task to start into, so NEW_TASK is
            // required.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
