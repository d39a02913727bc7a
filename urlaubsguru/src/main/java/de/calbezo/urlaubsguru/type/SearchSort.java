/*
 * Sort orders sent to the GraphQL server as raw strings; safeValueOf maps any unmatched string,
 * null included, to $UNKNOWN.
 */
package de.calbezo.urlaubsguru.type;

public enum SearchSort {
    DATE_ASC("DATE_ASC"),

    DATE_DESC("DATE_DESC"),

    VOTING_UP("VOTING_UP"),

    VOTING_DOWN("VOTING_DOWN"),

    VOTING_TOTAL("VOTING_TOTAL"),

    /**
     * Constant for unknown enum values
     */
    $UNKNOWN("$UNKNOWN")
    ;

    private final String rawValue;

    SearchSort(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    /**
     * Matches on the raw string rather than the constant name; equals(null) is false for every
     * constant, so null yields $UNKNOWN instead of an exception.
     */
    public static SearchSort safeValueOf(String rawValue) {
        for (SearchSort enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) return enumValue;
        }
        return $UNKNOWN;
    }
}
