/*
 * Holds a region plus an optional deal id or slug for one deal.
 */
package de.calbezo.urlaubsguru.net.request

import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.Region

class GetDealRequest(
    val region: Region,
    val dealId: Deal.DealId? = null,
    val slug: String? = null
)
