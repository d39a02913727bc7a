/*
 * Fixed filter set with the same shape as the other enums, but its own tag ids. For example,
 * FLIGHTS uses "177" here and "2" in FilterAT, so a tag id only makes sense with its enum.
 */
package de.calbezo.urlaubsguru.model

import de.calbezo.urlaubsguru.R

enum class FilterCH(
    override val label: String,
    override val tagId: TagId,
    override val labelResId: Int?,
    override val url: String? = null) : IFilter {

    PACKAGE_TRAVEL("package_travel", TagId("154"), R.string.travel),
    FLIGHTS("flights", TagId("177"), R.string.flights),
    HOTELS("hotels", TagId("178"), R.string.hotels),
    CITY_TOUR("city_trips", TagId("1550"), R.string.city_tour),
    WELLNESS("wellness", TagId("6190"), R.string.wellness),
    SWISS_HOLIDAYS("swiss_holidays", TagId("7853"), R.string.swiss_holidays),
}
