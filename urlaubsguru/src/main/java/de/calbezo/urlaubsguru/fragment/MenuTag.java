/*
 * Models the MenuTag fragment's selection on a Tag: a required __typename and id plus a nullable
 * name. Mapper reads the three entries of $responseFields by index, and marshaller() writes the
 * same indices back, so the array order ties reading to writing. equals and hashCode cover all
 * three fields, and both toString and hashCode cache their result on first use.
 */
package de.calbezo.urlaubsguru.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import de.calbezo.urlaubsguru.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Generated model of the MenuTag fragment on the Tag type: the tag id and its display name
 * (nullable).
 */
public class MenuTag implements GraphqlFragment {
    public static final String FRAGMENT_DEFINITION = "fragment MenuTag on Tag {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "}";

    /**
     * Only Tag is listed, and the list is unmodifiable so the shared static value cannot be
     * changed.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("Tag"));

    /**
     * Entries 0 to 2 are read and written by index; only name passes true for the optional flag.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true,
                    Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String name;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null name is stored as is, while checkNotNull rejects a null __typename or id.
     */
    public MenuTag(String __typename, String id, String name) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
    }

    public String __typename() {
        return this.__typename;
    }

    public String id() {
        return this.id;
    }

    public String name() {
        return this.name;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], MenuTag.this.__typename);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], MenuTag.this.id);
                writer.writeString($responseFields[2], MenuTag.this.name);
            }
        };
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            this.$toString = "MenuTag{"
                    + "__typename=" + this.__typename + ", "
                    + "id=" + this.id + ", "
                    + "name=" + this.name
                    + "}";
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MenuTag) {
            MenuTag that = (MenuTag) o;
            // name is compared null-aware, so two tags with the same __typename and id and both
            // names null are equal.
            return (this.__typename.equals(that.__typename))
                    && (this.id.equals(that.id))
                    && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The flag rather than a zero value marks the cache as filled, so a hash that happens to
        // be 0 is computed only once.
        if (!this.$hashCodeMemoized) {
            // Three multiply-then-XOR rounds in field order; a null name makes the last round h *=
            // 1000003 followed by h ^= 0.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= (this.name == null) ? 0 : this.name.hashCode();
            // Value first, flag second: a reader that sees the flag also sees the hash.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MenuTag> {
        @Override
        public MenuTag map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            // readCustomType is generic, and its result is cast to String at this assignment, so
            // the adapter for CustomType.ID must produce a String.
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String name = reader.readString($responseFields[2]);
            // Mapper keeps no state, so one instance can serve many reads; Tag.Fragments.Mapper
            // holds and reuses a single one.
            return new MenuTag(__typename, id, name);
        }
    }
}
