/*
 * Callbacks the main screen implements so its logic can show or hide the translucent,
 * version-check and guide dialogs, pass brain version data for a version check, open configuration
 * matching, and deliver quick-course and blog details.
 */
package com.lanbera.neuro.main;

import android.view.View;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.configuration.program.bean.BrainVersionJsonData;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.setting.help_menu.QuickCourseDetail;

public interface MainView extends BaseView{

    void showTranslucentDialog(View translucentView);

    void hintTranslucentDialog();

    void checkBrainVersionAndAppVersion(BrainVersionJsonData brainVersionData);

    void hintVersionCheckDialog();

    void hintGuideDialog();

    void gotoMatchConfiguration();

    void quickCourseDetailSuccess(QuickCourseDetail sysQuickCourseBean);

    void getBlogDetails(BlogListResponse blogListResponse);
}
