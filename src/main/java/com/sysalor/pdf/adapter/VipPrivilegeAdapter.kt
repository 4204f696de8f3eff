/*
 * Shows a fixed list of five privileges, each a string resource id, with basic-plan and VIP-plan
 * marks chosen by which privilege the row holds. The adapter starts empty until loadPrivileges
 * fills it.
 */
package com.sysalor.pdf.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class VipPrivilegeAdapter :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_vip_privilege, arrayListOf()) {

    private val privileges = arrayListOf(
        R.string.tools_images_to_pdf,
        R.string.tools_merge_pdf,
        R.string.super_compress,
        R.string.setting_remove_ads,
        R.string.success_share_more_title,
    )
    private val basicText: String = "2"

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindPrivilege(holder, item)
    }

    private fun bindPrivilege(holder: BaseViewHolder, privilege: Int) {
        // Rows alternate by adapter position: 0, 2 and 4 get the cFFF0EC tint, while 1 and 3 stay
        // white.
        holder.setBackgroundResource(
            R.id.llItem,
            if (holder.adapterPosition % 2 == 0) R.color.cFFF0EC else R.color.white
        )
        holder.setText(R.id.tvPrivileges, privilege)
        // An id outside the five returns early and sets no icons.
        when (privilege) {
            // These two show basicText in place of a basic icon and the infinite VIP mark. They
            // then return, so the shared VIP icon at the end is not applied.
            R.string.tools_images_to_pdf,
            R.string.tools_merge_pdf -> {
                holder.setText(R.id.textBasic, basicText)
                holder.setImageResource(R.id.imgVip, R.drawable.ic_vip_function_infinite)
                return
            }

            R.string.super_compress,
            R.string.setting_remove_ads -> {
                holder.setImageResource(R.id.imgBasic, R.drawable.ic_vip_function_none)
            }

            R.string.success_share_more_title -> {
                holder.setImageResource(R.id.imgBasic, R.drawable.ic_vip_function_clear)
            }

            else -> return
        }
        holder.setImageResource(R.id.imgVip, R.drawable.ic_vip_function_clear)
    }


    fun loadPrivileges() {
        setList(privileges)
    }
}
