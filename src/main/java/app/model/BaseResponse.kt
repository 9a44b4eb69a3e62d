package app.model

/**
 * The plain body that ApiService sends with its reads and answers from its updates.
 */
open class BaseResponse
