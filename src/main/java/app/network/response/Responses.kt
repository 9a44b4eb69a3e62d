/*
 * Classes without fields, each a separate type for one ApiService response body.
 */
package app.network.response

// The response bodies of ApiService besides PayWallResource. Nothing calls ApiService, so they
// hold no fields.

class AdmobConfig

class EntitlementsResponse

class FeedbackResponse

class RegisterResponse

class RestoreResponse
