/*
 * Describes the GraphQL mutation loginUser, which sends an e-mail address and a password to
 * authLocal and gets back a token and an activation time, mapped to immutable values. The
 * credentials go from the constructor or the Builder into Variables, whose valueMap() and
 * marshaller() expose them under the keys email and password. The Data field entry names both
 * variables in its argument map. parse() routes the response through Data.Mapper to
 * AuthLocal.Mapper, which builds AuthLocal with a required token and an optional activatedAt.
 * AuthLocal.toString leaves the token out, while equals and hashCode still compare and hash it.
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
 * E-mail and password login (authLocal).
 */
public final class LoginUserMutation implements Mutation<LoginUserMutation.Data, LoginUserMutation.Data, LoginUserMutation.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "9e75a4a4dba66998e35b0633f0ec774d0db8bdb4af471a426d375a792faebf16";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation loginUser).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation loginUser($email: String!, $password: String!) {\n"
                    + "  authLocal(email: $email, password: $password) {\n"
                    + "    __typename\n"
                    + "    token\n"
                    + "    activatedAt\n"
                    + "  }\n"
                    + "}");

    /**
     * One shared instance; the name it reports is the same one declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "loginUser";
        }
    };

    /**
     * Built once in the constructor and returned as-is by variables(); it holds the only stored
     * copies of both credentials.
     */
    private final LoginUserMutation.Variables variables;

    public LoginUserMutation(String email, String password) {
        // Both checks run here because the Variables constructor stores whatever it receives; an
        // empty string passes, only null is rejected.
        Utils.checkNotNull(email, "email == null");
        Utils.checkNotNull(password, "password == null");
        variables = new LoginUserMutation.Variables(email, password);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public LoginUserMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<LoginUserMutation.Data> responseFieldMapper() {
        // Returns a fresh mapper on each call; no state survives from one response to the next.
        return new LoginUserMutation.Data.Mapper();
    }

    /**
     * Lets the credentials be set one at a time; both null checks then run in Builder.build().
     */
    public static LoginUserMutation.Builder builder() {
        return new LoginUserMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<LoginUserMutation.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Reads the response JSON and maps its data through responseFieldMapper(). The returned
        // Response carries data and any GraphQL errors, while read failures surface as
        // IOException.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<LoginUserMutation.Data> parse(final BufferedSource source) throws IOException {
        // Passes ScalarTypeAdapters.DEFAULT in place of a caller-supplied set; this mutation reads
        // one custom scalar, the DATETIME activatedAt.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public LoginUserMutation.Data wrapData(final LoginUserMutation.Data data) {
        // Identity, because Data is both the raw and the wrapped data type of this mutation.
        return data;
    }

    /**
     * Login result. activatedAt is null while the account's e-mail address is not verified.
     * toString() masks the token so that it cannot end up in a log.
     */
    public static class AuthLocal {
        /**
         * marshaller() and Mapper use positions 0 to 2, so the order must stay fixed. token is a
         * plain required string, and activatedAt at index 2 is the only optional entry and the
         * only custom scalar, which is why only it is cast to CustomTypeField.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("token", "token", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("activatedAt", "activatedAt", null, true, CustomType.DATETIME,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final String token;

        final Date activatedAt;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AuthLocal(String __typename, String token, Date activatedAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // A result without a token fails here during mapping, so every AuthLocal holds one.
            this.token = Utils.checkNotNull(token, "token == null");
            // Optional and stored unchecked; equals, hashCode and toString all handle null here.
            this.activatedAt = activatedAt;
        }

        public String __typename() {
            return this.__typename;
        }

        public String token() {
            return this.token;
        }

        public Date activatedAt() {
            return this.activatedAt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], AuthLocal.this.__typename);
                    writer.writeString($responseFields[1], AuthLocal.this.token);
                    // Writes activatedAt through the DATETIME scalar, passing null through when
                    // the field is absent.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], AuthLocal.this.activatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // The token never enters this cached string, so the cache cannot hold it either. A
                // null activatedAt prints as null.
                this.$toString = "AuthLocal{"
                        + "__typename=" + this.__typename + ", "
                        + "token=***" + ", "
                        + "activatedAt=" + this.activatedAt
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AuthLocal) {
                AuthLocal that = (AuthLocal) o;
                // Compares the real token, so two results whose toString output is identical can
                // still be unequal.
                return (this.__typename.equals(that.__typename))
                        && (this.token.equals(that.token))
                        && ((this.activatedAt == null) ? (that.activatedAt == null) : this.activatedAt.equals(that.activatedAt));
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
                // The token feeds the hash as well, consistent with equals; after each
                // multiplication by 1000003 the int wraps silently on overflow.
                h ^= this.token.hashCode();
                h *= 1000003;
                // A null activatedAt contributes 0, so a result without activation hashes from the
                // first two fields alone.
                h ^= (this.activatedAt == null) ? 0 : this.activatedAt.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<LoginUserMutation.AuthLocal> {
            @Override
            public LoginUserMutation.AuthLocal map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String token = reader.readString($responseFields[1]);
                // The DATETIME scalar converts the raw value to a Date, and null passes through
                // for an unactivated account.
                final Date activatedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
                // The constructor enforces __typename and token, so a reader returning null for
                // either ends mapping with a failure.
                return new LoginUserMutation.AuthLocal(__typename, token, activatedAt);
            }
        }
    }

    /**
     * authLocal is non-null in the schema; errors come with data null.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map mirrors authLocal(email: $email, password: $password). Each argument is
         * a reference of kind Variable to the variable of the same name, so it resolves against
         * the entries of Variables.valueMap().
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("authLocal", "authLocal", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "email")
                                .build())
                        .put("password", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "password")
                                .build())
                        .build(), false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final LoginUserMutation.AuthLocal authLocal;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(LoginUserMutation.AuthLocal authLocal) {
            // Rejects null, so a Data value always carries a login result.
            this.authLocal = Utils.checkNotNull(authLocal, "authLocal == null");
        }

        public LoginUserMutation.AuthLocal authLocal() {
            return this.authLocal;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes authLocal as a nested object, with AuthLocal's own marshaller filling
                    // in its three fields.
                    writer.writeObject($responseFields[0], Data.this.authLocal.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "authLocal=" + this.authLocal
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
                return (this.authLocal.equals(that.authLocal));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Example: if authLocal.hashCode() is 5, h becomes 1000003 XOR 5 = 1000006.
                h ^= this.authLocal.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<LoginUserMutation.Data> {
            /**
             * Created once per Data.Mapper and reused for every response it maps.
             */
            final LoginUserMutation.AuthLocal.Mapper authLocalFieldMapper = new LoginUserMutation.AuthLocal.Mapper();

            @Override
            public LoginUserMutation.Data map(ResponseReader reader) {
                // The reader calls read() with a reader scoped to the authLocal object; a null
                // result makes the Data constructor below fail.
                final LoginUserMutation.AuthLocal authLocal = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<LoginUserMutation.AuthLocal>() {
                    @Override
                    public LoginUserMutation.AuthLocal read(ResponseReader reader) {
                        return authLocalFieldMapper.map(reader);
                    }
                });
                return new LoginUserMutation.Data(authLocal);
            }
        }
    }

    /**
     * The keys written here and put into valueMap are the variable names of QUERY_DOCUMENT: $email,
     * $password.
     */
    public static final class Variables extends Operation.Variables {
        private final String email;

        private final String password;

        /**
         * LinkedHashMap keeps insertion order, email before password. transient keeps the map out
         * of Java serialization, and it is filled only in the constructor.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String email, String password) {
            // Stores both values unchecked; the public constructor and Builder.build() reject null
            // before reaching here.
            this.email = email;
            this.password = password;
            this.valueMap.put("email", email);
            this.valueMap.put("password", password);
        }

        public String email() {
            return email;
        }

        public String password() {
            return password;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the same map, so callers can read but not change the
            // credentials sent.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Both values go out as plain GraphQL strings, matching the String! type of
                    // $email and $password, in the same order as the map.
                    writer.writeString("email", email);
                    writer.writeString("password", password);
                }
            };
        }
    }

    public static final class Builder {
        /**
         * Both fields stay null until their setters are called; build() fails if either is
         * missing.
         */
        private String email;

        private String password;

        Builder() {
        }

        /**
         * Accepts null; checks are deferred to build() so the setters can be called in any order.
         */
        public LoginUserMutation.Builder email(String email) {
            this.email = email;
            return this;
        }

        public LoginUserMutation.Builder password(String password) {
            this.password = password;
            return this;
        }

        public LoginUserMutation build() {
            // Checks email before password, so when both are missing the reported failure names
            // email; the constructor repeats both checks.
            Utils.checkNotNull(email, "email == null");
            Utils.checkNotNull(password, "password == null");
            return new LoginUserMutation(email, password);
        }
    }
}
