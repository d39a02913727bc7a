/*
 * Fixed filter set whose constants each pair a label key, a tag id and a string resource. None
 * passes a url, so each url is null. Tag ids clash across sets: "3" means hotels here.
 */
package de.calbezo.urlaubsguru.model

import de.calbezo.urlaubsguru.R

enum class FilterAT(override val label: String,
                    override val tagId: TagId,
                    override val labelResId: Int?,
                    override val url: String? = null) : IFilter {
    PACKAGE_TRAVEL("package_travel", TagId("1020"), R.string.travel),
    FLIGHTS("flights", TagId("2"), R.string.flights),
    HOTELS("hotels", TagId("3"), R.string.hotels),
    CITY_TOUR("city_trips", TagId("11238"), R.string.city_tour),
    CRUISES("cruises", TagId("1216"), R.string.cruises),
    WELLNESS("wellness", TagId("9890"), R.string.wellness),
}
