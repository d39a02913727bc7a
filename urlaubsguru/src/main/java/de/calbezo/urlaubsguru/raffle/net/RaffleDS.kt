package de.calbezo.urlaubsguru.raffle.net

import de.calbezo.urlaubsguru.net.gql.HGApolloClient

/**
 * Holds the Apollo client and a fixed raffle identifier for raffle requests.
 */
class RaffleDS(private val client: HGApolloClient) {

    companion object {
        private val TAG = RaffleDS::class.java.simpleName
        private val RAFFLE_ID = "ef6f8252-cbb9-4c10-bbae-a779328cea6a"
    }
}
