// Stand-in for the business errors of the app's backend: an error the real backend reports as a
// GraphQL error whose message reads "{statusCode=N, error={message=Text, errorCode=code}}".
package de.calbezo.standin;

/** A business error with an HTTP-like status, a machine-readable code and a human-readable text. */
public final class ApiError extends RuntimeException {
    public final int status;
    public final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** The message text in the shape the app parses (HGApolloClient.checkGqlErrors). */
    public String wireMessage() {
        return format(status, code, getMessage());
    }

    static String format(int status, String code, String message) {
        return "{statusCode=" + status + ", error={message=" + clean(message) + ", errorCode=" + clean(code) + "}}";
    }

    /** Keeps a text from breaking the substring parsing of the app. */
    private static String clean(String s) {
        if (s == null) return "";
        return s.replace("errorCode=", "errorCode:").replace("error={", "error:(")
                .replace('{', '(').replace('}', ')').replace('\n', ' ');
    }

    static ApiError unauthorized() {
        return new ApiError(401, "unauthorized", "Nicht angemeldet oder Sitzung abgelaufen");
    }
}
