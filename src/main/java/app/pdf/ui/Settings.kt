package app.pdf.ui

data class Settings2(val iconResId: Int, val textResId: Int, val cls: Class<*>?, val name: String, val isShowLine: Boolean = false) {
    /**
     * The printed class name is Settings, not Settings2.
     */
    override fun toString(): String =
        "Settings(iconResId=$iconResId, textResId=$textResId, cls=$cls, name=$name, isShowLine=$isShowLine)"
}
