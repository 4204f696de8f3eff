/*
 * Builds a tools screen of two lists whose entries report taps to one callback, and routes each
 * tap by the entry's activity class. The image-to-PDF entry asks for storage permission, then
 * awaits a gallery pick and passes the paths to PreCropActivity. The barcode and QR entries ask
 * for camera permission, then launch a scanner whose result goes to ScanCodeResultActivity and
 * RateUsActivity. The scanner launcher is registered at construction, and selectedPosition carries
 * the tapped position from launch to result. A no-ads icon opens GoogleVipActivity and is hidden
 * on each resume while SkuStore.isGooglePlaySub() is true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package com.sysalor.pdf.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import activityresult.createIntent
import activityresult.launchForResult
import app.pdf.ui.Tools
import app.billing.SkuStore
import app.ui.binding.ToolsListBaseBinding
import app.extensions.setSingleClickListener
import app.pdf.AnalyticsLogger
import app.pdf.ImagePicker
import app.pdf.PermissionHelper
import app.pdf.StoragePermissionDialog
import launcher.FeatureLauncher
import launcher.ActivityLauncher

import com.sysalor.common.base.BaseFragment
import com.sysalor.pdf.activity.GoogleVipActivity
import com.sysalor.pdf.activity.PreCropActivity
import com.sysalor.pdf.activity.QrCodeActivity
import com.sysalor.pdf.activity.RateUsActivity
import com.sysalor.pdf.activity.ScanCodeResultActivity
import com.sysalor.pdf.adapter.ToolsAdapter
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.ui.MatisseActivity

import kotlinx.coroutines.launch

import log.Logger

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

class ToolsFragment : BaseFragment() {
    companion object {
        fun create(): ToolsFragment = ToolsFragment()
    }

    // Binds the fragment's current view on each access and ties the binding to this fragment's lifecycle.
    private val binding: ToolsListBaseBinding get() = run {
        // Access must happen between view creation and destruction; a recreated view gets its
        // own binding.
        val rootView = view ?: throw IllegalStateException("Fragment $this does not have a view")
        val viewBinding = DataBindingUtil.bind<ToolsListBaseBinding>(rootView)
            ?: throw IllegalStateException("DataBindingUtil.bind fail")
        viewBinding.lifecycleOwner = this
        viewBinding
    }

    /**
     * Both helpers are created as field initializers, during construction. matisseLauncher is
     * later awaited in createPdf, and permissionRequester is shared by both adapters and the
     * permission dialogs.
     */
    private val matisseLauncher = ActivityLauncher(this)
    private val permissionRequester = FeatureLauncher(this)
    /**
     * Holds the position of the last scan launched. handleScanResult reads it after the scanner
     * returns, so it must be set before qrCodeLauncher.launch. It is a plain field, so a recreated
     * fragment starts again at 0.
     */
    private var selectedPosition = 0

    /**
     * Registering at construction meets the Activity Result rule that registration happen before
     * the fragment is created. Launching later from launchQrScanner delivers the outcome to
     * handleScanResult.
     */
    private val qrCodeLauncher: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract(), ::handleScanResult)

    override fun getLayoutId(): Int = R.layout.fragment_tools

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.noAdsIcon.setSingleClickListener {
            GoogleVipActivity.start(requireContext())
        }
        // Entries built with a null class get no action from callBack, which only handles
        // MatisseActivity and QrCodeActivity.
        val data1 = ArrayList<Tools>().apply {
            add(
                Tools(
                    R.drawable.ic_tools_images_topdf,
                    R.string.tools_images_to_pdf,
                    MatisseActivity::class.java,
                    "工具页点击转换PDF"
                )
            )

            add(Tools(R.drawable.ic_tools_merge, R.string.tools_merge_pdf, null, "工具页点击合并PDF"))

            add(
                Tools(
                    R.drawable.ic_tools_split,
                    R.string.tools_split_pdf,
                    null,
                    "工具页点击分割PDF"
                )
            )

            add(
                Tools(
                    R.drawable.ic_tools_compress,
                    R.string.tools_compress_pdf,
                    null,
                    "工具页点击压缩PDF"
                )
            )

            add(
                Tools(
                    R.drawable.ic_tools_text,
                    R.string.tools_extract_text,
                    null,
                    "工具页点击文字摘取"
                )
            )

            add(
                Tools(
                    R.drawable.ic_tools_images_extract,
                    R.string.tools_extract_images,
                    null,
                    "工具页点击图片摘取"
                )
            )
        }
        // Both lists share permissionRequester and callBack, so routing depends on the class
        // carried by the tapped entry, not on which list it came from.
        binding.firstList.adapter = ToolsAdapter(this, permissionRequester, ::callBack).apply {
            data = data1
        }


        val data2 = ArrayList<Tools>().apply {
            // Barcode and QR entries share QrCodeActivity, so callBack cannot tell them apart by
            // class. launchQrScanner separates them by position, where 0 means one-dimensional
            // barcodes.
            add(Tools(R.drawable.ic_tools_barcode,R.string.tools_barcode,QrCodeActivity::class.java,"工具页点击条形码"))

            add(Tools(R.drawable.ic_tools_qrcode,R.string.tools_qr_code,QrCodeActivity::class.java,"工具页点击二维码"))

            add(Tools(R.drawable.ic_tools_ocr,R.string.ocr,null,"工具页点击OCR"))
        }

        binding.secondList.adapter =
            ToolsAdapter(this, permissionRequester, ::callBack).apply {
                data = data2
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a change in subscription state is reflected when the user
        // returns to this screen.
        updateNoAdsBanner()
    }

    private fun updateNoAdsBanner() {
        // onResume can run when the view is not ready, and reading the binding then would throw
        // IllegalStateException.
        if (isViewCreated()) {
            binding.noAdsIcon.visibility =
                if (SkuStore.isGooglePlaySub()) View.GONE else View.VISIBLE
        }
    }

    /**
     * cls decides the flow, and any other class, including null, falls through with no action.
     * position is used only on the scanner path.
     */
    private fun callBack(position: Int, cls: Class<*>?) {

        when (cls) {
            MatisseActivity::class.java -> {
                // The refusal branch calls requireContext, which throws IllegalStateException if
                // the fragment is detached when it runs. The camera branch below instead skips the
                // dialog when context is null.
                PermissionHelper.requestFragmentPermission(
                    fragment = this,
                    permissionName = "storage",
                    granted = { createPdf() },
                    refused = {
                        StoragePermissionDialog.showPermissionDialog(
                            requireContext(),
                            permissionRequester,
                            getString(R.string.request_storage_permission)
                        )
                    }
                )
            }

            QrCodeActivity::class.java -> {
                PermissionHelper.requestFragmentPermission(
                    fragment = this,
                    permissionName = "camera",
                    granted = { launchQrScanner(position) },
                    refused = {
                        context?.let {
                            StoragePermissionDialog.showPermissionDialog(
                                it,
                                permissionRequester,
                                it.getString(R.string.request_Image_permission)
                            )
                        }
                    }
                )
            }
        }
    }

    private fun createPdf() {
        // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed and a pending result is then dropped.
        lifecycleScope.launch {

            ImagePicker.openGalleryPicker(requireActivity())
            val intent = matisseLauncher.context.createIntent(MatisseActivity::class.java, null)
            // Suspends until MatisseActivity finishes. Any result code other than RESULT_OK, such
            // as RESULT_CANCELED from a back press, ends the coroutine without action.
            val result = matisseLauncher.launchForResult(intent)
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent = result.data ?: return@launch
                val paths = Matisse.obtainPathResult(data)
                // Null data or an empty path list also ends quietly, so PreCropActivity only
                // starts with at least one path.
                if (paths.isNullOrEmpty()) return@launch
                PreCropActivity.start(requireContext(), paths as ArrayList<String>)
            }
        }
    }

    private fun handleScanResult(result: ScanIntentResult) {
        // A null contents means no code was read. A null originalIntent is treated as a cancel and
        // logged to analytics, while the missing-permission extra is only logged. Any other intent
        // is ignored.
        if (result.contents == null) {
            val originalIntent = result.originalIntent
            if (originalIntent == null) {
                Logger.d("ToolsFragment", "Cancelled scan")
                AnalyticsLogger.logScanEvent("点击返回")
            } else if (originalIntent.hasExtra(Intents.Scan.MISSING_CAMERA_PERMISSION)) {
                Logger.d("ToolsFragment", "Cancelled scan due to missing camera permission")
            }
        } else {
            Logger.d("position:$selectedPosition")
            AnalyticsLogger.logScanEvent("成功")

            ScanCodeResultActivity.launch(requireContext(), result.contents)
            // Passes 7 after a scan launched from position 0 and 8 otherwise, using the value
            // stored by the launchQrScanner call that started this scan.
            RateUsActivity.launchIfEligible(requireContext(), if (selectedPosition == 0) 7 else 8)
        }
    }

    private fun launchQrScanner(position: Int) {
        selectedPosition = position
        val options = ScanOptions().run {
            // The code type is set on QrCodeActivity before launch, and setCaptureActivity makes
            // the scanner open that activity. For example, position 1 sets qr_code and limits
            // decoding to QR_CODE, while position 0 sets bar_code with ONE_D_CODE_TYPES.
            QrCodeActivity.setCodeType(
                when (position) {
                    0 -> "bar_code"
                    else -> "qr_code"
                }
            )
            setCaptureActivity(QrCodeActivity::class.java)

            when (position) {
                0 -> setDesiredBarcodeFormats(ScanOptions.ONE_D_CODE_TYPES)
                else -> setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            }


            // run yields its last expression, so this makes the configured ScanOptions the block's
            // result.
            this
        }
        qrCodeLauncher.launch(options)
    }

}
