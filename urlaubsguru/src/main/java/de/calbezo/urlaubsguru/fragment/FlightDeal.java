/*
 * Holds one flight deal read from a GraphQL response and can write it back to response form, with
 * two nested value classes for its featured image and its price. Each of the three classes keeps a
 * $responseFields array whose positions drive both directions: its Mapper reads the fields from a
 * ResponseReader in array order and passes them to the constructor, and its marshaller writes the
 * same fields to a ResponseWriter in the same order. The featuredImage and price objects are
 * handed to the nested classes' own mappers and marshallers. Instances do not change after
 * construction, so toString and hashCode are computed on first use and cached.
 */
package de.calbezo.urlaubsguru.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import de.calbezo.urlaubsguru.type.CustomType;
import de.calbezo.urlaubsguru.type.DealPriceCurrency;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Generated model of the FlightDeal fragment on the FlightDeal type. Only __typename and id are
 * required; every other field may be null, as in the schema.
 */
public class FlightDeal implements GraphqlFragment {
    /**
     * Must stay identical to the fragment text inside every operation document that spreads
     * ...FlightDeal.
     */
    public static final String FRAGMENT_DEFINITION = "fragment FlightDeal on FlightDeal {\n"
            + "  __typename\n"
            + "  id\n"
            + "  title\n"
            + "  subtitle\n"
            + "  badge\n"
            + "  featuredImage {\n"
            + "    __typename\n"
            + "    id\n"
            + "    url\n"
            + "  }\n"
            + "  expiryDate\n"
            + "  updateDate\n"
            + "  url\n"
            + "  price {\n"
            + "    __typename\n"
            + "    value\n"
            + "    currency\n"
            + "    url\n"
            + "  }\n"
            + "}";

    /**
     * The single type name this fragment can apply to, matching the "on FlightDeal" condition in
     * the fragment text.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("FlightDeal"));

    /**
     * Positions in this array are used by number in both marshal and map, so reordering or
     * inserting an entry shifts every index there. Entries 1, 6 and 7 must stay custom-type fields
     * because both methods cast them to ResponseField.CustomTypeField. Only entries 0 and 1 are
     * marked non-optional, matching the two null checks in the constructor.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("title", "title", null, true,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("subtitle", "subtitle", null, true,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("badge", "badge", null, true,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("featuredImage", "featuredImage", null, true,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("expiryDate", "expiryDate", null, true, CustomType.DATETIME,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("updateDate", "updateDate", null, true, CustomType.DATETIME,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("url", "url", null, true,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("price", "price", null, true,
                    Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String title;

    final String subtitle;

    final String badge;

    /**
     * Null when the response had no featuredImage object; the marshaller then writes null instead
     * of calling a nested marshaller.
     */
    final FeaturedImage featuredImage;

    /**
     * Read through the DATETIME custom type, so the Date instance comes from whichever adapter the
     * client maps that type to.
     */
    final Date expiryDate;

    final Date updateDate;

    final String url;

    final Price price;

    /**
     * Lazily built toString result; a race between threads at worst builds the same string twice,
     * since every field it reads is final.
     */
    private transient volatile String $toString;

    /**
     * Cached hash, only meaningful once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is written, so a thread that reads true here also reads the finished
     * hash through the volatile ordering.
     */
    private transient volatile boolean $hashCodeMemoized;

    public FlightDeal(String __typename, String id, String title, String subtitle, String badge, FeaturedImage featuredImage, Date expiryDate, Date updateDate, String url, Price price) {
        // __typename and id are the only arguments rejected when null, so equals and hashCode can
        // call methods on them without null checks; a response missing either one fails here,
        // inside Mapper.map.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.featuredImage = featuredImage;
        this.expiryDate = expiryDate;
        this.updateDate = updateDate;
        this.url = url;
        this.price = price;
    }

    public String __typename() {
        return this.__typename;
    }

    public String id() {
        return this.id;
    }

    public String title() {
        return this.title;
    }

