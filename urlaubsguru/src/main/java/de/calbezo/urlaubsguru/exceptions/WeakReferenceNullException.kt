/*
 * Adds nothing to HGException beyond passing the caller's message through.
 */
package de.calbezo.urlaubsguru.exceptions

class WeakReferenceNullException(errorMsg: String) : HGException(errorMsg)
