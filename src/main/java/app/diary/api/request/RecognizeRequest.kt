package app.diary.api.request

/**
 * toString prints the whole base64 image, so logging a request prints the full payload.
 */
data class RecognizeRequest(private val image_base64: String, private val imperial: Boolean) {
    // Debug name differs from the class name
    override fun toString(): String = "RecognizeReg(image_base64=$image_base64, imperial=$imperial)"
}
