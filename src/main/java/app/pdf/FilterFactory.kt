package app.pdf

import com.sysalor.pdf.enumData.FilterType
import jp.co.cyberagent.android.gpuimage.filter.*

object FilterFactory {

    /**
     * 创建滤镜，并记录编辑页的统计事件
     * @param type 滤镜类型
     * @return 对应的滤镜实例
     */
    fun createFilter(type: FilterType): GPUImageFilter {
        // Creating a filter also logs an edit-page event, so call this only on a user's choice.
        // Unlisted types get the composite of GPUImageBrightnessFilter(0f) and GPUImageContrastFilter(1f).
        return when (type) {
            FilterType.INVERT -> {
                AnalyticsLogger.logEditPage("点击滤镜_对比")
                GPUImageColorInvertFilter()
            }
            FilterType.GRAYSCALE -> {
                AnalyticsLogger.logEditPage("点击滤镜_黑白")
                GPUImageGrayscaleFilter()
            }
            FilterType.HIGHLIGHT_SHADOW -> {
                AnalyticsLogger.logEditPage("点击滤镜_暗部增亮")
                GPUImageHighlightShadowFilter(1f, 1f)
            }
            FilterType.WHITE_BALANCE -> {
                AnalyticsLogger.logEditPage("点击滤镜_怀旧")
                GPUImageWhiteBalanceFilter(8000f, 0f)
            }
            FilterType.SHARPEN -> {
                AnalyticsLogger.logEditPage("点击滤镜_清晰")
                GPUImageSharpenFilter(2f)
            }
            else -> {
                AnalyticsLogger.logEditPage("点击滤镜_默认")
                GPUImageFilterGroup(listOf<GPUImageFilter>(GPUImageBrightnessFilter(0f), GPUImageContrastFilter(1f)))
            }
        }
    }

}
