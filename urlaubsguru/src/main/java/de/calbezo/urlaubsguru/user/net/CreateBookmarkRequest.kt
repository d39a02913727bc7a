/*
 * Carries what a bookmark needs: an optional region and token, the bookmark type and the deal id.
 */
package de.calbezo.urlaubsguru.user.net

import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.type.BookmarkType

data class CreateBookmarkRequest(val region: Region?, val token: String?, val bookmarkType: BookmarkType, val dealId: Deal.DealId)
