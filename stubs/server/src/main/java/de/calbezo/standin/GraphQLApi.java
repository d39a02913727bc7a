// Stand-in for the GraphQL endpoint of the app's backend: executes Apollo requests with
// graphql-java over schema.graphqls, with data fetchers backed by Store, and answers errors in the
// backend's "{statusCode=N, error={message=Text, errorCode=code}}" shape.
package de.calbezo.standin;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphQLError;
import graphql.execution.CoercedVariables;
import graphql.ExceptionWhileDataFetching;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GraphQLApi {
    /** What the HTTP layer sends back: a status (200 or 204) and a JSON body (null for 204). */
    static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final String REGION = "region";
    private static final String TOKEN = "token";

    private final Store store;
    private final GraphQL graphQL;

    GraphQLApi(Store store) {
        this.store = store;
        String sdl;
        try (InputStream in = GraphQLApi.class.getResourceAsStream("/schema.graphqls")) {
            if (in == null) throw new IllegalStateException("schema.graphqls missing from the class path");
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        TypeDefinitionRegistry types = new SchemaParser().parse(sdl);
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(types, wiring());
        graphQL = GraphQL.newGraphQL(schema).build();
    }

    // ---------------------------------------------------------------- wiring

    private RuntimeWiring wiring() {
        TypeResolver byType = env -> {
            Object o = env.getObject();
            String name = o instanceof Map ? (String) ((Map<?, ?>) o).get("__type") : null;
            return name == null ? null : env.getSchema().getObjectType(name);
        };
        return RuntimeWiring.newRuntimeWiring()
                .scalar(dateTime())
                .type("DealResultUnion", t -> t.typeResolver(byType))
                .type("Deal", t -> t.typeResolver(byType))
                .type("Query", t -> t
                        .dataFetcher("getDeal", env -> {
                            Store.Deal d = store.findDeal(env.getArgument("id"), region(env));
                            if (d == null) throw new ApiError(404, "deal_not_found", "Deal nicht gefunden");
                            return store.dealObject(d);
                        })
                        .dataFetcher("searchDeals", env -> {
                            List<Map<String, Object>> out = new ArrayList<>();
                            for (Store.Deal d : store.searchDeals(region(env), env.getArgument("sort"),
                                    env.getArgument("filter"), env.getArgument("limit"), env.getArgument("offset")))
                                out.add(store.dealObject(d));
                            return out;
                        })
                        .dataFetcher("allHighlightTags", env -> store.highlightTags(region(env)))
                        .dataFetcher("me", env -> Store.userObject(user(env)))
                        .dataFetcher("allBookmark", env -> {
                            List<Map<String, Object>> out = new ArrayList<>();
                            for (Store.Bookmark b : store.bookmarks(user(env), env.getArgument("limit"), env.getArgument("offset")))
                                out.add(store.bookmarkObject(b));
                            return out;
                        })
                        .dataFetcher("raffle", env -> Store.raffleObject(store.raffle(env.getArgument("id")))))
                .type("Mutation", t -> t
                        .dataFetcher("authLocal", env -> store.login(env.getArgument("email"), env.getArgument("password")))
                        .dataFetcher("register", env -> Store.userObject(store.register(
                                env.getArgument("email"), env.getArgument("username"), env.getArgument("password"))))
                        .dataFetcher("resetPassword", env -> store.resetPassword(env.getArgument("email")))
                        .dataFetcher("createBookmark", env -> {
                            Store.User u = user(env);
                            return store.bookmarkObject(store.createBookmark(u, env.getArgument("type"), env.<Integer>getArgument("dealId")));
                        })
                        .dataFetcher("deleteBookmark", env -> {
                            Store.User u = user(env);
                            return store.bookmarkObject(store.deleteBookmark(u, env.getArgument("id")));
                        })
                        .dataFetcher("participateRaffle", env -> {
                            Store.User u = user(env);
                            return Store.raffleObject(store.participate(u, env.getArgument("id")));
                        }))
                .build();
    }

    private static String region(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get(REGION);
    }

    private Store.User user(DataFetchingEnvironment env) {
        return store.requireUser(env.getGraphQlContext().get(TOKEN));
    }

    /** DateTime travels as yyyy-MM-dd'T'HH:mm:ss'Z' (UTC) both ways. */
    private static GraphQLScalarType dateTime() {
        Coercing<Instant, String> coercing = new Coercing<>() {
            @Override
            public String serialize(Object value, GraphQLContext ctx, Locale locale) {
                if (value instanceof Instant) return Store.formatDate((Instant) value);
                if (value instanceof Date) return Store.formatDate(((Date) value).toInstant());
                if (value instanceof String) return Store.formatDate(parse(value, CoercingSerializeException::new));
                throw new CoercingSerializeException("not a DateTime: " + value);
            }

            @Override
            public Instant parseValue(Object input, GraphQLContext ctx, Locale locale) {
                if (!(input instanceof String)) throw new CoercingParseValueException("DateTime must be a String");
                return parse(input, CoercingParseValueException::new);
            }

            @Override
            public Instant parseLiteral(Value<?> input, CoercedVariables vars, GraphQLContext ctx, Locale locale) {
                if (!(input instanceof StringValue)) throw new CoercingParseLiteralException("DateTime must be a String");
                return parse(((StringValue) input).getValue(), CoercingParseLiteralException::new);
            }

            @Override
            public Value<?> valueToLiteral(Object input, GraphQLContext ctx, Locale locale) {
                return StringValue.newStringValue(serialize(input, ctx, locale)).build();
            }
        };
        return GraphQLScalarType.newScalar().name("DateTime")
                .description("ISO-8601 UTC, yyyy-MM-dd'T'HH:mm:ss'Z'").coercing(coercing).build();
    }

    private static Instant parse(Object s, java.util.function.Function<String, RuntimeException> error) {
        try {
            return Store.parseDate((String) s);
        } catch (RuntimeException e) {
            throw error.apply("DateTime must look like 2021-05-01T10:00:00Z, got " + s);
        }
    }

    // ---------------------------------------------------------------- execution

    /**
     * Runs one Apollo request body {"operationName","variables","query"} ("extensions" ignored).
     *
     * @param region x-locale header value, or null for DE
     * @param authorization Authorization header value, or null
     */
    Answer execute(String body, String region, String authorization) {
        Map<?, ?> request;
        try {
            Object parsed = Store.gson().fromJson(body, Object.class);
            if (!(parsed instanceof Map)) return error(new ApiError(400, "bad_request", "Der Request muss ein JSON-Objekt sein"));
            request = (Map<?, ?>) parsed;
        } catch (RuntimeException e) {
            return error(new ApiError(400, "bad_request", "Der Request ist kein gültiges JSON"));
        }
        String query = request.get("query") instanceof String ? (String) request.get("query") : null;
        if (query == null || query.isBlank()) return error(new ApiError(400, "bad_request", "query fehlt"));

        String reg = region == null || region.isBlank() ? "DE" : region.trim().toUpperCase(Locale.ROOT);
        if (!Store.REGIONS.contains(reg)) return error(new ApiError(400, "invalid_locale", "Unbekannte Region " + region));
        String token = bearer(authorization);

        Map<String, Object> variables = new LinkedHashMap<>();
        if (request.get("variables") instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) request.get("variables")).entrySet())
                variables.put(String.valueOf(e.getKey()), normalize(e.getValue()));
        ExecutionInput.Builder in = ExecutionInput.newExecutionInput().query(query).variables(variables)
                .graphQLContext(b -> {
                    b.of(REGION, reg);
                    if (token != null) b.of(TOKEN, token);
                });
        if (request.get("operationName") instanceof String) in.operationName((String) request.get("operationName"));

        ExecutionResult result = graphQL.execute(in.build());
        if (!result.getErrors().isEmpty()) return error(toApiError(result.getErrors().get(0)));

        Object data = result.getData();
        if (data instanceof Map && ((Map<?, ?>) data).size() == 1) {
            Object deals = ((Map<?, ?>) data).get("searchDeals");
            // The backend answers an empty deal search with 204 and no body.
            if (deals instanceof List && ((List<?>) deals).isEmpty()) return new Answer(204, null);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", plain(data));
        return new Answer(200, Store.gson().toJson(out));
    }

    /** "Bearer <token>"; "Bearer null", a missing header or an empty token mean anonymous. */
    static String bearer(String authorization) {
        if (authorization == null) return null;
        String a = authorization.trim();
        if (a.regionMatches(true, 0, "Bearer ", 0, 7)) a = a.substring(7).trim();
        return a.isEmpty() || a.equals("null") ? null : a;
    }

    /** Gson reads every JSON number as Double; GraphQL Int variables need integral values. */
    private static Object normalize(Object v) {
        if (v instanceof Double) {
            double d = (Double) v;
            if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE) return (int) d;
            return d;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), normalize(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(normalize(o));
            return l;
        }
        return v;
    }

    /** Copies graphql-java's result into LinkedHashMap/ArrayList, which Gson 2.8 serializes on Java 17. */
    private static Object plain(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), plain(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(plain(o));
            return l;
        }
        return v;
    }

    private static ApiError toApiError(GraphQLError e) {
        if (e instanceof ExceptionWhileDataFetching) {
            Throwable t = ((ExceptionWhileDataFetching) e).getException();
            if (t instanceof ApiError) return (ApiError) t;
            return new ApiError(500, "internal_error", "Interner Fehler: " + t);
        }
        // Syntax, validation and variable-coercion errors of the request itself.
        return new ApiError(400, "invalid_request", e.getMessage());
    }

    static Answer error(ApiError e) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("message", e.wireMessage());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", null);
        out.put("errors", new ArrayList<>(List.of(err)));
        return new Answer(200, Store.gson().toJson(out));
    }
}
