/*
 * Describes a deal-list query for one region, where paging, tag, id list, search text and slug are
 * optional and default to null.
 */
package de.calbezo.urlaubsguru.net.request

import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.model.TagId

data class GetDealsRequest(
    val region: Region,
    val offset: Int? = null,
    val limit: Int? = null,
    val tagId: TagId? = null,
    val ids: List<Deal.DealId>? = null,
    val query: String? = null,
    val slug: String? = null
)
