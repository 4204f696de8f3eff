/*
 * Shows a centered, button-less tip popup over a 70% black backdrop, with shortened show and hide
 * animations. It loads the ic_sorting_guide resource into its image through Glide.
 */
package com.sysalor.pdf.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sysalor.pdf.base.BaseDialog
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class SortingAnimationTipsDialog(
    context: Context,
) : BaseDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_sorting_animation_tips

    override fun initViews() {
        setPopupGravity(Gravity.CENTER)
        setBackgroundColor(R.color.black_70_per)

        shortenAnimations()

        val ivTipsImg = findViewById<ImageView>(R.id.ivTipsImg)

        // Glide is tied to hostContext and decodes the resource as a generic Drawable.
        Glide.with(hostContext)
            .asDrawable()
            .load(R.drawable.ic_sorting_guide)
            .into(ivTipsImg)
    }
}
