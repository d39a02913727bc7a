/*
 * Builds the searchDeals GraphQL query from four optional inputs and turns its response into a
 * list of typed deal wrappers. Inputs go through Builder or the constructor into Variables, which
 * sends only the inputs marked defined. On parse, Data.Mapper reads the searchDeals list and hands
 * each object to SearchDeal.Mapper. That mapper tries seven type conditions in turn, builds the
 * first matching As* wrapper, and otherwise falls back to AsDealResultUnion. Each typed wrapper
 * reads __typename and then a Fragments object from the same reader, holding that deal type's
 * fragment class. Every result class caches toString and hashCode lazily and can marshal itself
 * back through a ResponseWriter.
 */
package de.calbezo.urlaubsguru;

import com.apollographql.apollo.api.Input;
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
import de.calbezo.urlaubsguru.type.SearchDealSort;
import de.calbezo.urlaubsguru.type.SearchDealsFilterInput;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

/**
 * Deal search: one page of deals (limit/offset) for a sort order and a filter. Each list entry
 * is one of the seven deal wrappers, or AsDealResultUnion for a type this client does not know.
 */
public final class SearchDealsQuery implements Query<SearchDealsQuery.Data, SearchDealsQuery.Data, SearchDealsQuery.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "054920b0aa77186cd45267feb08e0eb22f8bfb5881c4db57a480e7a25a91dce2";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation searchDeals).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query searchDeals($sort: SearchDealSort, $filter: SearchDealsFilterInput, $limit: Int, $offset: Int) {\n"
                    + "  searchDeals(sort: $sort, filter: $filter, limit: $limit, offset: $offset) {\n"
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
     * Returned by name(); its string matches the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "searchDeals";
        }
    };

    /**
     * Set once in the constructor; variables() returns this same object every time.
     */
    private final SearchDealsQuery.Variables variables;

    /**
     * Each argument is an Input wrapper, not the raw value, so a null wrapper is rejected here; to
     * leave a variable out, pass Input.absent() rather than null.
     */
    public SearchDealsQuery(Input<SearchDealSort> sort, Input<SearchDealsFilterInput> filter, Input<Integer> limit, Input<Integer> offset) {
        Utils.checkNotNull(sort, "sort == null");
        Utils.checkNotNull(filter, "filter == null");
        Utils.checkNotNull(limit, "limit == null");
        Utils.checkNotNull(offset, "offset == null");
        variables = new SearchDealsQuery.Variables(sort, filter, limit, offset);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public SearchDealsQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<SearchDealsQuery.Data> responseFieldMapper() {
        // New mapper per call; its nested dispatcher and wrapper mappers are created along with
        // it, so two parses never share a mapper.
        return new SearchDealsQuery.Data.Mapper();
    }

    /**
     * The Builder starts all four inputs absent, so build() with no setter calls yields a request
     * with no variables at all.
     */
    public static SearchDealsQuery.Builder builder() {
        return new SearchDealsQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<SearchDealsQuery.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The shared parser reads the JSON from source and calls responseFieldMapper() to build
        // the Data object.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SearchDealsQuery.Data> parse(final BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT, so any other adapters a caller holds are not applied on
        // this path.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public SearchDealsQuery.Data wrapData(final SearchDealsQuery.Data data) {
        // Data serves as both the raw and the wrapped result type, so it is returned unchanged.
        return data;
    }

    /**
     * Wrapper chosen when __typename is BasicDeal: __typename plus the BasicDeal fragment read from
     * the same object.
     */
    public static class AsBasicDeal implements SearchDealsQuery.SearchDeal {
        /**
         * Entry 0 is the non-optional __typename string that both the marshaller and the Mapper
         * use.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Non-null by the constructor check; for instances built through SearchDeal.Mapper it
         * holds BasicDeal.
         */
        final String __typename;

        /**
         * The Fragments holder is never null, though the BasicDeal it carries may be.
         */
        private final SearchDealsQuery.AsBasicDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are checked; the Mapper always passes the string it read and the
         * Fragments it built.
         */
        public AsBasicDeal(String __typename, SearchDealsQuery.AsBasicDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public SearchDealsQuery.AsBasicDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename is written before the fragment fields, mirroring the order in
                    // which the Mapper reads them.
                    writer.writeString($responseFields[0], AsBasicDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsBasicDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            // The text embeds fragments.toString(), so the nested BasicDeal's own toString shows
            // up inside it.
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
                // Both the type name and the fragment data must match; Fragments.equals copes with
                // a null BasicDeal.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two rounds: h = (1 * 1000003) ^ __typename.hashCode(), then h = h * 1000003 ^
            // fragments.hashCode(); int multiplication wraps on overflow, which keeps the result
            // in range.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsBasicDeal> {
            /**
             * Created once with this mapper and reused for every list entry it maps.
             */
            final SearchDealsQuery.AsBasicDeal.Fragments.Mapper fragmentsFieldMapper = new SearchDealsQuery.AsBasicDeal.Fragments.Mapper();

            @Override
            public SearchDealsQuery.AsBasicDeal map(ResponseReader reader) {
                // The type name is read first, so the wrapper keeps it even if the fragment read
                // comes back null.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final SearchDealsQuery.AsBasicDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new SearchDealsQuery.AsBasicDeal(__typename, fragments);
            }
        }

        /**
         * Holder for the BasicDeal fragment taken from the deal object; the field is null when the
         * inner readFragment found no match.
         */
        public static class Fragments {
            final BasicDeal basicDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Unlike the outer wrapper's constructor, null is accepted here.
             */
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
                        // Copied to a local before the null check; a null fragment writes nothing.
                        final BasicDeal $basicDeal = basicDeal;
                        if ($basicDeal != null) {
                            writer.writeFragment($basicDeal.marshaller());
                        }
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
                    // Null-safe comparison: two holders that both have a null basicDeal are equal.
                    return ((this.basicDeal == null) ? (that.basicDeal == null) : this.basicDeal.equals(that.basicDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With a null basicDeal the result is 1 * 1000003 ^ 0 = 1000003.
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (this.basicDeal == null) ? 0 : this.basicDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsBasicDeal.Fragments> {
                /**
                 * readFragment returns null unless __typename is one of the listed type names.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "BasicDeal"
                            })
                    }))
                };

                /**
                 * One BasicDeal mapper per Fragments mapper, reused for every entry.
                 */
                final BasicDeal.Mapper basicDealFieldMapper = new BasicDeal.Mapper();

                @Override
                public SearchDealsQuery.AsBasicDeal.Fragments map(ResponseReader reader) {
                    // SearchDeal.Mapper only reaches this after the same BasicDeal condition
                    // matched on this object, so on that path the read matches again and the
                    // callback runs.
                    final BasicDeal basicDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BasicDeal>() {
                        @Override
                        public BasicDeal read(ResponseReader reader) {
                            return basicDealFieldMapper.map(reader);
                        }
                    });
                    // The fragment is stored as returned, null included.
                    return new SearchDealsQuery.AsBasicDeal.Fragments(basicDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is TravelBasicDeal: __typename plus the TravelBasicDeal
     * fragment read from the same object.
     */
    public static class AsTravelBasicDeal implements SearchDealsQuery.SearchDeal {
        /**
         * Entry 0 describes the __typename string written by the marshaller and read by the
         * Mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Filled from the response's __typename; instances built through SearchDeal.Mapper hold
         * TravelBasicDeal.
         */
        final String __typename;

        /**
         * Always non-null; the TravelBasicDeal inside may still be null.
         */
        private final SearchDealsQuery.AsTravelBasicDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A direct caller must supply a Fragments even when it has no fragment data, for example
         * new Fragments(null), because null is rejected here.
         */
        public AsTravelBasicDeal(String __typename, SearchDealsQuery.AsTravelBasicDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public SearchDealsQuery.AsTravelBasicDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Type name first, then the fragment's fields, the same order the Mapper reads
                    // them.
                    writer.writeString($responseFields[0], AsTravelBasicDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsTravelBasicDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            // The cached string embeds the Fragments text, which in turn embeds the
            // TravelBasicDeal's toString().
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
                // String.equals cannot throw here because the constructor forbids a null
                // __typename.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With t as the __typename hash and f as the fragments hash, the result is ((1000003 ^
            // t) * 1000003) ^ f in wrapping int arithmetic.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsTravelBasicDeal> {
            /**
             * Owned by this mapper and reused for each entry it builds.
             */
            final SearchDealsQuery.AsTravelBasicDeal.Fragments.Mapper fragmentsFieldMapper = new SearchDealsQuery.AsTravelBasicDeal.Fragments.Mapper();

            @Override
            public SearchDealsQuery.AsTravelBasicDeal map(ResponseReader reader) {
                // Reads the same __typename key that the outer dispatch just tested.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final SearchDealsQuery.AsTravelBasicDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new SearchDealsQuery.AsTravelBasicDeal(__typename, fragments);
            }
        }

        /**
         * Holds the TravelBasicDeal fragment, or null when the inner type condition did not match.
         */
        public static class Fragments {
            final TravelBasicDeal travelBasicDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * No null check: a null fragment is a valid state for this holder.
             */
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
                        // A null fragment is skipped, so only __typename is written for such an
                        // entry.
                        final TravelBasicDeal $travelBasicDeal = travelBasicDeal;
                        if ($travelBasicDeal != null) {
                            writer.writeFragment($travelBasicDeal.marshaller());
                        }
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
                    // Equal when both are null, or when TravelBasicDeal.equals says so.
                    return ((this.travelBasicDeal == null) ? (that.travelBasicDeal == null) : this.travelBasicDeal.equals(that.travelBasicDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Computed once per instance in the normal case; a null fragment gives 1000003.
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (this.travelBasicDeal == null) ? 0 : this.travelBasicDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsTravelBasicDeal.Fragments> {
                /**
                 * readFragment returns null unless __typename is one of the listed type names.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "TravelBasicDeal"
                            })
                    }))
                };

                /**
                 * Created with this Fragments mapper and reused for each entry.
                 */
                final TravelBasicDeal.Mapper travelBasicDealFieldMapper = new TravelBasicDeal.Mapper();

                @Override
                public SearchDealsQuery.AsTravelBasicDeal.Fragments map(ResponseReader reader) {
                    final TravelBasicDeal travelBasicDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TravelBasicDeal>() {
                        @Override
                        public TravelBasicDeal read(ResponseReader reader) {
                            // The anonymous ObjectReader only forwards the reader to the fragment
                            // mapper.
                            return travelBasicDealFieldMapper.map(reader);
                        }
                    });
                    return new SearchDealsQuery.AsTravelBasicDeal.Fragments(travelBasicDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is PackageTourDeal: __typename plus the PackageTourDeal
     * fragment read from the same object.
     */
    public static class AsPackageTourDeal implements SearchDealsQuery.SearchDeal {
        /**
         * Entry 0 is the __typename string shared by the marshaller and the Mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Filled from the response's __typename; instances built through SearchDeal.Mapper hold
         * PackageTourDeal.
         */
        final String __typename;

        /**
         * Always non-null; the PackageTourDeal inside may still be null.
         */
        private final SearchDealsQuery.AsPackageTourDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Null is rejected for both arguments; the Mapper always provides both.
         */
        public AsPackageTourDeal(String __typename, SearchDealsQuery.AsPackageTourDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public SearchDealsQuery.AsPackageTourDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename is written before the fragment fields, matching the Mapper's read
                    // order.
                    writer.writeString($responseFields[0], AsPackageTourDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsPackageTourDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Includes the fragment holder's own toString(), so the nested deal appears inside
                // this text.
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
                // The type name and the fragment data must both match.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: for __typename hash t and fragments hash f, h = ((1000003 ^ t) * 1000003) ^
            // f, with int overflow wrapping.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsPackageTourDeal> {
            /**
             * One Fragments mapper per wrapper mapper, reused across entries.
             */
            final SearchDealsQuery.AsPackageTourDeal.Fragments.Mapper fragmentsFieldMapper = new SearchDealsQuery.AsPackageTourDeal.Fragments.Mapper();

            @Override
            public SearchDealsQuery.AsPackageTourDeal map(ResponseReader reader) {
                // The type name is read before the fragment so it is kept even if the fragment
                // comes back null.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final SearchDealsQuery.AsPackageTourDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new SearchDealsQuery.AsPackageTourDeal(__typename, fragments);
            }
        }

        /**
         * Holds the PackageTourDeal fragment, or null when the inner type condition did not match.
         */
        public static class Fragments {
            final PackageTourDeal packageTourDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Accepts null, unlike the wrapper's constructor.
             */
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
                        // Nothing is written for a null fragment.
                        if ($packageTourDeal != null) {
                            writer.writeFragment($packageTourDeal.marshaller());
                        }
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
                    // Null-safe: two holders with a null packageTourDeal are equal.
                    return ((this.packageTourDeal == null) ? (that.packageTourDeal == null) : this.packageTourDeal.equals(that.packageTourDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // A null fragment contributes 0, leaving 1 * 1000003 = 1000003.
                    h ^= (this.packageTourDeal == null) ? 0 : this.packageTourDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsPackageTourDeal.Fragments> {
                /**
                 * readFragment returns null unless __typename is one of the listed type names.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "PackageTourDeal"
                            })
                    }))
                };

                /**
                 * Reused for every entry mapped by this Fragments mapper.
                 */
                final PackageTourDeal.Mapper packageTourDealFieldMapper = new PackageTourDeal.Mapper();

                @Override
                public SearchDealsQuery.AsPackageTourDeal.Fragments map(ResponseReader reader) {
                    // The callback runs only for objects whose __typename is PackageTourDeal,
                    // which SearchDeal.Mapper has already established on this path.
                    final PackageTourDeal packageTourDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PackageTourDeal>() {
                        @Override
                        public PackageTourDeal read(ResponseReader reader) {
                            return packageTourDealFieldMapper.map(reader);
                        }
                    });
                    // Stored as returned, null included.
                    return new SearchDealsQuery.AsPackageTourDeal.Fragments(packageTourDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is FlightDeal: __typename plus the FlightDeal fragment read
     * from the same object.
     */
    public static class AsFlightDeal implements SearchDealsQuery.SearchDeal {
        /**
         * Entry 0 is the non-optional __typename string shared by the marshaller and the Mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Instances built through SearchDeal.Mapper hold FlightDeal here.
         */
        final String __typename;

        /**
         * Never null; the FlightDeal inside may be.
         */
        private final SearchDealsQuery.AsFlightDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are checked for null before the fields are set.
         */
        public AsFlightDeal(String __typename, SearchDealsQuery.AsFlightDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public SearchDealsQuery.AsFlightDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The type name goes out first, then the FlightDeal fields.
                    writer.writeString($responseFields[0], AsFlightDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsFlightDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached text that includes the nested fragment holder's toString().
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
                // Both the type name and the fragment data decide equality.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes __typename, then fragments, each after a multiply by 1000003, in wrapping int
            // arithmetic.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsFlightDeal> {
            /**
             * Created once with this mapper and reused.
             */
            final SearchDealsQuery.AsFlightDeal.Fragments.Mapper fragmentsFieldMapper = new SearchDealsQuery.AsFlightDeal.Fragments.Mapper();

            @Override
            public SearchDealsQuery.AsFlightDeal map(ResponseReader reader) {
                // Read before the fragment so the name survives a null fragment.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final SearchDealsQuery.AsFlightDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new SearchDealsQuery.AsFlightDeal(__typename, fragments);
            }
        }

        /**
         * Holds the FlightDeal fragment, or null when the inner type condition did not match.
         */
        public static class Fragments {
            final FlightDeal flightDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * No null check here.
             */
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
                        // A null flightDeal is skipped when writing.
                        if ($flightDeal != null) {
                            writer.writeFragment($flightDeal.marshaller());
                        }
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
                    // Null-safe comparison of the single fragment.
                    return ((this.flightDeal == null) ? (that.flightDeal == null) : this.flightDeal.equals(that.flightDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // Null maps to 0, so an empty holder hashes to 1000003.
                    h ^= (this.flightDeal == null) ? 0 : this.flightDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsFlightDeal.Fragments> {
                /**
                 * readFragment returns null unless __typename is one of the listed type names.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "FlightDeal"
                            })
                    }))
                };

                /**
                 * Reused for each entry this Fragments mapper reads.
                 */
                final FlightDeal.Mapper flightDealFieldMapper = new FlightDeal.Mapper();

                @Override
                public SearchDealsQuery.AsFlightDeal.Fragments map(ResponseReader reader) {
                    final FlightDeal flightDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FlightDeal>() {
                        @Override
                        public FlightDeal read(ResponseReader reader) {
                            // Forwards the reader to the FlightDeal mapper unchanged.
                            return flightDealFieldMapper.map(reader);
                        }
                    });
                    return new SearchDealsQuery.AsFlightDeal.Fragments(flightDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is AccommodationDeal: __typename plus the AccommodationDeal
     * fragment read from the same object.
     */
    public static class AsAccommodationDeal implements SearchDealsQuery.SearchDeal {
        /**
         * Entry 0 is the __typename string shared by the marshaller and the Mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Instances built through SearchDeal.Mapper hold AccommodationDeal here.
         */
        final String __typename;

        /**
         * Never null; the AccommodationDeal inside may be.
         */
        private final SearchDealsQuery.AsAccommodationDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Null for either argument is rejected.
         */
        public AsAccommodationDeal(String __typename, SearchDealsQuery.AsAccommodationDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public SearchDealsQuery.AsAccommodationDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the type name, then lets the fragment add its fields.
                    writer.writeString($responseFields[0], AsAccommodationDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsAccommodationDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached text; the fragment part comes from Fragments.toString().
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
                // Both the type name and the fragment data must match.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same two-round mix as the other wrappers: typename first, then fragments, each after
            // a multiply by 1000003.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsAccommodationDeal> {
            /**
             * Created once and reused for every entry.
             */
            final SearchDealsQuery.AsAccommodationDeal.Fragments.Mapper fragmentsFieldMapper = new SearchDealsQuery.AsAccommodationDeal.Fragments.Mapper();

            @Override
            public SearchDealsQuery.AsAccommodationDeal map(ResponseReader reader) {
                // Read first so the type name is kept even when the fragment is null.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final SearchDealsQuery.AsAccommodationDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new SearchDealsQuery.AsAccommodationDeal(__typename, fragments);
            }
        }

        /**
         * Holds the AccommodationDeal fragment, or null when the inner type condition did not
         * match.
         */
        public static class Fragments {
            final AccommodationDeal accommodationDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Accepts null.
             */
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
                        // Skips writing when no fragment is held.
                        if ($accommodationDeal != null) {
                            writer.writeFragment($accommodationDeal.marshaller());
                        }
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
                    // Two null fragments compare equal.
                    return ((this.accommodationDeal == null) ? (that.accommodationDeal == null) : this.accommodationDeal.equals(that.accommodationDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // Null fragment gives a hash of 1000003.
                    h ^= (this.accommodationDeal == null) ? 0 : this.accommodationDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsAccommodationDeal.Fragments> {
                /**
                 * readFragment returns null unless __typename is one of the listed type names.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "AccommodationDeal"
                            })
                    }))
                };

                /**
                 * Reused across all entries mapped by this Fragments mapper.
                 */
                final AccommodationDeal.Mapper accommodationDealFieldMapper = new AccommodationDeal.Mapper();

                @Override
                public SearchDealsQuery.AsAccommodationDeal.Fragments map(ResponseReader reader) {
                    final AccommodationDeal accommodationDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccommodationDeal>() {
                        @Override
                        public AccommodationDeal read(ResponseReader reader) {
                            // Forwards the reader to the AccommodationDeal mapper.
                            return accommodationDealFieldMapper.map(reader);
                        }
                    });
                    return new SearchDealsQuery.AsAccommodationDeal.Fragments(accommodationDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is TravelCombinationDeal: __typename plus the
     * TravelCombinationDeal fragment read from the same object.
     */
    public static class AsTravelCombinationDeal implements SearchDealsQuery.SearchDeal {
        /**
         * Entry 0 is the non-optional __typename string shared by the marshaller and the Mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Instances built through SearchDeal.Mapper hold TravelCombinationDeal here.
         */
        final String __typename;

        /**
         * Never null; the TravelCombinationDeal inside may be.
         */
        private final SearchDealsQuery.AsTravelCombinationDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments must be non-null.
         */
        public AsTravelCombinationDeal(String __typename, SearchDealsQuery.AsTravelCombinationDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public SearchDealsQuery.AsTravelCombinationDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Type name first, then the fragment's fields.
                    writer.writeString($responseFields[0], AsTravelCombinationDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsTravelCombinationDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached text, with the fragment holder's toString() nested inside.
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
                // The type name and the fragment data must both match.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Typename hash is mixed in first and fragments hash second, so swapping the inputs
            // would give a different value.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsTravelCombinationDeal> {
            /**
             * One Fragments mapper, reused for every entry.
             */
            final SearchDealsQuery.AsTravelCombinationDeal.Fragments.Mapper fragmentsFieldMapper = new SearchDealsQuery.AsTravelCombinationDeal.Fragments.Mapper();

            @Override
            public SearchDealsQuery.AsTravelCombinationDeal map(ResponseReader reader) {
                // Read first so the type name is kept even if the fragment is null.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final SearchDealsQuery.AsTravelCombinationDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new SearchDealsQuery.AsTravelCombinationDeal(__typename, fragments);
            }
        }

        /**
         * Holds the TravelCombinationDeal fragment, or null when the inner type condition did not
         * match.
         */
        public static class Fragments {
            final TravelCombinationDeal travelCombinationDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * No null check on the fragment.
             */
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
                        // Writes nothing for a null fragment.
                        if ($travelCombinationDeal != null) {
                            writer.writeFragment($travelCombinationDeal.marshaller());
                        }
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
                    // Null-safe: equal when both fragments are null.
                    return ((this.travelCombinationDeal == null) ? (that.travelCombinationDeal == null) : this.travelCombinationDeal.equals(that.travelCombinationDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // An empty holder hashes to 1 * 1000003 ^ 0 = 1000003.
                    h ^= (this.travelCombinationDeal == null) ? 0 : this.travelCombinationDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsTravelCombinationDeal.Fragments> {
                /**
                 * readFragment returns null unless __typename is one of the listed type names.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "TravelCombinationDeal"
                            })
                    }))
                };

                /**
                 * Reused for each entry.
                 */
                final TravelCombinationDeal.Mapper travelCombinationDealFieldMapper = new TravelCombinationDeal.Mapper();

                @Override
                public SearchDealsQuery.AsTravelCombinationDeal.Fragments map(ResponseReader reader) {
                    final TravelCombinationDeal travelCombinationDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TravelCombinationDeal>() {
                        @Override
                        public TravelCombinationDeal read(ResponseReader reader) {
                            // Forwards the reader to the TravelCombinationDeal mapper.
                            return travelCombinationDealFieldMapper.map(reader);
                        }
                    });
                    return new SearchDealsQuery.AsTravelCombinationDeal.Fragments(travelCombinationDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is AmadeusPackageTourDeal: __typename plus the
     * AmadeusPackageTourDeal fragment read from the same object. The fragment carries its price
     * under the response key amadeusPrice.
     */
    public static class AsAmadeusPackageTourDeal implements SearchDealsQuery.SearchDeal {
        /**
         * Entry 0 is the __typename string shared by the marshaller and the Mapper.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Instances built through SearchDeal.Mapper hold AmadeusPackageTourDeal here.
         */
        final String __typename;

        /**
         * Never null; the AmadeusPackageTourDeal inside may be.
         */
        private final SearchDealsQuery.AsAmadeusPackageTourDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Null for either argument is rejected.
         */
        public AsAmadeusPackageTourDeal(String __typename, SearchDealsQuery.AsAmadeusPackageTourDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public SearchDealsQuery.AsAmadeusPackageTourDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Type name first, then the fragment fields.
                    writer.writeString($responseFields[0], AsAmadeusPackageTourDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsAmadeusPackageTourDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached text with the nested fragment holder's toString().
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
                // Both the type name and the fragment data must match.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same wrapping two-round mix: typename hash, then fragments hash.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsAmadeusPackageTourDeal> {
            /**
             * Created once and reused.
             */
            final SearchDealsQuery.AsAmadeusPackageTourDeal.Fragments.Mapper fragmentsFieldMapper = new SearchDealsQuery.AsAmadeusPackageTourDeal.Fragments.Mapper();

            @Override
            public SearchDealsQuery.AsAmadeusPackageTourDeal map(ResponseReader reader) {
                // Read first so the type name is kept even if the fragment is null.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final SearchDealsQuery.AsAmadeusPackageTourDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new SearchDealsQuery.AsAmadeusPackageTourDeal(__typename, fragments);
            }
        }

        /**
         * Holds the AmadeusPackageTourDeal fragment, or null when the inner type condition did not
         * match.
         */
        public static class Fragments {
            final AmadeusPackageTourDeal amadeusPackageTourDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            /**
             * Accepts null.
             */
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
                        // A null fragment writes nothing.
                        if ($amadeusPackageTourDeal != null) {
                            writer.writeFragment($amadeusPackageTourDeal.marshaller());
                        }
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
                    // Two null fragments compare equal.
                    return ((this.amadeusPackageTourDeal == null) ? (that.amadeusPackageTourDeal == null) : this.amadeusPackageTourDeal.equals(that.amadeusPackageTourDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // A null fragment yields 1000003.
                    h ^= (this.amadeusPackageTourDeal == null) ? 0 : this.amadeusPackageTourDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsAmadeusPackageTourDeal.Fragments> {
                /**
                 * readFragment returns null unless __typename is one of the listed type names.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "AmadeusPackageTourDeal"
                            })
                    }))
                };

                /**
                 * Reused for each entry.
                 */
                final AmadeusPackageTourDeal.Mapper amadeusPackageTourDealFieldMapper = new AmadeusPackageTourDeal.Mapper();

                @Override
                public SearchDealsQuery.AsAmadeusPackageTourDeal.Fragments map(ResponseReader reader) {
                    final AmadeusPackageTourDeal amadeusPackageTourDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AmadeusPackageTourDeal>() {
                        @Override
                        public AmadeusPackageTourDeal read(ResponseReader reader) {
                            // Forwards the reader to the AmadeusPackageTourDeal mapper.
                            return amadeusPackageTourDealFieldMapper.map(reader);
                        }
                    });
                    return new SearchDealsQuery.AsAmadeusPackageTourDeal.Fragments(amadeusPackageTourDeal);
                }
            }
        }
    }

    /**
     * Fallback for a searchDeals entry whose __typename matched none of the seven deal types. Only
     * __typename is kept.
     */
    public static class AsDealResultUnion implements SearchDealsQuery.SearchDeal {
        /**
         * One entry: this fallback reads and writes only __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Keeps the unmatched type name so callers can still see which type arrived.
         */
        final String __typename;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Null is rejected; the Mapper always passes the string it just read.
         */
        public AsDealResultUnion(String __typename) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Only the type name is written, so marshalling a fallback entry writes none
                    // of the other fields the server sent.
                    writer.writeString($responseFields[0], AsDealResultUnion.this.__typename);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsDealResultUnion{"
                        + "__typename=" + this.__typename
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsDealResultUnion) {
                AsDealResultUnion that = (AsDealResultUnion) o;
                // Two fallbacks are equal when their type names match.
                return (this.__typename.equals(that.__typename));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: h = 1000003 ^ __typename.hashCode().
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.AsDealResultUnion> {
            @Override
            public SearchDealsQuery.AsDealResultUnion map(ResponseReader reader) {
                // Reached only after all seven readFragment calls in SearchDeal.Mapper returned
                // null.
                final String __typename = reader.readString($responseFields[0]);
                return new SearchDealsQuery.AsDealResultUnion(__typename);
            }
        }
    }

    /**
     * Common view of the seven typed wrappers and the AsDealResultUnion fallback. Callers tell them
     * apart with __typename() or instanceof; only the typed wrappers carry fragment data.
     */
    public interface SearchDeal {
        /**
         * Dispatches one list entry to the wrapper whose type condition matches its __typename.
         */
        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.SearchDeal> {
            /**
             * Entry i serves the i-th readFragment call below, in the order of the inline fragments in
             * the document.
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
             * One mapper per wrapper type, created with this dispatcher and reused for every
             * entry.
             */
            final SearchDealsQuery.AsBasicDeal.Mapper asBasicDealFieldMapper = new SearchDealsQuery.AsBasicDeal.Mapper();

            final SearchDealsQuery.AsTravelBasicDeal.Mapper asTravelBasicDealFieldMapper = new SearchDealsQuery.AsTravelBasicDeal.Mapper();

            final SearchDealsQuery.AsPackageTourDeal.Mapper asPackageTourDealFieldMapper = new SearchDealsQuery.AsPackageTourDeal.Mapper();

            final SearchDealsQuery.AsFlightDeal.Mapper asFlightDealFieldMapper = new SearchDealsQuery.AsFlightDeal.Mapper();

            final SearchDealsQuery.AsAccommodationDeal.Mapper asAccommodationDealFieldMapper = new SearchDealsQuery.AsAccommodationDeal.Mapper();

            final SearchDealsQuery.AsTravelCombinationDeal.Mapper asTravelCombinationDealFieldMapper = new SearchDealsQuery.AsTravelCombinationDeal.Mapper();

            final SearchDealsQuery.AsAmadeusPackageTourDeal.Mapper asAmadeusPackageTourDealFieldMapper = new SearchDealsQuery.AsAmadeusPackageTourDeal.Mapper();

            /**
             * Fallback mapper, used only when no typed condition matches.
             */
            final SearchDealsQuery.AsDealResultUnion.Mapper asDealResultUnionFieldMapper = new SearchDealsQuery.AsDealResultUnion.Mapper();

            @Override
            public SearchDealsQuery.SearchDeal map(ResponseReader reader) {
                // First check is BasicDeal; each condition lists one distinct name, so at most one
                // of the seven reads returns non-null, and the order only decides how many reads
                // run before a match.
                final SearchDealsQuery.AsBasicDeal asBasicDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<SearchDealsQuery.AsBasicDeal>() {
                    @Override
                    public SearchDealsQuery.AsBasicDeal read(ResponseReader reader) {
                        return asBasicDealFieldMapper.map(reader);
                    }
                });
                if (asBasicDeal != null) {
                    return asBasicDeal;
                }
                // Reached only when __typename is not BasicDeal.
                final SearchDealsQuery.AsTravelBasicDeal asTravelBasicDeal = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<SearchDealsQuery.AsTravelBasicDeal>() {
                    @Override
                    public SearchDealsQuery.AsTravelBasicDeal read(ResponseReader reader) {
                        return asTravelBasicDealFieldMapper.map(reader);
                    }
                });
                if (asTravelBasicDeal != null) {
                    return asTravelBasicDeal;
                }
                // Reached when the type is neither BasicDeal nor TravelBasicDeal.
                final SearchDealsQuery.AsPackageTourDeal asPackageTourDeal = reader.readFragment($responseFields[2], new ResponseReader.ObjectReader<SearchDealsQuery.AsPackageTourDeal>() {
                    @Override
                    public SearchDealsQuery.AsPackageTourDeal read(ResponseReader reader) {
                        return asPackageTourDealFieldMapper.map(reader);
                    }
                });
                if (asPackageTourDeal != null) {
                    return asPackageTourDeal;
                }
                // A FlightDeal entry is found on the fourth read, after three misses.
                final SearchDealsQuery.AsFlightDeal asFlightDeal = reader.readFragment($responseFields[3], new ResponseReader.ObjectReader<SearchDealsQuery.AsFlightDeal>() {
                    @Override
                    public SearchDealsQuery.AsFlightDeal read(ResponseReader reader) {
                        return asFlightDealFieldMapper.map(reader);
                    }
                });
                if (asFlightDeal != null) {
                    return asFlightDeal;
                }
                // Fifth check, for AccommodationDeal.
                final SearchDealsQuery.AsAccommodationDeal asAccommodationDeal = reader.readFragment($responseFields[4], new ResponseReader.ObjectReader<SearchDealsQuery.AsAccommodationDeal>() {
                    @Override
                    public SearchDealsQuery.AsAccommodationDeal read(ResponseReader reader) {
                        return asAccommodationDealFieldMapper.map(reader);
                    }
                });
                if (asAccommodationDeal != null) {
                    return asAccommodationDeal;
                }
                // Sixth check, for TravelCombinationDeal.
                final SearchDealsQuery.AsTravelCombinationDeal asTravelCombinationDeal = reader.readFragment($responseFields[5], new ResponseReader.ObjectReader<SearchDealsQuery.AsTravelCombinationDeal>() {
                    @Override
                    public SearchDealsQuery.AsTravelCombinationDeal read(ResponseReader reader) {
                        return asTravelCombinationDealFieldMapper.map(reader);
                    }
                });
                if (asTravelCombinationDeal != null) {
                    return asTravelCombinationDeal;
                }
                // Last typed check; if it also misses, control falls through to the fallback.
                final SearchDealsQuery.AsAmadeusPackageTourDeal asAmadeusPackageTourDeal = reader.readFragment($responseFields[6], new ResponseReader.ObjectReader<SearchDealsQuery.AsAmadeusPackageTourDeal>() {
                    @Override
                    public SearchDealsQuery.AsAmadeusPackageTourDeal read(ResponseReader reader) {
                        return asAmadeusPackageTourDealFieldMapper.map(reader);
                    }
                });
                if (asAmadeusPackageTourDeal != null) {
                    return asAmadeusPackageTourDeal;
                }
                // No type condition matched: keep only __typename.
                return asDealResultUnionFieldMapper.map(reader);
            }
        }

        /**
         * Every wrapper, fallback included, returns the type name it was built from.
         */
        String __typename();

        /**
         * Lets Data.marshaller write each entry without knowing its concrete wrapper class.
         */
        ResponseFieldMarshaller marshaller();
    }

    /**
     * searchDeals is nullable in the schema ([DealResultUnion]), so searchDeals() may return null.
     */
    public static class Data implements Operation.Data {
        /**
         * The four arguments take their values from the variables of the same names; true marks
         * the list as optional, so a null list is allowed.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forList("searchDeals", "searchDeals", new UnmodifiableMapBuilder<String, Object>(4)
                        .put("sort", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "sort")
                                .build())
                        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "filter")
                                .build())
                        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "offset")
                                .build())
                        .build(), true,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * May be null for a null field and, per the marshaller, may hold null entries.
         */
        final List<SearchDealsQuery.SearchDeal> searchDeals;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * No null check, because a null list is valid for this field.
         */
        public Data(List<SearchDealsQuery.SearchDeal> searchDeals) {
            this.searchDeals = searchDeals;
        }

        public List<SearchDealsQuery.SearchDeal> searchDeals() {
            return this.searchDeals;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Walks the items in order; a null entry is written as a null object, so
                    // positions are kept.
                    writer.writeList($responseFields[0], Data.this.searchDeals, new ResponseWriter.ListWriter<SearchDealsQuery.SearchDeal>() {
                        @Override
                        public void write(List<SearchDealsQuery.SearchDeal> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (SearchDealsQuery.SearchDeal item : items) {
                                listItemWriter.writeObject(item != null ? item.marshaller() : null);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "searchDeals=" + this.searchDeals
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
                // List.equals compares element by element, so the same deals in another order are
                // not equal.
                return ((this.searchDeals == null) ? (that.searchDeals == null) : this.searchDeals.equals(that.searchDeals));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // List.hashCode combines each element's hashCode, which for the wrappers is itself
                // memoized.
                h ^= (this.searchDeals == null) ? 0 : this.searchDeals.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SearchDealsQuery.Data> {
            /**
             * One dispatcher, reused for every element of the list.
             */
            final SearchDealsQuery.SearchDeal.Mapper searchDealsFieldMapper = new SearchDealsQuery.SearchDeal.Mapper();

            @Override
            public SearchDealsQuery.Data map(ResponseReader reader) {
                // readList calls the ListReader once per element, and readObject opens that
                // element for the dispatcher.
                final List<SearchDealsQuery.SearchDeal> searchDeals = reader.readList($responseFields[0], new ResponseReader.ListReader<SearchDealsQuery.SearchDeal>() {
                    @Override
                    public SearchDealsQuery.SearchDeal read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SearchDealsQuery.SearchDeal>() {
                            @Override
                            public SearchDealsQuery.SearchDeal read(ResponseReader reader) {
                                return searchDealsFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new SearchDealsQuery.Data(searchDeals);
            }
        }
    }

    /**
     * The keys written here and put into valueMap are the variable names of QUERY_DOCUMENT: $sort,
     * $filter, $limit, $offset. An absent Input is left out of the request; a defined null is sent
     * as an explicit null.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Each Input records whether the value is defined and the value itself, which may be null.
         */
        private final Input<SearchDealSort> sort;

        private final Input<SearchDealsFilterInput> filter;

        private final Input<Integer> limit;

        private final Input<Integer> offset;

        /**
         * Insertion-ordered, and holds only the defined inputs, in the order sort, filter, limit,
         * offset.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(Input<SearchDealSort> sort, Input<SearchDealsFilterInput> filter, Input<Integer> limit, Input<Integer> offset) {
            this.sort = sort;
            this.filter = filter;
            this.limit = limit;
            this.offset = offset;
            // An absent input gets no key at all, so valueMap() tells omitted and explicit null
            // apart: limit absent gives no limit key, while limit defined with null gives limit
            // mapped to null.
            if (sort.defined) {
                this.valueMap.put("sort", sort.value);
            }
            if (filter.defined) {
                this.valueMap.put("filter", filter.value);
            }
            if (limit.defined) {
                this.valueMap.put("limit", limit.value);
            }
            if (offset.defined) {
                this.valueMap.put("offset", offset.value);
            }
        }

        public Input<SearchDealSort> sort() {
            return sort;
        }

        public Input<SearchDealsFilterInput> filter() {
            return filter;
        }

        public Input<Integer> limit() {
            return limit;
        }

        public Input<Integer> offset() {
            return offset;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view; the map is only filled in the constructor.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Uses the same defined checks as the constructor, so the written fields and
                    // valueMap carry the same keys.
                    if (sort.defined) {
                        // The sort is sent as its rawValue() string, and a defined null sort is
                        // written as null.
                        writer.writeString("sort", sort.value != null ? sort.value.rawValue() : null);
                    }
                    if (filter.defined) {
                        // The filter writes itself as a nested input object through its own
                        // marshaller.
                        writer.writeObject("filter", filter.value != null ? filter.value.marshaller() : null);
                    }
                    if (limit.defined) {
                        // Written as a boxed Integer, so a defined null passes through as null.
                        writer.writeInt("limit", limit.value);
                    }
                    if (offset.defined) {
                        writer.writeInt("offset", offset.value);
                    }
                }
            };
        }
    }

    public static final class Builder {
        /**
         * All four start absent, so a setter that is never called leaves its variable out of the
         * request.
         */
        private Input<SearchDealSort> sort = Input.absent();

        private Input<SearchDealsFilterInput> filter = Input.absent();

        private Input<Integer> limit = Input.absent();

        private Input<Integer> offset = Input.absent();

        Builder() {
        }

        /**
         * fromNullable marks the Input as defined even for null, so sort(null) sends an explicit
         * null; sortInput(Input.absent()) puts it back to omitted.
         */
        public SearchDealsQuery.Builder sort(SearchDealSort sort) {
            this.sort = Input.fromNullable(sort);
            return this;
        }

        /**
         * Takes the Input as given; only a null Input itself is rejected.
         */
        public SearchDealsQuery.Builder sortInput(Input<SearchDealSort> sort) {
            this.sort = Utils.checkNotNull(sort, "sort == null");
            return this;
        }

        public SearchDealsQuery.Builder filter(SearchDealsFilterInput filter) {
            // Same as sort(): a null filter is sent as an explicit null, not omitted.
            this.filter = Input.fromNullable(filter);
            return this;
        }

        public SearchDealsQuery.Builder filterInput(Input<SearchDealsFilterInput> filter) {
            this.filter = Utils.checkNotNull(filter, "filter == null");
            return this;
        }

        public SearchDealsQuery.Builder limit(Integer limit) {
            // A null limit becomes a defined null, not an absent value.
            this.limit = Input.fromNullable(limit);
            return this;
        }

        public SearchDealsQuery.Builder limitInput(Input<Integer> limit) {
            this.limit = Utils.checkNotNull(limit, "limit == null");
            return this;
        }

        public SearchDealsQuery.Builder offset(Integer offset) {
            // A null offset becomes a defined null, not an absent value.
            this.offset = Input.fromNullable(offset);
            return this;
        }

        public SearchDealsQuery.Builder offsetInput(Input<Integer> offset) {
            this.offset = Utils.checkNotNull(offset, "offset == null");
            return this;
        }

        public SearchDealsQuery build() {
            // Every field starts absent and the Input setters reject null, so the constructor's
            // checks pass for any builder state.
            return new SearchDealsQuery(sort, filter, limit, offset);
        }
    }
}
