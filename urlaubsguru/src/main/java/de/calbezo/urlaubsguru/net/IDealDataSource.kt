/*
 * Contract for loading deals: each call emits one result wrapped in Try, either a deal list or a
 * single deal.
 */
package de.calbezo.urlaubsguru.net

import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.net.request.GetDealRequest
import de.calbezo.urlaubsguru.net.request.GetDealsRequest
import de.calbezo.urlaubsguru.util.Try

import io.reactivex.Single

interface IDealDataSource {

    fun getDeals(request: GetDealsRequest): Single<Try<List<Deal>>>
    fun getDeal(request: GetDealRequest): Single<Try<Deal>>
}