    public String subtitle() {
        return this.subtitle;
    }

    public String badge() {
        return this.badge;
    }

    public FeaturedImage featuredImage() {
        return this.featuredImage;
    }

    public Date expiryDate() {
        return this.expiryDate;
    }

    public Date updateDate() {
        return this.updateDate;
    }

    public String url() {
        return this.url;
    }

    public Price price() {
        return this.price;
    }

    /**
     * Returns a new marshaller bound to this instance; nothing is written until the caller invokes
     * marshal with a writer.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Writes in the same index order the Mapper reads, one call per $responseFields
                // entry.
                writer.writeString($responseFields[0], FlightDeal.this.__typename);
                // id goes through writeCustom with the ID custom type, so the writer can apply the
                // same mapping used when it was read.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], FlightDeal.this.id);
                writer.writeString($responseFields[2], FlightDeal.this.title);
                writer.writeString($responseFields[3], FlightDeal.this.subtitle);
                writer.writeString($responseFields[4], FlightDeal.this.badge);
                // A present image is written through its own marshaller, which writes its three
                // fields under this object field.
                writer.writeObject($responseFields[5], FlightDeal.this.featuredImage != null ? FlightDeal.this.featuredImage.marshaller() : null);
                // Both dates are written as custom values, matching how the Mapper reads them.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], FlightDeal.this.expiryDate);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], FlightDeal.this.updateDate);
                writer.writeString($responseFields[8], FlightDeal.this.url);
                writer.writeObject($responseFields[9], FlightDeal.this.price != null ? FlightDeal.this.price.marshaller() : null);
            }
        };
    }

    @Override
    public String toString() {
        // Built once; later calls return the cached string, so the text does not change after the
        // first call.
        if (this.$toString == null) {
            this.$toString = "FlightDeal{"
                    + "__typename=" + this.__typename + ", "
                    + "id=" + this.id + ", "
                    + "title=" + this.title + ", "
                    + "subtitle=" + this.subtitle + ", "
                    + "badge=" + this.badge + ", "
                    + "featuredImage=" + this.featuredImage + ", "
                    + "expiryDate=" + this.expiryDate + ", "
                    + "updateDate=" + this.updateDate + ", "
                    + "url=" + this.url + ", "
                    + "price=" + this.price
                    + "}";
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A FlightDeal and an object of any other class are never equal, even when o is null,
        // because instanceof is false for null.
        if (o instanceof FlightDeal) {
            FlightDeal that = (FlightDeal) o;
            // Each nullable field compares as equal only when both sides are null or equals holds,
            // and the fields compared here are exactly those mixed into hashCode, so equal deals
            // give equal hashes.
            return (this.__typename.equals(that.__typename))
                    && (this.id.equals(that.id))
                    && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
                    && ((this.subtitle == null) ? (that.subtitle == null) : this.subtitle.equals(that.subtitle))
                    && ((this.badge == null) ? (that.badge == null) : this.badge.equals(that.badge))
                    && ((this.featuredImage == null) ? (that.featuredImage == null) : this.featuredImage.equals(that.featuredImage))
                    && ((this.expiryDate == null) ? (that.expiryDate == null) : this.expiryDate.equals(that.expiryDate))
                    && ((this.updateDate == null) ? (that.updateDate == null) : this.updateDate.equals(that.updateDate))
                    && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
                    && ((this.price == null) ? (that.price == null) : this.price.equals(that.price));
        }
        return false;
    }

    /**
     * Combines the fields in declaration order: multiply the running value by 1000003, then XOR in
     * the next field's hash, with a null field adding 0.
     */
    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Starting from 1, the first step gives 1 * 1000003 = 1000003 before the __typename
            // hash is XORed in; int overflow in later multiplications simply wraps, which Java
            // defines.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            // For a null title the XOR adds nothing, so a deal with title null and one with title
            // equal to a string hashing to 0 end up with the same hash but still differ in equals.
            h ^= (this.title == null) ? 0 : this.title.hashCode();
            h *= 1000003;
            h ^= (this.subtitle == null) ? 0 : this.subtitle.hashCode();
            h *= 1000003;
            h ^= (this.badge == null) ? 0 : this.badge.hashCode();
            h *= 1000003;
            h ^= (this.featuredImage == null) ? 0 : this.featuredImage.hashCode();
            h *= 1000003;
            h ^= (this.expiryDate == null) ? 0 : this.expiryDate.hashCode();
            h *= 1000003;
            h ^= (this.updateDate == null) ? 0 : this.updateDate.hashCode();
            h *= 1000003;
            h ^= (this.url == null) ? 0 : this.url.hashCode();
            h *= 1000003;
            h ^= (this.price == null) ? 0 : this.price.hashCode();
            // Value first, flag second: a reader that sees the flag also sees the hash.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    /**
     * Builds a FlightDeal from a ResponseReader positioned on a fragment object; the nested
     * mappers are created once per Mapper and reused on every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<FlightDeal> {
        final FeaturedImage.Mapper featuredImageFieldMapper = new FeaturedImage.Mapper();

        final Price.Mapper priceFieldMapper = new Price.Mapper();

        /**
         * Reads every field in $responseFields order, then calls the constructor, which throws if
         * __typename or id came back null.
         */
        @Override
        public FlightDeal map(ResponseReader reader) {
            // Index 0 to 9 here must line up with the same indices in marshal; a field read from
            // the wrong index would get the wrong type or name.
            final String __typename = reader.readString($responseFields[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String title = reader.readString($responseFields[2]);
            final String subtitle = reader.readString($responseFields[3]);
            final String badge = reader.readString($responseFields[4]);
            // The nested object is parsed by the FeaturedImage mapper held in this Mapper, through
            // an ObjectReader that gives it a reader for the image's own fields.
            final FeaturedImage featuredImage = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<FeaturedImage>() {
                @Override
                public FeaturedImage read(ResponseReader reader) {
                    return featuredImageFieldMapper.map(reader);
                }
            });
            // Both dates come back already converted by the reader's DATETIME custom type adapter,
            // so no parsing happens here.
            final Date expiryDate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
            final Date updateDate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
            final String url = reader.readString($responseFields[8]);
            // Same pattern as the image: the Price mapper parses the nested object, including
            // turning its currency text into an enum value.
            final Price price = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Price>() {
                @Override
                public Price read(ResponseReader reader) {
                    return priceFieldMapper.map(reader);
                }
            });
            // Argument order must match the constructor's parameter order, since several
            // neighbouring parameters share the type String.
            return new FlightDeal(__typename, id, title, subtitle, badge, featuredImage, expiryDate, updateDate, url, price);
        }
    }

