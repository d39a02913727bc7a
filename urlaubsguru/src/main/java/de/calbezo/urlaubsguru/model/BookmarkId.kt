/*
 * Wraps a bookmark's string id in its own type, apart from plain strings.
 */
package de.calbezo.urlaubsguru.model

data class BookmarkId(val id: String)
