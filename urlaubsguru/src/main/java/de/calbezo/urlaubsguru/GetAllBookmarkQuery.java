/*
 * Describes the getAllBookmark GraphQL query for the Apollo client: it fetches a page of bookmarks
 * by optional limit and offset and parses each bookmarked deal into a type-specific wrapper.
 * Variables sends only the inputs that are defined. On parse, Data.Mapper reads the allBookmark
 * list, AllBookmark.Mapper reads each entry, and Item.Mapper tries the seven deal type conditions
 * in document order. It builds the first wrapper whose condition matches, or the AsDealResultUnion
 * fallback. Each typed wrapper keeps __typename plus a Fragments holder read from the same JSON
 * object, and the marshallers write objects back in that shape.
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

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

/**
 * Bookmarks of the signed-in user (needs the Authorization token), one page at a time.
 */
public final class GetAllBookmarkQuery implements Query<GetAllBookmarkQuery.Data, GetAllBookmarkQuery.Data, GetAllBookmarkQuery.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "42252410bb5de5946f091ddc687e0c9ae34249cdb521ea9912b6676bf63592f6";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation getAllBookmark).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getAllBookmark($limit: Int, $offset: Int) {\n"
                    + "  allBookmark(limit: $limit, offset: $offset) {\n"
                    + "    __typename\n"
                    + "    item {\n"
                    + "      __typename\n"
                    + "      ... on BasicDeal {\n"
                    + "        ...BasicDeal\n"
                    + "      }\n"
                    + "      ... on TravelBasicDeal {\n"
                    + "        ...TravelBasicDeal\n"
                    + "      }\n"
                    + "      ... on PackageTourDeal {\n"
                    + "        ...PackageTourDeal\n"
                    + "      }\n"
                    + "      ... on FlightDeal {\n"
                    + "        ...FlightDeal\n"
                    + "      }\n"
                    + "      ... on AccommodationDeal {\n"
                    + "        ...AccommodationDeal\n"
                    + "      }\n"
                    + "      ... on TravelCombinationDeal {\n"
                    + "        ...TravelCombinationDeal\n"
                    + "      }\n"
                    + "      ... on AmadeusPackageTourDeal {\n"
                    + "        ...AmadeusPackageTourDeal\n"
                    + "      }\n"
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
     * One shared instance. Its name matches the query name in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getAllBookmark";
        }
    };

    /**
     * Fixed at construction; variables() returns this object unchanged.
     */
    private final GetAllBookmarkQuery.Variables variables;

    /**
     * Both Input wrappers must be non-null, but either may be absent. Example: new
     * GetAllBookmarkQuery(Input.fromNullable(20), Input.absent()) sends a limit of 20 and no
     * offset.
     */
    public GetAllBookmarkQuery(Input<Integer> limit, Input<Integer> offset) {
        Utils.checkNotNull(limit, "limit == null");
        Utils.checkNotNull(offset, "offset == null");
        variables = new GetAllBookmarkQuery.Variables(limit, offset);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetAllBookmarkQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetAllBookmarkQuery.Data> responseFieldMapper() {
        // Builds a new mapper chain on each call. Data.Mapper holds an AllBookmark.Mapper, which
        // holds an Item.Mapper with one mapper for each wrapper.
        return new GetAllBookmarkQuery.Data.Mapper();
    }

    public static GetAllBookmarkQuery.Builder builder() {
        // The Builder starts with both inputs absent, so builder().build() sends neither variable.
        return new GetAllBookmarkQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetAllBookmarkQuery.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The parser runs responseFieldMapper() over the response data, and scalarTypeAdapters is
        // passed through to the readers for custom scalars.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetAllBookmarkQuery.Data> parse(final BufferedSource source) throws IOException {
        // Uses the library's default adapters when the caller supplies none.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public GetAllBookmarkQuery.Data wrapData(final GetAllBookmarkQuery.Data data) {
        // Parsed data and returned data share one class, so this method returns its argument
        // unchanged.
        return data;
    }

    /**
     * One bookmark. item is nullable (a bookmarked deal may be gone) and is one of the seven deal
     * wrappers or AsDealResultUnion.
     */
    public static class AllBookmark {
        /**
         * Entry 0 is the non-null __typename and entry 1 is the item object. The true flag marks
         * item as optional in the schema.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("item", "item", null, true,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * May be null. equals, hashCode and the marshaller all test for null before using it.
         */
        final GetAllBookmarkQuery.Item item;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AllBookmark(String __typename, GetAllBookmarkQuery.Item item) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Stored without a check, unlike __typename, because the field is optional.
            this.item = item;
        }

        public String __typename() {
            return this.__typename;
        }

        public GetAllBookmarkQuery.Item item() {
            return this.item;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AllBookmark.this.__typename);
                    // A null item is written as a null object instead of calling marshaller() on
                    // it.
                    writer.writeObject($responseFields[1], AllBookmark.this.item != null ? AllBookmark.this.item.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Built once and cached. Example: a bookmark with __typename T and no item prints
                // AllBookmark{__typename=T, item=null}.
                this.$toString = "AllBookmark{"
                        + "__typename=" + this.__typename + ", "
                        + "item=" + this.item
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AllBookmark) {
                AllBookmark that = (AllBookmark) o;
                // Two bookmarks whose items are both null compare equal when their __typename
                // values match.
                return (this.__typename.equals(that.__typename))
                        && ((this.item == null) ? (that.item == null) : this.item.equals(that.item));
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
                // A null item adds 0, so h stays at (1000003 ^ the __typename hash) * 1000003.
                h ^= (this.item == null) ? 0 : this.item.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AllBookmark> {
            /**
             * One Item.Mapper per AllBookmark.Mapper, reused for each list entry it reads.
             */
            final GetAllBookmarkQuery.Item.Mapper itemFieldMapper = new GetAllBookmarkQuery.Item.Mapper();

            @Override
            public GetAllBookmarkQuery.AllBookmark map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The nested item reader is handed to Item.Mapper, which decides which wrapper to
                // build.
                final GetAllBookmarkQuery.Item item = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<GetAllBookmarkQuery.Item>() {
                    @Override
                    public GetAllBookmarkQuery.Item read(ResponseReader reader) {
                        return itemFieldMapper.map(reader);
                    }
                });
                return new GetAllBookmarkQuery.AllBookmark(__typename, item);
            }
        }
    }

    /**
     * Wrapper chosen when __typename is BasicDeal: __typename plus the BasicDeal fragment read from
     * the same object.
     */
    public static class AsBasicDeal implements GetAllBookmarkQuery.Item {
        /**
         * Entry 0 is the __typename that this wrapper reads and writes itself; the fragment's
         * fields come through Fragments.Mapper instead.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * Never null, as the constructor checks, though the BasicDeal inside it may be.
         */
        private final GetAllBookmarkQuery.AsBasicDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsBasicDeal(String __typename, GetAllBookmarkQuery.AsBasicDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // A wrapper without a Fragments holder is rejected. Mapper always passes one, even
            // when the fragment inside is null.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetAllBookmarkQuery.AsBasicDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename is written first, in the same order the Mapper reads it.
                    writer.writeString($responseFields[0], AsBasicDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsBasicDeal.this.fragments.marshaller().marshal(writer);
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
                // Equal wrappers need the same __typename and equal Fragments; Fragments in turn
                // compares the BasicDeal values.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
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
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsBasicDeal> {
            /**
             * Created together with this Mapper and reused for each item.
             */
            final GetAllBookmarkQuery.AsBasicDeal.Fragments.Mapper fragmentsFieldMapper = new GetAllBookmarkQuery.AsBasicDeal.Fragments.Mapper();

            @Override
            public GetAllBookmarkQuery.AsBasicDeal map(ResponseReader reader) {
                // Reads entry 0. When Item.Mapper chose this wrapper, the value already matched
                // BasicDeal.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final GetAllBookmarkQuery.AsBasicDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetAllBookmarkQuery.AsBasicDeal(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Null when readFragment found the type condition unmet; the null is kept, not
             * replaced.
             */
            final BasicDeal basicDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(BasicDeal basicDeal) {
                // No null check here, unlike the wrapper's own fields.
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
                        // With no fragment nothing is written, so the object then carries only the
                        // wrapper's __typename.
                        if ($basicDeal != null) {
                            writer.writeFragment($basicDeal.marshaller());
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    // Example: with no fragment the text is Fragments{basicDeal=null}.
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
                    // Two holders without a fragment are equal.
                    return ((this.basicDeal == null) ? (that.basicDeal == null) : this.basicDeal.equals(that.basicDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // With no fragment h is 1000003 ^ 0, so hashCode returns 1000003.
                    h ^= (this.basicDeal == null) ? 0 : this.basicDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsBasicDeal.Fragments> {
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
                 * Created once per Fragments.Mapper and reused for each item it reads.
                 */
                final BasicDeal.Mapper basicDealFieldMapper = new BasicDeal.Mapper();

                @Override
                public GetAllBookmarkQuery.AsBasicDeal.Fragments map(ResponseReader reader) {
                    // Within Item.Mapper this runs only after the same BasicDeal condition has
                    // matched, so here the fragment is read from the same object.
                    final BasicDeal basicDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BasicDeal>() {
                        @Override
                        public BasicDeal read(ResponseReader reader) {
                            return basicDealFieldMapper.map(reader);
                        }
                    });
                    // The holder is built even when the fragment came back null.
                    return new GetAllBookmarkQuery.AsBasicDeal.Fragments(basicDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is TravelBasicDeal: __typename plus the TravelBasicDeal
     * fragment read from the same object.
     */
    public static class AsTravelBasicDeal implements GetAllBookmarkQuery.Item {
        /**
         * Laid out like the other wrappers: entry 0 is the __typename that the Mapper reads and
         * the marshaller writes.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private final GetAllBookmarkQuery.AsTravelBasicDeal.Fragments fragments;

        /**
         * Null until the first toString(). It is volatile, so other threads see either null or a
         * complete string.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsTravelBasicDeal(String __typename, GetAllBookmarkQuery.AsTravelBasicDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Requires a Fragments holder; the TravelBasicDeal inside it is not checked.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetAllBookmarkQuery.AsTravelBasicDeal.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AsTravelBasicDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsTravelBasicDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // The concatenation calls Fragments.toString(), which builds and caches the nested
                // text as well.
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
                // The __typename test runs first and short-circuits the Fragments comparison when
                // the names differ.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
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
                // Mixes in the Fragments hash, which Fragments memoizes on its own.
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsTravelBasicDeal> {
            /**
             * Shared by every item this Mapper reads.
             */
            final GetAllBookmarkQuery.AsTravelBasicDeal.Fragments.Mapper fragmentsFieldMapper = new GetAllBookmarkQuery.AsTravelBasicDeal.Fragments.Mapper();

            @Override
            public GetAllBookmarkQuery.AsTravelBasicDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final GetAllBookmarkQuery.AsTravelBasicDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetAllBookmarkQuery.AsTravelBasicDeal(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Null when the response object did not match TravelBasicDeal.
             */
            final TravelBasicDeal travelBasicDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(TravelBasicDeal travelBasicDeal) {
                // Accepts null, which the marshaller, equals and hashCode each handle.
                this.travelBasicDeal = travelBasicDeal;
            }

            public TravelBasicDeal travelBasicDeal() {
                return this.travelBasicDeal;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // The field is copied to a local before the test, and the local is what
                        // gets marshalled.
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
                    // Null-safe: a null fragment equals only another null fragment.
                    return ((this.travelBasicDeal == null) ? (that.travelBasicDeal == null) : this.travelBasicDeal.equals(that.travelBasicDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // A present fragment gives 1000003 ^ its hash; an absent one gives 1000003.
                    h ^= (this.travelBasicDeal == null) ? 0 : this.travelBasicDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsTravelBasicDeal.Fragments> {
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
                 * One TravelBasicDeal.Mapper for the lifetime of this Fragments.Mapper.
                 */
                final TravelBasicDeal.Mapper travelBasicDealFieldMapper = new TravelBasicDeal.Mapper();

                @Override
                public GetAllBookmarkQuery.AsTravelBasicDeal.Fragments map(ResponseReader reader) {
                    // When __typename is not TravelBasicDeal, readFragment gives null under the
                    // condition above, and the holder stores that null.
                    final TravelBasicDeal travelBasicDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TravelBasicDeal>() {
                        @Override
                        public TravelBasicDeal read(ResponseReader reader) {
                            return travelBasicDealFieldMapper.map(reader);
                        }
                    });
                    return new GetAllBookmarkQuery.AsTravelBasicDeal.Fragments(travelBasicDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is PackageTourDeal: __typename plus the PackageTourDeal
     * fragment read from the same object.
     */
    public static class AsPackageTourDeal implements GetAllBookmarkQuery.Item {
        /**
         * The Mapper and the marshaller both use entry 0, so reading and writing stay aligned as
         * long as that index holds __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * Set once; fragments() returns it unchanged.
         */
        private final GetAllBookmarkQuery.AsPackageTourDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null in either argument stops construction with the message shown in the check.
         */
        public AsPackageTourDeal(String __typename, GetAllBookmarkQuery.AsPackageTourDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetAllBookmarkQuery.AsPackageTourDeal.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Each call returns a new marshaller that reads this object's final fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AsPackageTourDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsPackageTourDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Example: __typename T with an empty holder prints
                // AsPackageTourDeal{__typename=T, fragments=Fragments{packageTourDeal=null}}.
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
                // An instance of another wrapper class never compares equal, even with the same
                // __typename.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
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
                // By this point h is (1000003 ^ the __typename hash) * 1000003; XORing in the
                // fragments hash completes it.
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsPackageTourDeal> {
            /**
             * Reused for every PackageTourDeal item this Mapper handles.
             */
            final GetAllBookmarkQuery.AsPackageTourDeal.Fragments.Mapper fragmentsFieldMapper = new GetAllBookmarkQuery.AsPackageTourDeal.Fragments.Mapper();

            @Override
            public GetAllBookmarkQuery.AsPackageTourDeal map(ResponseReader reader) {
                // __typename comes from entry 0 before the fragment is read.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final GetAllBookmarkQuery.AsPackageTourDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetAllBookmarkQuery.AsPackageTourDeal(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Null when readFragment's PackageTourDeal condition was not met.
             */
            final PackageTourDeal packageTourDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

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
                        // Nothing is written for a missing fragment, leaving the output with
                        // __typename alone.
                        if ($packageTourDeal != null) {
                            writer.writeFragment($packageTourDeal.marshaller());
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    // Example: a missing fragment prints Fragments{packageTourDeal=null}.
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
                    // Compares the fragment values with equals when present, and treats two nulls
                    // as equal.
                    return ((this.packageTourDeal == null) ? (that.packageTourDeal == null) : this.packageTourDeal.equals(that.packageTourDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // An absent fragment yields exactly 1000003.
                    h ^= (this.packageTourDeal == null) ? 0 : this.packageTourDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsPackageTourDeal.Fragments> {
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
                 * Created once with this Mapper and reused for each item.
                 */
                final PackageTourDeal.Mapper packageTourDealFieldMapper = new PackageTourDeal.Mapper();

                @Override
                public GetAllBookmarkQuery.AsPackageTourDeal.Fragments map(ResponseReader reader) {
                    // The condition lists only PackageTourDeal, so any other __typename yields
                    // null here.
                    final PackageTourDeal packageTourDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PackageTourDeal>() {
                        @Override
                        public PackageTourDeal read(ResponseReader reader) {
                            return packageTourDealFieldMapper.map(reader);
                        }
                    });
                    // A Fragments holder is returned in every case, even with a null fragment.
                    return new GetAllBookmarkQuery.AsPackageTourDeal.Fragments(packageTourDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is FlightDeal: __typename plus the FlightDeal fragment read
     * from the same object.
     */
    public static class AsFlightDeal implements GetAllBookmarkQuery.Item {
        /**
         * Entry 0 serves both the Mapper's read and the marshaller's write of __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * Non-null after construction; the FlightDeal it holds may still be null.
         */
        private final GetAllBookmarkQuery.AsFlightDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsFlightDeal(String __typename, GetAllBookmarkQuery.AsFlightDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetAllBookmarkQuery.AsFlightDeal.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Returns a fresh marshaller on each call; it writes __typename and then the fragment
         * fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AsFlightDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsFlightDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached after the first call; the nested Fragments text is part of it.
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
                // Both parts must match for equality; __typename is compared first.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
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
                // Uses the same multiply-by-1000003 and XOR rounds as the other wrappers, so equal
                // objects give equal hashes.
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsFlightDeal> {
            /**
             * One Fragments.Mapper shared by every FlightDeal item this Mapper reads.
             */
            final GetAllBookmarkQuery.AsFlightDeal.Fragments.Mapper fragmentsFieldMapper = new GetAllBookmarkQuery.AsFlightDeal.Fragments.Mapper();

            @Override
            public GetAllBookmarkQuery.AsFlightDeal map(ResponseReader reader) {
                // __typename is taken from entry 0; within Item.Mapper it equals FlightDeal here.
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final GetAllBookmarkQuery.AsFlightDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetAllBookmarkQuery.AsFlightDeal(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Null when the object's __typename is not FlightDeal.
             */
            final FlightDeal flightDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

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
                        // Only a present fragment is passed to writeFragment.
                        if ($flightDeal != null) {
                            writer.writeFragment($flightDeal.marshaller());
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    // Example: a missing fragment prints Fragments{flightDeal=null}.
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
                    // Two holders are equal when both fragments are null or the fragments are
                    // equal.
                    return ((this.flightDeal == null) ? (that.flightDeal == null) : this.flightDeal.equals(that.flightDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // A missing fragment makes the hash 1000003; a present one makes it 1000003 ^
                    // its hash.
                    h ^= (this.flightDeal == null) ? 0 : this.flightDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsFlightDeal.Fragments> {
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
                 * Reused for every item read through this Fragments.Mapper.
                 */
                final FlightDeal.Mapper flightDealFieldMapper = new FlightDeal.Mapper();

                @Override
                public GetAllBookmarkQuery.AsFlightDeal.Fragments map(ResponseReader reader) {
                    // Returns null unless __typename is FlightDeal, and the holder keeps that
                    // result.
                    final FlightDeal flightDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FlightDeal>() {
                        @Override
                        public FlightDeal read(ResponseReader reader) {
                            return flightDealFieldMapper.map(reader);
                        }
                    });
                    return new GetAllBookmarkQuery.AsFlightDeal.Fragments(flightDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is AccommodationDeal: __typename plus the AccommodationDeal
     * fragment read from the same object.
     */
    public static class AsAccommodationDeal implements GetAllBookmarkQuery.Item {
        /**
         * The Mapper and the marshaller use entry 0 for __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * Checked non-null in the constructor and never replaced.
         */
        private final GetAllBookmarkQuery.AsAccommodationDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsAccommodationDeal(String __typename, GetAllBookmarkQuery.AsAccommodationDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetAllBookmarkQuery.AsAccommodationDeal.Fragments fragments() {
            return this.fragments;
        }

        /**
         * The returned marshaller writes __typename and then hands the same writer to Fragments.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AsAccommodationDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsAccommodationDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Example: __typename T with an empty holder prints
                // AsAccommodationDeal{__typename=T, fragments=Fragments{accommodationDeal=null}}.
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
                // Instances are equal only when both __typename and the Fragments holders are
                // equal.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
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
                // The last round folds in the Fragments hash, which that class memoizes on its
                // own.
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsAccommodationDeal> {
            /**
             * Built once with this Mapper and reused.
             */
            final GetAllBookmarkQuery.AsAccommodationDeal.Fragments.Mapper fragmentsFieldMapper = new GetAllBookmarkQuery.AsAccommodationDeal.Fragments.Mapper();

            @Override
            public GetAllBookmarkQuery.AsAccommodationDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final GetAllBookmarkQuery.AsAccommodationDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetAllBookmarkQuery.AsAccommodationDeal(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Null when the AccommodationDeal type condition did not match.
             */
            final AccommodationDeal accommodationDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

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
                        // A null fragment writes nothing beyond the wrapper's __typename.
                        if ($accommodationDeal != null) {
                            writer.writeFragment($accommodationDeal.marshaller());
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    // Example: a missing fragment prints Fragments{accommodationDeal=null}.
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
                    // Null-safe comparison of the held fragment.
                    return ((this.accommodationDeal == null) ? (that.accommodationDeal == null) : this.accommodationDeal.equals(that.accommodationDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // 1 * 1000003 ^ 0 gives 1000003 when no fragment is held.
                    h ^= (this.accommodationDeal == null) ? 0 : this.accommodationDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsAccommodationDeal.Fragments> {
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
                 * One AccommodationDeal.Mapper per Fragments.Mapper.
                 */
                final AccommodationDeal.Mapper accommodationDealFieldMapper = new AccommodationDeal.Mapper();

                @Override
                public GetAllBookmarkQuery.AsAccommodationDeal.Fragments map(ResponseReader reader) {
                    // A __typename other than AccommodationDeal gives null here; the holder is
                    // still built.
                    final AccommodationDeal accommodationDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AccommodationDeal>() {
                        @Override
                        public AccommodationDeal read(ResponseReader reader) {
                            return accommodationDealFieldMapper.map(reader);
                        }
                    });
                    return new GetAllBookmarkQuery.AsAccommodationDeal.Fragments(accommodationDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is TravelCombinationDeal: __typename plus the
     * TravelCombinationDeal fragment read from the same object.
     */
    public static class AsTravelCombinationDeal implements GetAllBookmarkQuery.Item {
        /**
         * Entry 0 is __typename, read by the Mapper and written by the marshaller.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * Non-null by the constructor check; the TravelCombinationDeal inside may be null.
         */
        private final GetAllBookmarkQuery.AsTravelCombinationDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsTravelCombinationDeal(String __typename, GetAllBookmarkQuery.AsTravelCombinationDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetAllBookmarkQuery.AsTravelCombinationDeal.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Each call builds a new marshaller that writes __typename followed by the fragment's
         * fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AsTravelCombinationDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsTravelCombinationDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Built on the first call and reused afterwards; the fields are final, so the text
                // stays current.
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
                // Compares __typename first, then the Fragments holders.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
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
                // Two rounds of multiply and XOR cover __typename and fragments, in that order.
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsTravelCombinationDeal> {
            /**
             * Shared by every item this Mapper reads.
             */
            final GetAllBookmarkQuery.AsTravelCombinationDeal.Fragments.Mapper fragmentsFieldMapper = new GetAllBookmarkQuery.AsTravelCombinationDeal.Fragments.Mapper();

            @Override
            public GetAllBookmarkQuery.AsTravelCombinationDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final GetAllBookmarkQuery.AsTravelCombinationDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetAllBookmarkQuery.AsTravelCombinationDeal(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Null when the object was not a TravelCombinationDeal.
             */
            final TravelCombinationDeal travelCombinationDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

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
                        // Skips writeFragment when the fragment is null.
                        if ($travelCombinationDeal != null) {
                            writer.writeFragment($travelCombinationDeal.marshaller());
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    // Example: a missing fragment prints Fragments{travelCombinationDeal=null}.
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
                    // Equal when both fragments are null or when they are equal by value.
                    return ((this.travelCombinationDeal == null) ? (that.travelCombinationDeal == null) : this.travelCombinationDeal.equals(that.travelCombinationDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // No fragment gives a hash of 1000003.
                    h ^= (this.travelCombinationDeal == null) ? 0 : this.travelCombinationDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsTravelCombinationDeal.Fragments> {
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
                 * Reused for every item read through this Fragments.Mapper.
                 */
                final TravelCombinationDeal.Mapper travelCombinationDealFieldMapper = new TravelCombinationDeal.Mapper();

                @Override
                public GetAllBookmarkQuery.AsTravelCombinationDeal.Fragments map(ResponseReader reader) {
                    // The type condition above admits only TravelCombinationDeal; any other name
                    // gives null.
                    final TravelCombinationDeal travelCombinationDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<TravelCombinationDeal>() {
                        @Override
                        public TravelCombinationDeal read(ResponseReader reader) {
                            return travelCombinationDealFieldMapper.map(reader);
                        }
                    });
                    return new GetAllBookmarkQuery.AsTravelCombinationDeal.Fragments(travelCombinationDeal);
                }
            }
        }
    }

    /**
     * Wrapper chosen when __typename is AmadeusPackageTourDeal: __typename plus the
     * AmadeusPackageTourDeal fragment read from the same object. The fragment carries its price
     * under the response key amadeusPrice.
     */
    public static class AsAmadeusPackageTourDeal implements GetAllBookmarkQuery.Item {
        /**
         * As in the other wrappers, entry 0 is the __typename that the Mapper reads and the
         * marshaller writes.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * Non-null after construction and never reassigned.
         */
        private final GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsAmadeusPackageTourDeal(String __typename, GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Fragments fragments() {
            return this.fragments;
        }

        /**
         * The marshaller writes __typename first, then the fragment's fields, including its
         * aliased price.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AsAmadeusPackageTourDeal.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AsAmadeusPackageTourDeal.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Example: __typename T with an empty holder prints
                // AsAmadeusPackageTourDeal{__typename=T,
                // fragments=Fragments{amadeusPackageTourDeal=null}}.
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
                // __typename and fragments must both be equal.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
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
                // Same hash scheme as the other wrappers, over __typename and the Fragments hash.
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsAmadeusPackageTourDeal> {
            /**
             * Created once with this Mapper and reused for every item.
             */
            final GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Fragments.Mapper fragmentsFieldMapper = new GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Fragments.Mapper();

            @Override
            public GetAllBookmarkQuery.AsAmadeusPackageTourDeal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetAllBookmarkQuery.AsAmadeusPackageTourDeal(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Null when the object's __typename is not AmadeusPackageTourDeal.
             */
            final AmadeusPackageTourDeal amadeusPackageTourDeal;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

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
                        // A missing fragment leaves only __typename in the output.
                        if ($amadeusPackageTourDeal != null) {
                            writer.writeFragment($amadeusPackageTourDeal.marshaller());
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    // Example: a missing fragment prints Fragments{amadeusPackageTourDeal=null}.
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
                    // Null-safe comparison of the held fragment.
                    return ((this.amadeusPackageTourDeal == null) ? (that.amadeusPackageTourDeal == null) : this.amadeusPackageTourDeal.equals(that.amadeusPackageTourDeal));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // An absent fragment gives 1000003.
                    h ^= (this.amadeusPackageTourDeal == null) ? 0 : this.amadeusPackageTourDeal.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Fragments> {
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
                 * One mapper for the fragment, reused for each item.
                 */
                final AmadeusPackageTourDeal.Mapper amadeusPackageTourDealFieldMapper = new AmadeusPackageTourDeal.Mapper();

                @Override
                public GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Fragments map(ResponseReader reader) {
                    // Yields null unless __typename is AmadeusPackageTourDeal; the holder is built
                    // either way.
                    final AmadeusPackageTourDeal amadeusPackageTourDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AmadeusPackageTourDeal>() {
                        @Override
                        public AmadeusPackageTourDeal read(ResponseReader reader) {
                            return amadeusPackageTourDealFieldMapper.map(reader);
                        }
                    });
                    return new GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Fragments(amadeusPackageTourDeal);
                }
            }
        }
    }

    /**
     * Fallback for a bookmark item whose __typename matched none of the seven deal types. Only
     * __typename is kept.
     */
    public static class AsDealResultUnion implements GetAllBookmarkQuery.Item {
        /**
         * The only entry: __typename, read and written at index 0.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsDealResultUnion(String __typename) {
            // __typename is still required; the fallback never carries deal fields.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes __typename alone, so marshalling an unknown item keeps only its type
                    // name.
                    writer.writeString($responseFields[0], AsDealResultUnion.this.__typename);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Example: an item of an unlisted type T prints AsDealResultUnion{__typename=T}.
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
                // Equal exactly when the type names are equal.
                return (this.__typename.equals(that.__typename));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // A single round: h ends as 1000003 ^ the __typename hash.
                h ^= this.__typename.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.AsDealResultUnion> {
            @Override
            public GetAllBookmarkQuery.AsDealResultUnion map(ResponseReader reader) {
                // Reads nothing from the item but __typename.
                final String __typename = reader.readString($responseFields[0]);
                return new GetAllBookmarkQuery.AsDealResultUnion(__typename);
            }
        }
    }

    /**
     * Common view of the seven typed wrappers and the AsDealResultUnion fallback. Callers tell them
     * apart with __typename() or instanceof; only the typed wrappers carry fragment data.
     */
    public interface Item {
        /**
         * Decides the concrete class for each item. Adding a deal type needs a new condition
         * entry, a new wrapper mapper field and a new readFragment step, each in the same
         * position.
         */
        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.Item> {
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
             * One mapper per possible outcome, built once per Item.Mapper and reused across items.
             */
            final GetAllBookmarkQuery.AsBasicDeal.Mapper asBasicDealFieldMapper = new GetAllBookmarkQuery.AsBasicDeal.Mapper();

            final GetAllBookmarkQuery.AsTravelBasicDeal.Mapper asTravelBasicDealFieldMapper = new GetAllBookmarkQuery.AsTravelBasicDeal.Mapper();

            final GetAllBookmarkQuery.AsPackageTourDeal.Mapper asPackageTourDealFieldMapper = new GetAllBookmarkQuery.AsPackageTourDeal.Mapper();

            final GetAllBookmarkQuery.AsFlightDeal.Mapper asFlightDealFieldMapper = new GetAllBookmarkQuery.AsFlightDeal.Mapper();

            final GetAllBookmarkQuery.AsAccommodationDeal.Mapper asAccommodationDealFieldMapper = new GetAllBookmarkQuery.AsAccommodationDeal.Mapper();

            final GetAllBookmarkQuery.AsTravelCombinationDeal.Mapper asTravelCombinationDealFieldMapper = new GetAllBookmarkQuery.AsTravelCombinationDeal.Mapper();

            final GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Mapper asAmadeusPackageTourDealFieldMapper = new GetAllBookmarkQuery.AsAmadeusPackageTourDeal.Mapper();

            /**
             * Used only when none of the seven conditions matched.
             */
            final GetAllBookmarkQuery.AsDealResultUnion.Mapper asDealResultUnionFieldMapper = new GetAllBookmarkQuery.AsDealResultUnion.Mapper();

            @Override
            public GetAllBookmarkQuery.Item map(ResponseReader reader) {
                // Tried first; for __typename BasicDeal the chain stops here.
                final GetAllBookmarkQuery.AsBasicDeal asBasicDeal = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<GetAllBookmarkQuery.AsBasicDeal>() {
                    @Override
                    public GetAllBookmarkQuery.AsBasicDeal read(ResponseReader reader) {
                        return asBasicDealFieldMapper.map(reader);
                    }
                });
                // A match returns at once, so later conditions are never checked for this item.
                if (asBasicDeal != null) {
                    return asBasicDeal;
                }
                // Reached only when the item is not a BasicDeal.
                final GetAllBookmarkQuery.AsTravelBasicDeal asTravelBasicDeal = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<GetAllBookmarkQuery.AsTravelBasicDeal>() {
                    @Override
                    public GetAllBookmarkQuery.AsTravelBasicDeal read(ResponseReader reader) {
                        return asTravelBasicDealFieldMapper.map(reader);
                    }
                });
                if (asTravelBasicDeal != null) {
                    return asTravelBasicDeal;
                }
                // Example: for __typename PackageTourDeal the first two calls gave null and this
                // third one matches.
                final GetAllBookmarkQuery.AsPackageTourDeal asPackageTourDeal = reader.readFragment($responseFields[2], new ResponseReader.ObjectReader<GetAllBookmarkQuery.AsPackageTourDeal>() {
                    @Override
                    public GetAllBookmarkQuery.AsPackageTourDeal read(ResponseReader reader) {
                        return asPackageTourDealFieldMapper.map(reader);
                    }
                });
                if (asPackageTourDeal != null) {
                    return asPackageTourDeal;
                }
                // Entry 3 is paired with asFlightDealFieldMapper, so the index and the mapper have
                // to move together.
                final GetAllBookmarkQuery.AsFlightDeal asFlightDeal = reader.readFragment($responseFields[3], new ResponseReader.ObjectReader<GetAllBookmarkQuery.AsFlightDeal>() {
                    @Override
                    public GetAllBookmarkQuery.AsFlightDeal read(ResponseReader reader) {
                        return asFlightDealFieldMapper.map(reader);
                    }
                });
                if (asFlightDeal != null) {
                    return asFlightDeal;
                }
                // A null result here again means the next condition is tried on the same reader.
                final GetAllBookmarkQuery.AsAccommodationDeal asAccommodationDeal = reader.readFragment($responseFields[4], new ResponseReader.ObjectReader<GetAllBookmarkQuery.AsAccommodationDeal>() {
                    @Override
                    public GetAllBookmarkQuery.AsAccommodationDeal read(ResponseReader reader) {
                        return asAccommodationDealFieldMapper.map(reader);
                    }
                });
                if (asAccommodationDeal != null) {
                    return asAccommodationDeal;
                }
                // Sixth condition, for TravelCombinationDeal.
                final GetAllBookmarkQuery.AsTravelCombinationDeal asTravelCombinationDeal = reader.readFragment($responseFields[5], new ResponseReader.ObjectReader<GetAllBookmarkQuery.AsTravelCombinationDeal>() {
                    @Override
                    public GetAllBookmarkQuery.AsTravelCombinationDeal read(ResponseReader reader) {
                        return asTravelCombinationDealFieldMapper.map(reader);
                    }
                });
                if (asTravelCombinationDeal != null) {
                    return asTravelCombinationDeal;
                }
                // The last typed condition; entry 6 pairs with the AmadeusPackageTourDeal mapper.
                final GetAllBookmarkQuery.AsAmadeusPackageTourDeal asAmadeusPackageTourDeal = reader.readFragment($responseFields[6], new ResponseReader.ObjectReader<GetAllBookmarkQuery.AsAmadeusPackageTourDeal>() {
                    @Override
                    public GetAllBookmarkQuery.AsAmadeusPackageTourDeal read(ResponseReader reader) {
                        return asAmadeusPackageTourDealFieldMapper.map(reader);
                    }
                });
                if (asAmadeusPackageTourDeal != null) {
                    // Example: an unlisted __typename such as X reaches the fallback below with
                    // all seven results null.
                    return asAmadeusPackageTourDeal;
                }
                // No type condition matched: keep only __typename.
                return asDealResultUnionFieldMapper.map(reader);
            }
        }

        /**
         * Each wrapper returns the __typename it was constructed with.
         */
        String __typename();

        /**
         * AllBookmark's marshaller calls this to write the item, whatever its concrete class.
         */
        ResponseFieldMarshaller marshaller();
    }

    /**
     * allBookmark is non-null in the schema ([Bookmark!]!), so a response without it fails to
     * parse.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map records that limit and offset come from $limit and $offset, mirroring
         * allBookmark(limit: $limit, offset: $offset). The false flag marks the list itself as
         * non-null.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forList("allBookmark", "allBookmark", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "offset")
                                .build())
                        .build(), false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Kept in the order readList returned the elements.
         */
        final List<GetAllBookmarkQuery.AllBookmark> allBookmark;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(List<GetAllBookmarkQuery.AllBookmark> allBookmark) {
            // A null list is rejected, while an empty list passes.
            this.allBookmark = Utils.checkNotNull(allBookmark, "allBookmark == null");
        }

        public List<GetAllBookmarkQuery.AllBookmark> allBookmark() {
            return this.allBookmark;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the list under allBookmark, one object per element.
                    writer.writeList($responseFields[0], Data.this.allBookmark, new ResponseWriter.ListWriter<GetAllBookmarkQuery.AllBookmark>() {
                        @Override
                        public void write(List<GetAllBookmarkQuery.AllBookmark> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetAllBookmarkQuery.AllBookmark item : items) {
                                // A null element becomes a null entry, so positions stay aligned.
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
                        + "allBookmark=" + this.allBookmark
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
                // List.equals compares element by element in order, so the same bookmarks in
                // another order are not equal.
                return (this.allBookmark.equals(that.allBookmark));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // List.hashCode combines the AllBookmark hashes in order, and each of those is
                // memoized by its element.
                h ^= this.allBookmark.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAllBookmarkQuery.Data> {
            /**
             * One AllBookmark.Mapper reused for every element of the list.
             */
            final GetAllBookmarkQuery.AllBookmark.Mapper allBookmarkFieldMapper = new GetAllBookmarkQuery.AllBookmark.Mapper();

            @Override
            public GetAllBookmarkQuery.Data map(ResponseReader reader) {
                // The ListReader runs once per JSON element.
                final List<GetAllBookmarkQuery.AllBookmark> allBookmark = reader.readList($responseFields[0], new ResponseReader.ListReader<GetAllBookmarkQuery.AllBookmark>() {
                    @Override
                    public GetAllBookmarkQuery.AllBookmark read(ResponseReader.ListItemReader listItemReader) {
                        // readObject hands the element's object reader to AllBookmark.Mapper.
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetAllBookmarkQuery.AllBookmark>() {
                            @Override
                            public GetAllBookmarkQuery.AllBookmark read(ResponseReader reader) {
                                return allBookmarkFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The constructor rejects a null list.
                return new GetAllBookmarkQuery.Data(allBookmark);
            }
        }
    }

    /**
     * The keys written here and put into valueMap are the variable names of QUERY_DOCUMENT: $limit,
     * $offset. An absent Input is left out of the request; a defined null is sent as an explicit
     * null.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Absent and defined-null are separate states; only defined values reach the request.
         */
        private final Input<Integer> limit;

        private final Input<Integer> offset;

        /**
         * Filled only in the constructor, with limit before offset.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(Input<Integer> limit, Input<Integer> offset) {
            this.limit = limit;
            this.offset = offset;
            // Example: limit defined as 10 with offset absent gives a valueMap of {limit=10}.
            if (limit.defined) {
                this.valueMap.put("limit", limit.value);
            }
            // An absent offset leaves no key at all, unlike a defined null, which puts "offset"
            // with a null value.
            if (offset.defined) {
                this.valueMap.put("offset", offset.value);
            }
        }

        public Input<Integer> limit() {
            return limit;
        }

        public Input<Integer> offset() {
            return offset;
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the same map.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Follows the same defined test as the constructor, so the request and
                    // valueMap() agree on which variables exist.
                    if (limit.defined) {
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
         * Absent by default, so an unset limit is left out of the request.
         */
        private Input<Integer> limit = Input.absent();

        private Input<Integer> offset = Input.absent();

        Builder() {
        }

        public GetAllBookmarkQuery.Builder limit(Integer limit) {
            // Input.fromNullable marks the value as defined even when it is null, so limit(null)
            // sends an explicit null rather than leaving limit out.
            this.limit = Input.fromNullable(limit);
            return this;
        }

        public GetAllBookmarkQuery.Builder limitInput(Input<Integer> limit) {
            // Takes the Input as given. Pass Input.absent() to drop a limit set earlier; a null
            // Input is rejected.
            this.limit = Utils.checkNotNull(limit, "limit == null");
            return this;
        }

        public GetAllBookmarkQuery.Builder offset(Integer offset) {
            // Same rule as limit(Integer): a null argument still counts as defined.
            this.offset = Input.fromNullable(offset);
            return this;
        }

        public GetAllBookmarkQuery.Builder offsetInput(Input<Integer> offset) {
            // Use Input.absent() here to leave offset out again.
            this.offset = Utils.checkNotNull(offset, "offset == null");
            return this;
        }

        public GetAllBookmarkQuery build() {
            // The constructor checks both Inputs again, but the builder's absent defaults already
            // keep them non-null.
            return new GetAllBookmarkQuery(limit, offset);
        }
    }
}
