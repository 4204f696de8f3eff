/*
 * Lets the user reorder, add and delete a set of images shown in a two-column grid, then returns
 * the adapter's current list under `"_resultData"` with `RESULT_OK`. The checked state of
 * `manageButton` decides the mode. In normal mode the `ItemTouchHelper` is attached so items can
 * be dragged. In edit mode it is detached, the delete button is shown and `adapter.editMode` is
 * true. The delete button's checked state is set from the adapter's selection calls, and delete
 * only acts while it is checked. Selecting every item and deleting opens a confirm dialog instead
 * of removing them, and back in edit mode leaves edit mode rather than closing.
 */
package com.sysalor.pdf.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.base.BaseActivity
import com.sysalor.pdf.adapter.SortingAdapter
import com.sysalor.pdf.bean.CropImageData
import com.sysalor.pdf.dialog.OperationTipsDialog
import com.sysalor.pdf.dialog.SortingAnimationTipsDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.ui.MatisseActivity
import app.core.DensityUtils.dpToPxInt
import app.extensions.setSingleClickListener
import app.pdf.AnalyticsLogger
import app.pdf.ImagePicker
import prefs.RatingPrefs
import launcher.ActivityLauncher
import activityresult.createIntent
import activityresult.launchForResult
import app.ui.binding.ActivitySortingBinding
import app.ui.decoration.GridSpacingItemDecoration
import kotlinx.coroutines.launch
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import task.Cancelable

class SortingImageActivity : BaseActivity() {

    /**
     * Passed to `adapter.setList` in `onCreate`. The result sent back is read from `adapter.data`,
     * not from this field.
     */
    var cropDataList: ArrayList<CropImageData>? = null

    /**
     * Built once in `onCreate`, then attached and detached on mode changes rather than rebuilt.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivitySortingBinding>(this, R.layout.activity_sorting)
            .also {
                it.lifecycleOwner = this
            }
    }

    private val adapter = SortingAdapter()

    /**
     * Created when the activity is constructed, before `onCreate`, and used later by the add-image
     * coroutine to await the picker's result.
     */
    private val resultLauncher = ActivityLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = resources.getColor(R.color.editor_status_bar_color)

        cropDataList = intent.getSerializableExtra("_data") as ArrayList<CropImageData>

        // The span count of 2 matches the 2 given to the spacing decoration. `getMovementFlags`
        // only allows dragging while the layout manager is a `GridLayoutManager`.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(createItemDecoration())
        binding.recyclerView.adapter = adapter

        adapter.setList(cropDataList)

        // This must run before `initListeners`, because `initListeners` ends by attaching the
        // helper built here.
        itemTouchHelper = createItemTouchHelper()

        initListeners()

