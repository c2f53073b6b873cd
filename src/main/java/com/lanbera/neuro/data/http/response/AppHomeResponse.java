/*
 * Data holder for the app home reply. It holds several SlideMatchBean slide lists, one
 * ChallengeMatchBean list, two Blog lists, two single ChallengeMatchBean entries and four int
 * *_time values, each with a getter and setter pair. The class does no work of its own: setters
 * store the given reference directly and getters return it, so callers share any list they pass in
 * or read out. Fields left unset stay 0 or null.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.challagen.ChallengeMatchBean;
import com.lanbera.neuro.community.bean.Blog;

import java.util.List;

public class AppHomeResponse {
    /**
     * The four *_time fields are plain ints with no range check, and an unset one reads as 0.
     */
    private int top_time;

    private int match_time;
    private int community_time;
    private int offical_time;
    /**
     * Elements are untyped, so callers must cast each item to the type they expect.
     */
    private List<?> list;
    private List<SlideMatchBean> slide_top;
    private List<SlideMatchBean> slide_community;
    private List<SlideMatchBean> slide_match;
    private List<SlideMatchBean> slide_course;
    private List<SlideMatchBean> slide_more;
    private List<SlideMatchBean> slide_left_list;
    /**
     * Unlike the other slide_* lists, slide_bottom holds ChallengeMatchBean items rather than
     * SlideMatchBean.
     */
    private List<ChallengeMatchBean> slide_bottom;
    private List<SlideMatchBean> slide_quick;
    private List<Blog> community_list;
    /**
     * match_pre and match_ing are single objects rather than lists, and either may be null.
     */
    private ChallengeMatchBean match_pre;
    private ChallengeMatchBean match_ing;
    private List<Blog> course_list;

    public int getTop_time() {
        return top_time;
    }

    public void setTop_time(int top_time) {
        this.top_time = top_time;
    }

    public int getCommunity_time() {
        return community_time;
    }

    public void setCommunity_time(int community_time) {
        this.community_time = community_time;
    }

    public int getMatch_time() {
        return match_time;
    }

    public void setMatch_time(int match_time) {
        this.match_time = match_time;
    }

    public int getOffical_time() {
        return offical_time;
    }

    public void setOffical_time(int offical_time) {
        this.offical_time = offical_time;
    }

    /**
     * Returns the wildcard list as is; nothing here checks element types.
     */
    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public List<SlideMatchBean> getSlide_left_list() {
        return slide_left_list;
    }

    public void setSlide_left_list(List<SlideMatchBean> slide_left_list) {
        this.slide_left_list = slide_left_list;
    }

    public List<SlideMatchBean> getSlide_top() {
        return slide_top;
    }

    public void setSlide_top(List<SlideMatchBean> slide_top) {
        this.slide_top = slide_top;
    }

    public List<ChallengeMatchBean> getSlide_bottom() {
        return slide_bottom;
    }

    /**
     * Takes a ChallengeMatchBean list, so it cannot be given one of the SlideMatchBean lists.
     */
    public void setSlide_bottom(List<ChallengeMatchBean> slide_bottom) {
        this.slide_bottom = slide_bottom;
    }

    public List<SlideMatchBean> getSlide_quick() {
        return slide_quick;
    }

    public void setSlide_quick(List<SlideMatchBean> slide_quick) {
        this.slide_quick = slide_quick;
    }

    public List<SlideMatchBean> getSlide_more() {
        return slide_more;
    }

    public void setSlide_more(List<SlideMatchBean> slide_more) {
        this.slide_more = slide_more;
    }

    public List<SlideMatchBean> getSlide_community() {
        return slide_community;
    }

    public void setSlide_community(List<SlideMatchBean> slide_community) {
        this.slide_community = slide_community;
    }

    public List<SlideMatchBean> getSlide_match() {
        return slide_match;
    }

    public void setSlide_match(List<SlideMatchBean> slide_match) {
        this.slide_match = slide_match;
    }

    public List<SlideMatchBean> getSlide_course() {
        return slide_course;
    }

    public void setSlide_course(List<SlideMatchBean> slide_course) {
        this.slide_course = slide_course;
    }

    /**
     * community_list and course_list both hold Blog items, so the same Blog handling applies to
     * both.
     */
    public List<Blog> getCommunity_list() {
        return community_list;
    }

    public void setCommunity_list(List<Blog> community_list) {
        this.community_list = community_list;
    }

    public ChallengeMatchBean getMatch_pre() {
        return match_pre;
    }

    public void setMatch_pre(ChallengeMatchBean match_pre) {
        this.match_pre = match_pre;
    }

    public ChallengeMatchBean getMatch_ing() {
        return match_ing;
    }

    public void setMatch_ing(ChallengeMatchBean match_ing) {
        this.match_ing = match_ing;
    }

    public List<Blog> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<Blog> course_list) {
        this.course_list = course_list;
    }

    /**
     * Static nested bean for one slide entry with no link to the outer response; all its members
     * are plain getter and setter pairs.
     */
    public static class SlideMatchBean {
        /**
         * build_id, com_id and match_id are three separate int ids, each 0 until set.
         */
        private int build_id;
        private  int com_id;
        private int match_id;
        private int category;
        private String title;
        private int type;
        /**
         * pic_path, link and content are stored as given, with no format check.
         */
        private String pic_path;
        private String link;
        private String content;

        public int getBuild_id() {
            return build_id;
        }

        public void setBuild_id(int build_id) {
            this.build_id = build_id;
        }

        public int getCom_id() {
            return com_id;
        }

        public void setCom_id(int com_id) {
            this.com_id = com_id;
        }

        public int getMatch_id() {
            return match_id;
        }

        public void setMatch_id(int match_id) {
            this.match_id = match_id;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * type and category are raw ints; this class gives their values no meaning.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
