/*
 * Storage contract for bookmarks. Each call returns a Single that wraps a Result.
 * BookmarkedSPDataSource implements it on top of SharedPreferences.
 */
package de.calbezo.urlaubsguru.bookmark

import de.calbezo.urlaubsguru.model.BookMark
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.user.net.CreateBookmarkRequest
import io.reactivex.Single

interface IBookmarkDataSource {
  fun createBookmark(request: CreateBookmarkRequest): Single<Result<BookMark>>
  fun isBookmarked(dealId: Deal.DealId): Single<Result<Boolean>>
  fun allBookmarks(request: AllBookmarkRequest): Single<Result<List<BookMark>>>
  fun deleteBookmark(request: DeleteBookmarkRequest): Single<Result<BookMark>>
}
