/*
 * Models one HighlightTag object from a GraphQL response: a required __typename and id, plus an
 * optional nested tag whose contents come from the MenuTag fragment. Mapper reads the three fields
 * in the order of $responseFields and builds an immutable model. marshaller() writes them back at
 * the same indices, so the reading and writing code share each position in the array. The nested
 * Tag hands its contents to Tag.Fragments, which reads and writes a MenuTag using the same reader
 * or writer as the tag object itself. equals, hashCode and toString cover every field, and the
 * last two cache their result on the first call.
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
 * Generated model of the HighlightTag fragment. Its document needs MenuTag.FRAGMENT_DEFINITION
 * as well, because tag spreads ...MenuTag.
 */
public class HighlightTag implements GraphqlFragment {
    /**
     * This is the fragment text sent to the server, and its top-level selections match the three
     * entries of $responseFields. The tag selection asks for __typename alongside the spread, so
     * Tag.Mapper has a __typename to read.
     */
    public static final String FRAGMENT_DEFINITION = "fragment HighlightTag on HighlightTag {\n"
            + "  __typename\n"
            + "  id\n"
            + "  tag {\n"
            + "    __typename\n"
            + "    ...MenuTag\n"
            + "  }\n"
            + "}";

    /**
     * These are the schema types this fragment applies to. The list is wrapped as unmodifiable so
     * callers cannot change the shared static list.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("HighlightTag"));

    /**
     * Index order is a contract: Mapper reads entries 0, 1 and 2, and marshaller() writes the same
     * indices, so inserting or reordering an entry means updating both. The boolean argument marks
     * a field as optional, and only tag passes true.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tag", "tag", null, true,
                    Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final Tag tag;

    /**
     * toString() fills this on its first call. Every field is final, so the text stays valid once
     * built; two threads may both build it, but they produce equal strings.
     */
    private transient volatile String $toString;

