/*
 * Holds the minimum and maximum price for a deal search and writes them as an input object whose
 * absent bounds are left out. Builder starts min as defined with 0, so min is sent as 0 unless
 * overridden, while max is omitted unless set.
 */
package de.calbezo.urlaubsguru.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SearchDealsPriceFilterInput implements InputType {
  private final Input<Integer> min;

  private final Input<Integer> max;

  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  SearchDealsPriceFilterInput(Input<Integer> min, Input<Integer> max) {
    this.min = min;
    this.max = max;
  }

  public Integer min() {
    return this.min.value;
  }

  public Integer max() {
    return this.max.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (min.defined) {
          // If min was set to null through min(null), it is defined with a null value, and
          // writeInt receives that null.
          writer.writeInt("min", min.value);
        }
        if (max.defined) {
          writer.writeInt("max", max.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Memoised on first call from the two final wrappers: h = (1000003 ^ min.hashCode()) * 1000003
    // ^ max.hashCode().
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= min.hashCode();
      h *= 1000003;
      h ^= max.hashCode();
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
    if (o instanceof SearchDealsPriceFilterInput) {
      SearchDealsPriceFilterInput that = (SearchDealsPriceFilterInput) o;
      return this.min.equals(that.min)
       && this.max.equals(that.max);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Defaults to a defined 0, so a filter built with only max(100) still sends min 0; use
     * minInput(Input.absent()) to omit it.
     */
    private Input<Integer> min = Input.fromNullable(0);

    private Input<Integer> max = Input.absent();

    Builder() {
    }

    public Builder min(Integer min) {
      this.min = Input.fromNullable(min);
      return this;
    }

    public Builder max(Integer max) {
      this.max = Input.fromNullable(max);
      return this;
    }

    /**
     * Accepts a prebuilt wrapper, such as Input.absent() to drop the default 0; a null wrapper
     * throws with the message "min == null".
     */
    public Builder minInput(Input<Integer> min) {
      this.min = Utils.checkNotNull(min, "min == null");
      return this;
    }

    public Builder maxInput(Input<Integer> max) {
      this.max = Utils.checkNotNull(max, "max == null");
      return this;
    }

    public SearchDealsPriceFilterInput build() {
      return new SearchDealsPriceFilterInput(min, max);
    }
  }
}
