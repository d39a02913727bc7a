/*
 * Lists the sort orders a deal search accepts, each holding the raw string sent over the wire, and
 * resolves incoming strings back to constants.
 */
package de.calbezo.urlaubsguru.type;

/**
 * Sort orders for deal searches.
 */
public enum SearchDealSort {
  DATE_ASC("DATE_ASC"), 
  DATE_DESC("DATE_DESC"), 
  PRICE_ASC("PRICE_ASC"), 
  PRICE_DESC("PRICE_DESC"), 
  UPDATE_DATE_ASC("UPDATE_DATE_ASC"), 
  UPDATE_DATE_DESC("UPDATE_DATE_DESC"), 
  // Fallback for unknown raw values
  $UNKNOWN("$UNKNOWN")
  ;

  private final String rawValue;

  SearchDealSort(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * A linear scan over values(); an unmatched or null string gives $UNKNOWN rather than an
   * exception, so callers never have to catch anything here.
   */
  public static SearchDealSort safeValueOf(String rawValue) {
    for (SearchDealSort enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
