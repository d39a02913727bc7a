/*
 * Loads the raffle and signs a user up for it over GraphQL, turning each reply into a Raffle built
 * from its active flag and end date. GraphQL errors and stream errors both come back as a failed
 * Result inside a successful Single.
 */
package de.calbezo.urlaubsguru.raffle.net

import de.calbezo.urlaubsguru.GetRaffleQuery
import de.calbezo.urlaubsguru.ParticipateRaffleMutation
import de.calbezo.urlaubsguru.net.gql.HGApolloClient
import de.calbezo.urlaubsguru.raffle.Raffle
import io.reactivex.Single

/**
 * Holds the Apollo client and a fixed raffle identifier for raffle requests.
 */
class RaffleDS(private val client: HGApolloClient) {

    companion object {
        private val TAG = RaffleDS::class.java.simpleName
        /**
         * Both requests always target this one raffle id.
         */
        private val RAFFLE_ID = "ef6f8252-cbb9-4c10-bbae-a779328cea6a"
    }

    /**
     * Only the first emitted response is used; an empty stream errors and becomes a failed Result.
     */
    fun getRaffle(request: RaffleRequest): Single<Result<Raffle>> =
        client.rxQuery(request.region, GetRaffleQuery(RAFFLE_ID))
            .firstOrError()
            .map {
                val exception = HGApolloClient.checkGqlErrors(it)
                if (exception != null) return@map Result.failure<Raffle>(exception)
                // If data is null despite no GraphQL errors, the throw is caught by onErrorReturn.
                val raffle = it.data()!!.raffle()
                Result.success(Raffle(raffle.active(), raffle.endDate()))
            }
            .onErrorReturn { Result.failure(HGApolloClient.generateException(it)) }

    /**
     * The auth token is sent only with the mutation.
     */
    fun participate(request: ParticipateRequest): Single<Result<Raffle>> =
        client.rxMutate(request.region, ParticipateRaffleMutation(RAFFLE_ID), request.authToken)
            .map {
                val exception = HGApolloClient.checkGqlErrors(it)
                if (exception != null) return@map Result.failure<Raffle>(exception)
                val raffle = it.data()!!.participateRaffle()
                Result.success(Raffle(raffle.active(), raffle.endDate()))
            }
            .onErrorReturn { Result.failure(HGApolloClient.generateException(it)) }
}
