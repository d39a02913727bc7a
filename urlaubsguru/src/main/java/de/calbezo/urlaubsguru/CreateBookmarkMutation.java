/*
 * Describes one GraphQL mutation that asks the backend to bookmark a deal and turns the reply into
 * typed objects. The caller builds it with the constructor or the Builder, giving a BookmarkType
 * and an int deal id. Those values go into a Variables object, which writes them into the request
 * as $type and $dealId. parse hands the response to SimpleOperationResponseParser, which uses
 * Data.Mapper and then CreateBookmark.Mapper to read the createBookmark object into immutable
 * values. Every generated value class caches its toString and hashCode after the first call.
 */
package de.calbezo.urlaubsguru;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

import de.calbezo.urlaubsguru.type.BookmarkType;
import de.calbezo.urlaubsguru.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

/**
 * Bookmarks a deal for the signed-in user.
 */
public final class CreateBookmarkMutation implements Mutation<CreateBookmarkMutation.Data, CreateBookmarkMutation.Data, CreateBookmarkMutation.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "cd1278871f973dfa93a250996923932080ffefcfecfada0ba92ff5d0e5addd03";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation createBookmark).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation createBookmark($type: BookmarkType!, $dealId: Int!) {\n"
                    + "  createBookmark(type: $type, dealId: $dealId) {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "  }\n"
                    + "}");

    /**
     * One shared instance, returned by name(). Its name must match the operation name written in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "createBookmark";
        }
    };

    /**
     * Built once in the constructor and never replaced, so variables() always returns the same
     * object.
     */
    private final CreateBookmarkMutation.Variables variables;

    /**
     * type is checked here because Variables' marshaller calls type.rawValue() without checking
     * for null. dealId is a primitive, so it can never be null, and 0 or a negative id is passed
     * through unchecked.
     */
    public CreateBookmarkMutation(BookmarkType type, int dealId) {
        Utils.checkNotNull(type, "type == null");
        variables = new CreateBookmarkMutation.Variables(type, dealId);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public CreateBookmarkMutation.Variables variables() {
        return variables;
    }

    /**
     * Returns a new Data.Mapper on every call. Each one carries its own CreateBookmark.Mapper for
     * the nested object.
     */
    @Override
    public ResponseFieldMapper<CreateBookmarkMutation.Data> responseFieldMapper() {
        return new CreateBookmarkMutation.Data.Mapper();
    }

    public static CreateBookmarkMutation.Builder builder() {
        return new CreateBookmarkMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The parser reads the response body and builds Data through responseFieldMapper().
     */
    @Override
    public Response<CreateBookmarkMutation.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so custom scalar adapters registered elsewhere are not
     * applied on this path.
     */
    @Override
    public Response<CreateBookmarkMutation.Data> parse(final BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Data is both the raw and the wrapped result type, so there is nothing to convert.
     */
    @Override
    public CreateBookmarkMutation.Data wrapData(final CreateBookmarkMutation.Data data) {
        return data;
    }

    /**
     * The created bookmark; only its id is selected.
     */
    public static class CreateBookmark {
        /**
         * The marshaller and the Mapper address these fields by index: 0 is __typename and 1 is
         * id. Reordering this array without changing both will swap or miscast the fields. Both
         * fields are marked non-optional (false), and the constructor rejects a null value for
         * either.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String id;

        /**
         * Built lazily on the first toString call. If two threads race, each builds the same text
         * and the last write stays.
         */
        private transient volatile String $toString;

        /**
         * Kept apart from $hashCodeMemoized so that a hash value of 0 can still be cached.
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Runs the same null checks whether the object comes from the Mapper or from caller code.
         */
        public CreateBookmark(String __typename, String id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        /**
         * Writes the fields in the same order as $responseFields. id goes through writeCustom with
         * the CustomTypeField cast, which matches how forCustomType declared it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], CreateBookmark.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], CreateBookmark.this.id);
                }
            };
        }

        @Override
        public String toString() {
            // The fields are final, so the cached text can never go stale.
            if (this.$toString == null) {
                this.$toString = "CreateBookmark{"
                        + "__typename=" + this.__typename + ", "
                        + "id=" + this.id
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateBookmark) {
                CreateBookmark that = (CreateBookmark) o;
                return (this.__typename.equals(that.__typename))
                        && (this.id.equals(that.id));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash starts at 1, then for each field multiplies by 1000003 and XORs in that
            // field's hash. With two fields this gives ((1*1000003 ^ typenameHash) * 1000003) ^
            // idHash, wrapping on int overflow. The field order therefore changes the result.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<CreateBookmarkMutation.CreateBookmark> {
            @Override
            public CreateBookmarkMutation.CreateBookmark map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new CreateBookmarkMutation.CreateBookmark(__typename, id);
            }
        }
    }

    /**
     * createBookmark is non-null in the schema.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map mirrors createBookmark(type: $type, dealId: $dealId) in QUERY_DOCUMENT:
         * each argument names a query variable. Renaming a variable means changing this map,
         * Variables and the document together.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("createBookmark", "createBookmark", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("type", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "type")
                                .build())
                        .put("dealId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "dealId")
                                .build())
                        .build(), false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final CreateBookmarkMutation.CreateBookmark createBookmark;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects a missing createBookmark object, in line with the non-optional field above.
         */
        public Data(CreateBookmarkMutation.CreateBookmark createBookmark) {
            this.createBookmark = Utils.checkNotNull(createBookmark, "createBookmark == null");
        }

        public CreateBookmarkMutation.CreateBookmark createBookmark() {
            return this.createBookmark;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Nests the bookmark's own marshaller, so the output has the same shape as the
                    // response.
                    writer.writeObject($responseFields[0], Data.this.createBookmark.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "createBookmark=" + this.createBookmark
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
                return (this.createBookmark.equals(that.createBookmark));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.createBookmark.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<CreateBookmarkMutation.Data> {
            /**
             * Created once per Data.Mapper and reused each time map is called.
             */
            final CreateBookmarkMutation.CreateBookmark.Mapper createBookmarkFieldMapper = new CreateBookmarkMutation.CreateBookmark.Mapper();

            @Override
            public CreateBookmarkMutation.Data map(ResponseReader reader) {
                // The ObjectReader receives a reader scoped to the createBookmark object and hands
                // it to the nested mapper.
                final CreateBookmarkMutation.CreateBookmark createBookmark = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateBookmarkMutation.CreateBookmark>() {
                    @Override
                    public CreateBookmarkMutation.CreateBookmark read(ResponseReader reader) {
                        return createBookmarkFieldMapper.map(reader);
                    }
                });
                return new CreateBookmarkMutation.Data(createBookmark);
            }
        }
    }

    /**
     * The keys written here and put into valueMap are the variable names of QUERY_DOCUMENT: $type,
     * $dealId.
     */
    public static final class Variables extends Operation.Variables {
        private final BookmarkType type;

        private final int dealId;

        /**
         * Filled in the constructor with the keys type and then dealId, in insertion order.
         * valueMap() returns a read-only view of it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(BookmarkType type, int dealId) {
            this.type = type;
            this.dealId = dealId;
            // dealId is autoboxed to an Integer here, while the marshaller writes the primitive
            // value.
            this.valueMap.put("type", type);
            this.valueMap.put("dealId", dealId);
        }

        public BookmarkType type() {
            return type;
        }

        public int dealId() {
            return dealId;
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The enum is sent as its rawValue string and the id as an int, under the same
                    // keys the document declares.
                    writer.writeString("type", type.rawValue());
                    writer.writeInt("dealId", dealId);
                }
            };
        }
    }

    /**
     * dealId starts at 0, and build() does not check whether it was set, so a builder that never
     * calls dealId() produces a mutation for deal 0.
     */
    public static final class Builder {
        private BookmarkType type;

        private int dealId;

        Builder() {
        }

        public CreateBookmarkMutation.Builder type(BookmarkType type) {
            this.type = type;
            return this;
        }

        public CreateBookmarkMutation.Builder dealId(int dealId) {
            this.dealId = dealId;
            return this;
        }

        /**
         * Fails on a missing type before construction, with the same message the constructor would
         * give.
         */
        public CreateBookmarkMutation build() {
            Utils.checkNotNull(type, "type == null");
            return new CreateBookmarkMutation(type, dealId);
        }
    }
}
