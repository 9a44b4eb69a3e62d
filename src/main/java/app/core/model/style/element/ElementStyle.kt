/*
 * A plain holder of margins and a parent link. It computes nothing and only exposes its
 * constructor values through accessors.
 */
package app.core.model.style.element

/**
 * The style of one paywall element: its margins (dp), the style of the element it sits in, and
 * the margins used when that style gives none.
 */
class ElementStyle(
    private val parentStyle: ElementStyle? = null,
    private val margins: Margins? = null,
    private val defaultMargins: Margins = Margins()
) {
    /**
     * Both margins default to 0.
     */
    class Margins(private val top: Int = 0, private val bottom: Int = 0) {
        fun top() = top
        fun bottom() = bottom
    }

    fun parentStyle() = parentStyle
    fun margins() = margins
    fun defaultMargins() = defaultMargins
}
