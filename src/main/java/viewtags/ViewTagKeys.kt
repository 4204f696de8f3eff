/*
 * Holds the view-tag key under which a view's last click time is kept.
 */
package viewtags

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R

/** Keys of the values that the app keeps on views with View.setTag(key, value). */
object ViewTagKeys {
    val lastClickTimeKey = R.id.tag_last_click_time
}
