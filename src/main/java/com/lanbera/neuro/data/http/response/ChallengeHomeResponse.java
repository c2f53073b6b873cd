/*
 * Holds the challenge home payload as plain data: a nested SlideTopBean with title, text and
 * picture path, plus three lists of ChallengeMatchBean. There are no setters or constructors, so
 * this code never fills the fields; they stay null until something outside sets them.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.challagen.ChallengeMatchBean;

import java.util.List;

/**
 * The challenge home: the top slide, the coming, running and past matches.
 */
public class ChallengeHomeResponse {
    /**
     * Each getter returns its field as is, so a field never set comes back null rather than empty.
     */
    private SlideTopBean slide_top;
    private List<ChallengeMatchBean> match_pre;
    private List<ChallengeMatchBean> match_ing;
    private List<ChallengeMatchBean> match_list;

    public SlideTopBean getSlide_top() {
        return slide_top;
    }

    public List<ChallengeMatchBean> getMatch_pre() {
        return match_pre;
    }

    public List<ChallengeMatchBean> getMatch_ing() {
        return match_ing;
    }

    public List<ChallengeMatchBean> getMatch_list() {
        return match_list;
    }

    public static class SlideTopBean {
        private String title;
        private String content;
        private String pic_path;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPic_path() {
            return pic_path;
        }
    }
}
