/*
 * Holds a user's token, plus optional email, changeable username and activation time.
 */
package de.calbezo.urlaubsguru.user.model

data class User(
    val token: String,
    val email: String? = null,
    var username: String? = null,
    val activatedAt: Long? = null
)