    /**
     * The deal's featuredImage (schema type Image). url may be null.
     */
    public static class FeaturedImage {
        /**
         * Indices 0 to 2 are used by number in this class's marshaller and Mapper; entry 1 must
         * stay a custom-type field because both cast it.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("url", "url", null, true,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String id;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects null __typename and id the same way the outer constructor does; url may be null.
         */
        public FeaturedImage(String __typename, String id, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.url = url;
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        public String url() {
            return this.url;
        }

        /**
         * Called by the outer marshaller for the featuredImage field; writes the three fields in
         * array order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], FeaturedImage.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], FeaturedImage.this.id);
                    writer.writeString($responseFields[2], FeaturedImage.this.url);
                }
            };
        }

        @Override
        public String toString() {
            // Cached on first call, like the outer class, and safe to rebuild on a race because
            // all fields are final.
            if (this.$toString == null) {
                this.$toString = "FeaturedImage{"
                        + "__typename=" + this.__typename + ", "
                        + "id=" + this.id + ", "
                        + "url=" + this.url
                        + "}";
            }
            return this.$toString;
        }

        /**
         * Compares __typename and id directly, relying on the constructor's null checks, and url
         * null-aware.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FeaturedImage) {
                FeaturedImage that = (FeaturedImage) o;
                return (this.__typename.equals(that.__typename))
                        && (this.id.equals(that.id))
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-by-1000003 then XOR scheme as the outer class over
            // __typename, id and url.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Stateless mapper: reads the three fields in array order and builds the image, so a
         * missing id fails in the constructor.
         */
        public static final class Mapper implements ResponseFieldMapper<FeaturedImage> {
            @Override
            public FeaturedImage map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String url = reader.readString($responseFields[2]);
                return new FeaturedImage(__typename, id, url);
            }
        }
    }

