/*
 * Bundles the region, token and deal ids for an import. None of the fields may be null.
 */
package de.calbezo.urlaubsguru.bookmark

import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.Region

data class ImportBookmarkRequest(
    val region: Region,
    val token: String,
    val dealIds: List<Deal.DealId>
)