    /**
     * The cached hash, which holds a real value only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * checkNotNull rejects a null __typename or id. tag is stored as given, so a null tag stays
     * null and is handled null-aware in every method below.
     */
    public HighlightTag(String __typename, String id, Tag tag) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.tag = tag;
    }

    public String __typename() {
        return this.__typename;
    }

    public String id() {
        return this.id;
    }

    public Tag tag() {
        return this.tag;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], HighlightTag.this.__typename);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], HighlightTag.this.id);
                // A null tag is written as a null object field, so no nested marshaller is
                // requested for it.
                writer.writeObject($responseFields[2], HighlightTag.this.tag != null ? HighlightTag.this.tag.marshaller() : null);
            }
        };
    }

    @Override
    public String toString() {
        // Only a null check decides whether to build the text. The concatenation calls the tag's
        // own toString, so the tag caches its text on this same first call.
        if (this.$toString == null) {
            this.$toString = "HighlightTag{"
                    + "__typename=" + this.__typename + ", "
                    + "id=" + this.id + ", "
                    + "tag=" + this.tag
                    + "}";
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HighlightTag) {
            HighlightTag that = (HighlightTag) o;
            // __typename and id are compared directly because the constructor forbids null for
            // them. tag needs the null-aware branch, so two highlights with the same __typename
            // and id and both tags null are equal.
            return (this.__typename.equals(that.__typename))
                    && (this.id.equals(that.id))
                    && ((this.tag == null) ? (that.tag == null) : this.tag.equals(that.tag));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The flag, not a zero hash, marks the cache as filled, so a hash that happens to be 0 is
        // still computed only once.
        if (!this.$hashCodeMemoized) {
            // Each round multiplies by 1000003 and then XORs in one field's hash, and int overflow
            // wraps silently. A null tag contributes 0, so its round reduces to h *= 1000003
            // followed by h ^= 0.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= (this.tag == null) ? 0 : this.tag.hashCode();
            // Value first, flag second: a reader that sees the flag also sees the hash.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<HighlightTag> {
        /**
         * One nested mapper is created per Mapper and reused for every tag read; it keeps only its
         * own final sub-mapper, so reads do not share per-response values.
         */
        final Tag.Mapper tagFieldMapper = new Tag.Mapper();

        @Override
        public HighlightTag map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            // The ObjectReader only bridges to Tag.Mapper, which builds the Tag from the reader it
            // is given for the tag object.
            final Tag tag = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Tag>() {
                @Override
                public Tag read(ResponseReader reader) {
                    return tagFieldMapper.map(reader);
                }
            });
            // All three values are read before construction, so a null __typename or id from the
            // response fails here in the constructor, after the reads.
            return new HighlightTag(__typename, id, tag);
        }
    }

    /**
     * The highlight's tag (schema type Tag, nullable in HighlightTag). Its fields come from the
     * MenuTag fragment.
     */
    public static class Tag {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        /**
         * Holds the MenuTag fields of this same tag object. It is required, and
         * Tag.Fragments.Mapper always supplies one.
         */
        private final Tag.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required: checkNotNull rejects a null fragments as well as a null
         * __typename.
         */
        public Tag(String __typename, Tag.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Tag.Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename from entry 0 first, then lets Fragments add MenuTag's fields through
         * the same writer.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Tag.this.__typename);
                    // The fragment writes its own fields into this same writer: one flat object.
                    Tag.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Tag{"
                        + "__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tag) {
                Tag that = (Tag) o;
                // Two tags are equal when their __typename values match and their Fragments hold
                // equal MenuTag values.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Two rounds, first __typename and then the Fragments hash, which itself folds in
                // MenuTag's hash, so equal MenuTag contents give equal Tag hashes.
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                // Value first, flag second: a reader that sees the flag also sees the hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Tag> {
            final Tag.Fragments.Mapper fragmentsFieldMapper = new Tag.Fragments.Mapper();

            @Override
            public Tag map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Read from the same reader: the fragment fields sit in this very object.
                final Tag.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new Tag(__typename, fragments);
            }
        }

        /**
         * Groups the fragments spread into Tag; here that is only MenuTag, which is required.
         */
        public static class Fragments {
            final MenuTag menuTag;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(MenuTag menuTag) {
                this.menuTag = Utils.checkNotNull(menuTag, "menuTag == null");
            }

            public MenuTag menuTag() {
                return this.menuTag;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // menuTag cannot be null here because the constructor checked it, so its
                        // marshaller is requested without a guard.
                        final MenuTag $menuTag = menuTag;
                        writer.writeFragment($menuTag.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "menuTag=" + this.menuTag
                            + "}";
                }
                return this.$toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return (this.menuTag.equals(that.menuTag));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    // With a single field, the hash is 1000003 ^ menuTag.hashCode(); for example,
                    // a menuTag hash of 0 gives 1000003.
                    int h = 1;
                    h *= 1000003;
                    h ^= this.menuTag.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<Tag.Fragments> {
                /**
                 * The condition lists the only type the spread can have, so for a well-formed response the
                 * fragment is always read; a different __typename gives null and the constructor throws.
                 */
                static final ResponseField[] $responseFields = {
                    ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                            ResponseField.Condition.typeCondition(new String[] {
                                    "Tag"
                            })
                    }))
                };

                /**
                 * Created once per Mapper and reused; MenuTag.Mapper has no fields of its own.
                 */
                final MenuTag.Mapper menuTagFieldMapper = new MenuTag.Mapper();

                @Override
                public Tag.Fragments map(ResponseReader reader) {
                    // The ObjectReader builds MenuTag from the tag's own fields. Its result goes
                    // unchecked to the Fragments constructor, which rejects null.
                    final MenuTag menuTag = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MenuTag>() {
                        @Override
                        public MenuTag read(ResponseReader reader) {
                            return menuTagFieldMapper.map(reader);
                        }
                    });
                    return new Tag.Fragments(menuTag);
                }
            }
        }
    }
}
