/*
 * Holds one challenge as the home and challenge APIs send it, including its banners, vote window
 * and ranked entries. Every field is private with a getter and there is no setter or constructor,
 * so nothing in this class sets the values.
 */
package com.lanbera.neuro.challagen;

import com.lanbera.neuro.community.bean.Blog;

import java.util.List;

/**
 * One challenge (match) as the home and challenge APIs send it. Times are in seconds.
 */
public class ChallengeMatchBean {
    private int match_id;
    private String title;
    private String link;
    private String pic_path;
    private String detail_top;
    private String left_slide;
    private String right_slide;
    private String prize_path;
    private String app_index_match;
    /**
     * The vote window is in seconds, so multiply by 1000 before comparing it with
     * System.currentTimeMillis.
     */
    private long vote_start_time;
    private long vote_end_time;
    private int is_thumb;
    /**
     * rank_list uses the same Blog type as the post grids, so it can be passed to ChallengeAdapter
     * or ChallengeDetailsAdapter.
     */
    private List<Blog> rank_list;

    public int getMatch_id() {
        return match_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getDetail_top() {
        return detail_top;
    }

    public String getLeft_slide() {
        return left_slide;
    }

    public String getRight_slide() {
        return right_slide;
    }

    public String getPrize_path() {
        return prize_path;
    }

    public String getApp_index_match() {
        return app_index_match;
    }

    public long getVote_start_time() {
        return vote_start_time;
    }

    public long getVote_end_time() {
        return vote_end_time;
    }

    public int getIs_thumb() {
        return is_thumb;
    }

    public List<Blog> getRank_list() {
        return rank_list;
    }
}
