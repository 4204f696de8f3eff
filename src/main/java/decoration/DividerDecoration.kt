/*
 * Draws a divider of the given height under every row except the last. getItemOffsets reserves
 * that many pixels below each such row and onDraw paints a rectangle in the same gap, so both rely
 * on hasDivider agreeing.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line under each row but the last, inset by a start and an end margin in pixels.
 */
class DividerDecoration private constructor(
    private val color: Int,
    private val marginLeft: Int,
    private val marginRight: Int,
    private val height: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = this@DividerDecoration.color }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get a divider and 4 does not; a view being removed has
        // NO_POSITION and gets none.
        return position != RecyclerView.NO_POSITION && position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            // Starts at the child's bottom edge, which is where the reserved gap begins.
            val top = child.bottom.toFloat()
            c.drawRect(
                (parent.paddingLeft + marginLeft).toFloat(), top,
                (parent.width - parent.paddingRight - marginRight).toFloat(), top + height, paint
            )
        }
    }

    class Builder(context: Context?) {
        /**
         * 0 is fully transparent ARGB, so color() must be called for the line to show; the height
         * defaults to 1 px.
         */
        private var color = 0
        private var marginLeft = 0
        private var marginRight = 0
        private var height = 1

        fun color(color: Int) = apply { this.color = color }

        fun margin(left: Int, right: Int) = apply {
            marginLeft = left
            marginRight = right
        }

        fun height(height: Int) = apply { this.height = height }

        fun build() = DividerDecoration(color, marginLeft, marginRight, height)
    }
}