        showSortingTipsIfNeeded()
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // 16 dp is converted to pixels for a two-column grid.
        return GridSpacingItemDecoration(2, this.dpToPxInt(16), true)
    }

    private fun initListeners() {
        // The Boolean returned by `toggleSelection` becomes the delete button's checked state, and
        // that state gates the delete handler.
        adapter.setOnItemClickListener { _, _, position ->
            val isSelect = adapter.toggleSelection(adapter.data[position])
            binding.deleteButton.isChecked = isSelect
        }

        binding.backButton.setSingleClickListener {
            AnalyticsLogger.logSortPage("点击返回")
            onBackPressed()
        }

        // Enters edit mode first; once in edit mode it toggles select-all
        binding.manageButton.setSingleClickListener {
            if (!binding.manageButton.isChecked) {
                toggleEditMode()
            } else {
                val isSelect = adapter.toggleSelectAll()
                binding.deleteButton.isChecked = isSelect
            }
        }

        binding.confirmText.setSingleClickListener {
            AnalyticsLogger.logSortPage("点击确定")
            // The cast lets the list go into the intent as a `Serializable` extra. Its order
            // includes any drags, since `onMove` calls `moveItem`.
            val list = adapter.data as ArrayList<CropImageData>
            val intent = Intent().apply {
                putExtra("_resultData", list)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.deleteButton.setSingleClickListener {
            if (!binding.deleteButton.isChecked) {
                return@setSingleClickListener
            }

            // Removing every item goes through the dialog. A partial selection is removed at once,
            // and the button is unchecked so a second tap does nothing until something is selected
            // again.
            val isAllSelect = adapter.isAllSelected()
            if (isAllSelect) {
                showDeleteDialog()
            } else {
                adapter.removeSelected()
                binding.deleteButton.isChecked = false
            }
        }

        binding.addImageButton.setOnClickListener {
            AnalyticsLogger.logSortPage("点击增加图片")

            // `launchForResult` suspends this coroutine until the picker returns, and
            // `lifecycleScope` cancels it if the activity is destroyed first.
            lifecycleScope.launch {
                ImagePicker.openGalleryPicker(this@SortingImageActivity)
                val activityResult = resultLauncher.launchForResult(
                    resultLauncher.context.createIntent(
                        MatisseActivity::class.java,
                        null
                    )
                )
                // A cancelled pick, missing data or an empty path list all leave the adapter
                // unchanged.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val result = activityResult.data
                        ?: return@launch

                    // 调用 MatisseActivity 返回的结果
                    val resultList = Matisse.obtainPathResult(result)
                    if (resultList.isNullOrEmpty()) {
                        return@launch
                    }

                    // Each picked path becomes one new item passed to `addData`.
                    adapter.addData(resultList.toCropData())
                }
            }
        }

        // Attaching at the end of setup means the screen opens in normal mode with dragging on.
        attachItemTouchHelper()
    }

    private fun createItemTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(object : ItemTouchHelper.Callback() {

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                val layoutManager = recyclerView.layoutManager

                // All four directions are allowed for dragging, and swipe flags of 0 turn swiping
                // off, so `onSwiped` only logs.
                return if (layoutManager is GridLayoutManager) {
                    val dragFlags =
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
                } else {
                    0
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                // This is called each time the dragged item passes over another position.
                // Returning true tells `ItemTouchHelper` that the move took effect.
                adapter.moveItem(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                Log.d("ItemTouchHelper", "onSwiped")
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)

                Log.d("ItemTouchHelper", "clearView")

                // `clearView` runs when a drag interaction ends. The full refresh rebinds every
                // item after the moves, and one analytics event is logged per drag.
                adapter.notifyDataSetChanged()

                AnalyticsLogger.logSortPage("长按拖动")
            }
        })
    }

    private fun attachItemTouchHelper() {
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
    }

    private fun detachItemTouchHelper() {
        itemTouchHelper?.attachToRecyclerView(null)
    }

    /**
     * Confirming the delete-all dialog starts `MainActivity` rather than removing items from the
     * adapter, and cancel does nothing.
     */
    private fun showDeleteDialog() {
        OperationTipsDialog(
            this,
            getString(R.string.delete), getString(R.string.edit_all_delete_tips)
        ).apply {
            setListener(object : Cancelable {
                override fun start() {
                    MainActivity.start(this@SortingImageActivity)
                }

                override fun cancel() {
                }
            })
        }.showPopupWindow()
    }

    /**
     * Both constructor arguments get the same path, for example `["a.jpg"]` becomes
     * `[CropImageData("a.jpg", "a.jpg")]`.
     */
    private fun List<String>.toCropData(): ArrayList<CropImageData> {
        val list = ArrayList<CropImageData>()
        forEach {
            list.add(CropImageData(it, it))
        }
        return list
    }

    private fun showSortingTipsIfNeeded() {
        if (!RatingPrefs.shouldShowSortingTips()) {
            return
        }

        SortingAnimationTipsDialog(this).showPopupWindow()
    }

    /**
     * The button is toggled first and its new state is then read for every step. Selection is
     * cleared on every switch in either direction. Entering edit mode detaches dragging, shows
     * delete and hides the normal layout, and leaving edit mode reverses each of these.
     */
    private fun toggleEditMode() {
        binding.manageButton.toggle()

        adapter.clearSelection()
        adapter.editMode = binding.manageButton.isChecked

        binding.deleteButton.visibility = if (binding.manageButton.isChecked) View.VISIBLE else View.GONE
        binding.normalModeLayout.visibility = if (binding.manageButton.isChecked) View.GONE else View.VISIBLE
        if (binding.manageButton.isChecked) {
            detachItemTouchHelper()

            binding.titleText.text = getString(R.string.edit_manage)
        } else {
            attachItemTouchHelper()
            binding.titleText.text = getString(R.string.edit_sorting)
        }
    }

    /**
     * In edit mode, back only returns to normal mode, and a second back closes the screen.
     */
    override fun onBackPressed() {
        if (binding.manageButton.isChecked) {
            toggleEditMode()
        } else {
            super.onBackPressed()
        }
    }
}
