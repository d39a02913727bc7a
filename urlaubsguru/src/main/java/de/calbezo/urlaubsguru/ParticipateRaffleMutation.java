/*
 * Builds the participateRaffle GraphQL mutation for one raffle id and turns its JSON reply back
 * into typed objects. The constructor or Builder checks the id and wraps it in Variables, whose
 * valueMap and marshaller supply $id when the request is sent. On the reply, parse hands the
 * source and this operation to SimpleOperationResponseParser, which asks responseFieldMapper for a
 * Data.Mapper. That mapper reads the participateRaffle object and passes its four fields to
 * ParticipateRaffle.Mapper. Data and ParticipateRaffle do not change after construction, cache
 * their toString and hashCode, and can write themselves back out through marshaller() in the same
 * $responseFields order the mappers read.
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

/**
 * Enters the current user into a raffle by id.
 */
public final class ParticipateRaffleMutation implements Mutation<ParticipateRaffleMutation.Data, ParticipateRaffleMutation.Data, ParticipateRaffleMutation.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "c5190fbadf54a02300c2aa4ed22a2691557574d09948d35c7d5207d10c05fdeb";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation participateRaffle).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation participateRaffle($id: ID!) {\n"
                    + "  participateRaffle(id: $id) {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "    active\n"
                    + "    endDate\n"
                    + "  }\n"
                    + "}");

    /**
     * One shared name instance, and name() returns it, so every instance of this mutation reports
     * the same operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "participateRaffle";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() returns the same object on
     * each call.
     */
    private final ParticipateRaffleMutation.Variables variables;

    /**
     * Rejects a null id before Variables is built; the Variables constructor does no check of its
     * own, so this check and the one in Builder.build() are the ones in front of it.
     */
    public ParticipateRaffleMutation(String id) {
        Utils.checkNotNull(id, "id == null");
        variables = new ParticipateRaffleMutation.Variables(id);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public ParticipateRaffleMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<ParticipateRaffleMutation.Data> responseFieldMapper() {
        // A fresh Mapper on each call; it holds only a stateless child mapper, so nothing carries
        // over from an earlier parse.
        return new ParticipateRaffleMutation.Data.Mapper();
    }

    public static ParticipateRaffleMutation.Builder builder() {
        return new ParticipateRaffleMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<ParticipateRaffleMutation.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The parser reads the reply from source, uses this operation's responseFieldMapper for
        // the data part, and converts custom scalars such as ID and DATETIME with
        // scalarTypeAdapters.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<ParticipateRaffleMutation.Data> parse(final BufferedSource source) throws IOException {
        // Same parse, with ScalarTypeAdapters.DEFAULT in place of adapters the caller supplies.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public ParticipateRaffleMutation.Data wrapData(final ParticipateRaffleMutation.Data data) {
        // Data is both the parsed type and the type callers receive, so it is returned unwrapped.
        return data;
    }

    /**
     * The raffle after participating: whether it is active and when it ends (DateTime, non-null).
     */
    public static class ParticipateRaffle {
        /**
         * The two places share this field order: marshal() writes by these indexes and
         * Mapper.map() reads by them. Entries 1 and 3 are cast to CustomTypeField, so moving an
         * entry without updating both places breaks the casts or pairs values with the wrong
         * field. The false argument marks every field as non-optional.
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

        final boolean active;

        final Date endDate;

        /**
         * Filled on the first toString(). The fields never change after construction, so the
         * cached text stays correct, and transient keeps it out of Java serialization.
         */
        private transient volatile String $toString;

        /**
         * Cached hash. It is only read once $hashCodeMemoized is true, because 0 is also a
         * possible hash and cannot mark "not yet computed".
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null __typename, id or endDate makes Utils.checkNotNull throw with the given message.
         * active is a primitive, so it cannot be null.
         */
        public ParticipateRaffle(String __typename, String id, boolean active, Date endDate) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.active = active;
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
                    writer.writeString($responseFields[0], ParticipateRaffle.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], ParticipateRaffle.this.id);
                    writer.writeBoolean($responseFields[2], ParticipateRaffle.this.active);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], ParticipateRaffle.this.endDate);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both see null and both build the string. The results are equal, so
            // either stored value is correct for later callers.
            if (this.$toString == null) {
                this.$toString = "ParticipateRaffle{"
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
            if (o instanceof ParticipateRaffle) {
                ParticipateRaffle that = (ParticipateRaffle) o;
                // __typename is compared too, so two objects with the same id but different
                // reported types are unequal. endDate uses Date.equals, which compares millisecond
                // instants.
                return (this.__typename.equals(that.__typename))
                        && (this.id.equals(that.id))
                        && (this.active == that.active)
                        && (this.endDate.equals(that.endDate));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each step multiplies by 1000003 and XORs in the next field's hash. For example, h =
            // 1 * 1000003 = 1000003 before __typename.hashCode() is XORed in. Boolean.hashCode
            // gives 1231 for true and 1237 for false, so active changes the result.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.active).hashCode();
                h *= 1000003;
                h ^= this.endDate.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ParticipateRaffleMutation.ParticipateRaffle> {
            @Override
            public ParticipateRaffleMutation.ParticipateRaffle map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                // readBoolean gives a Boolean. Unboxing it into boolean throws
                // NullPointerException if the reply holds null, before the constructor's checks
                // run.
                final boolean active = reader.readBoolean($responseFields[2]);
                // readCustomType converts the value through the adapter for CustomType.DATETIME.
                // Assigning the result to Date throws ClassCastException if that adapter yields
                // anything else.
                final Date endDate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
                return new ParticipateRaffleMutation.ParticipateRaffle(__typename, id, active, endDate);
            }
        }
    }

    /**
     * participateRaffle is non-null in the schema.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map tells the reader that the field's id argument takes the value of the
         * operation variable named id, not a literal. The false argument marks the field
         * non-optional, which matches the null check in the Data constructor.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("participateRaffle", "participateRaffle", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final ParticipateRaffleMutation.ParticipateRaffle participateRaffle;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(ParticipateRaffleMutation.ParticipateRaffle participateRaffle) {
            // A reply whose participateRaffle is null is rejected here instead of producing empty
            // Data.
            this.participateRaffle = Utils.checkNotNull(participateRaffle, "participateRaffle == null");
        }

        public ParticipateRaffleMutation.ParticipateRaffle participateRaffle() {
            return this.participateRaffle;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the nested object by handing over the child's own marshaller, which
                    // then writes its four fields.
                    writer.writeObject($responseFields[0], Data.this.participateRaffle.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "participateRaffle=" + this.participateRaffle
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
                return (this.participateRaffle.equals(that.participateRaffle));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // This is the same 1000003 scheme as ParticipateRaffle with a single field, so the
            // result is 1000003 XOR participateRaffle.hashCode().
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.participateRaffle.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ParticipateRaffleMutation.Data> {
            /**
             * Created once per Data.Mapper and reused on every map() call, which works because
             * ParticipateRaffle.Mapper keeps no state.
             */
            final ParticipateRaffleMutation.ParticipateRaffle.Mapper participateRaffleFieldMapper = new ParticipateRaffleMutation.ParticipateRaffle.Mapper();

            @Override
            public ParticipateRaffleMutation.Data map(ResponseReader reader) {
                // readObject passes a reader for the nested object to read(), which hands it on to
                // the shared child mapper.
                final ParticipateRaffleMutation.ParticipateRaffle participateRaffle = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ParticipateRaffleMutation.ParticipateRaffle>() {
                    @Override
                    public ParticipateRaffleMutation.ParticipateRaffle read(ResponseReader reader) {
                        return participateRaffleFieldMapper.map(reader);
                    }
                });
                return new ParticipateRaffleMutation.Data(participateRaffle);
            }
        }
    }

    /**
     * The keys written here and put into valueMap are the variable names of QUERY_DOCUMENT: $id.
     */
    public static final class Variables extends Operation.Variables {
        private final String id;

        /**
         * The single entry is put in the constructor, and callers only ever get a read-only view
         * of this map.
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
            // Returns an unmodifiable view, so callers cannot add or remove variables. The map
            // itself is not changed after the constructor.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as custom type ID, so the scalar adapter for ID encodes it instead
                    // of a plain string write.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }
    }

    public static final class Builder {
        private String id;

        Builder() {
        }

        /**
         * No check here. A null id is only caught when build() is called.
         */
        public ParticipateRaffleMutation.Builder id(String id) {
            this.id = id;
            return this;
        }

        public ParticipateRaffleMutation build() {
            // Fails inside the builder with the same message the constructor would give; the
            // constructor then repeats the check.
            Utils.checkNotNull(id, "id == null");
            return new ParticipateRaffleMutation(id);
        }
    }
}
