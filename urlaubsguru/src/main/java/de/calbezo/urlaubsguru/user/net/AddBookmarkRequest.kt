/*
 * Request that holds only the id of the deal to add as a bookmark.
 */
package de.calbezo.urlaubsguru.user.net

import de.calbezo.urlaubsguru.model.Deal

data class AddBookmarkRequest(
    val dealId: Deal.DealId
)
