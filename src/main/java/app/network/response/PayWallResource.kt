/*
 * Gson fills this model from JSON. process then sorts the elements by position, replaces the list
 * field and returns the same object, so the call can be chained straight after parsing.
 */
package app.network.response

/**
 * The paywall layout that the paywall endpoint, a push and PayWallConfig give as JSON (read with
 * Gson, which drops the fields this class does not hold). Each element has its place on the screen
 * (position) and a distinct name (index); the two do not follow the same order.
 */
class PayWallResource(
    var elements: List<Element>? = null
) {
    /**
     * A missing position stays 0, so such elements sort ahead of any positive position.
     */
    class Element(
        val position: Int = 0,
        val type: String? = null,
        val index: String? = null,
        val settings: Settings? = null
    )

    /**
     * An element's settings; the product widget's hold the products it offers.
     */
    class Settings(
        val products: List<Product>? = null
    )

    /**
     * One offered product: its store id, whether it is chosen first (selected 1) and its place.
     */
    class Product(
        val id: String? = null,
        val selected: Int = 0,
        val position: Int = 0
    )

    /**
     * Puts the elements in position order, the order in which they are laid out. Returns this.
     */
    fun process(): PayWallResource {
        /**
         * sortedBy is stable, so equal positions keep their JSON order. A null list stays null,
         * and a new sorted list replaces the old one.
         */
        elements = elements?.sortedBy { it.position }
        return this
    }
}
