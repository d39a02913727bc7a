/*
 * Fixed filter set of label key, tag id and string resource; every url stays null. The constant
 * WELLNESS_HOTEL carries label "wellness", so lookups by constant name and by label do not give
 * the same text.
 */
package de.calbezo.urlaubsguru.model

import de.calbezo.urlaubsguru.R

enum class FilterDE(override val label: String,
                    override val tagId: TagId,
                    override val labelResId: Int?,
                    override val url: String? = null) : IFilter {
    SKIING_HOLIDAY("ski_vacation", TagId("33210"), R.string.skiing_holiday),
    LAST_MINUTE("last_minute", TagId("67391"), R.string.last_minute),
    PACKAGE_TRAVEL("package_travel", TagId("33193"), R.string.travel),
    FLIGHTS("flights", TagId("33110"), R.string.flights),
    HOTELS("hotels", TagId("5"), R.string.hotels),
    CITY_TOUR("city_trips", TagId("33197"), R.string.city_tour),
    WELLNESS_HOTEL("wellness", TagId("33280"), R.string.wellness)
}
