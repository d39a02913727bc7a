/*
 * Lists the deal kinds, each holding a type string equal to its constant name, so FlightDeal holds
 * "FlightDeal".
 */
package de.calbezo.urlaubsguru.net.gql

enum class DealType(val type: String) {
    BasicDeal("BasicDeal"),
    TravelBasicDeal("TravelBasicDeal"),
    PackageTourDeal("PackageTourDeal"),
    FlightDeal("FlightDeal"),
    AccommodationDeal("AccommodationDeal"),
    TravelCombinationDeal("TravelCombinationDeal"),
    AmadeusPackageTourDeal("AmadeusPackageTourDeal")
}
