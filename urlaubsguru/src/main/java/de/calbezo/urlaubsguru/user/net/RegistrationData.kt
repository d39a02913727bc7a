package de.calbezo.urlaubsguru.user.net

/**
 * The id of the newly registered user.
 */
data class RegistrationData(val id: String)
