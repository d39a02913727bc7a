/*
 * Identifies the bookmark to delete, with an optional region and token. Every field is nullable.
 */
package de.calbezo.urlaubsguru.bookmark

import de.calbezo.urlaubsguru.model.BookMark
import de.calbezo.urlaubsguru.model.Region

data class DeleteBookmarkRequest(
    val region: Region?,
    val token: String?,
    val bookmarkId: BookMark.BookmarkId?
)
