/*
 * Holds OCR output: nested integer polygon lists, per-line texts, line rectangles with scores, and
 * per-line lists of character boxes.
 */
package com.sysalor.datasource.common.bean

data class OcrResult(
   val polygons: List<List<List<Int>>>,
   val line_texts: List<String>,
   val line_rects: List<LineRect>,
   val chars: List<List<Char>>,
) {
    data class LineRect(
        val x: Int,
        val y: Int,
        val height: Int,
        val width: Int,
        val char: String,
        val score: Double
    )

    /**
     * Inside OcrResult this name shadows kotlin.Char, so the chars property holds these boxes, not
     * characters.
     */
    data class Char(
        val x: Int,
        val y: Int,
        val width: Int,
        val height: Int
    )
}