    /**
     * The deal's price (schema type Price). value is in hundredths (19900 means 199.00); currency
     * is null when absent and $UNKNOWN for a code this client does not know.
     */
    public static class Price {
        /**
         * Indices 0 to 3 are shared by number with the marshaller and Mapper below; only
         * __typename is required.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("value", "value", null, true,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forEnum("currency", "currency", null, true,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("url", "url", null, true,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * Boxed Integer so that an absent value stays null instead of becoming 0.
         */
        final Integer value;

        /**
         * Held as an enum on this side, but exchanged with the reader and writer as its raw
         * string.
         */
        final DealPriceCurrency currency;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked for null here; value, currency and url may all be null.
         */
        public Price(String __typename, Integer value, DealPriceCurrency currency, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.value = value;
            this.currency = currency;
            this.url = url;
        }

        public String __typename() {
            return this.__typename;
        }

        public Integer value() {
            return this.value;
        }

        public DealPriceCurrency currency() {
            return this.currency;
        }

        public String url() {
            return this.url;
        }

        /**
         * Called by the outer marshaller for the price field; writes the four fields in array
         * order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Price.this.__typename);
                    // A null Integer is passed on as null, so no 0 is written in place of a
                    // missing price.
                    writer.writeInt($responseFields[1], Price.this.value);
                    // The enum is written as its raw string, which is the form the Mapper reads
                    // back and converts; a null currency writes null.
                    writer.writeString($responseFields[2], Price.this.currency != null ? Price.this.currency.rawValue() : null);
                    writer.writeString($responseFields[3], Price.this.url);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Price{"
                        + "__typename=" + this.__typename + ", "
                        + "value=" + this.value + ", "
                        + "currency=" + this.currency + ", "
                        + "url=" + this.url
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Price) {
                Price that = (Price) o;
                // Only __typename is compared directly; value, currency and url are each compared
                // null-aware, matching the fields hashed in hashCode.
                return (this.__typename.equals(that.__typename))
                        && ((this.value == null) ? (that.value == null) : this.value.equals(that.value))
                        && ((this.currency == null) ? (that.currency == null) : this.currency.equals(that.currency))
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as the other classes: multiply by 1000003, XOR the field hash, with null
            // fields contributing 0.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.value == null) ? 0 : this.value.hashCode();
                h *= 1000003;
                h ^= (this.currency == null) ? 0 : this.currency.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Stateless mapper that reads the four price fields in array order and converts the
         * currency text to an enum.
         */
        public static final class Mapper implements ResponseFieldMapper<Price> {
            @Override
            public Price map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Read as a boxed Integer, so a missing value arrives as null.
                final Integer value = reader.readInt($responseFields[1]);
                // The currency is read as plain text first, because the enum conversion needs a
                // non-null string.
                final String currencyStr = reader.readString($responseFields[2]);
                final DealPriceCurrency currency;
                // Conversion is only attempted for a present string; a missing currency stays null
                // in the built Price.
                if (currencyStr != null) {
                    currency = DealPriceCurrency.safeValueOf(currencyStr);
                } else {
                    currency = null;
                }
                final String url = reader.readString($responseFields[3]);
                // Builds the price in constructor parameter order; the constructor throws if
                // __typename was null.
                return new Price(__typename, value, currency, url);
            }
        }
    }
}
