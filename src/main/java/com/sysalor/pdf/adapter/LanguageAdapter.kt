/*
 * Lists language names where row 0 means following the system and each other row maps to a fixed
 * Locale through getLocaleAt, so the supplied names must be in that order. convert marks the row
 * that matches LanguageManager's current state. On a tap it applies and saves the choice,
 * refetches the remote configs and restarts at StartPageActivity in a fresh task.
 */
package com.sysalor.pdf.adapter

import android.content.Intent
import android.view.View
import app.extensions.setSingleClickListener
import app.server.ConfigPrefetcher
import app.ui.binding.IconTextBindingBase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sysalor.pdf.activity.StartPageActivity
import prefs.PreferenceSaver
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import language.LanguageManager
import java.util.Locale

/**
 * 语言选择列表的适配器。
 *
 * 负责将语言列表数据绑定到RecyclerView的每个Item上。
 * 它会处理语言切换的逻辑，并在语言改变后重启应用以应用更改。
 */
class LanguageAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<IconTextBindingBase>>(R.layout.item_language) {

    /**
     * 将数据绑定到单个列表Item视图。
     *
     * @param holder 视图持有者。
     * @param item   当前语言的名称字符串（例如 "简体中文"）。
     */
    override fun convert(holder: BaseDataBindingHolder<IconTextBindingBase>, item: String) {
        val binding = holder.dataBinding ?: return
        binding.tvTitle.text = item
        // 最后一项不显示分割线
        binding.divider.visibility =
            if (holder.layoutPosition == itemCount - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // 如果当前项是选中的语言（或跟随系统），则显示图标
        if ((holder.layoutPosition == 0 && LanguageManager.getInstance().isFollowSystem())
            || (holder.layoutPosition != 0 && LanguageManager.getInstance().getLanguage() == getLocaleAt(
                holder.layoutPosition
            ))
        ) {
            // Row 0 is checked while following the system; any other row is checked when the
            // current language equals its Locale, which requires matching language, country and
            // variant.
            binding.ivIcon.visibility = View.VISIBLE
        } else {
            binding.ivIcon.visibility = View.GONE
        }
        binding.root.setSingleClickListener {
            // The position is read at tap time, not bind time, so the row's current slot decides
            // the language.
            if (holder.layoutPosition == 0) {
                LanguageManager.getInstance().setSystemLanguage(context)
            } else {
                LanguageManager.getInstance().setLanguage(context, getLocaleAt(holder.layoutPosition))
            }
            // 保存新选择的语言
            PreferenceSaver.saveLanguage(LanguageManager.getInstance().getLanguage())
            // 重新获取配置
            ConfigPrefetcher.fetchHomeConfig()
            ConfigPrefetcher.fetchToolConfig()
            ConfigPrefetcher.fetchAdConfig()
            ConfigPrefetcher.fetchBannerConfig()
            // 重启启动页以应用新语言设置
            val intent = Intent(context, StartPageActivity::class.java)
            // NEW_TASK together with CLEAR_TASK clears the existing task and starts
            // StartPageActivity as its new root, so screens built with the old language are
            // dropped.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        binding.executePendingBindings()
    }

    /**
     * 根据列表的位置索引获取对应的 [Locale] 对象。
     * 这是一个将UI索引映射到具体语言代码的辅助函数。
     *
     * @param position Item在列表中的位置。
     * @return 对应的 [Locale] 对象。
     */
    fun getLocaleAt(position: Int) = when (position) {
        // Row 0 maps to the JVM default locale, but the click handler never uses this and calls
        // setSystemLanguage instead.
        0 -> Locale.getDefault()
        1 -> Locale("ar") // 阿拉伯语
        2 -> Locale("bg") // 保加利亚语
        3 -> Locale("ca") // 加泰罗尼亚语
        4 -> Locale("cs") // 捷克语
        5 -> Locale("da") // 丹麦语
        // Constants such as GERMANY also carry a country, so only a current language with that
        // same country matches this row.
        6 -> Locale.GERMANY // 德语
        7 -> Locale("el") // 希腊语
        8 -> Locale.ENGLISH // 英语
        9 -> Locale("es") // 西班牙语
        10 -> Locale("fa") // 波斯语
        11 -> Locale("fi") // 芬兰语
        12 -> Locale.FRANCE // 法语
        13 -> Locale("iw") // 希伯来语（旧代码）
        14 -> Locale("hi") // 印地语
        15 -> Locale("hu") // 匈牙利语
        16 -> Locale("in") // 印尼语（旧代码）
        17 -> Locale.ITALY // 意大利语
        18 -> Locale.JAPAN // 日语
        19 -> Locale.KOREA // 韩语
        20 -> Locale("ms") // 马来语
        21 -> Locale("nl") // 荷兰语
        22 -> Locale("no") // 挪威语
        23 -> Locale("pl") // 波兰语
        24 -> Locale("pt") // 葡萄牙语
        25 -> Locale("ro") // 罗马尼亚语
        26 -> Locale("ru") // 俄语
        27 -> Locale("sr") // 塞尔维亚语
        28 -> Locale("sv") // 瑞典语
        29 -> Locale("sw") // 斯瓦希里语
        30 -> Locale("th") // 泰语
        31 -> Locale("fil") // 菲律宾语（他加禄语）
        32 -> Locale("tr") // 土耳其语
        33 -> Locale("uk") // 乌克兰语
        34 -> Locale("vi") // 越南语
        // Any other position, including 36, anything larger and negatives, maps here.
        35 -> Locale.TRADITIONAL_CHINESE // 繁体中文
        else -> Locale.SIMPLIFIED_CHINESE // 默认返回简体中文，同时也作为索引36的回退
    }
}
