/*
 * Builds one GraphQL query that fetches a single deal by id and turns the response into immutable
 * Java objects that can be written back out. A caller creates the query through the constructor or
 * Builder, and both reject a null id before Variables stores it. The client sends QUERY_DOCUMENT
 * with those variables and later passes the response to parse, which uses the mapper from
 * responseFieldMapper. Data.Mapper steps into the getDeal object, and GetDeal.Mapper tries seven
 * type conditions in a fixed order, falling back to AsDealResultUnion when none matches. Each As*
 * wrapper reads __typename and hands the remaining fields to a fragment mapper, and every
 * marshaller repeats that path in reverse.
 */
package de.calbezo.urlaubsguru;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import de.calbezo.urlaubsguru.fragment.AccommodationDeal;
import de.calbezo.urlaubsguru.fragment.AmadeusPackageTourDeal;
import de.calbezo.urlaubsguru.fragment.BasicDeal;
import de.calbezo.urlaubsguru.fragment.FlightDeal;
import de.calbezo.urlaubsguru.fragment.PackageTourDeal;
import de.calbezo.urlaubsguru.fragment.TravelBasicDeal;
import de.calbezo.urlaubsguru.fragment.TravelCombinationDeal;
import de.calbezo.urlaubsguru.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

/**
 * Both result type parameters are Data, so the parsed value and the value handed to callers have
 * the same type and wrapData needs no conversion. Instances are immutable once built; the only
 * per-instance state is the Variables object created in the constructor.
 */
