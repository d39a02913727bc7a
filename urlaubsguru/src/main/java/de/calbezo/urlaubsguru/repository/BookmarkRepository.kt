/*
 * Implements bookmark storage on top of an IBookmarkDataSource; its Factory builds one backed by a
 * private SharedPreferences file named likedDeals. Every request is built with null region and
 * token, so only the deal or bookmark id and type are passed on. Create and delete results are
 * collapsed to Result<Unit>: a failure keeps its exception and a success drops its payload.
 */
package de.calbezo.urlaubsguru.repository

import android.content.Context
import android.content.SharedPreferences
import de.calbezo.urlaubsguru.bookmark.AllBookmarkRequest
import de.calbezo.urlaubsguru.bookmark.BookmarkedSPDataSource
import de.calbezo.urlaubsguru.bookmark.DeleteBookmarkRequest
import de.calbezo.urlaubsguru.bookmark.IBookmarkDataSource
import de.calbezo.urlaubsguru.model.BookMark
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.type.BookmarkType
import de.calbezo.urlaubsguru.user.net.CreateBookmarkRequest
import io.reactivex.Single

class BookmarkRepository(private val ds: IBookmarkDataSource) : IBookmarkRepository {

    override fun storeBookmark(bookmarkType: BookmarkType, dealId: Deal.DealId): Single<Result<Unit>> {
        // flatMap keeps the Single's shape, turning a failed Result into Result.failure with the
        // same exception and any success into Result.success(Unit).
        return ds.createBookmark(CreateBookmarkRequest(region = null, token = null, dealId = dealId, bookmarkType = bookmarkType)).flatMap { tryResult ->
            tryResult
                .exceptionOrNull()
                ?.let { Single.just(Result.failure(it)) }
                ?: Single.just(Result.success(Unit))
        }
    }

    override fun getBookmarks(): Single<Result<List<BookMark>>> {
        // Offset 0 with limit Int.MAX_VALUE asks for every stored bookmark in one page.
        return ds.allBookmarks(AllBookmarkRequest(region = null, token = null, offset = 0, limit = Int.MAX_VALUE))
    }

    override fun removeFavorite(dealId: Deal.DealId): Single<Result<Unit>> {
        // The bookmark id is built from the deal's id value, so removal relies on a bookmark
        // sharing its deal's id.
        return ds.deleteBookmark(
            DeleteBookmarkRequest(
                region = null, token = null,
                bookmarkId = BookMark.BookmarkId(
                    dealId.id
                )
            )
        ).flatMap { tryResult ->
            tryResult
                .exceptionOrNull()
                ?.let { Single.just(Result.failure(it)) }
                ?: Single.just(Result.success(Unit))
        }
    }

    /**
     * Returns the data source's Single as it is, without the Unit collapsing used by store and
     * remove.
     */
    override fun isFavoured(dealId: Deal.DealId) = ds.isBookmarked(dealId)

    class Factory {
        companion object {
            /**
             * Both create overloads end in the same data source; this one only resolves the
             * preferences file from the Context first.
             */
            fun create(context: Context): BookmarkRepository = create(getSharePreferences(context))

            fun create(sp: SharedPreferences): BookmarkRepository =
                BookmarkRepository(BookmarkedSPDataSource(sp))

            fun getSharePreferences(context: Context): SharedPreferences =
                context.getSharedPreferences("likedDeals", Context.MODE_PRIVATE)
        }

    }

}
