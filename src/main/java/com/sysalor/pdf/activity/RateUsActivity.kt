/*
 * Runs a two-step rating prompt in a window sized like a dialog. In the first step, either button
 * relaunches this activity as the second step, carrying the source and whether the user cancelled,
 * and finishes the first. The second step shows either a follow-up that leads to feedback or a
 * five-star picker, where five stars marks the app rated in RatingPrefs and opens the store page.
 * launchIfEligible gates the first step using the rated flag, a stored date and a launch counter.
 */
package com.sysalor.pdf.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.core.AnalyticsTracker
import app.extensions.setSingleClickListener
import language.LanguageManager
import app.ui.binding.RatingDialogBindingBase
import date.DateFormatter
import prefs.RatingPrefs
import app.util.StarLightAnimator
import com.sysalor.common.base.BaseActivity
import log.Logger
import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class RateUsActivity : BaseActivity() {

    companion object {
        fun launch(
            context: Context,
            from: Int = 0,
            isSecond: Boolean = false,
            isCancel: Boolean = false
        ) {
            val intent = Intent(context, RateUsActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("from", from)
            bundle.putBoolean("isCancel", isCancel)
            bundle.putBoolean("isSecond", isSecond)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Returns whether the prompt was shown, and never shows it once rated. The first call on a
         * new date records that date and shows the prompt; later calls on the same date alternate
         * through the counter: a counter of 0 becomes 1 and returns false, a counter of 1 resets
         * to 0 and shows. So calls on one date go show, skip, show, skip.
         */
        fun launchIfEligible(context: Context, from: Int): Boolean {
            if (RatingPrefs.isRated()) return false
            if (RatingPrefs.getDate() != DateFormatter.date) {
                RatingPrefs.setDate(DateFormatter.date)
            } else if (RatingPrefs.getHadLaunchAppTimes() != 1) {
                RatingPrefs.setHadLaunchAppTimes(1)
                return false
            }
            RatingPrefs.setHadLaunchAppTimes(0)
            launch(context, from)
            return true
        }
    }

    private var fromSource: Int = 0
    private var isSecond: Boolean = false
    private var isCancel: Boolean = false

    private val binding by lazy {
        DataBindingUtil.setContentView<RatingDialogBindingBase>(
            this,
            R.layout.activity_rate_us
        ).apply {
            lifecycleOwner = this@RateUsActivity
        }
    }

    private fun submitRating(cancelled: Boolean) {
        // In the second step a cancel only closes; in the first step both buttons lead to the
        // second step.
        if (isSecond) {
            if (!cancelled) {
                if (isCancel) {
                    val intent = Intent(this, FeedbackActivity::class.java)
                    startActivity(intent)
                } else {
                    // Stars are checked from the highest down; since setStars selects a contiguous
                    // run from the first star, the highest selected star equals the count.
                    val starCount = when {
                        binding.ivStar5.isSelected -> 5
                        binding.ivStar4.isSelected -> 4
                        binding.ivStar3.isSelected -> 3
                        binding.ivStar2.isSelected -> 2
                        binding.ivStar1.isSelected -> 1
                        else -> 0
                    }

                    // Logs one of two events, grouped as five stars or one to four; nothing is
                    // logged when no star is picked.
                    if (starCount > 0) AnalyticsTracker.logEvent("五星弹窗${if (starCount == 5) "5" else "1-4"}星次数")
                    if (binding.ivStar5.isSelected) {
                        openPlayStore()
                    } else {
                        finish()
                    }
                }
            }
        } else {
            launch(this, fromSource, true, cancelled)
        }
        finish()
    }

    /**
     * Selects every star up to index, inclusive; for example, index 2 selects stars 1 to 3 and
     * clears stars 4 and 5.
     */
    private fun setStars(index: Int) {
        binding.ivStar1.isSelected = index >= 0
        binding.ivStar2.isSelected = index >= 1
        binding.ivStar3.isSelected = index >= 2
        binding.ivStar4.isSelected = index >= 3
        binding.ivStar5.isSelected = index >= 4
    }

    private fun isPlayStoreInstalled(): Boolean {
        return try {
            // Throws NameNotFoundException when that package is absent, which maps to false.
            packageManager.getPackageInfo("com.android.vending", PackageManager.GET_CONFIGURATIONS)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    private fun openPlayStore() {
        // Marked rated before the store opens, so launchIfEligible stops offering the prompt from
        // then on.
        RatingPrefs.setRated(true)
        val intent = Intent(Intent.ACTION_VIEW)
        val url: String
        if (isPlayStoreInstalled()) {
            url = "https://play.google.com/store/apps/details?id=" + packageName
            intent.setClassName(
                "com.android.vending",
                "com.android.vending.AssetBrowserActivity"
            )
        } else {
            url = "market://details?id=" + packageName
        }
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt and getBoolean give 0 or false for a missing key, so the field defaults are kept
        // only when there are no extras at all.
        fromSource = intent.extras?.getInt("from") ?: fromSource
        isSecond = intent.extras?.getBoolean("isSecond") ?: isSecond
        isCancel = intent.extras?.getBoolean("isCancel") ?: isCancel
        Logger.d("isSecond:$isSecond,isCancel:$isCancel")

        when {
            isSecond -> {
                if (isCancel) {
                    binding.tvContent.setText(R.string.rate_us_cancel_content)
                    binding.btnCancel.setText(R.string.rate_us_cancel_cancel)
                    binding.btnOk.setText(R.string.rate_us_cancel_ok)
                } else {
                    binding.tvContent.setText(R.string.rate_us_ok_des)
                    binding.ivStar.visibility = View.VISIBLE
                    binding.tvTitle.visibility = View.GONE
                    binding.groupStars.visibility = View.VISIBLE

                    val res =
                        if (LanguageManager.getInstance().isSupportRtlLanguage) {
                            R.drawable.ic_set_five_star_2
                        } else {
                            R.drawable.ic_set_five_star_1
                        }
                    StarLightAnimator.load(this, res, binding.ivStarLight)

                    binding.btnCancel.setText(R.string.not_now)
                    binding.btnOk.setText(R.string.submit)
                }
            }
            else -> {
                AnalyticsTracker.logEvent("五星弹窗展示")

                binding.tvContent.setText(R.string.rate_us_content)
                binding.btnCancel.setText(R.string.rate_us_cancel)
                binding.btnOk.setText(R.string.rate_us_ok)
            }
        }

        binding.ivStar1.setOnClickListener { setStars(0) }
        binding.ivStar2.setOnClickListener { setStars(1) }
        binding.ivStar3.setOnClickListener { setStars(2) }
        binding.ivStar4.setOnClickListener { setStars(3) }
        binding.ivStar5.setOnClickListener { setStars(4) }

        // Cancel passes true, which submitRating in the first step forwards as isCancel to the
        // second step.
        binding.btnCancel.setSingleClickListener {
            submitRating(true)
        }

        binding.btnOk.setSingleClickListener {
            submitRating(false)
        }

        // Full width but only as tall as the content, so the prompt sits like a dialog.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
