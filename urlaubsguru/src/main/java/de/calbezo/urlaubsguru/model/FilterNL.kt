/*
 * Fixed filter set of label key, tag id and string resource, all with null urls. FLIGHTS "3" and
 * HOTELS "4" match the tag ids in FilterES, so a tag id alone cannot tell which enum it came from.
 */
package de.calbezo.urlaubsguru.model

import de.calbezo.urlaubsguru.R

enum class FilterNL(override val label: String,
                    override val tagId: TagId,
                    override val labelResId: Int?,
                    override val url: String? = null) : IFilter {
    LAST_MINUTE("last_minute", TagId("4426"), R.string.last_minute),
    SUN_HOLIDAY("sun_holidays", TagId("17095"), R.string.sun_travels),
    LONG_DISTANCE_HOLIDAY("long_distance_holiday", TagId("17099"), R.string.long_distance),
    FLIGHTS("flights", TagId("3"), R.string.flights),
    HOTELS("hotels", TagId("4"), R.string.hotels),
    WELLNESS_HOTEL("wellness", TagId("3726"), R.string.wellness)
}
