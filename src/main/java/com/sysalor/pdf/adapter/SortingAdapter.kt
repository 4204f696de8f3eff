/*
 * Shows CropImageData thumbnails for reordering, each with a 1-based number, plus an edit mode
 * that reveals check boxes. Selection is kept in a hash set that compares items by equality,
 * separate from `data`. toggleSelection, toggleSelectAll and removeSelected change the selection
 * and rebind every row. moveItem reorders `data` through adjacent swaps.
 */
package com.sysalor.pdf.adapter

import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.pdf.bean.CropImageData
import java.util.Collections
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class SortingAdapter : BaseQuickAdapter<CropImageData, BaseViewHolder>(
    R.layout.item_sorting, mutableListOf()
) {
    /**
     * Setting the mode rebinds every row to show or hide the check boxes. The selection is left as
     * it is.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val selectedItems = hashSetOf<CropImageData>()
    /**
     * Does not notify, so checked boxes stay visible until the next rebind.
     */
    fun clearSelection() {
        selectedItems.clear()
    }

    override fun convert(holder: BaseViewHolder, item: CropImageData) {
        holder.run {
            val sortImg = getView<ImageView>(R.id.sortImg)
            val sortPosition = getView<TextView>(R.id.sortPosition)
            val check = getView<CheckedTextView>(R.id.check)
            Glide.with(sortImg).load(item.cropImagePath).into(sortImg)
            check.isChecked = selectedItems.contains(item)
            //Set is display check box
            check.visibility = if (editMode) View.VISIBLE else View.GONE
            sortPosition.text = (adapterPosition + 1).toString()
        }
    }

    /**
     * Each selected item is removed from `data`. A full rebind follows so the remaining rows are
     * renumbered.
     */
    fun removeSelected() {
        for (item in selectedItems) {
            remove(item)
        }
        selectedItems.clear()
        notifyDataSetChanged()
    }

    fun isAllSelected(): Boolean {
        // Compares counts only. An empty list with nothing selected counts as all selected.
        return selectedItems.size == data.size
    }

    /**
     * Adjacent swaps shift every row in between by one. Moving index 1 to 3 in [a,b,c,d] swaps
     * (1,2) and then (2,3), giving [a,c,d,b], which is the layout notifyItemMoved describes.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            // Moving down walks the other way. For 3 to 1 it swaps (3,2) and then (2,1).
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    fun toggleSelection(item: CropImageData): Boolean {
        // Outside edit mode the selection is unchanged and false is returned.
        if (!editMode) return false
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
        notifyDataSetChanged()
        return selectedItems.size > 0
    }

    /**
     * Select or deselect all items
     * @return whether any item is selected
     */
    fun toggleSelectAll(): Boolean {
        // If everything is already selected, this clears the whole selection. Otherwise it adds
        // every item. With an empty list, isAllSelected is true, so nothing is added and false is
        // returned.
        val select = !isAllSelected()
        for (item in data) {
            if (select) {
                selectedItems.add(item)
            } else {
                selectedItems.remove(item)
            }
        }
        notifyDataSetChanged()
        return selectedItems.size > 0
    }
}