public final class GetDealQuery implements Query<GetDealQuery.Data, GetDealQuery.Data,
        GetDealQuery.Variables> {
    /**
     * Returned unchanged by operationId(). The string is opaque to this class, and no code here
     * derives it from QUERY_DOCUMENT or checks it against the document at run time.
     */
    public static final String OPERATION_ID = "76b83bb9b4791be665aa9f8b8d3e4a5e80db6ca8ba360889c26467d947dab5c4";

    /**
     * The request declares a required ID variable, passes it as the getDeal argument, and selects
     * __typename plus one inline fragment per concrete deal type. The seven named fragments select
     * the same fields, except that AmadeusPackageTourDeal aliases price as amadeusPrice, so that
     * type's price arrives under a different response key. The text is minified once at class
     * load. The mappers below rely on this shape: __typename and the fragment fields sit side by
     * side inside the getDeal object.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getDeal($id: ID!) {\n"
                    + "  getDeal(id: $id) {\n"
                    + "    __typename\n"
                    + "    ... on BasicDeal {\n"
                    + "      ...BasicDeal\n"
                    + "    }\n"
                    + "    ... on TravelBasicDeal {\n"
                    + "      ...TravelBasicDeal\n"
                    + "    }\n"
                    + "    ... on PackageTourDeal {\n"
                    + "      ...PackageTourDeal\n"
                    + "    }\n"
                    + "    ... on FlightDeal {\n"
                    + "      ...FlightDeal\n"
                    + "    }\n"
                    + "    ... on AccommodationDeal {\n"
                    + "      ...AccommodationDeal\n"
                    + "    }\n"
                    + "    ... on TravelCombinationDeal {\n"
                    + "      ...TravelCombinationDeal\n"
                    + "    }\n"
                    + "    ... on AmadeusPackageTourDeal {\n"
                    + "      ...AmadeusPackageTourDeal\n"
                    + "    }\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment BasicDeal on BasicDeal {\n"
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
                    + "}\n"
                    + "fragment TravelBasicDeal on TravelBasicDeal {\n"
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
                    + "}\n"
                    + "fragment PackageTourDeal on PackageTourDeal {\n"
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
                    + "}\n"
                    + "fragment FlightDeal on FlightDeal {\n"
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
                    + "}\n"
                    + "fragment AccommodationDeal on AccommodationDeal {\n"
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
                    + "}\n"
                    + "fragment TravelCombinationDeal on TravelCombinationDeal {\n"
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
                    + "}\n"
                    + "fragment AmadeusPackageTourDeal on AmadeusPackageTourDeal {\n"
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
                    + "  amadeusPrice: price {\n"
                    + "    __typename\n"
                    + "    value\n"
                    + "    currency\n"
                    + "    url\n"
                    + "  }\n"
                    + "}");

    /**
     * The anonymous OperationName always answers "getDeal", which is the same name the query
     * document gives the operation.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getDeal";
        }
    };

    /**
     * Set once in the constructor and never replaced, so a query object carries exactly one id for
     * its whole life.
     */
    private final GetDealQuery.Variables variables;

    /**
     * Rejects a null id before Variables is built, because the Variables constructor does no check
     * of its own. Any non-null string is accepted without further validation.
     */
    public GetDealQuery(String id) {
        Utils.checkNotNull(id, "id == null");
        variables = new GetDealQuery.Variables(id);
    }

    @Override
    public String queryDocument() {
        // Returns the string minified at class load, so repeated calls neither rebuild nor
        // re-minify the text.
        return QUERY_DOCUMENT;
    }

    @Override
    public GetDealQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetDealQuery.Data> responseFieldMapper() {
        // Each call returns a fresh Data.Mapper, and that mapper builds its GetDeal mapper and
        // every nested As* and fragment mapper along with it.
        return new GetDealQuery.Data.Mapper();
    }

    /**
     * This is the only way to obtain a Builder, because the Builder constructor is
     * package-private. Builder.build() applies the same null check as the constructor.
     */
    public static GetDealQuery.Builder builder() {
        return new GetDealQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetDealQuery.Data> parse(final BufferedSource source,
                                             final ScalarTypeAdapters scalarTypeAdapters)
            throws IOException {
        // Hands the raw response source and this operation to the library parser, which uses
        // responseFieldMapper() to build Data. The adapters decide how custom scalars such as the
        // ID type are converted.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetDealQuery.Data> parse(final BufferedSource source) throws IOException {
        // This overload uses ScalarTypeAdapters.DEFAULT, so custom scalars get only the library's
        // default conversions and no caller-registered adapters take part.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public GetDealQuery.Data wrapData(final GetDealQuery.Data data) {
        // An identity function, because the wrapped data type and the parsed data type are the
        // same class.
        return data;
    }

    /**
     * This is the fallback that GetDeal.Mapper returns when __typename matches none of the seven
     * type conditions. It keeps only __typename, so a caller can still see what kind of object the
     * server sent even though no fragment fields were read for it.
     */
    public static class AsDealResultUnion implements GetDealQuery.GetDeal {
        /**
         * A single non-optional string field. The mapper reads it and the marshaller writes it
         * under the key __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * Caches the text built by the first toString() call. The field is volatile, so a value
         * stored by one thread is seen by others; if two threads race, both build an identical
         * string.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        /**
         * Kept apart from $hashCode because a computed hash of 0 is a legitimate value and could
         * not otherwise be told apart from "not yet computed".
         */
        private volatile boolean $hashCodeMemoized;

        public AsDealResultUnion(String __typename) {
            // A null __typename is rejected here, so equals and hashCode can call methods on it
            // without null checks.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes only __typename, because this wrapper holds no fragment data to
                    // write.
                    writer.writeString($responseFields[0], AsDealResultUnion.this.__typename);
                }
            };
        }

        @Override
        public String toString() {
            // The cached string is safe to reuse because __typename is final and never changes
            // after construction.
            if (this.$toString == null) {
                this.$toString = "AsDealResultUnion{"
                        + "__typename=" + this.__typename
                        + "}";
            }
            return this.$toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // The class is not final, so this instanceof test also accepts subclasses. Equality
            // then depends only on __typename.
            if (o instanceof AsDealResultUnion) {
                AsDealResultUnion that = (AsDealResultUnion) o;
                return (this.__typename.equals(that.__typename));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Starts at 1, multiplies by 1000003, then XORs in the field hash. For __typename
                // "A", whose hash is 65, the result is 1000003 ^ 65 = 999938, and that value is
                // cached for later calls.
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsDealResultUnion> {
            @Override
            public GetDealQuery.AsDealResultUnion map(ResponseReader reader) {
                // Reads __typename at the same object level that GetDeal.Mapper was given, not
                // from a nested object.
                final String __typename = reader.readString($responseFields[0]);
                return new GetDealQuery.AsDealResultUnion(__typename);
            }
        }
    }

    /**
     * This is the seventh and last typed branch in GetDeal.Mapper, chosen when __typename is
     * "AmadeusPackageTourDeal". Its fragment's price comes from the response key amadeusPrice,
     * because the query document aliases that field for this type.
     */
    public static class AsAmadeusPackageTourDeal implements GetDealQuery.GetDeal {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * This holder must be non-null, as the constructor checks, but the fragment object inside
         * it may still be null.
         */
        private final GetDealQuery.AsAmadeusPackageTourDeal.Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are checked for null, so each of the accessors below returns a non-null
         * value.
         */
        public AsAmadeusPackageTourDeal(String __typename,
                                        GetDealQuery.AsAmadeusPackageTourDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetDealQuery.AsAmadeusPackageTourDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes __typename first and then lets the fragments write their fields into
                    // the same writer, so the output object carries __typename and the fragment
                    // fields side by side, matching the shape the mapper reads.
                    writer.writeString($responseFields[0], AsAmadeusPackageTourDeal.this.__typename);
                    final GetDealQuery.AsAmadeusPackageTourDeal.Fragments fragments = AsAmadeusPackageTourDeal.this.fragments;
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsAmadeusPackageTourDeal{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsAmadeusPackageTourDeal) {
                AsAmadeusPackageTourDeal that = (AsAmadeusPackageTourDeal) o;
                // Equal only when both __typename and the fragments holder are equal, and the
                // holder in turn compares the contained fragment objects.
                return ((this.__typename.equals(that.__typename)) && (this.fragments
                        .equals(that.fragments)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                // Each field is folded in as h = h * 1000003 ^ fieldHash, and int overflow wraps
                // without error. With a __typename hash of 65 and a fragments hash of 7, the
                // result is (999938 * 1000003) ^ 7, which wraps to -786380154 ^ 7 = -786380159.
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsAmadeusPackageTourDeal> {
            /**
             * Created once per wrapper mapper and reused on every map call, which is possible
             * because the fragment mapper keeps no state between calls.
             */
            final GetDealQuery.AsAmadeusPackageTourDeal.Fragments.Mapper fragmentsFieldMapper = new GetDealQuery.AsAmadeusPackageTourDeal.Fragments.Mapper();

            @Override
            public GetDealQuery.AsAmadeusPackageTourDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Passes the same reader, not a nested one, because the fragment fields are
                // siblings of __typename within the getDeal object.
                final GetDealQuery.AsAmadeusPackageTourDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetDealQuery.AsAmadeusPackageTourDeal(__typename, fragments);
            }
        }

        /**
         * Groups the fragment objects for this type; here there is exactly one. Unlike the
         * wrappers, this constructor does no null check, and equals and hashCode are written to
         * tolerate a null fragment.
         */
        public static class Fragments {
            final AmadeusPackageTourDeal amadeusPackageTourDeal;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(AmadeusPackageTourDeal amadeusPackageTourDeal) {
                this.amadeusPackageTourDeal = amadeusPackageTourDeal;
            }

            public AmadeusPackageTourDeal amadeusPackageTourDeal() {
                return this.amadeusPackageTourDeal;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final AmadeusPackageTourDeal $amadeusPackageTourDeal = amadeusPackageTourDeal;
                        // writeFragment lets the fragment's own marshaller add its fields to the
                        // current object instead of opening a nested one.
                        writer.writeFragment($amadeusPackageTourDeal.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "amadeusPackageTourDeal=" + this.amadeusPackageTourDeal
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // Two holders are equal when both fragments are null, or when the first is
                    // non-null and equals the second.
                    return ((this.amadeusPackageTourDeal == null) ? (that.amadeusPackageTourDeal == null)
                            : this.amadeusPackageTourDeal.equals(that.amadeusPackageTourDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // A null fragment contributes 0, so a holder with a null fragment hashes to 1
                    // * 1000003 ^ 0 = 1000003.
                    h ^= (amadeusPackageTourDeal == null) ? 0 : amadeusPackageTourDeal.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsAmadeusPackageTourDeal.Fragments> {
                /**
                 * The type condition limits this read to objects whose __typename is
                 * "AmadeusPackageTourDeal". The library's readFragment yields null when the
                 * condition does not hold.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                                ResponseField.Condition.typeCondition(new String[] {
                                        "AmadeusPackageTourDeal"
                                })
                        }))
                };

                final AmadeusPackageTourDeal.Mapper amadeusPackageTourDealFieldMapper = new AmadeusPackageTourDeal.Mapper();

                @Override
                public GetDealQuery.AsAmadeusPackageTourDeal.Fragments map(ResponseReader reader) {
                    // The ObjectReader is called only when the type condition matches, and it
                    // passes the reader straight to the fragment's mapper.
                    final AmadeusPackageTourDeal amadeusPackageTourDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AmadeusPackageTourDeal>() {
                        @Override
                        public AmadeusPackageTourDeal read(ResponseReader reader) {
                            return amadeusPackageTourDealFieldMapper.map(reader);
                        }
                    });
                    return new GetDealQuery.AsAmadeusPackageTourDeal.Fragments(amadeusPackageTourDeal);
                }
            }
        }
    }

    /**
     * This is the sixth branch tried by GetDeal.Mapper, chosen for __typename
     * "TravelCombinationDeal". It is reached only after the BasicDeal, TravelBasicDeal,
     * PackageTourDeal, FlightDeal and AccommodationDeal conditions have all failed to match.
     */
    public static class AsTravelCombinationDeal implements GetDealQuery.GetDeal {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * This holder must be non-null and carries the TravelCombinationDeal fragment, which may
         * itself be null.
         */
        private final GetDealQuery.AsTravelCombinationDeal.Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public AsTravelCombinationDeal(String __typename,
                                       GetDealQuery.AsTravelCombinationDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetDealQuery.AsTravelCombinationDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes __typename under the same key the mapper reads, and then the
                    // fragment's fields into the same object.
                    writer.writeString($responseFields[0], AsTravelCombinationDeal.this.__typename);
                    final GetDealQuery.AsTravelCombinationDeal.Fragments fragments = AsTravelCombinationDeal.this.fragments;
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsTravelCombinationDeal{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsTravelCombinationDeal) {
                AsTravelCombinationDeal that = (AsTravelCombinationDeal) o;
                // Both parts must match. Because the fragments holder is never null here, calling
                // equals on it directly cannot fail.
                return ((this.__typename.equals(that.__typename)) && (this.fragments
                        .equals(that.fragments)));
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
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsTravelCombinationDeal> {
            /**
             * Built once alongside this mapper and shared by every map call on it.
             */
            final GetDealQuery.AsTravelCombinationDeal.Fragments.Mapper fragmentsFieldMapper = new GetDealQuery.AsTravelCombinationDeal.Fragments.Mapper();

            @Override
            public GetDealQuery.AsTravelCombinationDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Reads fragment fields from the same object level that __typename came from.
                final GetDealQuery.AsTravelCombinationDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetDealQuery.AsTravelCombinationDeal(__typename, fragments);
            }
        }

        /**
         * The constructor accepts null without complaint; equals and hashCode treat two null
         * fragments as equal and hash a null fragment as 0.
         */
        public static class Fragments {
            final TravelCombinationDeal travelCombinationDeal;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(TravelCombinationDeal travelCombinationDeal) {
                this.travelCombinationDeal = travelCombinationDeal;
            }

            public TravelCombinationDeal travelCombinationDeal() {
                return this.travelCombinationDeal;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final TravelCombinationDeal $travelCombinationDeal = travelCombinationDeal;
                        // Lets the TravelCombinationDeal fragment write its own fields into the
                        // object currently being written.
                        writer.writeFragment($travelCombinationDeal.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "travelCombinationDeal=" + this.travelCombinationDeal
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.travelCombinationDeal == null) ? (that.travelCombinationDeal == null)
                            : this.travelCombinationDeal.equals(that.travelCombinationDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (travelCombinationDeal == null) ? 0 : travelCombinationDeal.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsTravelCombinationDeal.Fragments> {
                /**
                 * The type condition names "TravelCombinationDeal", so readFragment yields a
                 * fragment only for objects with that exact __typename.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                                ResponseField.Condition.typeCondition(new String[] {
                                        "TravelCombinationDeal"
                                })
                        }))
                };

                final TravelCombinationDeal.Mapper travelCombinationDealFieldMapper = new TravelCombinationDeal.Mapper();

                @Override
                public GetDealQuery.AsTravelCombinationDeal.Fragments map(ResponseReader reader) {
                    // The anonymous reader forwards to the fragment mapper, which is created once
                    // per Fragments.Mapper.
                    final TravelCombinationDeal travelCombinationDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TravelCombinationDeal>() {
                        @Override
                        public TravelCombinationDeal read(ResponseReader reader) {
                            return travelCombinationDealFieldMapper.map(reader);
                        }
                    });
                    return new GetDealQuery.AsTravelCombinationDeal.Fragments(travelCombinationDeal);
                }
            }
        }
    }

    /**
     * This is the fifth branch in GetDeal.Mapper, chosen for __typename "AccommodationDeal". The
     * wrapper keeps the __typename string and the AccommodationDeal fragment read from the same
     * response object.
     */
    public static class AsAccommodationDeal implements GetDealQuery.GetDeal {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private final GetDealQuery.AsAccommodationDeal.Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public AsAccommodationDeal(String __typename,
                                   GetDealQuery.AsAccommodationDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetDealQuery.AsAccommodationDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Order matters only for the output layout: __typename comes first, followed
                    // by the accommodation fragment's fields in the same object.
                    writer.writeString($responseFields[0], AsAccommodationDeal.this.__typename);
                    final GetDealQuery.AsAccommodationDeal.Fragments fragments = AsAccommodationDeal.this.fragments;
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsAccommodationDeal{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsAccommodationDeal) {
                AsAccommodationDeal that = (AsAccommodationDeal) o;
                // Compares __typename, then the fragments holder; the && stops at the first
                // mismatch.
                return ((this.__typename.equals(that.__typename)) && (this.fragments
                        .equals(that.fragments)));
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
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsAccommodationDeal> {
            /**
             * Reused across calls, so mapping many responses with one mapper creates no new
             * fragment mappers.
             */
            final GetDealQuery.AsAccommodationDeal.Fragments.Mapper fragmentsFieldMapper = new GetDealQuery.AsAccommodationDeal.Fragments.Mapper();

            @Override
            public GetDealQuery.AsAccommodationDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final GetDealQuery.AsAccommodationDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetDealQuery.AsAccommodationDeal(__typename, fragments);
            }
        }

        /**
         * Wraps one AccommodationDeal fragment. The null handling in equals and hashCode covers a
         * holder built directly with null.
         */
        public static class Fragments {
            final AccommodationDeal accommodationDeal;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(AccommodationDeal accommodationDeal) {
                this.accommodationDeal = accommodationDeal;
            }

            public AccommodationDeal accommodationDeal() {
                return this.accommodationDeal;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final AccommodationDeal $accommodationDeal = accommodationDeal;
                        // The fragment's marshaller runs inside the enclosing object, so its
                        // fields end up next to __typename.
                        writer.writeFragment($accommodationDeal.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "accommodationDeal=" + this.accommodationDeal
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.accommodationDeal == null) ? (that.accommodationDeal == null)
                            : this.accommodationDeal.equals(that.accommodationDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (accommodationDeal == null) ? 0 : accommodationDeal.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsAccommodationDeal.Fragments> {
                /**
                 * Restricts this read to __typename "AccommodationDeal". GetDeal.Mapper has
                 * already matched the same condition before it reaches this mapper.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                                ResponseField.Condition.typeCondition(new String[] {
                                        "AccommodationDeal"
                                })
                        }))
                };

                final AccommodationDeal.Mapper accommodationDealFieldMapper = new AccommodationDeal.Mapper();

                @Override
                public GetDealQuery.AsAccommodationDeal.Fragments map(ResponseReader reader) {
                    final AccommodationDeal accommodationDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccommodationDeal>() {
                        @Override
                        public AccommodationDeal read(ResponseReader reader) {
                            return accommodationDealFieldMapper.map(reader);
                        }
                    });
                    return new GetDealQuery.AsAccommodationDeal.Fragments(accommodationDeal);
                }
            }
        }
    }

    /**
     * This is the fourth branch, chosen for __typename "FlightDeal". As a worked case, a response
     * with that __typename makes the first three fragment reads in GetDeal.Mapper yield null and
     * this wrapper's mapper run.
     */
    public static class AsFlightDeal implements GetDealQuery.GetDeal {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private final GetDealQuery.AsFlightDeal.Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public AsFlightDeal(String __typename,
                            GetDealQuery.AsFlightDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetDealQuery.AsFlightDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the __typename field, then delegates to the fragments holder, which
                    // writes the FlightDeal fragment into the same writer.
                    writer.writeString($responseFields[0], AsFlightDeal.this.__typename);
                    final GetDealQuery.AsFlightDeal.Fragments fragments = AsFlightDeal.this.fragments;
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsFlightDeal{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsFlightDeal) {
                AsFlightDeal that = (AsFlightDeal) o;
                // Two flight wrappers are equal only when they have the same __typename and equal
                // FlightDeal fragments, or both fragments are null.
                return ((this.__typename.equals(that.__typename)) && (this.fragments
                        .equals(that.fragments)));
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
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsFlightDeal> {
            /**
             * One fragments mapper per wrapper mapper; it holds the FlightDeal mapper it needs.
             */
            final GetDealQuery.AsFlightDeal.Fragments.Mapper fragmentsFieldMapper = new GetDealQuery.AsFlightDeal.Fragments.Mapper();

            @Override
            public GetDealQuery.AsFlightDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final GetDealQuery.AsFlightDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetDealQuery.AsFlightDeal(__typename, fragments);
            }
        }

        /**
         * Holds the FlightDeal fragment for this wrapper. It is the object callers reach through
         * fragments().flightDeal().
         */
        public static class Fragments {
            final FlightDeal flightDeal;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(FlightDeal flightDeal) {
                this.flightDeal = flightDeal;
            }

            public FlightDeal flightDeal() {
                return this.flightDeal;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final FlightDeal $flightDeal = flightDeal;
                        // Uses the fragment's marshaller, so any change to the FlightDeal field
                        // set is picked up here without editing this class.
                        writer.writeFragment($flightDeal.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "flightDeal=" + this.flightDeal
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.flightDeal == null) ? (that.flightDeal == null)
                            : this.flightDeal.equals(that.flightDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (flightDeal == null) ? 0 : flightDeal.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsFlightDeal.Fragments> {
                /**
                 * This single fragment field carries the condition "FlightDeal", and readFragment
                 * checks it against the object's __typename.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                                ResponseField.Condition.typeCondition(new String[] {
                                        "FlightDeal"
                                })
                        }))
                };

                final FlightDeal.Mapper flightDealFieldMapper = new FlightDeal.Mapper();

                @Override
                public GetDealQuery.AsFlightDeal.Fragments map(ResponseReader reader) {
                    // When the condition holds, the FlightDeal mapper reads the fragment's fields
                    // from the current object.
                    final FlightDeal flightDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FlightDeal>() {
                        @Override
                        public FlightDeal read(ResponseReader reader) {
                            return flightDealFieldMapper.map(reader);
                        }
                    });
                    return new GetDealQuery.AsFlightDeal.Fragments(flightDeal);
                }
            }
        }
    }

    /**
     * This is the third branch, chosen for __typename "PackageTourDeal", after the BasicDeal and
     * TravelBasicDeal conditions have failed. It is distinct from the Amadeus package tour branch,
     * which matches a different __typename.
     */
    public static class AsPackageTourDeal implements GetDealQuery.GetDeal {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private final GetDealQuery.AsPackageTourDeal.Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public AsPackageTourDeal(String __typename,
                                 GetDealQuery.AsPackageTourDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetDealQuery.AsPackageTourDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes __typename and then the PackageTourDeal fragment's fields into one
                    // object, mirroring the order in which the mapper reads them.
                    writer.writeString($responseFields[0], AsPackageTourDeal.this.__typename);
                    final GetDealQuery.AsPackageTourDeal.Fragments fragments = AsPackageTourDeal.this.fragments;
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsPackageTourDeal{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsPackageTourDeal) {
                AsPackageTourDeal that = (AsPackageTourDeal) o;
                // Equality covers both the type name and the contained fragment, so two wrappers
                // for different deals differ even when both have the same __typename.
                return ((this.__typename.equals(that.__typename)) && (this.fragments
                        .equals(that.fragments)));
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
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsPackageTourDeal> {
            /**
             * Created with this mapper and reused, so GetDeal.Mapper gets the whole
             * PackageTourDeal mapper chain ready-made at construction.
             */
            final GetDealQuery.AsPackageTourDeal.Fragments.Mapper fragmentsFieldMapper = new GetDealQuery.AsPackageTourDeal.Fragments.Mapper();

            @Override
            public GetDealQuery.AsPackageTourDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final GetDealQuery.AsPackageTourDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetDealQuery.AsPackageTourDeal(__typename, fragments);
            }
        }

        /**
         * Keeps the PackageTourDeal fragment. Its hashCode and toString are cached once, on the
         * assumption that the fragment does not change afterwards.
         */
        public static class Fragments {
            final PackageTourDeal packageTourDeal;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(PackageTourDeal packageTourDeal) {
                this.packageTourDeal = packageTourDeal;
            }

            public PackageTourDeal packageTourDeal() {
                return this.packageTourDeal;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final PackageTourDeal $packageTourDeal = packageTourDeal;
                        // Delegates field writing to the PackageTourDeal fragment within the
                        // current object.
                        writer.writeFragment($packageTourDeal.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "packageTourDeal=" + this.packageTourDeal
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.packageTourDeal == null) ? (that.packageTourDeal == null)
                            : this.packageTourDeal.equals(that.packageTourDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (packageTourDeal == null) ? 0 : packageTourDeal.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsPackageTourDeal.Fragments> {
                /**
                 * Guards the read with the "PackageTourDeal" type condition, so a different
                 * __typename yields a null fragment instead of misread fields.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                                ResponseField.Condition.typeCondition(new String[] {
                                        "PackageTourDeal"
                                })
                        }))
                };

                final PackageTourDeal.Mapper packageTourDealFieldMapper = new PackageTourDeal.Mapper();

                @Override
                public GetDealQuery.AsPackageTourDeal.Fragments map(ResponseReader reader) {
                    // Runs the PackageTourDeal mapper against the same reader when the condition
                    // matches.
                    final PackageTourDeal packageTourDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PackageTourDeal>() {
                        @Override
                        public PackageTourDeal read(ResponseReader reader) {
                            return packageTourDealFieldMapper.map(reader);
                        }
                    });
                    return new GetDealQuery.AsPackageTourDeal.Fragments(packageTourDeal);
                }
            }
        }
    }

    /**
     * This is the second branch, chosen for __typename "TravelBasicDeal" once the BasicDeal
     * condition has failed. The conditions compare exact type names, so this branch does not also
     * catch BasicDeal objects.
     */
    public static class AsTravelBasicDeal implements GetDealQuery.GetDeal {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private final GetDealQuery.AsTravelBasicDeal.Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public AsTravelBasicDeal(String __typename,
                                 GetDealQuery.AsTravelBasicDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetDealQuery.AsTravelBasicDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes __typename, then the TravelBasicDeal fragment's fields into the same
                    // object.
                    writer.writeString($responseFields[0], AsTravelBasicDeal.this.__typename);
                    final GetDealQuery.AsTravelBasicDeal.Fragments fragments = AsTravelBasicDeal.this.fragments;
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsTravelBasicDeal{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsTravelBasicDeal) {
                AsTravelBasicDeal that = (AsTravelBasicDeal) o;
                // Equal when the __typename strings match and the fragment holders match, with
                // null fragments treated as equal to each other.
                return ((this.__typename.equals(that.__typename)) && (this.fragments
                        .equals(that.fragments)));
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
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsTravelBasicDeal> {
            /**
             * Built once, so the TravelBasicDeal fragment mapper is shared by all reads through
             * this wrapper mapper.
             */
            final GetDealQuery.AsTravelBasicDeal.Fragments.Mapper fragmentsFieldMapper = new GetDealQuery.AsTravelBasicDeal.Fragments.Mapper();

            @Override
            public GetDealQuery.AsTravelBasicDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final GetDealQuery.AsTravelBasicDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetDealQuery.AsTravelBasicDeal(__typename, fragments);
            }
        }

        /**
         * Holds the TravelBasicDeal fragment that this wrapper exposes through fragments().
         */
        public static class Fragments {
            final TravelBasicDeal travelBasicDeal;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(TravelBasicDeal travelBasicDeal) {
                this.travelBasicDeal = travelBasicDeal;
            }

            public TravelBasicDeal travelBasicDeal() {
                return this.travelBasicDeal;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final TravelBasicDeal $travelBasicDeal = travelBasicDeal;
                        // The fragment's marshaller writes its own fields; this holder adds no
                        // fields of its own.
                        writer.writeFragment($travelBasicDeal.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "travelBasicDeal=" + this.travelBasicDeal
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.travelBasicDeal == null) ? (that.travelBasicDeal == null)
                            : this.travelBasicDeal.equals(that.travelBasicDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (travelBasicDeal == null) ? 0 : travelBasicDeal.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsTravelBasicDeal.Fragments> {
                /**
                 * The condition "TravelBasicDeal" keeps this read from running for any other
                 * concrete type.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                                ResponseField.Condition.typeCondition(new String[] {
                                        "TravelBasicDeal"
                                })
                        }))
                };

                final TravelBasicDeal.Mapper travelBasicDealFieldMapper = new TravelBasicDeal.Mapper();

                @Override
                public GetDealQuery.AsTravelBasicDeal.Fragments map(ResponseReader reader) {
                    // Passes the reader to the TravelBasicDeal mapper only when the type condition
                    // is satisfied.
                    final TravelBasicDeal travelBasicDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TravelBasicDeal>() {
                        @Override
                        public TravelBasicDeal read(ResponseReader reader) {
                            return travelBasicDealFieldMapper.map(reader);
                        }
                    });
                    return new GetDealQuery.AsTravelBasicDeal.Fragments(travelBasicDeal);
                }
            }
        }
    }

    /**
     * This is the first branch in GetDeal.Mapper, chosen for __typename "BasicDeal". Because it is
     * tried first, a BasicDeal response is read with a single fragment read before the method
     * returns.
     */
    public static class AsBasicDeal implements GetDealQuery.GetDeal {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private final GetDealQuery.AsBasicDeal.Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public AsBasicDeal(String __typename, GetDealQuery.AsBasicDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetDealQuery.AsBasicDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes __typename, then lets the BasicDeal fragment write its fields into
                    // the same object.
                    writer.writeString($responseFields[0], AsBasicDeal.this.__typename);
                    final GetDealQuery.AsBasicDeal.Fragments fragments = AsBasicDeal.this.fragments;
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsBasicDeal{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsBasicDeal) {
                AsBasicDeal that = (AsBasicDeal) o;
                // Equality depends on the type name and the BasicDeal fragment; the cached string
                // and hash fields take no part.
                return ((this.__typename.equals(that.__typename)) && (this.fragments.equals(that.fragments)));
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
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsBasicDeal> {
            /**
             * The fragments mapper is kept for the life of this mapper and reused on every
             * response.
             */
            final GetDealQuery.AsBasicDeal.Fragments.Mapper fragmentsFieldMapper = new GetDealQuery.AsBasicDeal.Fragments.Mapper();

            @Override
            public GetDealQuery.AsBasicDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final GetDealQuery.AsBasicDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetDealQuery.AsBasicDeal(__typename, fragments);
            }
        }

        /**
         * Wraps the BasicDeal fragment that callers reach through fragments().basicDeal().
         */
        public static class Fragments {
            final BasicDeal basicDeal;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(BasicDeal basicDeal) {
                this.basicDeal = basicDeal;
            }

            public BasicDeal basicDeal() {
                return this.basicDeal;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final BasicDeal $basicDeal = basicDeal;
                        // Writes the BasicDeal fragment's fields in place, next to the __typename
                        // written by the enclosing wrapper.
                        writer.writeFragment($basicDeal.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "basicDeal=" + this.basicDeal
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.basicDeal == null) ? (that.basicDeal == null)
                            : this.basicDeal.equals(that.basicDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (basicDeal == null) ? 0 : basicDeal.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetDealQuery.AsBasicDeal.Fragments> {
                /**
                 * The condition "BasicDeal" matches only that exact __typename, which
                 * GetDeal.Mapper has already checked before calling here.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                                ResponseField.Condition.typeCondition(new String[] {
                                        "BasicDeal"
                                })
                        }))
                };

                final BasicDeal.Mapper basicDealFieldMapper = new BasicDeal.Mapper();

                @Override
                public GetDealQuery.AsBasicDeal.Fragments map(ResponseReader reader) {
                    // Reads the fragment through the BasicDeal mapper once the type condition
                    // holds.
                    final BasicDeal basicDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BasicDeal>() {
                        @Override
                        public BasicDeal read(ResponseReader reader) {
                            return basicDealFieldMapper.map(reader);
                        }
                    });
                    return new GetDealQuery.AsBasicDeal.Fragments(basicDeal);
                }
            }
        }
    }

    /**
     * The common type for every shape the getDeal field can take. Callers tell the variants apart
     * with instanceof on the As* classes or by reading __typename; the fallback variant carries no
     * fragment data.
     */
    public interface GetDeal {
        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.GetDeal> {
            /**
             * There is one fragment field per concrete type, and the array index matches the order
             * of the branches in map. Reordering the entries without reordering the branches would
             * pair a type condition with the wrong mapper.
             */
            static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "BasicDeal"
                            })
                    })),
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "TravelBasicDeal"
                            })
                    })),
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "PackageTourDeal"
                            })
                    })),
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "FlightDeal"
                            })
                    })),
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "AccommodationDeal"
                            })
                    })),
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "TravelCombinationDeal"
                            })
                    })),
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "AmadeusPackageTourDeal"
                            })
                    }))
            };

            /**
             * Every branch mapper, including the fallback, is created once together with this
             * mapper and reused on each map call.
             */
            final GetDealQuery.AsBasicDeal.Mapper asBasicDealFieldMapper = new GetDealQuery.AsBasicDeal.Mapper();

            final GetDealQuery.AsTravelBasicDeal.Mapper asTravelBasicDealFieldMapper = new GetDealQuery.AsTravelBasicDeal.Mapper();

            final GetDealQuery.AsPackageTourDeal.Mapper asPackageTourDealFieldMapper = new GetDealQuery.AsPackageTourDeal.Mapper();

            final GetDealQuery.AsFlightDeal.Mapper asFlightDealFieldMapper = new GetDealQuery.AsFlightDeal.Mapper();

            final GetDealQuery.AsAccommodationDeal.Mapper asAccommodationDealFieldMapper = new GetDealQuery.AsAccommodationDeal.Mapper();

            final GetDealQuery.AsTravelCombinationDeal.Mapper asTravelCombinationDealFieldMapper = new GetDealQuery.AsTravelCombinationDeal.Mapper();

            final GetDealQuery.AsAmadeusPackageTourDeal.Mapper asAmadeusPackageTourDealFieldMapper = new GetDealQuery.AsAmadeusPackageTourDeal.Mapper();

            final GetDealQuery.AsDealResultUnion.Mapper asDealResultUnionFieldMapper = new GetDealQuery.AsDealResultUnion.Mapper();

            /**
             * Tries each type condition in turn and returns the first non-null result. For
             * __typename "FlightDeal", the reads at indexes 0 to 2 yield null, index 3 matches,
             * and an AsFlightDeal is returned. For a type name outside the seven, every read
             * yields null and the fallback runs.
             */
            @Override
            public GetDealQuery.GetDeal map(ResponseReader reader) {
                final GetDealQuery.AsBasicDeal asBasicDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<GetDealQuery.AsBasicDeal>() {
                    @Override
                    public GetDealQuery.AsBasicDeal read(ResponseReader reader) {
                        return asBasicDealFieldMapper.map(reader);
                    }
                });
                // Returning here stops the search, so later conditions are never evaluated once
                // one has matched.
                if (asBasicDeal != null) {
                    return asBasicDeal;
                }
                final GetDealQuery.AsTravelBasicDeal asTravelBasicDeal = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<GetDealQuery.AsTravelBasicDeal>() {
                    @Override
                    public GetDealQuery.AsTravelBasicDeal read(ResponseReader reader) {
                        return asTravelBasicDealFieldMapper.map(reader);
                    }
                });
                if (asTravelBasicDeal != null) {
                    return asTravelBasicDeal;
                }
                final GetDealQuery.AsPackageTourDeal asPackageTourDeal = reader.readFragment($responseFields[2], new ResponseReader.ObjectReader<GetDealQuery.AsPackageTourDeal>() {
                    @Override
                    public GetDealQuery.AsPackageTourDeal read(ResponseReader reader) {
                        return asPackageTourDealFieldMapper.map(reader);
                    }
                });
                if (asPackageTourDeal != null) {
                    return asPackageTourDeal;
                }
                final GetDealQuery.AsFlightDeal asFlightDeal = reader.readFragment($responseFields[3], new ResponseReader.ObjectReader<GetDealQuery.AsFlightDeal>() {
                    @Override
                    public GetDealQuery.AsFlightDeal read(ResponseReader reader) {
                        return asFlightDealFieldMapper.map(reader);
                    }
                });
                if (asFlightDeal != null) {
                    return asFlightDeal;
                }
                final GetDealQuery.AsAccommodationDeal asAccommodationDeal = reader.readFragment($responseFields[4], new ResponseReader.ObjectReader<GetDealQuery.AsAccommodationDeal>() {
                    @Override
                    public GetDealQuery.AsAccommodationDeal read(ResponseReader reader) {
                        return asAccommodationDealFieldMapper.map(reader);
                    }
                });
                if (asAccommodationDeal != null) {
                    return asAccommodationDeal;
                }
                final GetDealQuery.AsTravelCombinationDeal asTravelCombinationDeal = reader.readFragment($responseFields[5], new ResponseReader.ObjectReader<GetDealQuery.AsTravelCombinationDeal>() {
                    @Override
                    public GetDealQuery.AsTravelCombinationDeal read(ResponseReader reader) {
                        return asTravelCombinationDealFieldMapper.map(reader);
                    }
                });
                if (asTravelCombinationDeal != null) {
                    return asTravelCombinationDeal;
                }
                final GetDealQuery.AsAmadeusPackageTourDeal asAmadeusPackageTourDeal = reader.readFragment($responseFields[6], new ResponseReader.ObjectReader<GetDealQuery.AsAmadeusPackageTourDeal>() {
                    @Override
                    public GetDealQuery.AsAmadeusPackageTourDeal read(ResponseReader reader) {
                        return asAmadeusPackageTourDealFieldMapper.map(reader);
                    }
                });
                if (asAmadeusPackageTourDeal != null) {
                    return asAmadeusPackageTourDeal;
                }
                // Reached only when all seven fragment reads returned null. It reads __typename
                // alone, so the result still reports the server's type name.
                return asDealResultUnionFieldMapper.map(reader);
            }
        }

        /**
         * Every variant returns a non-null string, because each constructor rejects a null
         * __typename.
         */
        String __typename();

        /**
         * Each variant writes __typename and, for the typed variants, its fragment fields, so the
         * marshalled object has the same shape as the one that was read.
         */
        ResponseFieldMarshaller marshaller();
    }

    /**
     * The root of a parsed response. It holds exactly one getDeal value, and that value cannot be
     * null.
     */
    public static class Data implements Operation.Data {
        /**
         * Declares the getDeal field as a non-optional object whose id argument refers to the
         * operation variable named "id", not to a literal value. The variable name must match the
         * key used in Variables.valueMap().
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("getDeal", "getDeal", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), false, Collections.<ResponseField.Condition>emptyList())
        };

        final GetDealQuery.GetDeal getDeal;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(GetDealQuery.GetDeal getDeal) {
            // A null getDeal is rejected, so a response whose getDeal is null cannot produce a
            // Data object, and construction fails instead.
            this.getDeal = Utils.checkNotNull(getDeal, "getDeal == null");
        }

        public GetDealQuery.GetDeal getDeal() {
            return this.getDeal;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // writeObject opens a nested object under the getDeal key, and the chosen
                    // variant's marshaller fills it.
                    writer.writeObject($responseFields[0], getDeal.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "getDeal=" + this.getDeal
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Equality delegates entirely to the getDeal variant, so two Data objects are
                // equal when they wrap equal variants of the same class.
                return ((this.getDeal.equals(that.getDeal)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // With getDeal as the only field, the cached hash is 1000003 XOR the variant's
                // hash.
                h ^= this.getDeal.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetDealQuery.Data> {
            /**
             * Shares one GetDeal mapper, with its eight branch mappers, across every response this
             * Data mapper reads.
             */
            final GetDealQuery.GetDeal.Mapper getDealFieldMapper = new GetDealQuery.GetDeal.Mapper();

            @Override
            public GetDealQuery.Data map(ResponseReader reader) {
                // readObject steps into the nested getDeal object and hands the inner reader to
                // GetDeal.Mapper. A null getDeal in the response passes null on to the Data
                // constructor, which then fails its null check.
                final GetDealQuery.GetDeal getDeal = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetDealQuery.GetDeal>() {
                    @Override
                    public GetDealQuery.GetDeal read(ResponseReader reader) {
                        return getDealFieldMapper.map(reader);
                    }
                });
                return new GetDealQuery.Data(getDeal);
            }
        }
    }

    /**
     * Carries the single id variable for the request, both as a map for the client and through a
     * marshaller that writes it as an ID scalar.
     */
    public static final class Variables extends Operation.Variables {
        private final String id;

        /**
         * Insertion-ordered and excluded from Java serialization by transient. Only the
         * constructor writes to it, so it always holds exactly the "id" entry.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Does not check id for null. Its only callers, the GetDealQuery constructor and
         * through it Builder.build(), reject null first.
         */
        Variables(String id) {
            this.id = id;
            this.valueMap.put("id", id);
        }

        public String id() {
            return id;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add, change or remove variables through
            // it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the id under the key "id", which matches the $id variable in the
                    // query document. CustomType.ID selects the scalar adapter that formats the
                    // value.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }
    }

    /**
     * A mutable, single-field builder. It is not synchronized, and each build() call creates a new
     * query from the current id.
     */
    public static final class Builder {
        private String id;

        Builder() {
        }

        public GetDealQuery.Builder id(String id) {
            // Returns this so calls can be chained. Repeated calls overwrite the id, so the last
            // one wins, and null is accepted here until build() runs.
            this.id = id;
            return this;
        }

        public GetDealQuery build() {
            // Checks before calling the constructor, which checks again, so an unset or null id
            // fails here with the message "id == null".
            Utils.checkNotNull(id, "id == null");
            return new GetDealQuery(id);
        }
    }
}
