/*
 * Fixed filter set of label key, tag id and string resource, with null urls. Here FLIGHTS is tag
 * "3" and HOTELS "4", while in FilterAT "3" is hotels, so the same id maps to different filters.
 */
package de.calbezo.urlaubsguru.model

import de.calbezo.urlaubsguru.R

enum class FilterES(override val label: String,
                    override val tagId: TagId,
                    override val labelResId: Int?,
                    override val url: String? = null) : IFilter {
    FLIGHT_HOTEL("flight_hotel", TagId("5132"), R.string.flight_hotel),
    FLIGHTS("flights", TagId("3"), R.string.flights),
    HOTELS("hotels", TagId("4"), R.string.hotels),
    ROUND_TRIPS("round_trips", TagId("7242"), R.string.round_trips),
    CRUISES("cruises", TagId("7240"), R.string.cruises),
    ALL_INCLUSIVE("all_inclusive", TagId("7351"), R.string.all_inclusive),
    COUNTRY_SIDE("country_side", TagId("5177"), R.string.countryside),

}
