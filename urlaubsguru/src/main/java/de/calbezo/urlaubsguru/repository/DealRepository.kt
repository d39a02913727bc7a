/*
 * Fetches deals for one fixed region from an IDealDataSource and unwraps each Result inside map,
 * so an exception thrown there becomes an error of the returned Single. Every data source Single
 * is subscribed on the RxJava io scheduler. getDeals picks its request by filter url: no filter or
 * the ALL url gives an unfiltered page, the FAVORITE url first loads bookmarks and asks for those
 * ids, and any other filter queries by its tagId. Single deals are found by id or by slug, and
 * text search goes through getDealsByQuery.
 */
package de.calbezo.urlaubsguru.repository

import de.calbezo.urlaubsguru.model.BookMark
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.FilterGeneral
import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.net.IDealDataSource
import de.calbezo.urlaubsguru.net.request.GetDealRequest
import de.calbezo.urlaubsguru.net.request.GetDealsRequest
import de.calbezo.urlaubsguru.util.getOrThrow
import de.calbezo.urlaubsguru.util.throwOnFailure
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class DealRepository(
    private val ds: IDealDataSource,
    private val region: Region,
    private val bookmarkRepo: IBookmarkRepository
) :
    IDealRepository {

    companion object {
        private val TAG = DealRepository::class.java.toString()
    }


    override fun getDeals(filter: IFilter?, offset: Int, limit: Int): Single<List<Deal>> {
        // Any filter whose url matches neither general filter must carry a non-null tagId, or !!
        // throws NullPointerException while the request is built.
        return when (filter) {
            null ->
                ds.getDeals(GetDealsRequest(region = region, offset = offset, limit = limit))
                    .map { result ->
                        result.throwOnFailure()
                        result.getOrThrow()
                    }
                    .subscribeOn(Schedulers.io())

            else -> when (filter.url) {
                FilterGeneral.ALL.url -> {
                    ds.getDeals(GetDealsRequest(region = region, offset = offset, limit = limit))
                        .map { result ->
                            result.throwOnFailure()
                            result.getOrThrow()
                        }
                        .subscribeOn(Schedulers.io())
                }

                FilterGeneral.FAVORITE.url -> {
                    val dealIds = mutableListOf<Deal.DealId>()

                    // blockingGet runs synchronously on the thread calling getDeals, before any
                    // subscribeOn applies, so that thread waits for the bookmarks before the deals
                    // Single even exists.
                    val bookmarks: List<BookMark> = bookmarkRepo.getBookmarks().blockingGet().getOrThrow()

                    // Each bookmark id is reused as a deal id, e.g. bookmark 42 requests deal 42.
                    bookmarks.forEach { bookmark ->
                        dealIds.add(Deal.DealId(bookmark.id.id))
                    }

                    // With no bookmarks the data source is never called and an already completed
                    // empty list is returned instead.
                    if (dealIds.isNotEmpty()) {
                        ds.getDeals(
                            GetDealsRequest(
                                region = region,
                                offset = offset,
                                limit = limit,
                                ids = dealIds
                            )
                        )
                            .map { result ->
                                result.throwOnFailure()
                                result.getOrThrow()
                            }
                            .subscribeOn(Schedulers.io())
                    }else{
                        Single.just(listOf())
                    }
                }
                else -> ds.getDeals(
                    GetDealsRequest(
                        region = region,
                        offset = offset,
                        limit = limit,
                        tagId = filter.tagId!!
                    )
                )
                    .map { result ->
                        result.throwOnFailure()
                        result.getOrThrow()
                    }
                    .subscribeOn(Schedulers.io())
            }
        }
    }

    /**
     * Looks a deal up by DealId; the slug overload below builds the same request type with slug
     * set instead.
     */
    override fun getDeal(id: Deal.DealId): Single<Deal> {
        return ds.getDeal(
            GetDealRequest(
                region,
                dealId = id
            )
        ).map { result ->
            result.throwOnFailure()
            result.getOrThrow()
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Search uses the repository's region and the query string only; no filter or tag applies.
     */
    override fun getDealsByQuery(query: String, offset: Int, limit: Int): Single<List<Deal>> {
        return ds.getDeals(
            GetDealsRequest(
                region,
                offset = offset,
                limit = limit,
                query = query
            )
        ).map { result ->
            result.throwOnFailure()
            result.getOrThrow()
        }
            .subscribeOn(Schedulers.io())
    }

    override fun getDeal(slug: String): Single<Deal> {
        return ds.getDeal(
            GetDealRequest(
                region,
                slug = slug
            )
        )
            .map { result ->
                result.throwOnFailure()
                result.getOrThrow()
            }
            .subscribeOn(Schedulers.io())
    }
}
