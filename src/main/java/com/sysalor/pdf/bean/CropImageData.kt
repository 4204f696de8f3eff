package com.sysalor.pdf.bean

import java.io.Serializable

/**
 * 剪切图片的数据
 */
data class CropImageData(var originalImagePath:String,//原图路径
                         var cropImagePath: String//剪切后的图片路径
                         ): Serializable {
}
