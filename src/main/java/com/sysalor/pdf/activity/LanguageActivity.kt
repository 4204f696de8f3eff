/*
 * Shows a toolbar over a list of the entries in the languages string array. onCreate shows both
 * system bars, styles the status bar, pads the toolbar below it, wires the back icon and fills the
 * adapter.
 */
package com.sysalor.pdf.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.RecyclerToolbarBaseBinding
import com.sysalor.common.base.BaseActivity
import com.sysalor.pdf.adapter.LanguageAdapter
import app.core.SystemUiUtils
import app.core.SystemUiUtils.getSystemUiVisibility
import app.core.SystemUiUtils.setStatusBarStyle
import app.core.SystemUiUtils.setSystemUiFlags
import app.extensions.setSingleClickListener
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class LanguageActivity : BaseActivity() {
    private val binding by lazy {
        DataBindingUtil.setContentView<RecyclerToolbarBaseBinding>(
            this,
            R.layout.activity_language
        ).apply {
            lifecycleOwner = this@LanguageActivity
        }
    }
    /**
     * Read from resources on first use, which happens in onCreate.
     */
    private val languages by lazy {
        resources.getStringArray(R.array.languages)
    }

    // The adapter's data setter is internal to its library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemUiFlags(
            showStatusBar = true,
            showNavigationBar = true,
        )
        setStatusBarStyle(getSystemUiVisibility(), true)
        // Pads the toolbar so its content sits below the now-visible status bar.
        SystemUiUtils.addStatusBarPaddingToToolbar(binding.toolbar)
        binding.iconView.setSingleClickListener {
            onBackPressed()
        }
        val listView = binding.listView
        val adapter = LanguageAdapter()
        // toMutableList copies the array into a new mutable list for the adapter.
        adapter.data = languages.toMutableList()
        listView.adapter = adapter
    }
}
