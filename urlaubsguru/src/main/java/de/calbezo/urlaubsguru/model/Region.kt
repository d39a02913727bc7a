/*
 * Links each supported region to its ISO 3166 country code and to the locale used for it.
 */
package de.calbezo.urlaubsguru.model

import java.util.Locale

enum class Region(val country: String) {
    de("DE"),
    at("AT"),
    ch("CH"),
    nl("NL"),
    es("ES");

    companion object {
        /**
         * The match is exact and case-sensitive, so "CH" gives ch, while "ch" or an unknown code
         * gives null.
         */
        fun getRegionByIso3166Code(isoCode: String): Region? {
            return values().find { it.country == isoCode }
        }

        fun toLocale(region: Region): Locale {

            return when (region) {
                nl -> Locale("nl", "NL")
                es -> Locale("es", "ES")
                ch -> Locale("de", "CH")
                at -> Locale("de", "AT")
                de -> Locale("de", "DE")
                else -> Locale("de", "DE")
            }
        }
    }
}
