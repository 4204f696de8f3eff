/*
 * Shows a popup list of albums below its anchor, fed by a Cursor through AlbumAdapter. Tapping an
 * album dismisses the popup, forwards the tap to the AlbumDialogListener and marks that row
 * selected. Any dismissal also reaches the listener's onDismiss. After its first layout, the
 * list's height is capped at 280dp.
 */
package com.zhihu.matisse.internal.ui.widget

import android.content.Context
import android.database.Cursor
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.pdf.base.BaseDialog
import res.LayoutRes
import res.ViewIds
import callbacks.AlbumDialogListener
import picker.AlbumAdapter
import picker.AlbumEntity
import picker.AlbumItemClickListener
import razerdp.basepopup.BasePopupWindow

class AlbumsDialog(context: Context) : BaseDialog(context) {

    private var albumList: RecyclerView? = null
    private var albumAdapter: AlbumAdapter? = null
    private var albumListener: AlbumDialogListener? = null

    override fun getLayoutId(): Int {
        return LayoutRes.dialogAlbums
    }

    override fun initViews() {
        setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        setPopupGravity(Gravity.BOTTOM)

        albumList = findViewById(ViewIds.albumRecycler)
        albumList?.layoutManager = LinearLayoutManager(context)
        albumAdapter = AlbumAdapter(context)
        albumList?.adapter = albumAdapter
        albumAdapter?.setAlbumItemClickListener(object : AlbumItemClickListener {
            override fun onItemClick(
                adapter: RecyclerView.Adapter<AlbumEntity>,
                view: View,
                position: Int
            ) {
                dismiss()
                albumListener?.onAlbumSelected(adapter, view, position)
                albumAdapter?.setSelectedPosition(position)
            }

        })
        // Fires for every dismissal, including the one that follows an album tap.
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                albumListener?.onDismiss()
            }
        })
        albumList?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the cap is applied
                // once.
                albumList?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                val layoutParams: ViewGroup.LayoutParams = albumList?.layoutParams ?: return
                // Cap the list height at 280dp
                val maxHeight = dpToPx(280f)
                // Compares against the float value. Where 280dp is 840px, a 1200px list becomes
                // 840px tall, truncated to whole pixels, and shorter lists keep their height.
                if ((albumList?.height ?: 0) > maxHeight) {
                    layoutParams.height = maxHeight.toInt()
                }

                albumList?.layoutParams = layoutParams
            }
        })
        shortenAnimations()
    }

    /**
     * Returns null while albumAdapter is unset, before initViews has created it.
     */
    fun getCursor(position: Int): Cursor? {
        return albumAdapter?.getCursor(position)
    }

    /**
     * Does nothing while albumAdapter is unset.
     */
    fun setCursor(cursor: Cursor?) {
        albumAdapter?.swapCursor(cursor)
    }

    fun setAlbumListener(listener: AlbumDialogListener) {
        this.albumListener = listener
    }
}
