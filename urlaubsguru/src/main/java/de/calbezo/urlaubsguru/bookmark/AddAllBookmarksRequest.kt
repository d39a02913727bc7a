/*
 * Carries the deal ids to bookmark in a single bulk request.
 */
package de.calbezo.urlaubsguru.bookmark

import de.calbezo.urlaubsguru.model.Deal

data class AddAllBookmarksRequest(
    val ids: List<Deal.DealId>
)
