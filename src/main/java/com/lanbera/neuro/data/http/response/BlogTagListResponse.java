/*
 * Holds raw tag entries and turns them into BlogTag objects on request.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.community.bean.BlogTag;

import java.util.ArrayList;
import java.util.List;

public class BlogTagListResponse {

    public List<Tag> list;

    public static class Tag {
        String com_mark;
    }

    /**
     * Builds a new list with one BlogTag per entry, where id is the index, type is vdoTag and
     * content is com_mark. For example, two entries with vdoTag 3 give ids 0 and 1, both with type
     * 3. A null list yields an empty list.
     */
    public List<BlogTag> getTagList(int vdoTag){
        List<BlogTag> tagList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BlogTag blogTag = new BlogTag();
                blogTag.id = i;
                blogTag.type = vdoTag;
                blogTag.content = list.get(i).com_mark;
                tagList.add(blogTag);
            }
        }
        return tagList;
    }
}
