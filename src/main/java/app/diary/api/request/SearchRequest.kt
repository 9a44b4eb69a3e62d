package app.diary.api.request

/**
 * Fields are private but still count in the generated equals, hashCode and copy. imperial asks for
 * imperial units.
 */
data class SearchRequest(private val query: String, private val imperial: Boolean) {
    // Debug name differs from the class name
    override fun toString(): String = "PathSearchReg(query=$query, imperial=$imperial)"
}
