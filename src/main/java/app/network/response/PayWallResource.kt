package app.network.response

/**
 * The paywall layout that the paywall endpoint, a push and PayWallConfig give as JSON (read with
 * Gson, which drops the fields this class does not hold). Each element has its place on the screen
 * (position) and a distinct name (index); the two do not follow the same order.
 */
class PayWallResource(
    var elements: List<Element>? = null
) {
    class Element(
        val position: Int = 0,
        val type: String? = null,
        val index: String? = null
    )

    /**
     * Puts the elements in position order, the order in which they are laid out. Returns this.
     */
    fun process(): PayWallResource {
        elements = elements?.sortedBy { it.position }
        return this
    }
}
