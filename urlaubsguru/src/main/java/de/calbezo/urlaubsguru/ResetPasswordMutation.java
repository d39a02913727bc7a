/*
 * Builds the resetPassword GraphQL mutation from three required strings and maps its single
 * Boolean result. A caller creates it either through the constructor or through builder(), and
 * both reject any null before the Variables object is made. To send the request, the client takes
 * queryDocument(), operationId() and variables(). It hands the response body to parse(), which
 * runs SimpleOperationResponseParser with the mapper from responseFieldMapper() to produce a Data.
 * No field of the mutation or its Variables changes after construction.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

/**
 * Asks the backend to send a password-reset e-mail.
 */
public final class ResetPasswordMutation implements Mutation<ResetPasswordMutation.Data, ResetPasswordMutation.Data, ResetPasswordMutation.Variables> {
    /**
     * Returned by operationId(): the SHA-256 of the minified QUERY_DOCUMENT, fixed at generation
     * time.
     */
    public static final String OPERATION_ID = "e2118997662bf566dc948d83995da7d4eaa3cceb2c276f2782f3ac9475339034";

    /**
     * Minified once when the class loads; queryDocument() returns it unchanged. It must validate
     * against the backend schema as it stands (operation resetPassword).
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation resetPassword($browser: String!, $os: String!, $email: String!) {\n"
                    + "  resetPassword(browser: $browser, os: $os, email: $email)\n"
                    + "}");

    /**
     * Anonymous singleton returned by name(); its string matches the operation name written in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "resetPassword";
        }
    };

    /**
     * Built once in the constructor and never replaced, so variables() hands back the same object
     * on every call.
     */
    private final ResetPasswordMutation.Variables variables;

    /**
     * All three values are checked before Variables is built, so a half-filled mutation object
     * cannot exist; a null argument fails here with the named message.
     */
    public ResetPasswordMutation(String browser, String os, String email) {
        Utils.checkNotNull(browser, "browser == null");
        Utils.checkNotNull(os, "os == null");
        Utils.checkNotNull(email, "email == null");
        variables = new ResetPasswordMutation.Variables(browser, os, email);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public ResetPasswordMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<ResetPasswordMutation.Data> responseFieldMapper() {
        // A fresh mapper per call; Data.Mapper has no fields, so separate parses do not share
        // state.
        return new ResetPasswordMutation.Data.Mapper();
    }

    /**
     * Alternative to the constructor for callers that set values one at a time; Builder.build
     * applies the same null checks.
     */
    public static ResetPasswordMutation.Builder builder() {
        return new ResetPasswordMutation.Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<ResetPasswordMutation.Data> parse(final BufferedSource source,
            final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Delegates to the shared parser, which reads the JSON from source and calls
        // responseFieldMapper() to fill Data.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<ResetPasswordMutation.Data> parse(final BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT; this mutation returns only a Boolean, which needs no
        // custom adapter.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public ResetPasswordMutation.Data wrapData(final ResetPasswordMutation.Data data) {
        // Data is both the raw and the wrapped result type here, so it is returned unchanged.
        return data;
    }

    /**
     * resetPassword is a non-null Boolean in the schema, held as a primitive.
     */
    public static class Data implements Operation.Data {
        /**
         * Each argument entry points resetPassword's argument at the Variable of the same name, so
         * the value comes from the matching key in Variables; false marks the field as not
         * optional.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forBoolean("resetPassword", "resetPassword", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("browser", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "browser")
                                .build())
                        .put("os", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "os")
                                .build())
                        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "email")
                                .build())
                        .build(), false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final boolean resetPassword;

        /**
         * Cached on first toString(); two threads may both build it, but both produce the same
         * text.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(boolean resetPassword) {
            this.resetPassword = resetPassword;
        }

        public boolean resetPassword() {
            return this.resetPassword;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes under the same ResponseField the Mapper reads, so marshal followed by
                    // map gives back an equal Data.
                    writer.writeBoolean($responseFields[0], Data.this.resetPassword);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "resetPassword=" + this.resetPassword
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
                // Only the one boolean decides equality, matching what hashCode mixes in.
                return (this.resetPassword == that.resetPassword);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: h = 1 * 1000003 = 1000003; for true, 1000003 ^ 1231 (Boolean hash of true)
            // = 1001100; for false, 1000003 ^ 1237 = 1001110.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= Boolean.valueOf(this.resetPassword).hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<ResetPasswordMutation.Data> {
            @Override
            public ResetPasswordMutation.Data map(ResponseReader reader) {
                // Stored in a primitive, matching the non-optional flag given in $responseFields.
                final boolean resetPassword = reader.readBoolean($responseFields[0]);
                return new ResetPasswordMutation.Data(resetPassword);
            }
        }
    }

    /**
     * The keys written here and put into valueMap are the variable names of QUERY_DOCUMENT:
     * $browser, $os, $email.
     */
    public static final class Variables extends Operation.Variables {
        private final String browser;

        private final String os;

        private final String email;

        /**
         * Transient and insertion-ordered, so valueMap() lists browser, os, email in that order;
         * it holds the same references as the three fields.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String browser, String os, String email) {
            this.browser = browser;
            this.os = os;
            this.email = email;
            this.valueMap.put("browser", browser);
            this.valueMap.put("os", os);
            this.valueMap.put("email", email);
        }

        public String browser() {
            return browser;
        }

        public String os() {
            return os;
        }

        public String email() {
            return email;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the internal map; callers cannot add or remove variables through
            // it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // All three are written unconditionally, since the document declares each as
                    // String!.
                    writer.writeString("browser", browser);
                    writer.writeString("os", os);
                    writer.writeString("email", email);
                }
            };
        }
    }

    public static final class Builder {
        /**
         * Starts null, as do os and email; build() rejects any of them left unset.
         */
        private String browser;

        private String os;

        private String email;

        Builder() {
        }

        public ResetPasswordMutation.Builder browser(String browser) {
            this.browser = browser;
            return this;
        }

        public ResetPasswordMutation.Builder os(String os) {
            this.os = os;
            return this;
        }

        public ResetPasswordMutation.Builder email(String email) {
            this.email = email;
            return this;
        }

        public ResetPasswordMutation build() {
            // Same checks as the constructor, so an unset field fails at build() with the same
            // message before any object is made.
            Utils.checkNotNull(browser, "browser == null");
            Utils.checkNotNull(os, "os == null");
            Utils.checkNotNull(email, "email == null");
            return new ResetPasswordMutation(browser, os, email);
        }
    }
}
