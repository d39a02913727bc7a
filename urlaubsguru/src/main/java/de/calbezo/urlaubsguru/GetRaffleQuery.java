/*
 * Describes the GraphQL query getRaffle, which takes one required id and returns whether that
 * raffle is active and when it ends, and maps the answer to immutable values. The id goes from the
 * constructor or the Builder into Variables, whose valueMap() and marshaller() present it under
 * the key id. The Data field entry names the same variable in its argument map, so the raffle(id:
 * $id) argument can be resolved against valueMap(). On the response side, parse() feeds
 * Data.Mapper, which reads raffle through Raffle.Mapper. Both types reject null for required
 * fields and cache toString and hashCode per instance.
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

import de.calbezo.urlaubsguru.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

/**
 * Reads one raffle by id.
 */
public final class GetRaffleQuery implements Query<GetRaffleQuery.Data, GetRaffleQuery.Data, GetRaffleQuery.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "ce35d6596d2085f28626a88af51eaf7aaa2bad86ca74b6d7cbc56895373a8e02";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation getRaffle).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getRaffle($id: ID!) {\n"
                    + "  raffle(id: $id) {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "    active\n"
                    + "    endDate\n"
                    + "  }\n"
                    + "}");

    /**
     * One shared instance; the name it reports is the same one declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getRaffle";
        }
    };

    /**
     * Built once in the constructor and returned as-is by variables(); it holds the only stored
     * copy of the id.
     */
    private final GetRaffleQuery.Variables variables;

    public GetRaffleQuery(String id) {
        // The check happens here because the Variables constructor stores whatever it receives,
        // including null.
        Utils.checkNotNull(id, "id == null");
        variables = new GetRaffleQuery.Variables(id);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetRaffleQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetRaffleQuery.Data> responseFieldMapper() {
        // Returns a fresh mapper on each call; no parsing state survives between responses.
        return new GetRaffleQuery.Data.Mapper();
    }

    /**
     * Lets the id be set after creation; the null check then runs in Builder.build().
     */
    public static GetRaffleQuery.Builder builder() {
        return new GetRaffleQuery.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetRaffleQuery.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Reads the response JSON and maps its data through responseFieldMapper(). The returned
        // Response carries data and any GraphQL errors, while read failures surface as
        // IOException.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetRaffleQuery.Data> parse(final BufferedSource source) throws IOException {
        // Passes ScalarTypeAdapters.DEFAULT in place of a caller-supplied set; this query relies
        // on two custom scalars, ID and DATETIME.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public GetRaffleQuery.Data wrapData(final GetRaffleQuery.Data data) {
        return data;
    }

    /**
     * A raffle: whether it is active and when it ends (DateTime, non-null).
     */
    public static class Raffle {
        /**
         * Index order is fixed, because marshaller() and Mapper use positions 0 to 3. Entries 1
         * and 3 are built with forCustomType, which is why both sides may cast them to
         * CustomTypeField. All four are required, since each optional flag is false.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("active", "active", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("endDate", "endDate", null, false, CustomType.DATETIME,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String id;

        /**
         * A primitive, so unlike the other fields the constructor needs no null check for it.
         */
        final boolean active;

        final Date endDate;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Raffle(String __typename, String id, boolean active, Date endDate) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.active = active;
            // endDate is required; a missing date fails here instead of producing a Raffle without
            // an end.
            this.endDate = Utils.checkNotNull(endDate, "endDate == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public String id() {
            return this.id;
        }

        public boolean active() {
            return this.active;
        }

        public Date endDate() {
            return this.endDate;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Raffle.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Raffle.this.id);
                    writer.writeBoolean($responseFields[2], Raffle.this.active);
                    // Writes the Date back through the DATETIME custom scalar, the same one the
                    // Mapper reads it with.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], Raffle.this.endDate);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both build the string at once; the results are equal, so the race
            // costs only extra work.
            if (this.$toString == null) {
                this.$toString = "Raffle{"
                        + "__typename=" + this.__typename + ", "
                        + "id=" + this.id + ", "
                        + "active=" + this.active + ", "
                        + "endDate=" + this.endDate
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Raffle) {
                Raffle that = (Raffle) o;
                // active is compared with ==, and endDate with Date.equals, which compares the
                // millisecond instant rather than object identity.
                return (this.__typename.equals(that.__typename))
                        && (this.id.equals(that.id))
                        && (this.active == that.active)
                        && (this.endDate.equals(that.endDate));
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
                h ^= this.id.hashCode();
                h *= 1000003;
                // Boolean hashes are fixed in Java, 1231 for true and 1237 for false, so raffles
                // that differ only in active still get different hashes.
                h ^= Boolean.valueOf(this.active).hashCode();
                h *= 1000003;
                // Overflow from the repeated multiplication by 1000003 wraps silently in int
                // arithmetic, which is harmless for a hash.
                h ^= this.endDate.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetRaffleQuery.Raffle> {
            @Override
            public GetRaffleQuery.Raffle map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final boolean active = reader.readBoolean($responseFields[2]);
                // The DATETIME scalar converts the raw value, and assigning the result to Date
                // means the conversion must yield a java.util.Date.
                final Date endDate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
                return new GetRaffleQuery.Raffle(__typename, id, active, endDate);
            }
        }
    }

    /**
     * raffle is non-null in the schema.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map mirrors raffle(id: $id). Argument id is a reference of kind Variable to
         * the variable named id, not a literal, so it resolves to whatever Variables.valueMap()
         * holds under that key.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("raffle", "raffle", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final GetRaffleQuery.Raffle raffle;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(GetRaffleQuery.Raffle raffle) {
            // Rejects null, so a Data value always carries a raffle.
            this.raffle = Utils.checkNotNull(raffle, "raffle == null");
        }

        public GetRaffleQuery.Raffle raffle() {
            return this.raffle;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes raffle as a nested object, with Raffle's own marshaller filling in
                    // its four fields.
                    writer.writeObject($responseFields[0], Data.this.raffle.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "raffle=" + this.raffle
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
                return (this.raffle.equals(that.raffle));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: if raffle.hashCode() is 5, h becomes 1000003 XOR 5 = 1000006.
                h ^= this.raffle.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetRaffleQuery.Data> {
            /**
             * Created once per Data.Mapper and reused for every response it maps.
             */
            final GetRaffleQuery.Raffle.Mapper raffleFieldMapper = new GetRaffleQuery.Raffle.Mapper();

            @Override
            public GetRaffleQuery.Data map(ResponseReader reader) {
                // The reader calls read() with a reader scoped to the raffle object; a null result
                // makes the Data constructor below fail.
                final GetRaffleQuery.Raffle raffle = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetRaffleQuery.Raffle>() {
                    @Override
                    public GetRaffleQuery.Raffle read(ResponseReader reader) {
                        return raffleFieldMapper.map(reader);
                    }
                });
                return new GetRaffleQuery.Data(raffle);
            }
        }
    }

    /**
     * The keys written here and put into valueMap are the variable names of QUERY_DOCUMENT: $id.
     */
    public static final class Variables extends Operation.Variables {
        private final String id;

        /**
         * LinkedHashMap keeps insertion order, transient keeps the map out of Java serialization,
         * and the map is filled only in the constructor.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String id) {
            // Stores the id unchecked; both public routes, the query constructor and
            // Builder.build(), reject null before they reach this point.
            this.id = id;
            this.valueMap.put("id", id);
        }

        public String id() {
            return id;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the same map, so callers cannot add, replace or remove
            // variables.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the value through the CustomType.ID scalar, matching the ID! type of
                    // $id rather than sending a plain string.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }
    }

    public static final class Builder {
        /**
         * Stays null until id() is called; build() fails if it never is.
         */
        private String id;

        Builder() {
        }

        /**
         * Accepts null without complaint; the check is deferred to build() so the setter can be
         * called in any order.
         */
        public GetRaffleQuery.Builder id(String id) {
            this.id = id;
            return this;
        }

        public GetRaffleQuery build() {
            // Fails before construction when no id was set, and the query constructor checks once
            // more.
            Utils.checkNotNull(id, "id == null");
            return new GetRaffleQuery(id);
        }
    }
}
