/*
 * Root of the app's error types; it extends Error, so catch (Exception) handlers skip it.
 */
package de.calbezo.urlaubsguru.exceptions

open class HGException(message: String? = null, cause: Throwable? = null) : Error(message ,cause)
