/*
 * Describes the parameterless GraphQL query getProfile to the Apollo client and turns its response
 * into immutable Java values. To send it, the client uses queryDocument(), variables() and
 * operationId(). To read the answer, parse() hands the source to SimpleOperationResponseParser,
 * which uses responseFieldMapper(): Data.Mapper reads the me object and passes its fields to
 * Me.Mapper. The static $responseFields arrays serve both directions, because each Mapper reads
 * and each marshaller() writes the same indexed entries. Data and Me reject null for every field
 * the schema marks non-null, and each instance caches its own toString and hashCode.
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

import de.calbezo.urlaubsguru.type.CustomType;

import java.io.IOException;
import java.util.Collections;

import okio.BufferedSource;

/**
 * Profile of the signed-in user (needs the Authorization token). No variables.
 */
public final class GetProfileQuery implements Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "c5549bcb77b175dfb68dffbb7b9a2c0c6773ee97b2b63bc5fe8020d8c8eddb77";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation getProfile).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getProfile {\n"
                    + "  me {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "    email\n"
                    + "    username\n"
                    + "  }\n"
                    + "}");

    /**
     * One instance shared by every GetProfileQuery; the name it reports is the same one declared
     * in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getProfile";
        }
    };

    private final Operation.Variables variables;

    public GetProfileQuery() {
        // Always the empty variable set, because the query declares no variables, so every
        // instance sends an identical request.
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

    @Override
    public ResponseFieldMapper<GetProfileQuery.Data> responseFieldMapper() {
        // Returns a fresh mapper on each call; Data.Mapper keeps only its child Me.Mapper and no
        // per-response state.
        return new GetProfileQuery.Data.Mapper();
    }

    /**
     * The Builder has no setters, so builder().build() yields the same request as new
     * GetProfileQuery().
     */
    public static GetProfileQuery.Builder builder() {
        return new GetProfileQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetProfileQuery.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Reads the response JSON from source and maps its data section through
        // responseFieldMapper(). The returned Response carries that data along with any GraphQL
        // errors, while read failures surface as IOException.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetProfileQuery.Data> parse(final BufferedSource source) throws IOException {
        // Convenience overload that passes ScalarTypeAdapters.DEFAULT in place of a
        // caller-supplied adapter set for the custom id scalar.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public GetProfileQuery.Data wrapData(final GetProfileQuery.Data data) {
        // Identity, because Data is both the raw and the wrapped data type of this operation.
        return data;
    }

    /**
     * The signed-in user. username is nullable in the schema.
     */
    public static class Me {
        /**
         * Position matters, because marshaller() and Mapper address these entries by index 0 to 3.
         * The fourth argument is the optional flag, so only username (true) may be null, and the
         * constructor enforces the other three again.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("email", "email", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("username", "username", null, true,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String id;

        final String email;

        final String username;

        /**
         * Lazily built; transient keeps it out of Java serialization, and volatile publishes it to
         * other threads.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Kept apart from $hashCode so that a computed hash of 0 is still remembered instead of
         * being recomputed on every call.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Me(String __typename, String id, String email, String username) {
            // A response that lacks __typename, id or email fails here during mapping, so no
            // partial Me ever exists.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.email = Utils.checkNotNull(email, "email == null");
            // Nullable in the schema, so it is stored unchecked; equals, hashCode and toString
            // each handle null for it.
            this.username = username;
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        public String email() {
            return this.email;
        }

        public String username() {
            return this.username;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Me.this.__typename);
                    // The cast holds only because entry 1 was built with forCustomType; a plain
                    // string entry at that index would throw ClassCastException.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Me.this.id);
                    writer.writeString($responseFields[2], Me.this.email);
                    writer.writeString($responseFields[3], Me.this.username);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both see null and both build the string. The results are equal, so
            // the race costs only extra work.
            if (this.$toString == null) {
                this.$toString = "Me{"
                        + "__typename=" + this.__typename + ", "
                        + "id=" + this.id + ", "
                        + "email=" + this.email + ", "
                        + "username=" + this.username
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Me) {
                Me that = (Me) o;
                // The three required fields are compared directly. username uses a null-safe
                // check, so two profiles without a username count as equal.
                return (this.__typename.equals(that.__typename))
                        && (this.id.equals(that.id))
                        && (this.email.equals(that.email))
                        && ((this.username == null) ? (that.username == null) : this.username.equals(that.username));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                // Each step multiplies by 1000003 and then XORs in the next field; int overflow
                // wraps silently, which is harmless for a hash. A null username contributes 0.
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.email.hashCode();
                h *= 1000003;
                h ^= (this.username == null) ? 0 : this.username.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetProfileQuery.Me> {
            @Override
            public GetProfileQuery.Me map(ResponseReader reader) {
                // Reads the same indexed entries that the marshaller writes; id passes through the
                // CustomType.ID scalar and is assigned as a String.
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String email = reader.readString($responseFields[2]);
                final String username = reader.readString($responseFields[3]);
                return new GetProfileQuery.Me(__typename, id, email, username);
            }
        }
    }

    /**
     * me is non-null in the schema.
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("me", "me", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final GetProfileQuery.Me me;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(GetProfileQuery.Me me) {
            // Rejects null, so a Data value never exists without a profile.
            this.me = Utils.checkNotNull(me, "me == null");
        }

        public GetProfileQuery.Me me() {
            return this.me;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes me as a nested object by giving the writer Me's own marshaller, which
                    // then fills in the four fields.
                    writer.writeObject($responseFields[0], Data.this.me.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "me=" + this.me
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
                // Delegates entirely to Me.equals, so two Data values are equal exactly when their
                // profiles match field by field.
                return (this.me.equals(that.me));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: if me.hashCode() is 5, h becomes 1000003 XOR 5 = 1000006.
                h ^= this.me.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetProfileQuery.Data> {
            /**
             * Created once per Data.Mapper and reused for every response mapped through it.
             */
            final GetProfileQuery.Me.Mapper meFieldMapper = new GetProfileQuery.Me.Mapper();

            @Override
            public GetProfileQuery.Data map(ResponseReader reader) {
                // The reader calls read() with a reader scoped to the me object, and Me.Mapper
                // builds the profile from it; a null result makes the Data constructor below fail.
                final GetProfileQuery.Me me = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetProfileQuery.Me>() {
                    @Override
                    public GetProfileQuery.Me read(ResponseReader reader) {
                        return meFieldMapper.map(reader);
                    }
                });
                return new GetProfileQuery.Data(me);
            }
        }
    }

    public static final class Builder {
        /**
         * Package-private, so code outside the package can reach a Builder only through builder().
         */
        Builder() {
        }

        public GetProfileQuery build() {
            return new GetProfileQuery();
        }
    }
}
