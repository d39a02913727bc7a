/*
 * Loads deals through GraphQL queries on the Apollo client and reports each outcome as a Try
 * inside a Single. getDeals builds a search filter from the request's optional fields and sorts by
 * date descending, while getDeal asks for one deal by id or slug. Both take the first response,
 * turn GraphQL errors into failures, parse the data with GQLParser, and turn stream errors into
 * failures through generateException.
 */
package de.calbezo.urlaubsguru.net.gql

import com.apollographql.apollo.api.Input

import de.calbezo.urlaubsguru.GetDealQuery
import de.calbezo.urlaubsguru.SearchDealsQuery
import de.calbezo.urlaubsguru.exceptions.DealNotFoundException
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.IDealDataSource
import de.calbezo.urlaubsguru.net.request.GetDealRequest
import de.calbezo.urlaubsguru.net.request.GetDealsRequest
import de.calbezo.urlaubsguru.type.SearchDealSort
import de.calbezo.urlaubsguru.type.SearchDealsFilterInput
import de.calbezo.urlaubsguru.util.Try

import io.reactivex.Single

class DealGqlDS(private val client: HGApolloClient) : IDealDataSource {

    private companion object {
        @Deprecated("") val TAG = "DealGqlDS"
    }

    override fun getDeals(request: GetDealsRequest): Single<Try<List<Deal>>> {
        // Each optional request field adds a criterion only when non-null, so a request with none
        // of them still searches with pinnedDeals set to true.
        val filter = SearchDealsFilterInput.builder()
        request.query?.let { filter.searchTerm(it) }
        // A single tag id is sent as a one-element list.
        request.tagId?.let { filter.tagIds(listOf(it.tagId)) }
        request.ids?.let { sentIds -> filter.ids(sentIds.map { it.id }) }
        filter.pinnedDeals(true)

        // firstOrError keeps only the first emitted response, and an empty stream becomes an error
        // that onErrorReturn below turns into a failure.
        return client.rxQuery(
            region = request.region,
            query = SearchDealsQuery(
                Input.fromNullable(SearchDealSort.DATE_DESC),
                Input.optional(filter.build()),
                Input.optional(request.limit),
                Input.optional(request.offset)
            )
        )
            .firstOrError()
            .map<Try<List<Deal>>> { response ->

                val error = HGApolloClient.checkGqlErrors(response)

                if (error == null) {
                    val resultDeals = mutableListOf<Deal>()
                    val deals = response.data()?.searchDeals()
                    // Deals the parser returns null for are dropped, so the list can be shorter
                    // than the response, and missing searchDeals data gives an empty success.
                    deals?.forEach { gqlDeal ->
                        GQLParser.parseSearchDeal(gqlDeal)?.let { resultDeals.add(it) }
                    }
                    Try.success(resultDeals)
                } else
                    Try.failure(error)
            }
            .onErrorReturn {
                Try.failure(HGApolloClient.generateException(it))
            }
    }

    /**
     * The request needs a dealId or a slug; with neither, slug!! throws while the query is built,
     * before the Single exists, so onErrorReturn does not catch it.
     */
    override fun getDeal(request: GetDealRequest): Single<Try<Deal>> {
        // A request without dealId asks by its slug, which the backend also takes as id.
        return client.rxQuery(
            region = request.region,
            query = GetDealQuery(request.dealId?.id ?: request.slug!!)
        )
            .firstOrError()
            .map<Try<Deal>> { response ->
                val error = HGApolloClient.checkGqlErrors(response)

                if (error == null) {
                    // No deal data, or a deal the parser rejects, is a deal not found.
                    GQLParser.parseSingleDeal(response.data()?.deal)?.let {
                        // The not-found exception carries the dealId, or the slug wrapped as a
                        // DealId when there is no id.
                        Try.success(it)
                    } ?: Try.failure(DealNotFoundException(request.dealId ?: Deal.DealId(request.slug!!)))
                } else
                    Try.failure(error)
            }
            .onErrorReturn {
                val e = HGApolloClient.generateException(it)
                Try.failure(e)
            }
    }

}
