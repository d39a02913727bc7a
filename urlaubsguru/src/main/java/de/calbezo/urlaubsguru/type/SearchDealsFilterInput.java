/*
 * Holds the optional filter for a deal search and serialises it as a GraphQL input object. Every
 * field is an Input wrapper that records two things: whether the field was set, and its value.
 * Callers set fields through Builder, which starts them all absent, and build() freezes them into
 * this immutable object. marshaller() then writes only the fields marked defined, and passes the
 * nested price and travel period objects to their own marshallers. equals and hashCode compare the
 * wrappers themselves.
 */
package de.calbezo.urlaubsguru.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class SearchDealsFilterInput implements InputType {
  /**
   * The defined flag of each wrapper decides whether the marshaller emits this key at all; a
   * defined wrapper may still hold null, which is sent as an explicit null.
   */
  private final Input<String> searchTerm;

  private final Input<List<String>> tagIds;

  private final Input<SearchDealsPriceFilterInput> price;

  private final Input<SearchDealsTravelPeriodFilterInput> travelPeriod;

  private final Input<List<SearchDealType>> types;

  private final Input<List<String>> dealIds;

  private final Input<List<String>> ids;

  private final Input<String> giataCode;

  private final Input<List<String>> tagIdsCombin;

  private final Input<List<String>> ignoreLocations;

  private final Input<Boolean> pinnedDeals;

  /**
   * Caches hashCode, which is safe to reuse because every field is final; if two threads race,
   * both compute and store the same number.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  /**
   * Package-private, so code outside this package obtains instances only through builder().
   */
  SearchDealsFilterInput(Input<String> searchTerm, Input<List<String>> tagIds,
      Input<SearchDealsPriceFilterInput> price, Input<SearchDealsTravelPeriodFilterInput> travelPeriod,
      Input<List<SearchDealType>> types, Input<List<String>> dealIds, Input<List<String>> ids,
      Input<String> giataCode, Input<List<String>> tagIdsCombin,
      Input<List<String>> ignoreLocations, Input<Boolean> pinnedDeals) {
    this.searchTerm = searchTerm;
    this.tagIds = tagIds;
    this.price = price;
    this.travelPeriod = travelPeriod;
    this.types = types;
    this.dealIds = dealIds;
    this.ids = ids;
    this.giataCode = giataCode;
    this.tagIdsCombin = tagIdsCombin;
    this.ignoreLocations = ignoreLocations;
    this.pinnedDeals = pinnedDeals;
  }

  /**
   * Accessors unwrap the value, so a field left absent and one set explicitly to null both read
   * back as null here; only the marshaller can tell them apart.
   */
  public String searchTerm() {
    return this.searchTerm.value;
  }

  public List<String> tagIds() {
    return this.tagIds.value;
  }

  public SearchDealsPriceFilterInput price() {
    return this.price.value;
  }

  public SearchDealsTravelPeriodFilterInput travelPeriod() {
    return this.travelPeriod.value;
  }

  public List<SearchDealType> types() {
    return this.types.value;
  }

  public List<String> dealIds() {
    return this.dealIds.value;
  }

  public List<String> ids() {
    return this.ids.value;
  }

  public String giataCode() {
    return this.giataCode.value;
  }

  public List<String> tagIdsCombin() {
    return this.tagIdsCombin.value;
  }

  public List<String> ignoreLocations() {
    return this.ignoreLocations.value;
  }

  public Boolean pinnedDeals() {
    return this.pinnedDeals.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Fields are written in declaration order, and each is guarded by its defined flag so that
    // absent fields produce no key in the output.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (searchTerm.defined) {
          writer.writeString("searchTerm", searchTerm.value);
        }
        if (tagIds.defined) {
          // A defined but null list is written as an explicit null; otherwise the ListWriter walks
          // the list only when the writer invokes it, emitting each string in order.
          writer.writeList("tagIds", tagIds.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : tagIds.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (price.defined) {
          // Nested inputs are serialised by their own marshallers, so their absent fields are
          // skipped by the same rule; a defined null writes a null object.
          writer.writeObject("price", price.value != null ? price.value.marshaller() : null);
        }
        if (travelPeriod.defined) {
          writer.writeObject("travelPeriod", travelPeriod.value != null ? travelPeriod.value.marshaller() : null);
        }
        if (types.defined) {
          // Same pattern as tagIds, but each element is converted to its raw value.
          writer.writeList("types", types.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (SearchDealType $item : types.value) {
                // Enum items go out as raw strings; for example SearchDealType.FLIGHT is written
                // as "FLIGHT", and a null element is written as null.
                listItemWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
        if (dealIds.defined) {
          writer.writeList("dealIds", dealIds.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : dealIds.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (ids.defined) {
          writer.writeList("ids", ids.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ids.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (giataCode.defined) {
          writer.writeString("giataCode", giataCode.value);
        }
        if (tagIdsCombin.defined) {
          writer.writeList("tagIdsCombin", tagIdsCombin.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : tagIdsCombin.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (ignoreLocations.defined) {
          writer.writeList("ignoreLocations", ignoreLocations.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String $item : ignoreLocations.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (pinnedDeals.defined) {
          // pinnedDeals may be defined with a null value, and the value is passed through as it
          // is.
          writer.writeBoolean("pinnedDeals", pinnedDeals.value);
        }
      }
    };
  }

  /**
   * Each step multiplies the accumulator by 1000003 and XORs in the next wrapper's hash; for
   * example, after the first two fields h is (1000003 ^ searchTerm.hashCode()) * 1000003 ^
   * tagIds.hashCode(). Because the arithmetic is order-sensitive, reordering fields changes the
   * result. The int overflow is intended wrapping.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= searchTerm.hashCode();
      h *= 1000003;
      h ^= tagIds.hashCode();
      h *= 1000003;
      h ^= price.hashCode();
      h *= 1000003;
      h ^= travelPeriod.hashCode();
      h *= 1000003;
      h ^= types.hashCode();
      h *= 1000003;
      h ^= dealIds.hashCode();
      h *= 1000003;
      h ^= ids.hashCode();
      h *= 1000003;
      h ^= giataCode.hashCode();
      h *= 1000003;
      h ^= tagIdsCombin.hashCode();
      h *= 1000003;
      h ^= ignoreLocations.hashCode();
      h *= 1000003;
      h ^= pinnedDeals.hashCode();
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
    // Compares all eleven wrappers through Input.equals, in the same order that hashCode uses, so
    // two filters are equal only when every wrapper matches.
    if (o instanceof SearchDealsFilterInput) {
      SearchDealsFilterInput that = (SearchDealsFilterInput) o;
      return this.searchTerm.equals(that.searchTerm)
       && this.tagIds.equals(that.tagIds)
       && this.price.equals(that.price)
       && this.travelPeriod.equals(that.travelPeriod)
       && this.types.equals(that.types)
       && this.dealIds.equals(that.dealIds)
       && this.ids.equals(that.ids)
       && this.giataCode.equals(that.giataCode)
       && this.tagIdsCombin.equals(that.tagIdsCombin)
       && this.ignoreLocations.equals(that.ignoreLocations)
       && this.pinnedDeals.equals(that.pinnedDeals);
    }
    return false;
  }

  /**
   * All eleven fields start absent, so a filter built without any setter calls marshals to an
   * empty object.
   */
  public static final class Builder {
    private Input<String> searchTerm = Input.absent();

    private Input<List<String>> tagIds = Input.absent();

    private Input<SearchDealsPriceFilterInput> price = Input.absent();

    private Input<SearchDealsTravelPeriodFilterInput> travelPeriod = Input.absent();

    private Input<List<SearchDealType>> types = Input.absent();

    private Input<List<String>> dealIds = Input.absent();

    private Input<List<String>> ids = Input.absent();

    private Input<String> giataCode = Input.absent();

    private Input<List<String>> tagIdsCombin = Input.absent();

    private Input<List<String>> ignoreLocations = Input.absent();

    private Input<Boolean> pinnedDeals = Input.absent();

    Builder() {
    }

    /**
     * The plain setters wrap the value with Input.fromNullable, which marks the field defined even
     * when null, so passing null sends an explicit null rather than omitting the key.
     */
    public Builder searchTerm(String searchTerm) {
      this.searchTerm = Input.fromNullable(searchTerm);
      return this;
    }

    public Builder tagIds(List<String> tagIds) {
      this.tagIds = Input.fromNullable(tagIds);
      return this;
    }

    public Builder price(SearchDealsPriceFilterInput price) {
      this.price = Input.fromNullable(price);
      return this;
    }

    public Builder travelPeriod(SearchDealsTravelPeriodFilterInput travelPeriod) {
      this.travelPeriod = Input.fromNullable(travelPeriod);
      return this;
    }

    public Builder types(List<SearchDealType> types) {
      this.types = Input.fromNullable(types);
      return this;
    }

    public Builder dealIds(List<String> dealIds) {
      this.dealIds = Input.fromNullable(dealIds);
      return this;
    }

    public Builder ids(List<String> ids) {
      this.ids = Input.fromNullable(ids);
      return this;
    }

    public Builder giataCode(String giataCode) {
      this.giataCode = Input.fromNullable(giataCode);
      return this;
    }

    public Builder tagIdsCombin(List<String> tagIdsCombin) {
      this.tagIdsCombin = Input.fromNullable(tagIdsCombin);
      return this;
    }

    public Builder ignoreLocations(List<String> ignoreLocations) {
      this.ignoreLocations = Input.fromNullable(ignoreLocations);
      return this;
    }

    public Builder pinnedDeals(Boolean pinnedDeals) {
      this.pinnedDeals = Input.fromNullable(pinnedDeals);
      return this;
    }

    /**
     * The Input setters take a prebuilt wrapper, which lets a caller reset a field with
     * Input.absent(); a null wrapper is rejected by checkNotNull with the given message.
     */
    public Builder searchTermInput(Input<String> searchTerm) {
      this.searchTerm = Utils.checkNotNull(searchTerm, "searchTerm == null");
      return this;
    }

    public Builder tagIdsInput(Input<List<String>> tagIds) {
      this.tagIds = Utils.checkNotNull(tagIds, "tagIds == null");
      return this;
    }

    public Builder priceInput(Input<SearchDealsPriceFilterInput> price) {
      this.price = Utils.checkNotNull(price, "price == null");
      return this;
    }

    public Builder travelPeriodInput(Input<SearchDealsTravelPeriodFilterInput> travelPeriod) {
      this.travelPeriod = Utils.checkNotNull(travelPeriod, "travelPeriod == null");
      return this;
    }

    public Builder typesInput(Input<List<SearchDealType>> types) {
      this.types = Utils.checkNotNull(types, "types == null");
      return this;
    }

    public Builder dealIdsInput(Input<List<String>> dealIds) {
      this.dealIds = Utils.checkNotNull(dealIds, "dealIds == null");
      return this;
    }

    public Builder idsInput(Input<List<String>> ids) {
      this.ids = Utils.checkNotNull(ids, "ids == null");
      return this;
    }

    public Builder giataCodeInput(Input<String> giataCode) {
      this.giataCode = Utils.checkNotNull(giataCode, "giataCode == null");
      return this;
    }

    public Builder tagIdsCombinInput(Input<List<String>> tagIdsCombin) {
      this.tagIdsCombin = Utils.checkNotNull(tagIdsCombin, "tagIdsCombin == null");
      return this;
    }

    public Builder ignoreLocationsInput(Input<List<String>> ignoreLocations) {
      this.ignoreLocations = Utils.checkNotNull(ignoreLocations, "ignoreLocations == null");
      return this;
    }

    public Builder pinnedDealsInput(Input<Boolean> pinnedDeals) {
      this.pinnedDeals = Utils.checkNotNull(pinnedDeals, "pinnedDeals == null");
      return this;
    }

    /**
     * Performs no validation, and the builder can still be reused afterwards because build() only
     * reads its fields.
     */
    public SearchDealsFilterInput build() {
      return new SearchDealsFilterInput(searchTerm, tagIds, price, travelPeriod, types, dealIds, ids, giataCode, tagIdsCombin, ignoreLocations, pinnedDeals);
    }
  }
}
