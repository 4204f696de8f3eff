/*
 * Lists the image filter kinds, with NONE meaning the original, unfiltered image.
 */
package com.sysalor.pdf.enumData

enum class FilterType {
    CONTRAST,
    BRIGHTNESS,
    INVERT,
    GRAYSCALE,

    /**
     * 高光阴影
     */
    HIGHLIGHT_SHADOW,

    /**
     * 白平衡
     */
    WHITE_BALANCE,

    /**
     * 锐化
     */
    SHARPEN,


    /**
     * 原始
     */
    NONE
}
