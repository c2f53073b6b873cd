/*
 * A reply mention that can be inserted into a FormatEditText. While editing it shows as plain
 * "@nick: " text, and when formatted it becomes a markup tag carrying the comment id. equals and
 * hashCode both use the id and the nickname, so two tags for the same comment and nickname count
 * as the same.
 */
package com.lanbera.neuro.community.bean;

import androidx.annotation.Nullable;

import com.lanbera.neuro.widget.FormatEditText.FormatRange;
import com.lanbera.neuro.widget.FormatEditText.InsertData;

import java.io.Serializable;

public class ReplyTag implements Serializable, InsertData {

    public int commentId;
    public String commentNickName;

    public ReplyTag(){

    }

    public ReplyTag(int commentId, String commentNickName) {
        this.commentId = commentId;
        this.commentNickName = commentNickName;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getCommentNickName() {
        return commentNickName;
    }

    public void setCommentNickName(String commentNickName) {
        this.commentNickName = commentNickName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null || getClass() != obj.getClass()){
            return false;
        }
        ReplyTag other = (ReplyTag) obj;
        if (this.commentId != other.commentId){
            return false;
        }

        return this.commentNickName != null ?
                this.commentNickName.equals(other.commentNickName) : other.commentNickName == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: id 2 with a null nickname hashes to 62.
        return 31 * commentId + (commentNickName != null ? commentNickName.hashCode() : 0);
    }

    /**
     * & must be replaced first, or the &lt; produced for "<" would turn into &amp;lt;. Example:
     * "a<b" gives "a&lt;b".
     */
    private static String escapeMarkup(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    @Override
    public CharSequence charSequence() {
        // Nickname Tom gives "@Tom: "; a null nickname yields "@null: ".
        return "@"+commentNickName+": ";
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new TagConvert(this);
    }

    @Override
    public int color() {
        return 0xFFC3F8FF;
    }




    private class TagConvert implements FormatRange.FormatData{
        public static final String TAG_FORMAT = "&nbsp;<tag  id='%s' content='%s'>%s</tag>&nbsp;";

        private final ReplyTag tag;

        public TagConvert(ReplyTag tag){
            this.tag = tag;
        }

        @Override
        public CharSequence formatCharSequence() {
            // The int id fills its %s as text. For id 42 and nickname Tom the result is
            // "&nbsp;<tag  id='42' content='Tom'>@Tom</tag>&nbsp;". The nickname is escaped in
            // both places, so a quote in it cannot end the content attribute.
            return String.format(TAG_FORMAT, tag.getCommentId(), escapeMarkup(tag.getCommentNickName()),
                    "@"+escapeMarkup(tag.getCommentNickName()));
        }
    }

}
