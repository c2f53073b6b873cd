/*
 * Pairs one mark's data with the three views that show it (the text, the background and the
 * circle), so one object gives a click handler all of them. The constructor sets all four fields
 * without null checks, and the setters can replace each one later.
 */
package com.lanbera.neuro.community.bean;

import android.view.View;
import android.widget.TextView;

import com.lanbera.neuro.data.http.response.CommunityHomeResponse;

public class ClickMarkBean {
    private TextView tagText;
    private View bgView;
    private View circleView;
    private CommunityHomeResponse.MarkBean markBean;

    public TextView getTagText() {
        return tagText;
    }

    public void setTagText(TextView tagText) {
        this.tagText = tagText;
    }

    public View getBgView() {
        return bgView;
    }

    public void setBgView(View bgView) {
        this.bgView = bgView;
    }

    public View getCircleView() {
        return circleView;
    }

    public void setCircleView(View circleView) {
        this.circleView = circleView;
    }

    public CommunityHomeResponse.MarkBean getMarkBean() {
        return markBean;
    }

    public void setMarkBean(CommunityHomeResponse.MarkBean markBean) {
        this.markBean = markBean;
    }

    /**
     * Keeps the given references as they are, with no checks.
     */
    public ClickMarkBean(TextView tagText, View bgView, View circleView,  CommunityHomeResponse.MarkBean markBean) {
        this.tagText = tagText;
        this.bgView = bgView;
        this.circleView = circleView;
        this.markBean = markBean;
    }
}
