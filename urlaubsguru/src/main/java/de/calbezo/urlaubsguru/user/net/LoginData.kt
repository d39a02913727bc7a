/*
 * Holds the token and optional activation time parsed from a login.
 */
package de.calbezo.urlaubsguru.user.net

data class LoginData(val token: String, val activatedAt: Long?)
