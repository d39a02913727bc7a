/*
 * Bundles the email, pw, username and region passed to register.
 */
package de.calbezo.urlaubsguru.user.net

import de.calbezo.urlaubsguru.model.Region

data class RegistrationRequest(
    val email: String,
    val pw: String,
    val username: String,
    val region: Region
)
