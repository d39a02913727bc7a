/*
 * Maps raw string values to bookmark kinds, and safeValueOf turns a string back into a constant,
 * falling back to $UNKNOWN for anything it does not recognise.
 */
package de.calbezo.urlaubsguru.type;

public enum BookmarkType {
  BASIC_DEAL("BASIC_DEAL"), 
  TRAVEL_BASIC_DEAL("TRAVEL_BASIC_DEAL"), 
  PACKAGE_TOUR_DEAL("PACKAGE_TOUR_DEAL"), 
  AMADEUS_PACKAGE_TOUR_DEAL("AMADEUS_PACKAGE_TOUR_DEAL"), 
  FLIGHT_DEAL("FLIGHT_DEAL"), 
  ACCOMMODATION_DEAL("ACCOMMODATION_DEAL"), 
  TRAVEL_COMBINATION_DEAL("TRAVEL_COMBINATION_DEAL"), 
  // Fallback for unknown raw values
  $UNKNOWN("$UNKNOWN")
  ;

  private final String rawValue;

  BookmarkType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans values() in declaration order and compares each constant's raw value to the argument, so
   * a null or unrecognised string returns $UNKNOWN instead of throwing as valueOf would.
   */
  public static BookmarkType safeValueOf(String rawValue) {
    for (BookmarkType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
