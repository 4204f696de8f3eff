/*
 * Unchecked error that buildRequestBody throws when the network check fails, before any request is
 * sent.
 */
package app.server

class NoNetworkException(message: String) : RuntimeException(message)
