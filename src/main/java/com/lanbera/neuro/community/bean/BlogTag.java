/*
 * Represents a tag (id, type, text) that can be inserted into a FormatEditText. charSequence gives
 * the visible "# text #", color gives the highlight, and formatData gives a TagConvert that turns
 * the tag into markup. equals and hashCode both use all three fields, so tags with the same values
 * count as one in sets and maps.
 */
package com.lanbera.neuro.community.bean;

import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.widget.FormatEditText.FormatRange;
import com.lanbera.neuro.widget.FormatEditText.InsertData;

import java.io.Serializable;

public class BlogTag implements Serializable, InsertData {
    public int id;
    public int type;
    public String content;

    public BlogTag() {
    }

    public BlogTag(int id, int type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BlogTag tag = (BlogTag) o;

        // The content check is null-safe: two tags with null content and the same type and id are
        // equal.
        if (content != null ? !content.equals(tag.content) : tag.content != null)
            return false;
        if (type != tag.type)
            return false;
        return id == tag.id;
    }

    @Override
    public int hashCode() {
        // Combines content, type and id with the multiplier 31, so tags that are equal under
        // equals hash the same.
        int result = content != null ? content.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + id;
        return result;
    }

    @Override
    public CharSequence charSequence() {
        return "# " + content + " #";
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new TagConvert(this);
    }

    @Override
    public int color() {
        return 0xFFC3F8FF;
    }

    /**
     * Inner class; formatCharSequence reads the tag passed to its constructor.
     */
    private class TagConvert implements FormatRange.FormatData {
        /**
         * Example: type 1, id 5, content "abc" gives &nbsp;<tag type='1' id='5' content='abc'>#
         * abc #</tag>&nbsp;. The visible text repeats the "# content #" form of charSequence.
         */
        public static final String TAG_FORMAT = "&nbsp;<tag type='%s' id='%s' content='%s'>%s</tag>&nbsp;";
        private final BlogTag tag;

        public TagConvert(BlogTag tag) {
            this.tag = tag;
        }

        @Override
        public CharSequence formatCharSequence() {
            // Formats with the locale from LanguageUtils, and the last argument repeats the
            // visible "# content #" text inside the tag element.
            return String.format(LanguageUtils.getLanguageLocale(), TAG_FORMAT, tag.getType(), tag.getId(), tag.getContent(), "# " + tag.getContent() + " #");
        }
    }
}
