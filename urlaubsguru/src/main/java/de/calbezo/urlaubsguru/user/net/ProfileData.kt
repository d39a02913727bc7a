/*
 * Holds the id, email and username parsed from a profile query.
 */
package de.calbezo.urlaubsguru.user.net

data class ProfileData(val id: String, val email: String, val username: String)
