/*
 * Holds the single reset flag carried in a resetPassword result.
 */
package de.calbezo.urlaubsguru.user.net

data class ResetPasswordData(
    val reset: Boolean
)
