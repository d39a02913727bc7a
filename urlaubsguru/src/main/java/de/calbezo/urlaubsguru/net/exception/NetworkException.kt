/*
 * Wraps a failure with an optional numeric status and string error code, passing the message and
 * cause on to HGException.
 */
package de.calbezo.urlaubsguru.net.exception

import de.calbezo.urlaubsguru.exceptions.HGException

/**
 * Every parameter defaults to null, so toString may print null for any of the three fields.
 */
open class NetworkException(
    val statusCode: Int? = null,
    val errorCode: String? = null,
    msg: String? = null,
    throwable: Throwable? = null
) : HGException(message = msg, cause = throwable) {

    override fun toString(): String {
        // Always prints "NetworkException", even for subclasses such as Network204Exception.
        return "NetworkException(code: $statusCode, errorCode: $errorCode, msg: '$message')"
    }
}
