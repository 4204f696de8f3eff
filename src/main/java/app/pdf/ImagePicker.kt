/*
 * Opens the Matisse gallery picker from an activity, limited to images, portrait orientation, a
 * three-column grid with previews and Glide thumbnails. The two methods share every setting except
 * maxSelectable, which allows up to 500 images in one and a single image in the other.
 */
package app.pdf

import android.app.Activity
import android.content.pm.ActivityInfo
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

/**
 * 图片选择器工具类
 * 封装图库选择器的配置
 */
object ImagePicker {

    /**
     * 打开相册选择图片
     */
    fun openGalleryPicker(activity: Activity) {
        // Both pickers use request code 10, so the activity receiving the result cannot tell from
        // the code which picker returned it.
        Matisse.from(activity)
            .choose(
                MimeType.ofImage(),
                false
            )
            .countable(true)
            .maxSelectable(500)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.6f)
            .imageEngine(GlideEngine())
            .showSingleMediaType(true)
            .originalEnable(false).spanCount(3)
            .showPreview(true)
            .requestCode(10)
            .start(true)
    }

    /**
     * 单图库选择
     */
    fun openSingleImagePicker(activity: Activity) {
        // Selection is capped at one image; otherwise identical to openGalleryPicker.
        Matisse.from(activity)
            .choose(
                MimeType.ofImage(),
                false
            )
            .countable(true)
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.6f)
            .imageEngine(GlideEngine())
            .showSingleMediaType(true)
            .originalEnable(false).spanCount(3)
            .showPreview(true)
            .requestCode(10)
            .start(true)
    }
}
