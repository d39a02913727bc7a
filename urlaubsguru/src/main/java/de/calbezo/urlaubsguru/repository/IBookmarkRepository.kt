/*
 * Declares bookmark operations keyed by deal id, each returning a Single of a Result so callers
 * read success or failure from the emitted value.
 */
package de.calbezo.urlaubsguru.repository

import de.calbezo.urlaubsguru.model.BookMark
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.type.BookmarkType
import io.reactivex.Single

interface IBookmarkRepository {

    fun storeBookmark(bookmarkType: BookmarkType, dealId: Deal.DealId): Single<Result<Unit>>

    fun getBookmarks(): Single<Result<List<BookMark>>>

    fun removeFavorite(dealId: Deal.DealId): Single<Result<Unit>>

    fun isFavoured(dealId: Deal.DealId): Single<Result<Boolean>>
}
