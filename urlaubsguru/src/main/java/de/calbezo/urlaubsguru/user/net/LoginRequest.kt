/*
 * Holds the region and credentials sent with a login mutation.
 */
package de.calbezo.urlaubsguru.user.net

import de.calbezo.urlaubsguru.model.Region

data class LoginRequest(val region: Region, val email: String, val password: String)
