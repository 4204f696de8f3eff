/*
 * Gives fragments a lazy data load: onResume calls loadData on the first resume, and after that
 * only once requestForcedLoad has been called. The two flags behind that choice are saved in
 * onSaveInstanceState and read back in onCreate. A recreated fragment therefore loads again only
 * if it never loaded or a forced load was still pending. The resumed flag is true between onResume
 * and onPause.
 */
package com.sysalor.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import log.Logger

abstract class BaseFragment : Fragment() {

    // 是否重新加载数据
    private var forceLoad = false
    private var resumed = false
    private var hasLoadedData = false

    /**
     * 请求强制加载
     */
    fun requestForcedLoad() {
        forceLoad = true
    }

    abstract fun getLayoutId(): Int

    fun isViewCreated(): Boolean = view != null

    /**
     * OnResume调用的方法  可进行请求数据请求
     */
    open fun loadData() {
        Logger.d("loadData()")
    }

    fun isFragmentResumed(): Boolean {
        return resumed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // With no saved state, the current values stay. For example, after a rotation with
        // hasLoadedData saved as true, the next resume skips loadData.
        hasLoadedData = savedInstanceState?.getBoolean(IS_LOAD_DATA)?:hasLoadedData
        forceLoad = savedInstanceState?.getBoolean(IS_FORCED_LOAD)?:forceLoad
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_LOAD_DATA, hasLoadedData)
        outState.putBoolean(IS_FORCED_LOAD, forceLoad)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (!hasLoadedData || forceLoad) {
            // Flags are cleared before loadData, so a forced load requested inside it still runs
            // on the next resume.
            hasLoadedData = true
            forceLoad = false
            loadData()
        }
    }

    companion object {
        private const val IS_LOAD_DATA = "isLoadData"
        private const val IS_FORCED_LOAD = "isForcedLoad"
    }
}
