/*
 * Implements the bookmark data source over GraphQL. Each operation sends a mutation or query
 * through the client, using the request's region and token, and maps the response into a Result.
 * Errors that GraphQL reports inside a response become Result.failure in map. Errors thrown in the
 * stream, including those from map, become Result.failure in onErrorReturn.
 */
package de.calbezo.urlaubsguru.favorites

import com.apollographql.apollo.api.Input
import de.calbezo.urlaubsguru.CreateBookmarkMutation
import de.calbezo.urlaubsguru.DeleteBookmarkMutation
import de.calbezo.urlaubsguru.GetAllBookmarkQuery
import de.calbezo.urlaubsguru.bookmark.AllBookmarkRequest
import de.calbezo.urlaubsguru.bookmark.DeleteBookmarkRequest
import de.calbezo.urlaubsguru.bookmark.IBookmarkDataSource
import de.calbezo.urlaubsguru.model.BookMark
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.gql.GQLParser
import de.calbezo.urlaubsguru.net.gql.HGApolloClient
import de.calbezo.urlaubsguru.user.net.CreateBookmarkRequest
import io.reactivex.Single

/**
 * Holds no state apart from the client, so each call builds its own independent Rx chain.
 */
class GQLBookmarkRDS(private val client: HGApolloClient) : IBookmarkDataSource {

    override fun createBookmark(request: CreateBookmarkRequest): Single<Result<BookMark>> {
        // region!! is evaluated before the Single exists, so a null region throws here and is not
        // turned into a failure Result.
        return client.rxMutate(
            request.region!!,
            CreateBookmarkMutation(
                request.bookmarkType,
                request.dealId.id.toInt(),
            ),
            request.token
        ).map {
            // GraphQL errors arrive inside a successful response, so they are checked before data
            // is read.
            val exception = HGApolloClient.checkGqlErrors(it)
            if (exception == null) {
                // If data is null, the throw inside map reaches onErrorReturn and becomes a
                // failure.
                val data = it.data()!!
                val createBmBody = data.createBookmark()
                Result.success(GQLParser.parseCreateBookmark(createBmBody))
            } else {
                Result.failure(exception)
            }
        }.onErrorReturn {
            // Wraps any upstream Throwable through generateException, so callers get the client's
            // exception form instead of the raw error.
            val exception = HGApolloClient.generateException(it)
            Result.failure(exception)
        }
    }

    /**
     * As in createBookmark, region!! and bookmarkId!! run before the Single exists, so a null here
     * throws to the caller instead of becoming a failure Result.
     */
    override fun deleteBookmark(request: DeleteBookmarkRequest): Single<Result<BookMark>> {
        return client.rxMutate(
            request.region!!,
            DeleteBookmarkMutation(request.bookmarkId!!.id),
            request.token
        ).map {
            // Only a null exception counts as success; any reported GraphQL error skips parsing
            // entirely.
            val exception = HGApolloClient.checkGqlErrors(it)
            if (exception == null) {
                val data = it.data()!!
                val deleteBmBody = data.deleteBookmark()
                Result.success(GQLParser.parseDeleteBookmark(deleteBmBody))
            } else {
                Result.failure(exception)
            }
        }.onErrorReturn {
            val exception = HGApolloClient.generateException(it)
            Result.failure(exception)
        }
    }

    override fun allBookmarks(request: AllBookmarkRequest): Single<Result<List<BookMark>>> {
        // The query returns a stream, and firstOrError keeps only its first response. A stream
        // that ends without emitting errors with NoSuchElementException, which onErrorReturn turns
        // into a failure.
        return client.rxQuery(
            request.region!!,
            GetAllBookmarkQuery(
                Input.optional(request.limit),
                Input.optional(request.offset),
            ),
            request.token
        ).firstOrError().map {
            val exception = HGApolloClient.checkGqlErrors(it)
            if (exception == null) {
                // A mutable list is filled here because entries are added one by one after
                // parsing.
                val bookmarks = emptyList<BookMark>().toMutableList()
                val data = it.data()!!
                // Entries that parseBookmark returns as null are dropped, so the list can be
                // shorter than the response or empty.
                data.allBookmark().forEach { bookmarkBody ->
                    GQLParser.parseBookmark(bookmarkBody)?.let { bookmark ->
                        bookmarks.add(bookmark)
                    }
                }
                // The explicit type argument makes the MutableList fit the declared
                // Result<List<BookMark>> return type.
                Result.success<List<BookMark>>(bookmarks)
            } else {
                Result.failure(exception)
            }
        }.onErrorReturn {
            Result.failure(HGApolloClient.generateException(it))
        }
    }

    override fun isBookmarked(dealId: Deal.DealId): Single<Result<Boolean>> {
        TODO("not implemented")
    }
}
