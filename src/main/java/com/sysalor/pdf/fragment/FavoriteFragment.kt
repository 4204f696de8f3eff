/*
 * Shows the favorite files held by an activity-scoped view model and lets the user remove one from
 * the list. Favorites flow from FavoriteViewModel's LiveData into setList, which toggles the
 * empty-state group and replaces the adapter's contents. Loading and removal both pass the current
 * sortEnabled flag, which follows the shared sort toggle. On resume the list is reloaded and an ad
 * fills the container once, unless a Google Play subscription is reported, in which case the
 * container is cleared.
 */
package com.sysalor.pdf.fragment

import app.ads2.AppOpenAdController
import app.core.AnalyticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.billing.SkuStore
import com.sysalor.common.base.BaseFragment
import com.sysalor.datasource.pdf.bean.Favorite
import com.sysalor.pdf.adapter.FavoriteAdapter
import app.ui.binding.FileListBinding
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import pdf.viewmodel.FavoriteViewModel
import pdf.viewmodel.ToggleViewModel

class FavoriteFragment : BaseFragment() {

    companion object {
        fun newInstance(): FavoriteFragment {
            return FavoriteFragment()
        }
    }

    /**
     * Binds the current root view on each access, so this must not be touched while there is no
     * view or it throws.
     */
    private val binding get() = run {
        val root = view ?: throw IllegalStateException("Fragment $this does not have a view")
        val bound = DataBindingUtil.bind<FileListBinding>(root)
            ?: throw IllegalStateException("DataBindingUtil.bind fail")
        bound.lifecycleOwner = this
        bound
    }

    /**
     * Both view models are activity-scoped, so the sort toggle is shared with anything else using
     * this activity's ToggleViewModel.
     */
    private val favoriteViewModel: FavoriteViewModel by activityViewModels()
    private val sortViewModel : ToggleViewModel by activityViewModels()

    override fun getLayoutId() = R.layout.fragment_favorite



    private val adapter by lazy {
        FavoriteAdapter {
            removeFavorite(it)
        }
    }

    private fun removeFavorite(filePath: String) {
        AnalyticsTracker.instance.logEvent("首页收藏_取消收藏")
        // The current sort flag goes along with the path, so the view model gets the same setting
        // used for loading.
        favoriteViewModel.deleteFavoriteByPath(filePath, sortEnabled)
        //取消收藏
    }

    /**
     * Stays true until sortAscendingState first emits, and only updateSort changes it.
     */
    var sortEnabled = true

    override fun onResume() {
        super.onResume()
        // The reload comes before the subscription check, so it still runs when the method returns
        // early.
        favoriteViewModel.getFavorites(sortEnabled)
        if (SkuStore.instance.isGooglePlaySub()) {
            binding.flAdContainer.removeAllViews()
            return
        }
        // Adds an ad only to an empty container, so repeated resumes do not stack ads.
        if (binding.flAdContainer.childCount == 0) {
            AppOpenAdController.showAd(requireActivity(), binding.flAdContainer)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter

        // Observers follow viewLifecycleOwner, so they stop once the view is gone and never reach
        // the view-requiring binding.
        favoriteViewModel.favorites.observe(viewLifecycleOwner) {
            setList(it)
        }
        sortViewModel.sortAscendingState.observe(viewLifecycleOwner) {
            updateSort(it)
        }
    }

    // data has an internal setter in the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @SuppressLint("NotifyDataSetChanged")
    private fun setList(list: List<Favorite>) {
        Logger.d("size:" + list.size)
        binding.group.isVisible = list.isEmpty()
        // Copies the list so the adapter never holds the view model's instance.
        adapter.setNewInstance(list.toMutableList())
        adapter.notifyDataSetChanged()
    }

    private fun updateSort(enabled: Boolean) {
        // Stored before reloading so later removals use the new setting.
        sortEnabled = enabled
        favoriteViewModel.getFavorites(sortEnabled)
    }
}
