/*
 * Describes the deleteBookmark GraphQL mutation for the Apollo client: it carries the operation
 * text, its stable id and name, and the single ID variable, and it turns the JSON response back
 * into typed objects. A caller builds it with the constructor or with Builder, and both require a
 * non-null id. Variables then supplies that id as a value map and through its marshaller. On
 * parse, SimpleOperationResponseParser feeds the response to Data.Mapper, which hands the
 * deleteBookmark object to DeleteBookmark.Mapper; the marshallers write the same objects back in
 * the same field order.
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

import de.calbezo.urlaubsguru.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

/**
 * Removes a bookmark of the signed-in user. The id is sent through the ID scalar.
 */
public final class DeleteBookmarkMutation implements Mutation<DeleteBookmarkMutation.Data, DeleteBookmarkMutation.Data, DeleteBookmarkMutation.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "6a5a2a873c12b8a16a49aeeb26aa6f051bda08f0eedb5ba4e2fd1875f5ccc670";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation deleteBookmark).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation deleteBookmark($id: ID!) {\n"
                    + "  deleteBookmark(id: $id) {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "  }\n"
                    + "}");

    /**
     * A single shared instance. Its name must equal the operation name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "deleteBookmark";
        }
    };

    /**
     * Set once in the constructor and never replaced, so every variables() call returns this same
     * object.
     */
    private final DeleteBookmarkMutation.Variables variables;

    /**
     * Builder.build() also ends here. The null check runs before Variables is created, so no
     * operation exists without an id.
     */
    public DeleteBookmarkMutation(String id) {
        Utils.checkNotNull(id, "id == null");
        variables = new DeleteBookmarkMutation.Variables(id);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public DeleteBookmarkMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<DeleteBookmarkMutation.Data> responseFieldMapper() {
        // Returns a fresh Data.Mapper on each call; that mapper owns one DeleteBookmark.Mapper for
        // the nested object.
        return new DeleteBookmarkMutation.Data.Mapper();
    }

    public static DeleteBookmarkMutation.Builder builder() {
        return new DeleteBookmarkMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<DeleteBookmarkMutation.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The parser reads the JSON from source and runs responseFieldMapper() over its data.
        // scalarTypeAdapters is used for custom scalars such as the ID field.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<DeleteBookmarkMutation.Data> parse(final BufferedSource source) throws IOException {
        // Falls back to the library's default adapters when the caller supplies none.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public DeleteBookmarkMutation.Data wrapData(final DeleteBookmarkMutation.Data data) {
        // The parsed data and the returned data are the same class, so nothing is wrapped.
        return data;
    }

    /**
     * The deleted bookmark; only its id is selected.
     */
    public static class DeleteBookmark {
        /**
         * The marshaller and the Mapper address these entries by index: 0 is __typename, and 1 is
         * id, read through the ID custom type. Reordering the array without changing both would
         * write or read the wrong field.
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
         * Built lazily by toString(). It is volatile, so a thread that sees the reference also
         * sees the whole string. Two threads may both build it, which only repeats work, since the
         * fields it reads are final.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public DeleteBookmark(String __typename, String id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // From here on both fields are non-null, which lets equals and hashCode call methods
            // on them without checks.
            this.id = Utils.checkNotNull(id, "id == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Fields are written in the same order the Mapper reads them, and both go
                    // through $responseFields.
                    writer.writeString($responseFields[0], DeleteBookmark.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], DeleteBookmark.this.id);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Built on the first call and then reused; the fields never change, so the cached
                // text stays correct. Example: __typename T and id 42 give
                // DeleteBookmark{__typename=T, id=42}.
                this.$toString = "DeleteBookmark{"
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
            // An instance of a subclass also passes this test. Fields are compared with equals,
            // never by identity.
            if (o instanceof DeleteBookmark) {
                DeleteBookmark that = (DeleteBookmark) o;
                return (this.__typename.equals(that.__typename))
                        && (this.id.equals(that.id));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Worked through: h starts at 1 and becomes 1000003 after the first multiply. It
                // is then XORed with the __typename hash, multiplied by 1000003 again, and XORed
                // with the id hash. Overflow simply wraps in int arithmetic.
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

        public static final class Mapper implements ResponseFieldMapper<DeleteBookmarkMutation.DeleteBookmark> {
            @Override
            public DeleteBookmarkMutation.DeleteBookmark map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The cast holds because entry 1 was built with forCustomType; the result is typed
                // String here.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new DeleteBookmarkMutation.DeleteBookmark(__typename, id);
            }
        }
    }

    /**
     * deleteBookmark is non-null in the schema.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map records that deleteBookmark's id argument is the variable $id,
         * mirroring deleteBookmark(id: $id) in QUERY_DOCUMENT. The false flag marks the field as
         * non-null.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("deleteBookmark", "deleteBookmark", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final DeleteBookmarkMutation.DeleteBookmark deleteBookmark;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(DeleteBookmarkMutation.DeleteBookmark deleteBookmark) {
            // Rejects a null deleteBookmark, so a Data never lacks the deleted object.
            this.deleteBookmark = Utils.checkNotNull(deleteBookmark, "deleteBookmark == null");
        }

        public DeleteBookmarkMutation.DeleteBookmark deleteBookmark() {
            return this.deleteBookmark;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The nested object's own marshaller writes it under the deleteBookmark key.
                    writer.writeObject($responseFields[0], Data.this.deleteBookmark.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "deleteBookmark=" + this.deleteBookmark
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
                return (this.deleteBookmark.equals(that.deleteBookmark));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.deleteBookmark.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<DeleteBookmarkMutation.Data> {
            /**
             * Created once per Data.Mapper and reused for the nested object.
             */
            final DeleteBookmarkMutation.DeleteBookmark.Mapper deleteBookmarkFieldMapper = new DeleteBookmarkMutation.DeleteBookmark.Mapper();

            @Override
            public DeleteBookmarkMutation.Data map(ResponseReader reader) {
                final DeleteBookmarkMutation.DeleteBookmark deleteBookmark = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteBookmarkMutation.DeleteBookmark>() {
                    @Override
                    public DeleteBookmarkMutation.DeleteBookmark read(ResponseReader reader) {
                        // The reader positioned on the nested JSON object is handed on to
                        // DeleteBookmark.Mapper.
                        return deleteBookmarkFieldMapper.map(reader);
                    }
                });
                return new DeleteBookmarkMutation.Data(deleteBookmark);
            }
        }
    }

    /**
     * The keys written here and put into valueMap are the variable names of QUERY_DOCUMENT: $id.
     */
    public static final class Variables extends Operation.Variables {
        private final String id;

        /**
         * LinkedHashMap keeps insertion order, and transient keeps the map out of Java
         * serialization. Only the constructor fills it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String id) {
            this.id = id;
            this.valueMap.put("id", id);
        }

        public String id() {
            return id;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Each call gives callers a read-only view of the same map.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Sent through the ID custom type, matching the declaration $id: ID! in
                    // QUERY_DOCUMENT.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }
    }

    public static final class Builder {
        /**
         * Stays null until id(...) is called.
         */
        private String id;

        Builder() {
        }

        public DeleteBookmarkMutation.Builder id(String id) {
            this.id = id;
            return this;
        }

        public DeleteBookmarkMutation build() {
            // A missing id fails here, before the constructor repeats the same check.
            Utils.checkNotNull(id, "id == null");
            return new DeleteBookmarkMutation(id);
        }
    }
}
