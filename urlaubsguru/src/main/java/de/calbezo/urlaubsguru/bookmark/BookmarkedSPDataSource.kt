/*
 * Keeps bookmarks in SharedPreferences, with each deal id stored as both the key and the value.
 * Each operation returns Result.success. The region, token and paging fields of the requests are
 * ignored. Writes use apply, which updates memory at once and writes to disk in the background.
 */
package de.calbezo.urlaubsguru.bookmark

import android.content.SharedPreferences
import de.calbezo.urlaubsguru.model.BookMark
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.user.net.CreateBookmarkRequest
import io.reactivex.Single

class BookmarkedSPDataSource(private val sp: SharedPreferences) : IBookmarkDataSource {
  override fun createBookmark(request: CreateBookmarkRequest): Single<Result<BookMark>> =
      Single.create { emitter ->
        sp.edit().putString(request.dealId.id, request.dealId.id).apply()
        emitter.onSuccess(Result.success(BookMark(BookMark.BookmarkId(request.dealId.id))))
      }

  override fun allBookmarks(request: AllBookmarkRequest): Single<Result<List<BookMark>>> =
      Single.create { emitter ->
        val result = ArrayList<BookMark>()
        // Every String value in this preferences file counts as a bookmark. Values of other types
        // are skipped.
        sp.all.values.forEach { if (it is String) result.add(BookMark(BookMark.BookmarkId(it))) }
        emitter.onSuccess(Result.success(result))
      }

  override fun deleteBookmark(request: DeleteBookmarkRequest): Single<Result<BookMark>> =
      Single.create { emitter ->
        sp.edit().remove(request.bookmarkId!!.id).apply()
        emitter.onSuccess(
            Result.success(BookMark(BookMark.BookmarkId(request.bookmarkId.id)))
        )
      }

  override fun isBookmarked(dealId: Deal.DealId): Single<Result<Boolean>> =
      Single.just(Result.success(sp.contains(dealId.id)))
}
