/*
 * Holds an optional reason as data, while the base message stays null.
 */
package de.calbezo.urlaubsguru.exceptions

data class UserServiceRequestException(val reason: String?) : HGException()
