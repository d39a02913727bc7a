/*
 * Links a deal to its bookmark, whose id may be null, for example before one exists.
 */
package de.calbezo.urlaubsguru.model

data class Bookmark(val id: BookmarkId?, val dealId: Deal.DealId)
