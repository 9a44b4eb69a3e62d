/*
 * Gson fills the private fields by name. The accessor functions are the only way to read them, and
 * absent JSON keys leave null.
 */
package app.data.model

/**
 * The attribution parameters stored by AppPreferences as JSON and read back with Gson.
 */
class QueryParameter(
    private val name: String? = null,
    private val birthday: String? = null,
    private val placement: Int? = null,
    private val contenerId: String? = null,
    private val nameId: String? = null
) {
    fun name() = name
    fun birthday() = birthday
    fun placement() = placement
    fun contenerId() = contenerId
    fun nameId() = nameId
}
