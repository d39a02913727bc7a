/*
 * Converts generated GraphQL query and mutation results into the app's Deal and BookMark models,
 * plus a few value helpers. parseSearchDeal and parseSingleDeal compare the result's __typename
 * against each of seven DealType strings, cast to the matching generated As* subtype and hand its
 * fragment to the corresponding Parse* object. parseBookmark uses the same dispatch but keeps only
 * the deal id. The remaining helpers map a type string to a BookmarkType, test expiry against the
 * current time, scale integer amounts by 100, and look up a type label in a raw JSON resource
 * chosen by the selected region.
 */
package de.calbezo.urlaubsguru.net.gql

import de.calbezo.urlaubsguru.CreateBookmarkMutation
import de.calbezo.urlaubsguru.DeleteBookmarkMutation
import de.calbezo.urlaubsguru.GetAllBookmarkQuery
import de.calbezo.urlaubsguru.GetDealQuery
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.SearchDealsQuery
import de.calbezo.urlaubsguru.model.BookMark
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.model.Region
import de.calbezo.urlaubsguru.net.gql.parseDeals.ParseAccommodationDeal
import de.calbezo.urlaubsguru.net.gql.parseDeals.ParseAmadeusPackageTourDeal
import de.calbezo.urlaubsguru.net.gql.parseDeals.ParseBasicDeal
import de.calbezo.urlaubsguru.net.gql.parseDeals.ParseFlightDeal
import de.calbezo.urlaubsguru.net.gql.parseDeals.ParsePackageTourDeal
import de.calbezo.urlaubsguru.net.gql.parseDeals.ParseTravelBasicDeal
import de.calbezo.urlaubsguru.net.gql.parseDeals.ParseTravelCombinationDeal
import de.calbezo.urlaubsguru.type.BookmarkType

import java.util.Calendar
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * Instances carry nothing; every member sits in the companion, so callers use
 * GQLParser.parseSearchDeal(...) and similar without constructing it.
 */
