/*
 * Supplies the tab fragments for a ViewPager2. The item count comes from items.size, position 0
 * maps to LocalFragment, position 1 to HistoryFragment, and every other position to
 * FavoriteFragment. Item ids equal positions, so each fragment is keyed only by its index.
 */
package app.pdf.ui

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysalor.common.base.BaseFragment
import com.sysalor.pdf.fragment.FavoriteFragment
import com.sysalor.pdf.fragment.HistoryFragment
import com.sysalor.pdf.fragment.LocalFragment

class TabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val items: ArrayList<Int>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = position.toLong()

    override fun createFragment(position: Int): BaseFragment = when (position) {
        0 -> LocalFragment.newInstance()
        1 -> HistoryFragment.newInstance()
        else -> FavoriteFragment.newInstance()
    }
}
