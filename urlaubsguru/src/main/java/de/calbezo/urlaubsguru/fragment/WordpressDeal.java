/*
 * Holds one deal record decoded from a GraphQL response as immutable value objects built on
 * Apollo's response API, with a required price object and an optional list of images. Each of the
 * three classes keeps a static $responseFields table. Its nested Mapper reads fields from a
 * ResponseReader in table order and passes them to a constructor that rejects null for required
 * fields, and marshaller() writes the same fields back to a ResponseWriter in the same order. The
 * top-level Mapper hands the price object and each image item to the Price and FeaturedImage
 * mappers, and the marshaller hands them to their marshallers. toString and hashCode are computed
 * once per instance and cached in volatile fields.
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

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WordpressDeal implements GraphqlFragment {
    /**
     * GraphQL selection text for the fragment. Its fields and nesting must stay in step with
     * $responseFields here and in Price and FeaturedImage, or the reader and writer will look for
     * fields the query never asked for.
     */
    public static final String FRAGMENT_DEFINITION = "fragment WordpressDeal on WordpressDeal {\n"
            + "  __typename\n"
            + "  id\n"
            + "  title\n"
            + "  subtitle\n"
            + "  link\n"
            + "  expired\n"
            + "  date\n"
            + "  type\n"
            + "  typeLabel\n"
            + "  price {\n"
            + "    __typename\n"
            + "    value\n"
            + "    currency\n"
            + "  }\n"
            + "  featuredImages {\n"
            + "    __typename\n"
            + "    url\n"
            + "  }\n"
            + "}";

    /**
     * Field table indexed by position: 0 is __typename through 10 for featuredImages, and the
     * marshaller and Mapper use those fixed indexes. The fourth argument marks a field optional,
     * and only featuredImages is. Entries 1 and 6 are built with forCustomType, which is why they
     * can be cast to CustomTypeField below.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("subtitle", "subtitle", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forBoolean("expired", "expired", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("date", "date", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("typeLabel", "typeLabel", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("featuredImages", "featuredImages", null, true, Collections.<ResponseField.Condition>emptyList())};

    /**
     * Holds the cached hash. It is only meaningful once $hashCodeMemoized is true, because 0 is
     * also a possible real hash.
     */
    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been written, so a thread that reads true also sees the stored
     * hash through volatile ordering.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Cached result of toString. Null means it has not been built yet.
     */
    private transient volatile String $toString;

    final String __typename;

    final String id;

    final String title;

    final String subtitle;

    final String link;

    /**
     * Primitive boolean, so it can never be null and needs no check in the constructor.
     */
    final boolean expired;

    final Date date;

    final String type;

    final String typeLabel;

    /**
     * Required nested object. The constructor rejects null, so equals and hashCode call its
     * methods without a null test.
     */
    final Price price;

    /**
     * The only top-level field that may be null. Every method that touches it tests for null
     * first.
     */
    final List<FeaturedImage> featuredImages;


    /**
     * Checks every reference field except featuredImages with Utils.checkNotNull, which throws
     * NullPointerException carrying the given message, so a response missing a required value
     * fails here rather than later.
     */
    public WordpressDeal(String __typename, String id, String title, String subtitle, String link, boolean expired, Date date, String type, String typeLabel, Price price, List<FeaturedImage> featuredImages) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.title = Utils.checkNotNull(title, "title == null");
        this.subtitle = Utils.checkNotNull(subtitle, "subtitle == null");
        this.link = Utils.checkNotNull(link, "link == null");
        this.expired = expired;
        this.date = Utils.checkNotNull(date, "date == null");
        this.type = Utils.checkNotNull(type, "type == null");
        this.typeLabel = Utils.checkNotNull(typeLabel, "typeLabel == null");
        this.price = Utils.checkNotNull(price, "price == null");
        // Not null-checked because the field is optional. The list reference is stored as passed.
        this.featuredImages = featuredImages;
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


    public String link() {
        return this.link;
    }


    public boolean expired() {
        return this.expired;
    }


    public Date date() {
        return this.date;
    }


    public String type() {
        return this.type;
    }


    public String typeLabel() {
        return this.typeLabel;
    }


    public Price price() {
        return this.price;
    }


    /**
     * May return null when the response carried no featuredImages.
     */
    public List<FeaturedImage> featuredImages() {
        return this.featuredImages;
    }


    /**
     * Returns a writer that emits the fields in table order. Each call creates a new anonymous
     * instance that reads this object's final fields when marshal runs.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], WordpressDeal.this.__typename);
                // The cast holds because entry 1 was built with forCustomType; id and date are
                // written through the custom-type path rather than writeString.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], WordpressDeal.this.id);
                writer.writeString($responseFields[2], WordpressDeal.this.title);
                writer.writeString($responseFields[3], WordpressDeal.this.subtitle);
                writer.writeString($responseFields[4], WordpressDeal.this.link);
                writer.writeBoolean($responseFields[5], WordpressDeal.this.expired);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], WordpressDeal.this.date);
                writer.writeString($responseFields[7], WordpressDeal.this.type);
                writer.writeString($responseFields[8], WordpressDeal.this.typeLabel);
                // Price writes its own three fields via its marshaller, so the nested object's
                // layout lives in Price alone.
                writer.writeObject($responseFields[9], WordpressDeal.this.price.marshaller());
                // The ListWriter receives the raw list and turns each element into an object write
                // for that list item.
                writer.writeList($responseFields[10], WordpressDeal.this.featuredImages, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Object each : items) {
                            // Each element is cast to FeaturedImage, so the list must hold only
                            // that type or a ClassCastException follows.
                            listItemWriter.writeObject(((FeaturedImage) each).marshaller());
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds the string on first call and reuses it afterwards. Two threads racing here each build
     * an equal string, and the last write wins.
     */
    @Override
    public String toString() {
        if (this.$toString == null) {

            this.$toString = "WordpressDeal{"
                    + "__typename=" + this.__typename + ", "
                    + "id=" + this.id + ", "
                    + "title=" + this.title + ", "
                    + "subtitle=" + this.subtitle + ", "
                    + "link=" + this.link + ", "
                    + "expired=" + this.expired + ", "
                    + "date=" + this.date + ", "
                    + "type=" + this.type + ", "
                    + "typeLabel=" + this.typeLabel + ", "
                    + "price=" + this.price + ", "
                    + "featuredImages=" + this.featuredImages
                    + "}";
        }

        return this.$toString;
    }

    /**
     * Compares all eleven fields. The doubles in price are compared inside Price.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof WordpressDeal) {
            WordpressDeal that = (WordpressDeal) o;
            // Two deals with null featuredImages are equal on that field; a null list never equals
            // an empty one.
            return ((this.__typename.equals(that.__typename)) && (this.id.equals(that.id)) && (this.title.equals(that.title)) && (this.subtitle.equals(that.subtitle)) && (this.link.equals(that.link)) && (this.expired == that.expired) && (this.date.equals(that.date)) && (this.type.equals(that.type)) && (this.typeLabel.equals(that.typeLabel)) && (this.price.equals(that.price)) && ((this.featuredImages == null) ? (that.featuredImages == null) : this.featuredImages.equals(that.featuredImages)));
        }
        return false;
    }

    /**
     * Folds each field in by multiplying by 1000003 and then XOR-ing the field's hash, in the same
     * order as equals, so equal objects give equal hashes. The int arithmetic wraps on overflow.
     */
    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= this.title.hashCode();
            h *= 1000003;
            h ^= this.subtitle.hashCode();
            h *= 1000003;
            h ^= this.link.hashCode();
            h *= 1000003;
            // Boolean.hashCode gives 1231 for true and 1237 for false, so expired always adds one
            // of those two values.
            h ^= Boolean.valueOf(this.expired).hashCode();
            h *= 1000003;
            h ^= this.date.hashCode();
            h *= 1000003;
            h ^= this.type.hashCode();
            h *= 1000003;
            h ^= this.typeLabel.hashCode();
            h *= 1000003;
            h ^= this.price.hashCode();
            h *= 1000003;
            // A null list contributes 0, matching equals, which treats two null lists as equal.
            h ^= (this.featuredImages == null) ? 0 : this.featuredImages.hashCode();
            // The hash is stored before the flag, so a reader that sees the flag set never reads a
            // stale 0.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    /**
     * One entry of the featuredImages list. Only its __typename is required.
     */
    public static class FeaturedImage {

        /**
         * Index 0 is the required __typename and index 1 is url, which is marked optional.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;


        public FeaturedImage(String __typename, String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // url is left unchecked because the field is optional, so url() may return null.
            this.url = url;
        }


        public String __typename() {
            return this.__typename;
        }


        public String url() {
            return this.url;
        }


        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], FeaturedImage.this.__typename);
                    writer.writeString($responseFields[1], FeaturedImage.this.url);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {

                this.$toString = "FeaturedImage{"
                        + "__typename=" + this.__typename + ", "
                        + "url=" + this.url
                        + "}";
            }

            return this.$toString;
        }

        /**
         * url is compared with a null test, so two images with null url and the same __typename
         * are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (o instanceof FeaturedImage) {
                FeaturedImage that = (FeaturedImage) o;
                return ((this.__typename.equals(that.__typename)) && ((this.url == null) ? (that.url == null) : this.url.equals(that.url)));
            }
            return false;
        }

        /**
         * With url null, h goes 1, then 1000003, then 1000003 ^ T where T is the hash of
         * __typename, then (1000003 ^ T) * 1000003 wrapped to int, and finally XOR with 0 leaves
         * it unchanged.
         */
        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (this.url == null) ? 0 : this.url.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Stateless, so one instance can map any number of list items.
         */
        public static final class Mapper implements ResponseFieldMapper<FeaturedImage> {


            @Override
            public FeaturedImage map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader.readString($responseFields[1]);
                // If the reader yields null for __typename, the constructor throws, and mapping of
                // the whole list item fails.
                return new FeaturedImage(__typename, url);
            }
        }
    }

    /**
     * Nested price object; value, currency and __typename are all required.
     */
    public static class Price {

        /**
         * Index 1 is read and written as a double, and the other two entries as strings.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("currency", "currency", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        final double value;

        final String currency;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;


        /**
         * value is a primitive double and needs no null check. currency and __typename are
         * checked.
         */
        public Price(String __typename, double value, String currency) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.value = value;
            this.currency = Utils.checkNotNull(currency, "currency == null");
        }


        public String __typename() {
            return this.__typename;
        }


        public double value() {
            return this.value;
        }


        public String currency() {
            return this.currency;
        }


        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Price.this.__typename);
                    writer.writeDouble($responseFields[1], Price.this.value);
                    writer.writeString($responseFields[2], Price.this.currency);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {

                this.$toString = "Price{"
                        + "__typename=" + this.__typename + ", "
                        + "value=" + this.value + ", "
                        + "currency=" + this.currency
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
                // doubleToLongBits compares bit patterns, so NaN equals NaN, but 0.0 and -0.0
                // differ. This matches Double.hashCode, which keeps equals and hashCode
                // consistent.
                return ((this.__typename.equals(that.__typename)) && (Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value)) && (this.currency.equals(that.currency)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // Double.hashCode XORs the high and low 32 bits of the double's bit pattern, so it
                // agrees with the bitwise comparison in equals.
                h ^= Double.valueOf(this.value).hashCode();
                h *= 1000003;
                h ^= this.currency.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reads the three fields in table order and builds a Price. A null string for a required
         * field makes the constructor throw.
         */
        public static final class Mapper implements ResponseFieldMapper<Price> {


            @Override
            public Price map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final double value = reader.readDouble($responseFields[1]);
                final String currency = reader.readString($responseFields[2]);
                return new Price(__typename, value, currency);
            }
        }
    }

    /**
     * Entry point for decoding one deal. It reads the fields in table order, delegates nested
     * values, and lets the constructor enforce the required fields.
     */
    public static final class Mapper implements ResponseFieldMapper<WordpressDeal> {

        /**
         * Each of the two mappers is created once per Mapper instance and reused for every nested
         * read, since both are stateless.
         */
        final Price.Mapper priceFieldMapper = new Price.Mapper();
        final FeaturedImage.Mapper featuredImageFieldMapper = new FeaturedImage.Mapper();


        @Override
        public WordpressDeal map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // id is declared as the ID custom type but is taken here as a String, so the value
            // read for CustomType.ID must be a String.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String title = reader.readString($responseFields[2]);
            final String subtitle = reader.readString($responseFields[3]);
            final String link = reader.readString($responseFields[4]);
            final boolean expired = reader.readBoolean($responseFields[5]);
            // Assigned to Date, so the value read for CustomType.DATETIME must be a Date, or the
            // assignment fails at run time.
            final Date date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
            final String type = reader.readString($responseFields[7]);
            final String typeLabel = reader.readString($responseFields[8]);
            // The ObjectReader gives the nested reader positioned on price to priceFieldMapper.
            final Price price = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Price>() {
                @Override
                public Price read(ResponseReader reader) {
                    return priceFieldMapper.map(reader);
                }
            });
            // Each list item is read as an object and mapped by featuredImageFieldMapper. The
            // resulting list may be null, since the field is optional.
            final List<FeaturedImage> featuredImages = reader.readList($responseFields[10], new ResponseReader.ListReader<FeaturedImage>() {
                @Override
                public FeaturedImage read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<FeaturedImage>() {
                        @Override
                        public FeaturedImage read(ResponseReader reader) {
                            return featuredImageFieldMapper.map(reader);
                        }
                    });
                }
            });
            // All checks happen in this constructor, so any null in a required field surfaces here
            // as a NullPointerException.
            return new WordpressDeal(__typename, id, title, subtitle, link, expired, date, type, typeLabel, price, featuredImages);
        }
    }
}
