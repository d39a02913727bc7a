/*
 * Asks for the top deal of the given region only.
 */
package de.calbezo.urlaubsguru.net.request

import de.calbezo.urlaubsguru.model.Region

data class GetTopDealRequest(
    val region: Region
)
