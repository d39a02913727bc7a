package de.calbezo.urlaubsguru.model

import java.io.Serializable

/**
 * Common shape of the deal filters.
 */
interface IFilter: Serializable {
    /**
     * tagId and url are both nullable. FilterGeneral leaves tagId null and sets url instead.
     */
    val label: String
    val labelResId: Int?
    val tagId: TagId?
    val url: String?
}
