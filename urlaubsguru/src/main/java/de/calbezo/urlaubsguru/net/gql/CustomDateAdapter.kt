package de.calbezo.urlaubsguru.net.gql

import com.apollographql.apollo.response.CustomTypeAdapter
import com.apollographql.apollo.response.CustomTypeValue

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Apollo adapter for the schema scalar DateTime (CustomType.DATETIME), registered in
 * HGApolloClient.
 *
 * Wire format: ISO-8601 in UTC with whole seconds, `yyyy-MM-dd'T'HH:mm:ss'Z'`, e.g.
 * `2021-05-01T10:00:00Z`. encode always writes that form (milliseconds are dropped). decode
 * accepts that form and, in addition, fractional seconds before the `Z`
 * (`2021-05-01T10:00:00.123Z`, the fraction is ignored). Explicit offsets such as `+02:00` are
 * not accepted: minSdk 21 has neither java.time nor the `X` pattern.
 */
class CustomDateAdapter : CustomTypeAdapter<Date> {

    override fun decode(value: CustomTypeValue<*>): Date {
        val raw = value.value?.toString() ?: throw IllegalArgumentException("DateTime value is null")
        val text = raw.replace(FRACTION_BEFORE_Z, "Z")
        val position = ParsePosition(0)
        val date = newFormat().parse(text, position)
        // parse(String) would accept trailing garbage, so the whole text must be consumed.
        if (date == null || position.index != text.length) {
            throw IllegalArgumentException("Not a DateTime ($PATTERN): $raw")
        }
        return date
    }

    override fun encode(value: Date): CustomTypeValue<*> =
        CustomTypeValue.GraphQLString(newFormat().format(value))

    private companion object {
        const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        val FRACTION_BEFORE_Z = Regex("""\.\d+Z$""")

        /** SimpleDateFormat is not thread-safe, so each call gets its own instance. */
        fun newFormat(): SimpleDateFormat = SimpleDateFormat(PATTERN, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }
    }
}
