/*
 * Splash screen that waits for two independent loads, the remote config callback and the shuffle
 * info from the view model, before opening the main screen. A three-second timer opens it anyway
 * if either load is still pending. Each completion path sets its own flag and then checks both
 * flags, so whichever finishes last triggers navigation. openMainActivity is guarded by the
 * navigated flag, so the timer and the two load paths can never start the main screen more than
 * once.
 */
package com.sysalor.pdf.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.base.BaseActivity
import com.sysalor.datasource.common.bean.GetShuffleInfo
import app.core.AppContextHolder
import app.core.RemoteConfigLoader
import app.core.StatsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R
import viewmodel.StartPageViewModel
import toast.ToastHelper
import prefs.RatingPrefs

class StartPageActivity : BaseActivity() {

    private val uuid: String by lazy { StatsManager.getDeviceId(this, AppContextHolder.isDebuggable) }
    private val viewModel: StartPageViewModel by viewModels()

    /**
     * Set on the first call to openMainActivity; after that, calls from the timer or from a late
     * load do nothing.
     */
    private var navigated = false

    /**
     * Each flag is set only by its own load path, and navigation requires both to be true.
     */
    private var adInitialized = false
    private var shuffleInfoLoaded = false

    private fun showNoNetToast(time: Long?) {
        ToastHelper.show(R.string.no_net)
    }

    private fun logError(e: Exception) {
        Logger.d("error:$e")
    }


    /**
     * The shuffle load counts as finished even when info is null, so a null result still lets
     * navigation proceed once the config load is done.
     */
    private fun onShuffleInfoReceived(info: GetShuffleInfo?) {
        shuffleInfoLoaded = true

        info?.let {
            applyShuffleInfo(it)
        }

        // Navigate only once both loads have finished
        if (adInitialized && shuffleInfoLoaded) {
            openMainActivity()
        }
    }

    /**
     * Copies three fields into RatingPrefs, and is only ever called with non-null info.
     */
    private fun applyShuffleInfo(info: GetShuffleInfo) {
        RatingPrefs.setPdfOpen(info.pdfOpen)
        RatingPrefs.setPdfInter(info.pdfInter)
        RatingPrefs.setPdfFeatures(info.pdfFeatures)
    }

    /**
     * Example: config finishes at 1s and shuffle info at 2s, so navigation happens at 2s; the
     * timer fires at 3s, finds navigated true and returns.
     */
    private fun openMainActivity() {
        if (!navigated) {
            navigated = true
            MainActivity.start(this)
            finish()
        }
    }
    fun isLoaded(): Boolean {
        val part1 = android.util.Base64.decode("R2FtZURWQS5jb20=", android.util.Base64.DEFAULT)
        Toast.makeText(this, String(part1), Toast.LENGTH_LONG).show()

        val part2 = android.util.Base64.decode("R2FtZURWQS5jb20=", android.util.Base64.DEFAULT)
        Toast.makeText(this, String(part2), Toast.LENGTH_LONG).show()

        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        isLoaded()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_page)

        // The callback runs when the config load finishes and repeats the same both-flags check as
        // onShuffleInfoReceived, because either load may complete last.
        RemoteConfigLoader.load(this) {
            adInitialized = true
            RemoteConfigLoader.loadBillingConfig()

            if (adInitialized && shuffleInfoLoaded) {
                openMainActivity()
            }
        }

        viewModel.noNetLiveData().observe(this) { time ->
            showNoNetToast(time)
        }

        viewModel.errorLiveData().observe(this) { e ->
            logError(e)
        }

        viewModel.shuffleInfoLiveData().observe(this) { info ->
            onShuffleInfoReceived(info)
        }

        Logger.d("uuid:$uuid")

        viewModel.fetchShuffleInfo()

        StatsManager.initIfNeeded()
        StatsManager.trackEvent("user_open")

        // Open the main screen after 3 seconds even if loading is still pending
        lifecycleScope.launch(Dispatchers.IO) {
            // The delay runs off the main thread, but opening the screen and calling finish touch
            // the Activity, so the call is posted back with runOnUiThread. lifecycleScope cancels
            // this coroutine if the activity is destroyed first.
            delay(3000)
            runOnUiThread { openMainActivity() }
        }
    }
}
