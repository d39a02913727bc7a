/*
 * Builds the registerUser GraphQL mutation from an email, a username and a password, and turns the
 * reply into typed objects. The constructor or Builder rejects nulls and stores the three values
 * in Variables, which exposes them by name through valueMap and writes them as strings through its
 * marshaller. On the reply, parse passes the source and this operation to
 * SimpleOperationResponseParser. The parser uses Data.Mapper to read the register field and
 * Register.Mapper to read its __typename and id. The register field is optional, so Data accepts,
 * writes, compares and hashes a reply with no user without failing.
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
 * Creates an account (register).
 */
public final class RegisterUserMutation implements Mutation<RegisterUserMutation.Data, RegisterUserMutation.Data, RegisterUserMutation.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "7e1b4d904200954ac9a047cdd7620448c60695a70b359c807b575aebd7563645";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation registerUser).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation registerUser($email: String!, $username: String!, $password: String!) {\n"
                    + "  register(email: $email, username: $username, password: $password) {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "  }\n"
                    + "}");

    /**
     * One shared name instance, and name() returns it, so every instance reports the same
     * operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "registerUser";
        }
    };

    /**
     * Set once in the constructor and never replaced.
     */
    private final RegisterUserMutation.Variables variables;

    /**
     * The three values are checked in order before Variables is built, and the first null throws.
     * For example, with both email and password null, the error names email.
     */
    public RegisterUserMutation(String email, String username, String password) {
        Utils.checkNotNull(email, "email == null");
        Utils.checkNotNull(username, "username == null");
        Utils.checkNotNull(password, "password == null");
        variables = new RegisterUserMutation.Variables(email, username, password);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public RegisterUserMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<RegisterUserMutation.Data> responseFieldMapper() {
        // A fresh Mapper on each call; it holds only a stateless child mapper.
        return new RegisterUserMutation.Data.Mapper();
    }

    public static RegisterUserMutation.Builder builder() {
        return new RegisterUserMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<RegisterUserMutation.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The parser reads the reply from source, uses this operation's responseFieldMapper for
        // the data part, and converts the ID scalar with scalarTypeAdapters.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<RegisterUserMutation.Data> parse(final BufferedSource source) throws IOException {
        // Same parse, with ScalarTypeAdapters.DEFAULT in place of adapters the caller supplies.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public RegisterUserMutation.Data wrapData(final RegisterUserMutation.Data data) {
        // Data is both the parsed type and the type callers receive, so it is returned unwrapped.
        return data;
    }

    /**
     * The created user; only its id is selected.
     */
    public static class Register {
        /**
         * marshal() and Mapper.map() both use these indexes. Entry 1 is cast to CustomTypeField,
         * so it must stay the ID field. Both fields are non-optional (false).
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
         * Filled on the first toString(). The fields never change, so the cached text stays
         * correct.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Needed apart from $hashCode because 0 is also a possible hash.
         */
        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null __typename or id makes Utils.checkNotNull throw, so a reply that lacks either
         * field fails during mapping.
         */
        public Register(String __typename, String id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
                    writer.writeString($responseFields[0], Register.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Register.this.id);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both see null and build the string. Both results are equal, so
            // either stored value is correct.
            if (this.$toString == null) {
                this.$toString = "Register{"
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
            if (o instanceof Register) {
                Register that = (Register) o;
                // __typename is compared as well as id, so the same id under a different reported
                // type is unequal.
                return (this.__typename.equals(that.__typename))
                        && (this.id.equals(that.id));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // h starts at 1 and becomes 1000003 after the first multiply. __typename's hash is
            // XORed in, h is multiplied by 1000003 again, and id's hash is XORed in.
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

        public static final class Mapper implements ResponseFieldMapper<RegisterUserMutation.Register> {
            @Override
            public RegisterUserMutation.Register map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // id is an ID custom scalar converted through the adapter for CustomType.ID.
                // Assigning the result to String throws ClassCastException if that adapter yields
                // another type.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new RegisterUserMutation.Register(__typename, id);
            }
        }
    }

    /**
     * register is nullable in the schema (User).
     */
    public static class Data implements Operation.Data {
        /**
         * Each of the three argument entries points the mutation argument at the operation
         * variable of the same name. The true argument marks register as optional, so a null value
         * is accepted for it.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("register", "register", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "email")
                                .build())
                        .put("username", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "username")
                                .build())
                        .put("password", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "password")
                                .build())
                        .build(), true,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final RegisterUserMutation.Register register;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(RegisterUserMutation.Register register) {
            // No null check here: a null register is a valid reply, for example when the server
            // returns register as null.
            this.register = register;
        }

        public RegisterUserMutation.Register register() {
            return this.register;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null register is written as a null object instead of calling marshaller()
                    // on a null reference.
                    writer.writeObject($responseFields[0], Data.this.register != null ? Data.this.register.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "register=" + this.register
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
                // Two Data objects that both hold null are equal, while null against a user is
                // unequal.
                return ((this.register == null) ? (that.register == null) : this.register.equals(that.register));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // A null register contributes 0, so Data with no user hashes to 1 * 1000003 XOR 0
                // = 1000003.
                h ^= (this.register == null) ? 0 : this.register.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<RegisterUserMutation.Data> {
            final RegisterUserMutation.Register.Mapper registerFieldMapper = new RegisterUserMutation.Register.Mapper();

            @Override
            public RegisterUserMutation.Data map(ResponseReader reader) {
                // When the reply holds null here, Data is built with a null register.
                final RegisterUserMutation.Register register = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<RegisterUserMutation.Register>() {
                    @Override
                    public RegisterUserMutation.Register read(ResponseReader reader) {
                        return registerFieldMapper.map(reader);
                    }
                });
                return new RegisterUserMutation.Data(register);
            }
        }
    }

    /**
     * The keys written here and put into valueMap are the variable names of QUERY_DOCUMENT: $email,
     * $username, $password.
     */
    public static final class Variables extends Operation.Variables {
        private final String email;

        private final String username;

        private final String password;

        /**
         * The constructor fills it in the order email, username, password, and valueMap() iterates
         * in that insertion order.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String email, String username, String password) {
            this.email = email;
            this.username = username;
            this.password = password;
            this.valueMap.put("email", email);
            this.valueMap.put("username", username);
            this.valueMap.put("password", password);
        }

        public String email() {
            return email;
        }

        public String username() {
            return username;
        }

        public String password() {
            return password;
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
                    // The three values are written as plain strings to match their String! types
                    // in the query; none uses the ID adapter. The keys must equal the $-variable
                    // names in QUERY_DOCUMENT.
                    writer.writeString("email", email);
                    writer.writeString("username", username);
                    writer.writeString("password", password);
                }
            };
        }
    }

    public static final class Builder {
        private String email;

        private String username;

        private String password;

        Builder() {
        }

        /**
         * The setters do no checks, and a later call replaces an earlier value. Nulls are only
         * caught by build().
         */
        public RegisterUserMutation.Builder email(String email) {
            this.email = email;
            return this;
        }

        public RegisterUserMutation.Builder username(String username) {
            this.username = username;
            return this;
        }

        public RegisterUserMutation.Builder password(String password) {
            this.password = password;
            return this;
        }

        public RegisterUserMutation build() {
            // Checks in the same order as the constructor, so a builder missing several values
            // reports the first of email, username and password that is null.
            Utils.checkNotNull(email, "email == null");
            Utils.checkNotNull(username, "username == null");
            Utils.checkNotNull(password, "password == null");
            return new RegisterUserMutation(email, username, password);
        }
    }
}
