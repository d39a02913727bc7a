package de.calbezo.urlaubsguru.model

import de.calbezo.urlaubsguru.R

/**
 * Filters without a tag id; each one is identified by its url.
 */
enum class FilterGeneral(override val label: String,
                         override val tagId: TagId?,
                         override val labelResId: Int?,
                         override val url: String? = null) : IFilter {
    /**
     * Labels here are capitalized words, unlike the snake_case labels of the country enums.
     */
    ALL("All", null, R.string.all, "http://alle-deals"),
    TOP("Top", null, R.string.top, "http://top-deals"),
    /**
     * Unlike ALL and TOP, this url has no http scheme.
     */
    FAVORITE("Favorites", null, R.string.favorites, "Favorites")

}
