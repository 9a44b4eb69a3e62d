package app.data.api.request

/**
 * The attribution parameters that AppPreferences sends through the SDK once a base token exists.
 */
data class LabRequest(
    val name: String?,
    val birthday: String?,
    val placement: Int?,
    val contenerId: String?,
    val nameId: String?
)
