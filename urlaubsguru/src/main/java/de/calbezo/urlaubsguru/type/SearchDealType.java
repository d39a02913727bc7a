/*
 * Lists the deal kinds a search can be restricted to, each holding the raw string that
 * SearchDealsFilterInput writes into its types list.
 */
package de.calbezo.urlaubsguru.type;

/**
 * Deal types that can be searched for.
 */
public enum SearchDealType {
  BASIC("BASIC"), 
  TRAVEL_BASIC("TRAVEL_BASIC"), 
  PACKAGE_TOUR("PACKAGE_TOUR"), 
  FLIGHT("FLIGHT"), 
  ACCOMMODATION("ACCOMMODATION"), 
  TRAVEL_COMBINATION("TRAVEL_COMBINATION"), 
  AMADEUS_PACKAGE_TOUR_DEAL("AMADEUS_PACKAGE_TOUR_DEAL"), 
  // Fallback for unknown raw values
  $UNKNOWN("$UNKNOWN")
  ;

  private final String rawValue;

  SearchDealType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Returns the first constant whose raw value equals the argument, or $UNKNOWN if none does, so
   * null input also yields $UNKNOWN.
   */
  public static SearchDealType safeValueOf(String rawValue) {
    for (SearchDealType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
