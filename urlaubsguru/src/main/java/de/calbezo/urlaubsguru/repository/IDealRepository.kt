/*
 * Declares deal lookups returning plain Singles; getDeals defaults its filter to null, and offset
 * with limit page both listing and search.
 */
package de.calbezo.urlaubsguru.repository

import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.IFilter
import io.reactivex.Single

interface IDealRepository {

    fun getDeals(filter: IFilter? = null, offset: Int, limit: Int): Single<List<Deal>>

    fun getDealsByQuery(query: String, offset: Int, limit:Int): Single<List<Deal>>

    fun getDeal(id: Deal.DealId): Single<Deal>

    fun getDeal(slug: String): Single<Deal>
}
