/*
 * Either the list of id strings from adding all bookmarks, or the throwable that stopped it.
 */
package de.calbezo.urlaubsguru.bookmark

sealed class AddAllBookmarksResponse {

    data class Success(val id: List<String>) : AddAllBookmarksResponse()

    data class Error(val throwable: Throwable) : AddAllBookmarksResponse()
}
