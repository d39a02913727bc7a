/*
 * Wraps one error code string, which may be null.
 */
package de.calbezo.urlaubsguru.user.net

data class ErrorResponse(val errorCode: String?)
