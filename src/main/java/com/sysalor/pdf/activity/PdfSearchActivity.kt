/*
 * Searches a PDF list with selection, hosting PdfSelectFragment in fl_container. onCreate reads
 * "type" and "selectList", styles the status bar and toolbar, focuses the search field after 500
 * ms and adds the fragment. Each text change stores keyword, toggles the clear icon and runs
 * filterByKeyword, which sends the keyword and the fragment's current selection back to the
 * fragment. Back hides the keyboard and returns the fragment's selected files as "selectList" with
 * RESULT_OK, so the caller gets whatever was selected here.
 */
package com.sysalor.pdf.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import app.extensions.setSingleClickListener
import app.ui.binding.SearchToolbarBinding
import com.sysalor.common.base.BaseActivity
import com.sysalor.datasource.pdf.bean.PdfFile
import com.sysalor.pdf.fragment.PdfSelectFragment
import app.core.KeyboardUtils.hideSoftInput
import app.core.KeyboardUtils.showSoftInput
import app.core.SystemUiUtils
import app.core.SystemUiUtils.getSystemUiVisibility
import app.core.SystemUiUtils.setStatusBarStyle
import app.core.SystemUiUtils.setSystemUiFlags
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class PdfSearchActivity:BaseActivity() {
    private var type = 0
    /**
     * The caller's initial selection. It reaches only a newly created fragment; after that, the
     * selection is held and reported by the fragment.
     */
    private var selectList = ArrayList<PdfFile>()
    private var keyword = ""
    private val binding by lazy {
        DataBindingUtil.setContentView<SearchToolbarBinding>(this, R.layout.activity_pdf_search).apply {
            lifecycleOwner = this@PdfSearchActivity
        }
    }
    private val fragment by lazy {
        // The fragment restored with the activity is kept; a new one is created lazily, so type
        // and selectList must be read in onCreate before the first access.
        supportFragmentManager.findFragmentById(R.id.fl_container) as PdfSelectFragment?
            ?: PdfSelectFragment.newInstance(type, true, selectList)
    }
    /**
     * The result is built from the fragment, not from selectList, so changes made during the
     * search are included.
     */
    override fun onBackPressed() {
        binding.etSearch.hideSoftInput()
        val intent = Intent()
        val bundle = Bundle()
        val selectedFiles = fragment.getSelectedFiles()
        bundle.putParcelableArrayList("selectList", selectedFiles)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when extras or the key is missing.
        type = intent.extras?.getInt("type", 0) ?: 0
        // A missing list becomes an empty ArrayList, so the fragment never receives null.
        selectList = intent.extras?.getParcelableArrayList("selectList") ?: ArrayList()
        setSystemUiFlags(true, true)
        setStatusBarStyle(
            getSystemUiVisibility(),
            true
        )
        SystemUiUtils.addStatusBarPaddingToToolbar(binding.toolbar)
        binding.ivBack.setSingleClickListener {
            onBackPressed()
        }

        // Focus and keyboard are delayed 500 ms on the field's queue, after onCreate has returned.
        binding.etSearch.postDelayed({
            binding.etSearch.requestFocus()
            binding.etSearch.let {
                it.showSoftInput()
            }
        }, 500)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                keyword = binding.etSearch.text.toString()
                binding.ivSearchClose.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
                // Also runs when ivSearchClose empties the field, passing "" to the fragment.
                filterByKeyword(keyword)
            }
        })
        binding.ivSearchClose.setOnClickListener {
            binding.etSearch.setText("")
        }
        // First access to fragment, after type and selectList are set. The text listener does not
        // fire until the user types. A restored fragment is already added.
        if (!fragment.isAdded) supportFragmentManager
            .beginTransaction()
            .add(R.id.fl_container, fragment)
            .commitAllowingStateLoss()
    }
    // 根据关键字筛选
    fun filterByKeyword(keyword: String) {
        // The current selection is read and passed back with the keyword on every call.
        val selectedFiles = fragment.getSelectedFiles()
        fragment.setSearchContent(keyword, selectedFiles)
        try {
            val transaction = supportFragmentManager.beginTransaction()
            // After onCreate the fragment is normally already added, so this usually takes the
            // show branch.
            if (!fragment.isAdded) {
                transaction.add(R.id.fl_container, fragment)
            } else {
                transaction.show(fragment)
            }
            // Any exception from building or committing the transaction is caught and ignored,
            // after setSearchContent has already been applied.
            transaction.commit()
        } catch (_: Exception) { }
    }
}
