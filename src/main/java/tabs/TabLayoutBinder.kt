/*
 * Adds one listener to each side so a tab tap moves the pager and a swipe selects the tab.
 */
package tabs

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Keeps a TabLayout whose tabs the caller adds and a ViewPager2 on the same page, and tells
 * [onTabChanged] each time a tab is selected (true) or unselected (false).
 */
object TabLayoutBinder {
    fun bind(tabLayout: TabLayout, viewPager: ViewPager2, onTabChanged: (TabLayout.Tab, Boolean) -> Unit) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabChanged(tab, true)
                // Each side acts only when the other differs, so the tab-to-page-to-tab round trip
                // ends after one step.
                if (viewPager.currentItem != tab.position) viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = onTabChanged(tab, false)

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A page with no tab at that index is ignored; onTabChanged runs through the tab
                // listener, not here.
                tabLayout.getTabAt(position)?.takeIf { !it.isSelected }?.select()
            }
        })
    }
}
