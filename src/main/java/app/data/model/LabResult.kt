package app.data.model

/**
 * The SDK's answer to an attribution upload; AppPreferences reads nothing from it.
 */
class LabResult
