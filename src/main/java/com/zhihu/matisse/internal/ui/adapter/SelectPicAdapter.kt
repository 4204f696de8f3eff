/*
 * Lists the picked media as thumbnails, each with a delete button, and lets rows be reordered.
 * convert loads each image through Glide and reports delete taps to the click listener by
 * position. moveItem reorders the backing data, tells the move listener and then animates the
 * move.
 */
package com.zhihu.matisse.internal.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.LayoutRes
import res.ViewIds
import java.util.Collections
import media.MediaItem
import picker.ItemClickListener
import picker.ItemMoveListener

class SelectPicAdapter(context: Context) : BaseQuickAdapter<MediaItem?, BaseViewHolder>(
    LayoutRes.itemSelectPic, ArrayList()
) {

    private var clickListener: ItemClickListener? = null
    private var moveListener: ItemMoveListener? = null

    override fun convert(holder: BaseViewHolder, item: MediaItem?) {
        item ?: return

        holder.apply {
            setGone(ViewIds.delete, false)
            setGone(ViewIds.viewFileThumbnail, false)

            val picView = getView<ImageView>(ViewIds.viewFileThumbnail)
            getView<View>(ViewIds.delete).setOnClickListener {
                // The position is read at click time, so it stays current after moves. It is -1 if
                // the row is no longer in the adapter.
                clickListener?.onItemClick(holder.adapterPosition)
            }


            Glide.with(picView.context)
                .load(item.source)
                .into(picView)
        }
    }

    fun moveItem(from: Int, to: Int) {
        // Adjacent swaps shift the item along. Moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so
        // the item lands at 4 and the items at 2 to 4 move up one place. Equal indices swap
        // nothing.
        if (from < to) {
            // Item向下移动
            for (i in from until to) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            // Item向上移动
            for (i in from downTo to + 1) {
                Collections.swap(data, i, i - 1)
            }
        }

        moveListener?.onItemMoved()
        notifyItemMoved(from, to)
    }

    fun setClickListener(listener: ItemClickListener) {
        this.clickListener = listener
    }

    fun setMoveListener(listener: ItemMoveListener) {
        this.moveListener = listener
    }
}
