/*
 * Carries the region and token that getProfile sends for a profile lookup.
 */
package de.calbezo.urlaubsguru.user.net

import de.calbezo.urlaubsguru.model.Region

data class ProfileRequest(
    val region: Region,
    val token: String
)
