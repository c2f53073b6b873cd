/*
 * Callbacks CourseDetailPlayerPresenter invokes when a course detail fetch, a subtitle download or
 * a subtitle parse succeeds.
 */
package com.lanbera.neuro.course.player;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.setting.help_menu.QuickCourseDetail;

import java.util.List;

public interface CourseDetailPlayerView extends BaseView {
    void quickCourseDetailSuccess(QuickCourseDetail quickCourseDetail);

    void dowSubTitleSuccess();

    void pullSubTitleSuccess(List<SRTBean> srtBeanList);
}
