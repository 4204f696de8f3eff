/*
 * Maps tool type codes 1 to 5 to display labels; any other code yields "PDF_".
 */
package app.pdf

/**
 * 工具类型名称
 */
object ToolTypeName{
    /**
     * 获取工具类型名称
     */
    @JvmStatic
    fun getToolName(type: Int): String {
        return when (type) {
            1 -> "合并"
            2 -> "分割"
            3 -> "压缩"
            4 -> "摘取文字"
            5 -> "摘取图片"
            else -> "PDF_"
        }
    }
}
