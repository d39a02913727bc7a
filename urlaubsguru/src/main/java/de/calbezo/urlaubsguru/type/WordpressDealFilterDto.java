/*
 * Immutable GraphQL input object for filtering deals by search term, tag ids, ids and sort order,
 * built through the nested Builder and serialized by marshaller(). Each field is wrapped in an
 * Apollo Input, which records whether the field was set at all, separately from its value. The
 * marshaller writes only defined fields, so an unset field is left out of the request, while a
 * field set to null is sent as an explicit null. Equality and the cached hash both work on the
 * four Input wrappers.
 */
package de.calbezo.urlaubsguru.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

public final class WordpressDealFilterDto implements InputType {
    private final Input<String> searchTerm;

    private final Input<java.util.List<Integer>> tagIds;

    private final Input<java.util.List<Integer>> ids;

    private final Input<SearchSort> sort;

    /**
     * Cached hash; caching is possible because all four fields are final and never reassigned
     * after construction.
     */
    private transient volatile int hashCode;

    /**
     * Set only after hashCode is stored; because both are volatile, a thread that reads true also
     * sees the stored hash.
     */
    private transient volatile boolean hashCodeMemoized;

    WordpressDealFilterDto(Input<String> searchTerm, Input<java.util.List<Integer>> tagIds,
            Input<java.util.List<Integer>> ids, Input<SearchSort> sort) {
        this.searchTerm = searchTerm;
        this.tagIds = tagIds;
        this.ids = ids;
        this.sort = sort;
    }

    /**
     * Returns null both when the field is absent and when it was set to null; only the wrapper
     * tells the two apart.
     */
    public String searchTerm() {
        return this.searchTerm.value;
    }

    public java.util.List<Integer> tagIds() {
        return this.tagIds.value;
    }

    public java.util.List<Integer> ids() {
        return this.ids.value;
    }

    public SearchSort sort() {
        return this.sort.value;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Absent fields are skipped entirely rather than written as null.
                if (searchTerm.defined) {
                    writer.writeString("searchTerm", searchTerm.value);
                }
                if (tagIds.defined) {
                    // A defined null list is written as null; otherwise the ListWriter streams
                    // each Integer in list order.
                    writer.writeList("tagIds", tagIds.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Integer $item : tagIds.value) {
                                listItemWriter.writeInt($item);
                            }
                        }
                    } : null);
                }
                if (ids.defined) {
                    writer.writeList("ids", ids.value != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (Integer $item : ids.value) {
                                listItemWriter.writeInt($item);
                            }
                        }
                    } : null);
                }
                if (sort.defined) {
                    // Sends the enum's raw string rather than its Java name; for these constants
                    // the two are the same.
                    writer.writeString("sort", sort.value != null ? sort.value.rawValue() : null);
                }
            }
        };
    }

    @Override
    public int hashCode() {
        // h starts at 1, and for each field in turn is multiplied by 1000003 and then XORed with
        // that field's hash; int overflow simply wraps. Two threads may both compute it, but they
        // store the same value.
        if (!hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= searchTerm.hashCode();
            h *= 1000003;
            h ^= tagIds.hashCode();
            h *= 1000003;
            h ^= ids.hashCode();
            h *= 1000003;
            h ^= sort.hashCode();
            hashCode = h;
            hashCodeMemoized = true;
        }
        return hashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares the four wrappers in declaration order and stops at the first mismatch.
        if (o instanceof WordpressDealFilterDto) {
            WordpressDealFilterDto that = (WordpressDealFilterDto) o;
            return this.searchTerm.equals(that.searchTerm)
             && this.tagIds.equals(that.tagIds)
             && this.ids.equals(that.ids)
             && this.sort.equals(that.sort);
        }
        return false;
    }

    /**
     * All four fields start absent, so a filter built with no setter calls marshals no fields at
     * all.
     */
    public static final class Builder {
        private Input<String> searchTerm = Input.absent();

        private Input<java.util.List<Integer>> tagIds = Input.absent();

        private Input<java.util.List<Integer>> ids = Input.absent();

        private Input<SearchSort> sort = Input.absent();

        Builder() {
        }

        /**
         * fromNullable marks the field as defined even for null, so passing null sends an explicit
         * null rather than omitting the field.
         */
        public Builder searchTerm(String searchTerm) {
            this.searchTerm = Input.fromNullable(searchTerm);
            return this;
        }

        public Builder tagIds(java.util.List<Integer> tagIds) {
            this.tagIds = Input.fromNullable(tagIds);
            return this;
        }

        public Builder ids(java.util.List<Integer> ids) {
            this.ids = Input.fromNullable(ids);
            return this;
        }

        public Builder sort(SearchSort sort) {
            this.sort = Input.fromNullable(sort);
            return this;
        }

        /**
         * The Input-taking setters accept a prepared wrapper, e.g. Input.absent() to unset a field
         * again; a null wrapper is rejected by checkNotNull.
         */
        public Builder searchTermInput(Input<String> searchTerm) {
            this.searchTerm = Utils.checkNotNull(searchTerm, "searchTerm == null");
            return this;
        }

        public Builder tagIdsInput(Input<java.util.List<Integer>> tagIds) {
            this.tagIds = Utils.checkNotNull(tagIds, "tagIds == null");
            return this;
        }

        public Builder idsInput(Input<java.util.List<Integer>> ids) {
            this.ids = Utils.checkNotNull(ids, "ids == null");
            return this;
        }

        public Builder sortInput(Input<SearchSort> sort) {
            this.sort = Utils.checkNotNull(sort, "sort == null");
            return this;
        }

        /**
         * Each call creates a new object from the builder's current wrappers, so one builder can
         * yield several filters.
         */
        public WordpressDealFilterDto build() {
            return new WordpressDealFilterDto(searchTerm, tagIds, ids, sort);
        }
    }
}
