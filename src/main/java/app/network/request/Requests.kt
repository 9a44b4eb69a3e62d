/*
 * Classes without fields, each a separate type for one ApiService request body.
 */
package app.network.request

// The request bodies of ApiService. Nothing calls ApiService, so they hold no fields.

class DeeplinkRequest

class FcmTokenRequest

class FeedbackRequest

class IdfaRequest

class KochavaRequest

class PurchaseRequest

class ReferrerRequest

class RegisterRequest