class GQLParser {
    companion object {

        /**
         * Evaluated on each read, so isExpired compares against the time of each call.
         */
        val currentDate: Date get() = Calendar.getInstance().time

        /**
         * Checks the typename branches in order, and the first match returns. The cast after each
         * check depends on the generated type for that typename really being that As* subtype; if
         * they disagree, the cast throws ClassCastException instead of returning null.
         * JSONException from the Parse* objects is not caught here.
         */
        @Throws(JSONException::class)
        fun parseSearchDeal(gqlDeal: SearchDealsQuery.SearchDeal): Deal? {
            /// parse Basic Deals
            if (gqlDeal.__typename() == DealType.BasicDeal.type) {
                (gqlDeal as SearchDealsQuery.AsBasicDeal).run {
                    // A missing fragment yields null for the whole deal rather than a partially
                    // filled Deal. The matched typename string is passed on as the parser's type
                    // argument.
                    val dealData = this.fragments().basicDeal()
                    return if (dealData != null) {
                        ParseBasicDeal.parse(dealData, DealType.BasicDeal.type)
                    } else null
                }
            }

            /// parse Travel Basic Deals
            if (gqlDeal.__typename() == DealType.TravelBasicDeal.type) {
                (gqlDeal as SearchDealsQuery.AsTravelBasicDeal).run {
                    val dealData = this.fragments().travelBasicDeal()
                    return if (dealData != null) {
                        ParseTravelBasicDeal.parse(dealData, DealType.TravelBasicDeal.type)
                    } else null
                }
            }

            /// parse Package Tour Deals
            if (gqlDeal.__typename() == DealType.PackageTourDeal.type) {
                (gqlDeal as SearchDealsQuery.AsPackageTourDeal).run {
                    val dealData = this.fragments().packageTourDeal()
                    return if (dealData != null) {
                        ParsePackageTourDeal.parse(dealData, DealType.PackageTourDeal.type)
                    } else null
                }
            }

            /// parse Flight Deals
            if (gqlDeal.__typename() == DealType.FlightDeal.type) {
                (gqlDeal as SearchDealsQuery.AsFlightDeal).run {
                    val dealData = this.fragments().flightDeal()
                    return if (dealData != null) {
                        ParseFlightDeal.parse(dealData, DealType.FlightDeal.type)
                    } else null
                }
            }

            /// parse Accommodation Deals
            if (gqlDeal.__typename() == DealType.AccommodationDeal.type) {
                (gqlDeal as SearchDealsQuery.AsAccommodationDeal).run {
                    val dealData = this.fragments().accommodationDeal()
                    return if (dealData != null) {
                        ParseAccommodationDeal.parse(dealData, DealType.AccommodationDeal.type)
                    } else null
                }
            }

            /// parse TravelCombinationDeal Deals
            if (gqlDeal.__typename() == DealType.TravelCombinationDeal.type) {
                (gqlDeal as SearchDealsQuery.AsTravelCombinationDeal).run {
                    val dealData = this.fragments().travelCombinationDeal()
                    return if (dealData != null) {
                        ParseTravelCombinationDeal.parse(dealData, DealType.TravelCombinationDeal.type)
                    } else null
                }
            }

            /// parse AmadeusPackageTourDeal
            if (gqlDeal.__typename() == DealType.AmadeusPackageTourDeal.type) {
                (gqlDeal as SearchDealsQuery.AsAmadeusPackageTourDeal).run {
                    val dealData = this.fragments().amadeusPackageTourDeal()
                    return if (dealData != null) {
                        ParseAmadeusPackageTourDeal.parse(dealData, DealType.AmadeusPackageTourDeal.type)
                    } else null
                }
            }
            // Reached when the typename matches none of the seven listed types, for example a new
            // server-side type that is not in DealType; such a deal comes back as null.
            return null
        }

        /**
         * Uses the same dispatch as parseSearchDeal, but for the single-deal query, whose result
         * may be null. With a null gqlDeal, each ?. comparison sees null on the left, so normally
         * no branch matches and the method returns null.
         */
        @Throws(JSONException::class)
        fun parseSingleDeal(gqlDeal: GetDealQuery.GetDeal?): Deal? {
            /// parse Basic Deals
            if (gqlDeal?.__typename() == DealType.BasicDeal.type) {
                (gqlDeal as GetDealQuery.AsBasicDeal).run {
                    // A null basicDeal fragment returns null here instead of falling through to
                    // the later checks.
                    val dealData = this.fragments().basicDeal()
                    return if (dealData != null) {
                        ParseBasicDeal.parse(dealData, DealType.BasicDeal.type)
                    } else null
                }
            }

            /// parse Travel Basic Deals
            if (gqlDeal?.__typename() == DealType.TravelBasicDeal.type) {
                (gqlDeal as GetDealQuery.AsTravelBasicDeal).run {
                    val dealData = this.fragments().travelBasicDeal()
                    return if (dealData != null) {
                        ParseTravelBasicDeal.parse(dealData, DealType.TravelBasicDeal.type)
                    } else null
                }
            }

            /// parse Package Tour Deals
            if (gqlDeal?.__typename() == DealType.PackageTourDeal.type) {
                (gqlDeal as GetDealQuery.AsPackageTourDeal).run {
                    val dealData = this.fragments().packageTourDeal()
                    return if (dealData != null) {
                        ParsePackageTourDeal.parse(dealData, DealType.PackageTourDeal.type)
                    } else null
                }
            }

            /// parse Flight Deals
            if (gqlDeal?.__typename() == DealType.FlightDeal.type) {
                (gqlDeal as GetDealQuery.AsFlightDeal).run {
                    val dealData = this.fragments().flightDeal()
                    return if (dealData != null) {
                        ParseFlightDeal.parse(dealData, DealType.FlightDeal.type)
                    } else null
                }
            }

            /// parse Accommodation Deals
            if (gqlDeal?.__typename() == DealType.AccommodationDeal.type) {
                (gqlDeal as GetDealQuery.AsAccommodationDeal).run {
                    val dealData = this.fragments().accommodationDeal()
                    return if (dealData != null) {
                        ParseAccommodationDeal.parse(dealData, DealType.AccommodationDeal.type)
                    } else null
                }
            }

            /// parse TravelCombinationDeal Deals
            if (gqlDeal?.__typename() == DealType.TravelCombinationDeal.type) {
                (gqlDeal as GetDealQuery.AsTravelCombinationDeal).run {
                    val dealData = this.fragments().travelCombinationDeal()
                    return if (dealData != null) {
                        ParseTravelCombinationDeal.parse(dealData, DealType.TravelCombinationDeal.type)
                    } else null
                }
            }

            /// parse AmadeusPackageTourDeal
            if (gqlDeal?.__typename() == DealType.AmadeusPackageTourDeal.type) {
                (gqlDeal as GetDealQuery.AsAmadeusPackageTourDeal).run {
                    val dealData = this.fragments().amadeusPackageTourDeal()
                    return if (dealData != null) {
                        ParseAmadeusPackageTourDeal.parse(dealData, DealType.AmadeusPackageTourDeal.type)
                    } else null
                }
            }
            // Covers both a null gqlDeal and a typename that is not listed above.
            return null
        }

        /**
         * Dispatches on the bookmarked item's typename but builds a BookMark holding only the deal
         * id. If the matching fragment or its id is null, the !! throws NullPointerException
         * rather than returning null. item() is read again for each check and for the cast.
         */
        fun parseBookmark(gqlDeal: GetAllBookmarkQuery.AllBookmark): BookMark? {
            /// parse Basic Deals
            if (gqlDeal.item()?.__typename() == DealType.BasicDeal.type) {
                (gqlDeal.item() as GetAllBookmarkQuery.AsBasicDeal).run {
                    // Only the id of the fragment is used, so the per-type branches differ only in
                    // which fragment accessor supplies it.
                    val dealData = this.fragments().basicDeal()
                    return BookMark(
                        id = BookMark.BookmarkId(dealData?.id()!!),
                    )
                }
            }

            /// parse Travel Basic Deals
            if (gqlDeal.item()?.__typename() == DealType.TravelBasicDeal.type) {
                (gqlDeal.item() as GetAllBookmarkQuery.AsTravelBasicDeal).run {
                    val dealData = this.fragments().travelBasicDeal()
                    return BookMark(
                        id = BookMark.BookmarkId(dealData?.id()!!),
                    )
                }
            }

            /// parse Package Tour Deals
            if (gqlDeal.item()?.__typename() == DealType.PackageTourDeal.type) {
                (gqlDeal.item() as GetAllBookmarkQuery.AsPackageTourDeal).run {
                    val dealData = this.fragments().packageTourDeal()
                    return BookMark(
                        id = BookMark.BookmarkId(dealData?.id()!!),
                    )
                }
            }

            /// parse Flight Deals
            if (gqlDeal.item()?.__typename() == DealType.FlightDeal.type) {
                (gqlDeal.item() as GetAllBookmarkQuery.AsFlightDeal).run {
                    val dealData = this.fragments().flightDeal()
                    return BookMark(
                        id = BookMark.BookmarkId(dealData?.id()!!),
                    )
                }
            }

            /// parse Accommodation Deals
            if (gqlDeal.item()?.__typename() == DealType.AccommodationDeal.type) {
                (gqlDeal.item() as GetAllBookmarkQuery.AsAccommodationDeal).run {
                    val dealData = this.fragments().accommodationDeal()
                    return BookMark(
                        id = BookMark.BookmarkId(dealData?.id()!!),
                    )
                }
            }

            /// parse TravelCombinationDeal Deals
            if (gqlDeal.item()?.__typename() == DealType.TravelCombinationDeal.type) {
                (gqlDeal.item() as GetAllBookmarkQuery.AsTravelCombinationDeal).run {
                    val dealData = this.fragments().travelCombinationDeal()
                    return BookMark(
                        id = BookMark.BookmarkId(dealData?.id()!!),
                    )
                }
            }

            /// parse AmadeusPackageTourDeal
            if (gqlDeal.item()?.__typename() == DealType.AmadeusPackageTourDeal.type) {
                (gqlDeal.item() as GetAllBookmarkQuery.AsAmadeusPackageTourDeal).run {
                    val dealData = this.fragments().amadeusPackageTourDeal()
                    return BookMark(
                        id = BookMark.BookmarkId(dealData?.id()!!),
                    )
                }
            }
            // Returned when item() is null or its typename is none of the seven listed types.
            return null
        }

        /**
         * The delete mutation result exposes the id directly, so no typename dispatch is needed.
         */
        fun parseDeleteBookmark(gqlDeal: DeleteBookmarkMutation.DeleteBookmark): BookMark {
            return BookMark(
                id = BookMark.BookmarkId(gqlDeal.id()),
            )
        }

        /**
         * Like parseDeleteBookmark, this builds the BookMark from the id on the create mutation
         * result alone.
         */
        fun parseCreateBookmark(gqlDeal: CreateBookmarkMutation.CreateBookmark): BookMark {
            return BookMark(
                id = BookMark.BookmarkId(gqlDeal.id()),
            )
        }

        /**
         * Compares the given string with each DealType's type string in turn. For example,
         * DealType.FlightDeal.type gives FLIGHT_DEAL. A null or unlisted string, including the
         * AmadeusPackageTourDeal type, falls to the final else and gives BASIC_DEAL.
         */
        fun getBookmarkTypeFromDealType(type: String?): BookmarkType {
            return if (type == DealType.TravelCombinationDeal.type)
                BookmarkType.TRAVEL_COMBINATION_DEAL
            else if (type == DealType.AccommodationDeal.type)
                BookmarkType.ACCOMMODATION_DEAL
            else if (type == DealType.FlightDeal.type)
                BookmarkType.FLIGHT_DEAL
            else if (type == DealType.PackageTourDeal.type)
                BookmarkType.PACKAGE_TOUR_DEAL
            else if (type == DealType.TravelBasicDeal.type)
                BookmarkType.TRAVEL_BASIC_DEAL
            else if (type == DealType.BasicDeal.type)
                // This branch yields the same value as the final else; it only makes the BasicDeal
                // mapping explicit.
                BookmarkType.BASIC_DEAL
            else BookmarkType.BASIC_DEAL
        }

        /**
         * A null expiry means the deal never expires, so false is returned. Example: an expiry of
         * 10:00 checked at 10:05 makes compareTo negative, so the result is true. An expiry of
         * 10:05 checked at 10:00 is positive, so the result is false.
         */
        fun isExpired(expiryDate: Date?): Boolean {
            if (expiryDate == null) {
                return false
            }
            // currentDate is read once here, so the comparison uses a single snapshot of the
            // clock.
            val compareDate = expiryDate.compareTo(currentDate)
            // An expiry exactly equal to the current time already counts as expired.
            return compareDate <= 0
        }

        /**
         * Treats the integer as hundredths and returns it as a Float. For example, 12999 becomes
         * 129.99f and 50 becomes 0.5f. A null value becomes 0f, which callers cannot tell apart
         * from a real zero. Because Float is binary, some results are not exact decimals.
         */
        fun value(value: Int?): Float {
            if (value == null)
                return 0f
            return value.toFloat() / 100
        }

        /**
         * Reads and parses the whole raw JSON file for the currently selected region on every
         * call, then returns the string stored under the top-level key equal to typeName. The key
         * match is exact and case-sensitive. Any unmatched typeName gives null. Malformed JSON
         * makes the JSONObject constructor throw JSONException, which propagates to the caller.
         */
        @Throws(JSONException::class)
        fun typeLabelByRegion(typeName: String): String? {
           // The when is used as an expression with no else, so it must cover every Region value.
           // Adding a region therefore needs a new branch here and a matching raw resource.
           val reader =  when(HGApplication.settingsService.getSelectedRegion()) {
                Region.de -> HGApplication.context.resources.openRawResource(R.raw.holidayguru_de).bufferedReader()
                Region.at -> HGApplication.context.resources.openRawResource(R.raw.holidayguru_at).bufferedReader()
                Region.ch -> HGApplication.context.resources.openRawResource(R.raw.holidayguru_ch).bufferedReader()
                Region.es -> HGApplication.context.resources.openRawResource(R.raw.holidayguru_es).bufferedReader()
                Region.nl -> HGApplication.context.resources.openRawResource(R.raw.holidayguru_nl).bufferedReader()
            }

            // use closes the reader on normal completion, on the early return inside the loop, and
            // when parsing throws.
            reader.use {
                val jsonAsString = reader.readText()
                val json = JSONObject(jsonAsString)
                val keys = json.keys()

                // A linear scan over the top-level keys. Once the text is parsed, the cost of the
                // lookup grows with the number of keys.
                while (keys.hasNext()) {
                    val key = keys.next()

                    if (key == typeName) {
                        return json.getString(key)
                    }
                }
            }

            // No top-level key equalled typeName.
            return null
        }
    }
}
