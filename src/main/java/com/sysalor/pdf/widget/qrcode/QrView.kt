package com.sysalor.pdf.widget.qrcode

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView

/**
 * The scanner's viewfinder: zxing's mask, frame and laser, with the mask colour set by the
 * scanning screen.
 */
class QrView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs)
