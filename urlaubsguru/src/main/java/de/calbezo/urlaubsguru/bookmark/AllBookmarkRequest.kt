/*
 * Holds paging parameters (offset, limit) plus an optional region and token.
 */
package de.calbezo.urlaubsguru.bookmark

import de.calbezo.urlaubsguru.model.Region

data class AllBookmarkRequest(
    val region: Region?,
    val token: String?,
    val offset: Int,
    val limit: Int
)
