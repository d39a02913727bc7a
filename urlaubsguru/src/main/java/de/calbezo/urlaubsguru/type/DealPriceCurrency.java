/*
 * Maps currency raw strings to constants, and safeValueOf returns $UNKNOWN when no constant
 * matches, including for null input.
 */
package de.calbezo.urlaubsguru.type;

public enum DealPriceCurrency {
  EUR("EUR"), 
  CHF("CHF"), 
  // Fallback for unknown raw values
  $UNKNOWN("$UNKNOWN")
  ;

  private final String rawValue;

  DealPriceCurrency(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static DealPriceCurrency safeValueOf(String rawValue) {
    for (DealPriceCurrency enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
