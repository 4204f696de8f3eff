package app.pdf

import app.core.AnalyticsTracker
import app.core.StatsManager
import com.sysalor.pdf.activity.QrCodeActivity

/**
 * Each call sends one key as the event name to both StatsManager and Firebase: the page prefix
 * followed directly by the event. For example, logEditPage("x") gives "转换_编辑页x".
 */
object AnalyticsLogger {

    /**
     * 记录批量裁剪页面的统计事件
     * @param event 事件标识
     */
    fun logBatchCropPage(event: String) {
        StatsManager.trackEvent("转换_批量裁剪页$event")
        AnalyticsTracker.logEvent("转换_批量裁剪页$event")
    }

    /**
     * 记录编辑页面的统计事件
     * @param event 事件标识
     */
    fun logEditPage(event: String) {
        StatsManager.trackEvent("转换_编辑页$event")
        AnalyticsTracker.logEvent("转换_编辑页$event")
    }

    /**
     * 记录分享页面的统计事件
     * @param event 事件标识
     */
    fun logSharePage(event: String) {
        StatsManager.trackEvent("转换_分享页$event")
        AnalyticsTracker.logEvent("转换_分享页$event")
    }

    /**
     * 记录文件页面点击事件
     * @param event 事件标识
     */
    fun logFilePageClick(event: String) {
        StatsManager.trackEvent("文件页点击$event")
        AnalyticsTracker.logEvent("文件页点击$event")
    }

    /**
     * 记录扫描事件，按当前扫描类型区分条形码与二维码
     * @param event 事件标识
     */
    fun logScanEvent(event: String) {
        // The scan type is read at call time. Any value other than "bar_code" is logged as a QR
        // scan.
        val analyticsKey = if (QrCodeActivity.getScanType() == "bar_code") {
            "条形码扫描_"
        } else {
            "二维码扫描_"
        }
        StatsManager.trackEvent(analyticsKey + event)
        AnalyticsTracker.logEvent(analyticsKey + event)
    }

    /**
     * 记录裁剪页面的统计事件
     * @param event 事件标识
     */
    fun logCropPage(event: String) {
        StatsManager.trackEvent("转换_裁剪页$event")
        AnalyticsTracker.logEvent("转换_裁剪页$event")
    }

    /**
     * 记录排序页面的统计事件
     * @param event 事件标识
     */
    fun logSortPage(event: String) {
        StatsManager.trackEvent("转换_排序页$event")
        AnalyticsTracker.logEvent("转换_排序页$event")
    }
}
