package de.calbezo.urlaubsguru.model

/**
 * A liked deal; its id holds the deal id.
 */
data class BookMark(val id: BookmarkId) {
    data class BookmarkId(val id: String)
}
