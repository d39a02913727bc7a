/*
 * Builds and decodes the GraphQL query getAllHighlightTags, which takes no variables and returns a
 * list of highlight tags, each with an id and a nested tag carrying id and name. To parse a
 * response, this operation is handed to SimpleOperationResponseParser, which uses the mapper from
 * responseFieldMapper(). Data.Mapper reads the list, AllHighlightTag.Mapper reads each item's
 * __typename, and Fragments.Mapper reads the HighlightTag fragment out of that same JSON object.
 * Marshalling walks the same tree in reverse through the marshaller() methods. The value classes
 * keep final fields and cache toString and hashCode lazily in volatile fields.
 */
package de.calbezo.urlaubsguru;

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
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import de.calbezo.urlaubsguru.fragment.HighlightTag;
import de.calbezo.urlaubsguru.fragment.MenuTag;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.BufferedSource;

/**
 * The highlight tags shown as filter tabs. No variables.
 */
public final class GetAllHighlightTagsQuery implements Query<GetAllHighlightTagsQuery.Data, GetAllHighlightTagsQuery.Data, Operation.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "439bf156919930c0e8b3c178684e145c21b5e2cda761090a03daddcf53772b44";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation getAllHighlightTags).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getAllHighlightTags {\n"
                    + "  allHighlightTags {\n"
                    + "    __typename\n"
                    + "    ...HighlightTag\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment HighlightTag on HighlightTag {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  tag {\n"
                    + "    __typename\n"
                    + "    ...MenuTag\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment MenuTag on Tag {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  name\n"
                    + "}");

    /**
     * The name returned here must equal the operation name declared in QUERY_DOCUMENT,
     * "getAllHighlightTags".
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getAllHighlightTags";
        }
    };

    /**
     * Set once in the constructor to the shared empty instance, since the query declares no
     * variables.
     */
    private final Operation.Variables variables;

    public GetAllHighlightTagsQuery() {
        this.variables = Operation.EMPTY_VARIABLES;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    /**
     * Returns a fresh Data.Mapper on each call; each mapper creates its own child mappers once as
     * fields, so the whole chain is reused for every list item of one response.
     */
    @Override
    public ResponseFieldMapper<GetAllHighlightTagsQuery.Data> responseFieldMapper() {
        return new GetAllHighlightTagsQuery.Data.Mapper();
    }

    /**
     * Gives the same result as the public constructor, because the builder has nothing to
     * configure.
     */
    public static GetAllHighlightTagsQuery.Builder builder() {
        return new GetAllHighlightTagsQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Delegates to the generic parser, which reads the JSON from source and builds Data through
     * responseFieldMapper(); I/O failures propagate as IOException.
     */
    @Override
    public Response<GetAllHighlightTagsQuery.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Convenience overload that parses with ScalarTypeAdapters.DEFAULT, so no custom scalar
     * adapters are applied.
     */
    @Override
    public Response<GetAllHighlightTagsQuery.Data> parse(final BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Data is both the response type and the wrapped type in the Query signature, so no conversion
     * is needed and the same instance is returned.
     */
    @Override
    public GetAllHighlightTagsQuery.Data wrapData(final GetAllHighlightTagsQuery.Data data) {
        return data;
    }

    /**
     * One highlight tag; its fields come from the HighlightTag fragment.
     */
    public static class AllHighlightTag {
        /**
         * Only index 0 is read and written by this class's mapper and marshaller; it describes
         * each list item's non-null __typename string.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Never null; the constructor rejects null.
         */
        final String __typename;

        /**
         * Holds the fragment view of the same JSON object rather than a nested field; never null.
         */
        private final GetAllHighlightTagsQuery.AllHighlightTag.Fragments fragments;

        /**
         * Cached toString result; it stays null until the first call.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * A separate flag is needed because 0 is a valid hash value, so $hashCode == 0 cannot mean
         * "not yet computed".
         */
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required; checkNotNull rejects a null for either, using the given
         * message.
         */
        public AllHighlightTag(String __typename, GetAllHighlightTagsQuery.AllHighlightTag.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public GetAllHighlightTagsQuery.AllHighlightTag.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AllHighlightTag.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    AllHighlightTag.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        /**
         * Not synchronized: concurrent first calls may each build the string, and the last write
         * wins.
         */
        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AllHighlightTag{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        /**
         * Returns true when both __typename and fragments are equal; the constructor guarantees
         * neither is null, so no null checks are needed here.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AllHighlightTag) {
                AllHighlightTag that = (AllHighlightTag) o;
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Mixes the two fields with the multiplier 1000003, letting int overflow wrap: h =
         * ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash.
         */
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

        /**
         * Its only state is the child mapper, so one instance can map every item of the list.
         */
        public static final class Mapper implements ResponseFieldMapper<GetAllHighlightTagsQuery.AllHighlightTag> {
            final GetAllHighlightTagsQuery.AllHighlightTag.Fragments.Mapper fragmentsFieldMapper = new GetAllHighlightTagsQuery.AllHighlightTag.Fragments.Mapper();

            /**
             * Reads __typename before the fragment; both come from the same reader, which is
             * positioned on the current list element's object.
             */
            @Override
            public GetAllHighlightTagsQuery.AllHighlightTag map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final GetAllHighlightTagsQuery.AllHighlightTag.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new GetAllHighlightTagsQuery.AllHighlightTag(__typename, fragments);
            }
        }

        /**
         * Groups the fragment views of an AllHighlightTag; the only one here is HighlightTag, and
         * it is required.
         */
        public static class Fragments {
            final HighlightTag highlightTag;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(HighlightTag highlightTag) {
                this.highlightTag = Utils.checkNotNull(highlightTag, "highlightTag == null");
            }

            public HighlightTag highlightTag() {
                return this.highlightTag;
            }

            /**
             * Writes no field of its own: writeFragment lets the fragment's marshaller emit its
             * fields into the enclosing object.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final HighlightTag $highlightTag = highlightTag;
                        writer.writeFragment($highlightTag.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "highlightTag=" + this.highlightTag
                            + "}";
                }
                return this.$toString;
            }

            /**
             * Equality depends only on HighlightTag.equals.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return (this.highlightTag.equals(that.highlightTag));
                }
                return false;
            }

            /**
             * With one field the hash is 1000003 ^ highlightTag.hashCode(). For a highlightTag
             * hash of 1 this gives 1000002, because 1000003 is odd and XOR with 1 clears its
             * lowest bit.
             */
            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.highlightTag.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<GetAllHighlightTagsQuery.AllHighlightTag.Fragments> {
                /**
                 * The condition lists the only type the spread can have, so for a well-formed response the
                 * fragment is always read; a different __typename gives null and the constructor throws.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "HighlightTag"
                            })
                    }))
                };

                /**
                 * Created once per Fragments.Mapper and reused for every item this mapper reads.
                 */
                final HighlightTag.Mapper highlightTagFieldMapper = new HighlightTag.Mapper();

                /**
                 * The anonymous ObjectReader runs only when the type condition in $responseFields
                 * matches; its result goes straight to the Fragments constructor.
                 */
                @Override
                public GetAllHighlightTagsQuery.AllHighlightTag.Fragments map(ResponseReader reader) {
                    final HighlightTag highlightTag = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<HighlightTag>() {
                        @Override
                        public HighlightTag read(ResponseReader reader) {
                            return highlightTagFieldMapper.map(reader);
                        }
                    });
                    return new GetAllHighlightTagsQuery.AllHighlightTag.Fragments(highlightTag);
                }
            }
        }
    }

    /**
     * allHighlightTags is nullable in the schema ([HighlightTag]).
     */
    public static class Data implements Operation.Data {
        /**
         * The true argument marks allHighlightTags as nullable, so a null list is accepted when
         * reading and writing.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forList("allHighlightTags", "allHighlightTags", null, true,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * May be null; it is stored exactly as passed, without a copy.
         */
        final List<GetAllHighlightTagsQuery.AllHighlightTag> allHighlightTags;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Unlike AllHighlightTag, there is no null check here, because the field is nullable; the
         * list's elements are not checked either.
         */
        public Data(List<GetAllHighlightTagsQuery.AllHighlightTag> allHighlightTags) {
            this.allHighlightTags = allHighlightTags;
        }

        public List<GetAllHighlightTagsQuery.AllHighlightTag> allHighlightTags() {
            return this.allHighlightTags;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeList($responseFields[0], Data.this.allHighlightTags, new ResponseWriter.ListWriter<GetAllHighlightTagsQuery.AllHighlightTag>() {
                        @Override
                        public void write(List<GetAllHighlightTagsQuery.AllHighlightTag> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (GetAllHighlightTagsQuery.AllHighlightTag item : items) {
                                // Null elements are written as null entries rather than skipped,
                                // so list positions survive a round trip.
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
                        + "allHighlightTags=" + this.allHighlightTags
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
                // Two Data objects with null lists are equal; otherwise the comparison follows
                // List.equals, which means the same order and element-wise equals.
                return ((this.allHighlightTags == null) ? (that.allHighlightTags == null) : this.allHighlightTags.equals(that.allHighlightTags));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // A null list contributes 0, so the hash is then 1 * 1000003 ^ 0 = 1000003.
                h ^= (this.allHighlightTags == null) ? 0 : this.allHighlightTags.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Holds the item mapper as a field and reuses it for each element read in map().
         */
        public static final class Mapper implements ResponseFieldMapper<GetAllHighlightTagsQuery.Data> {
            final GetAllHighlightTagsQuery.AllHighlightTag.Mapper allHighlightTagsFieldMapper = new GetAllHighlightTagsQuery.AllHighlightTag.Mapper();

            @Override
            public GetAllHighlightTagsQuery.Data map(ResponseReader reader) {
                // readList calls the ListReader once per element; each element is read as an
                // object and handed to AllHighlightTag.Mapper.
                final List<GetAllHighlightTagsQuery.AllHighlightTag> allHighlightTags = reader.readList($responseFields[0], new ResponseReader.ListReader<GetAllHighlightTagsQuery.AllHighlightTag>() {
                    @Override
                    public GetAllHighlightTagsQuery.AllHighlightTag read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetAllHighlightTagsQuery.AllHighlightTag>() {
                            @Override
                            public GetAllHighlightTagsQuery.AllHighlightTag read(ResponseReader reader) {
                                return allHighlightTagsFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new GetAllHighlightTagsQuery.Data(allHighlightTags);
            }
        }
    }

    /**
     * Holds no state; build() creates a new query on each call.
     */
    public static final class Builder {
        /**
         * Package-private, so code outside this package can obtain a Builder only through
         * builder().
         */
        Builder() {
        }

        public GetAllHighlightTagsQuery build() {
            return new GetAllHighlightTagsQuery();
        }
    }
}
