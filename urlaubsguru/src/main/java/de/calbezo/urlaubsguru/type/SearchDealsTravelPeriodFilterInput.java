/*
 * Carries a required date range for a deal search. Unlike the sibling inputs, it stores plain Date
 * fields with no Input wrapper. Builder's build() rejects either date being null. The marshaller
 * always writes both dates as the DateTime custom scalar, so the adapter registered for that
 * scalar formats them.
 */
package de.calbezo.urlaubsguru.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Date;

public final class SearchDealsTravelPeriodFilterInput implements InputType {
  private final Date startDate;

  private final Date endDate;

  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  SearchDealsTravelPeriodFilterInput(Date startDate, Date endDate) {
    this.startDate = startDate;
    this.endDate = endDate;
  }

  public Date startDate() {
    return this.startDate;
  }

  public Date endDate() {
    return this.endDate;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Both keys are written on every call, with no defined check, because build() guarantees
        // both dates are present.
        writer.writeCustom("startDate", CustomType.DATETIME, startDate);
        writer.writeCustom("endDate", CustomType.DATETIME, endDate);
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Dereferences the dates directly, which relies on build() having rejected nulls; the
      // combination follows the same multiply-then-XOR scheme as the other inputs.
      h ^= startDate.hashCode();
      h *= 1000003;
      h ^= endDate.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchDealsTravelPeriodFilterInput) {
      SearchDealsTravelPeriodFilterInput that = (SearchDealsTravelPeriodFilterInput) o;
      // Uses Date.equals, which compares millisecond timestamps, so the two dates must match
      // exactly.
      return this.startDate.equals(that.startDate)
       && this.endDate.equals(that.endDate);
    }
    return false;
  }

  public static final class Builder {
    private Date startDate;

    private Date endDate;

    Builder() {
    }

    public Builder startDate(Date startDate) {
      this.startDate = startDate;
      return this;
    }

    public Builder endDate(Date endDate) {
      this.endDate = endDate;
      return this;
    }

    /**
     * Checks both dates before construction, so a missing startDate throws with "startDate ==
     * null" and no instance is created.
     */
    public SearchDealsTravelPeriodFilterInput build() {
      Utils.checkNotNull(startDate, "startDate == null");
      Utils.checkNotNull(endDate, "endDate == null");
      return new SearchDealsTravelPeriodFilterInput(startDate, endDate);
    }
  }
}
