/*
 * Builds and configures the app's dialog fragments and returns them to the caller without showing
 * them. Each method creates a new fragment, sets its title, message or content view, its button
 * labels and click listeners, and usually turns off cancel-on-outside-touch. The class keeps no
 * mutable state: everything comes in through parameters, and the tag constants are only exposed
 * for callers. The name-entry builders inflate an EditText layout and wrap a NameDialogCallBack in
 * confirm, cancel and dismiss listeners. Several builders call LanguageUtils.applyLanguage on the
 * given context before they resolve any resource or inflate any view.
 */
package com.lanbera.neuro.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanbera.neuro.R;
import com.lanbera.neuro.account.personalcenter.DeleteDialogFragment;
import com.lanbera.neuro.challagen.ChallengeLearMoreDialogFragment;
import com.lanbera.neuro.community.ReportDialogFragment;
import com.lanbera.neuro.community.ShareDialogFragment;
import com.lanbera.neuro.community.newcommunity.publish.PublishBlogSuccessDialogFragment;
import com.lanbera.neuro.configuration.custom.action.servo.TagPoseDialogFragment;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.dialog.ConfigurationMatchDialog;
import com.lanbera.neuro.widget.dialog.MatchLoadingDialog;

/**
 * Stateless holder of static builder methods. Every builder returns a fresh instance, so two calls
 * never share a dialog or its listeners.
 */
public class BaseDialogFactory {

    /**
     * Tag strings that callers can use to identify dialogs. No method in this class reads any of
     * them.
     */
    public static final String TAG_NEW_APP_VERSION_DIALOG = "new_app_version_dialog";
    public static final String TAG_PUBLISH_BLOG_SUCESS = "publish_blog_sucess";
    public static final String TAG_SHOWRESTORATIONLOADING = "tag_showRestorationLoading";
    public static final String TAG_ACTION_NEED_SAVE_DIALOG = "action_need_save";
    public static final String TAG_NAME_ACTION_DIALOG = "name_action_dialog";
    public static final String TAG_NOTITILE_SING_CUSTOM_DIALOG = "tag_notitile_sing_custom_dialog";
    public static final String TAGPOSEDIALOG = "TagPoseDialog";
    public static final String TAG_NAME_CONFIGURATION_DIALOG = "name_configuration_dialog";
    public static final String TAG_UNINSTALL_MOD_DIALOG = "tag_uninstall_mod_dialog";
    public static final String MATCH_SWITCH_DIALOG = "match_switch_dialog";
    public static final String TAG_REPORT_DIALOG = "report_dialog";
    public static final String COMMONT_TAG_DIALOG = "commont_tag_dialog";
    public static final String TAG_NOTITILE_COMMONT_DIALOG = "commont_notitle_dialog";
    public static final String TAG_NOTITILE_SING_BUTTON_DIALOG = "name_notitle_sing_button_dialog";
    public static final String TAG_COMMONT_DIALOG = "commont_dialog";
    public static final String TAG_MATCH_DIALOG = "match_dialog";
    public static final String TAG_COMM_DIALOG = "comm_dialog";
    public static final String BRAIN_GAME_PHOTO_SAVE_DIALOG = "brain_game_photo_save_dialog";
    public static final String TAG_BRAIN_BREAK_MATCH_DIALOG = "tag_brain_break_match_dialog";
    public static final String TAG_ADMIN_DIALOG = "tag_admin_dialog";
    public static final String TAG_BLOG_CACHE_DIALOG = "brain_connect_dialog";
    public static final String TAG_BRAIN_CONNECT_DIALOG = "brain_connect_dialog";
    public static final String TAG_BRAIN_STATE_DIALOG = "tag_brain_state_dialog";
    public static final String TAG_TRANSLUCENTDIALOG = "tag_translucentdialog";

    public static final String TAG_CHALLENGE_LEAR_MORE_DIALOG = "tag_challenge_lear_more_dialog";
    public static final String TAG_SYNC_TOURIST_CONFIGURATION_DIALOG = "sync_tourist_configuration_dialog";

    /**
     * 创建权限声明弹窗
     * @param content
     * @param oneClickListener
     * @param towClickListener
     * @return
     */
    public static BaseTitleDialogFragment createPermissionRationaleDialog(String content,
                                                                          View.OnClickListener oneClickListener,View.OnClickListener towClickListener){
        // Confirm runs oneClickListener and cancel runs towClickListener. The message is the
        // caller's text, while the title comes from a fixed resource.
        BaseTitleDialogFragment baseTitleDialogFragment=new BaseTitleDialogFragment();
        baseTitleDialogFragment.setTitle(R.string.permission_dialog_title);
        baseTitleDialogFragment.setMessage(content);
        // The dialog cannot be dismissed by tapping outside it, so the user has to pick one of the
        // two buttons.
        baseTitleDialogFragment.setCanceledOnTouchOutside(false);
        baseTitleDialogFragment.setCancelClickListener(R.string.cr_cancel, towClickListener);
        baseTitleDialogFragment.setConfirmClickListener(R.string.cr_confirm, oneClickListener);
        return baseTitleDialogFragment;
    }

    /**
     * 创建游客模式下同步loc弹框
     * @return
     */
    public static BaseTitleDialogFragment createSyncTouristConfigurationDialog(
            View.OnClickListener oneClickListener, View.OnClickListener towClickListener){
        // Has the same structure as the permission dialog, but both title and message are fixed
        // resources and only the two listeners vary.
        BaseTitleDialogFragment baseTitleDialogFragment=new BaseTitleDialogFragment();
        baseTitleDialogFragment.setTitle(R.string.cr_custom_local_sync_upload);
        baseTitleDialogFragment.setMessage(R.string.cr_custom_local_sync_upload_tip);
        baseTitleDialogFragment.setCanceledOnTouchOutside(false);
        baseTitleDialogFragment.setCancelClickListener(R.string.cr_cancel, towClickListener);
        baseTitleDialogFragment.setConfirmClickListener(R.string.cr_confirm, oneClickListener);
        return baseTitleDialogFragment;
    }

    /**
     * 创建匹配提示语组件
     * @param listener
     * @return
     */
    public static BaseDialogFragment createConfigurationMatchDialog(ConfigurationMatchDialog.ConfigurationMatchListener listener){
        // Only the listener is set here. Unlike most builders in this class, nothing about
        // touch-outside or cancelability is configured, so those stay at the fragment's own
        // defaults.
        ConfigurationMatchDialog configurationMatchDialog=new ConfigurationMatchDialog();
        configurationMatchDialog.setListener(listener);
        return configurationMatchDialog;
    }

    /**
     * 大脑连接断开的提示
     * @param oneClickListener
     * @param towClickListener
     * @return
     */
    public static BaseTitleDialogFragment createBrainConnectDialog(View.OnClickListener oneClickListener, View.OnClickListener towClickListener){
        // Confirm goes to oneClickListener and cancel to towClickListener. The button labels are
        // the shared confirm and cancel resources.
        BaseTitleDialogFragment baseDialog=new BaseTitleDialogFragment();
        baseDialog.setTitle(R.string.cr_tcp_disconnectTip);
        baseDialog.setMessage(R.string.cr_tcp_isconnect);
        baseDialog.setCanceledOnTouchOutside(false);
        // Besides blocking outside touches, this also calls setCancelable(false), so the caller's
        // listeners decide how the dialog closes.
        baseDialog.setCancelable(false);
        baseDialog.setConfirmClickListener(R.string.cr_confirm,oneClickListener);
        baseDialog.setCancelClickListener(R.string.cr_cancel,towClickListener);
        return baseDialog;
    }

    /**
     * Same as the two-listener overload except that the caller supplies the title resource id. The
     * message stays fixed.
     */
    public static BaseTitleDialogFragment createBrainConnectDialog(View.OnClickListener oneClickListener, View.OnClickListener towClickListener,int title){
        BaseTitleDialogFragment baseDialog=new BaseTitleDialogFragment();
        baseDialog.setTitle(title);
        baseDialog.setMessage(R.string.cr_tcp_isconnect);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setCancelable(false);
        baseDialog.setConfirmClickListener(R.string.cr_confirm,oneClickListener);
        baseDialog.setCancelClickListener(R.string.cr_cancel,towClickListener);
        return baseDialog;
    }
    /**
     * Uses the second title fragment type, with String button labels and int resource ids for
     * text. The message id comes before the title id, and because both are ints a swapped call
     * still compiles and simply shows the texts in reversed places.
     */
    public static BaseTitleDialogFragment2 createBrainConnectDialog2(View.OnClickListener oneClickListener, View.OnClickListener towClickListener,int message,int title,String confirm,String cancel){
        BaseTitleDialogFragment2 baseDialog=new BaseTitleDialogFragment2();
        baseDialog.setTitle(title);
        baseDialog.setMessage(message);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setCancelable(false);
        baseDialog.setConfirmClickListener(confirm,oneClickListener);
        baseDialog.setCancelClickListener(cancel,towClickListener);
        return baseDialog;
    }

    /**
     * 大脑状态下提示
     * @param oneClickListener
     * @param towClickListener
     * @return
     */
    public static BaseTitleDialogFragment createBrainStatePromptDialog(View.OnClickListener oneClickListener, View.OnClickListener towClickListener){
        // Not marked non-cancelable, so only outside touches are blocked.
        BaseTitleDialogFragment baseDialog=new BaseTitleDialogFragment();
        baseDialog.setTitle(R.string.cr_role_juese_title);
        baseDialog.setMessage(R.string.cr_role_juese_back);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setCancelClickListener(R.string.cr_cancel,towClickListener);
        baseDialog.setConfirmClickListener(R.string.cr_confirm,oneClickListener);
        return baseDialog;
    }

    /**
     * 点击返回按钮
     * @return
     */
    public static BaseTitleDialogFragment createBrainBreakMatchDialog(View.OnClickListener oneClickListener,View.OnClickListener towClickListener){
        // Uses the same title resource as the action-save and graphical-exit dialogs; only the
        // message differs.
        BaseTitleDialogFragment baseDialog=new BaseTitleDialogFragment();
        baseDialog.setTitle(R.string.cr_custom_action_back_confirm);
        baseDialog.setMessage(R.string.cr_custom_match_back_tip);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setCancelClickListener(R.string.cr_cancel, towClickListener);
        baseDialog.setConfirmClickListener(R.string.cr_confirm, oneClickListener);
        return baseDialog;
    }




    /**
     * action界面，离开并保存
     * @return
     */
    public static BaseTitleDialogFragment createActionNeedSaveDialog(View.OnClickListener oneClickListener,View.OnClickListener towClickListener){
        // The buttons are labelled with the yes and no resources instead of confirm and cancel.
        // oneClickListener is still wired to the confirm button.
        BaseTitleDialogFragment baseDialog=new BaseTitleDialogFragment();
        baseDialog.setTitle(R.string.cr_custom_action_back_confirm);
        baseDialog.setMessage(R.string.cr_custom_action_back);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setConfirmClickListener(R.string.cr_yes, oneClickListener);
        baseDialog.setCancelClickListener(R.string.cr_no, towClickListener);
        return baseDialog;
    }

    /**
     * 离开当前动态组
     * @return
     */
    public static BaseTitleDialogFragment createGraphicalExitDialog(View.OnClickListener oneClickListener,View.OnClickListener towClickListener){
        // Built the same way as createActionNeedSaveDialog, with only a different message
        // resource.
        BaseTitleDialogFragment baseDialog=new BaseTitleDialogFragment();
        baseDialog.setTitle(R.string.cr_custom_action_back_confirm);
        baseDialog.setMessage(R.string.cr_gui_back);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setConfirmClickListener(R.string.cr_yes, oneClickListener);
        baseDialog.setCancelClickListener(R.string.cr_no, towClickListener);
        return baseDialog;
    }




    /**
     * 创建组名弹窗
     * @param context
     * @return
     */
    public static BaseNoTitleDialogFragment createNameConfigurationDialog(Context context,NameDialogCallBack listener){
        // An empty oldName means the shared builder leaves the field blank and shows only the
        // create hint.
        return getNoTitleNameEditDialogFragment(context, listener,"", R.string.cr_custom_create_name_tip);
    }

    /**
     * 创建修改组名弹窗
     * @return
     */
    public static BaseNoTitleDialogFragment createRenameConfigurationDialog(Context context,NameDialogCallBack listener,String oldName){
        // The rename hint is shown with the old name prefilled in the field.
        return getNoTitleNameEditDialogFragment(context,listener,oldName, R.string.cr_custom_recopy_name_tip);
    }



    /**
     * Shared builder for the create and rename group-name dialogs. A non-empty oldName is
     * prefilled in the text field; otherwise only the hint shows.
     */
    private static BaseNoTitleDialogFragment getNoTitleNameEditDialogFragment(Context context,
                                                                              final NameDialogCallBack listener, String oldName, int switchTip) {
        // The content is inflated without a parent and without attaching it, so the size below is
        // set by hand through explicit layout params.
        View contentView= LayoutInflater.from(context).inflate(R.layout.dialog_content_action_name_edit,null,false);
        // getDimension returns pixels as a float and the cast truncates it. For example, 280.75 px
        // becomes 280 and 50.5 px becomes 50.
        contentView.setLayoutParams(new RelativeLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.dp_280),
                (int)context.getResources().getDimension(R.dimen.dp_50)));
        EditText etText=(EditText)contentView.findViewById(R.id.et_text);
        // This overload takes the resource id directly. Unlike createNameDialog, this path does
        // not apply the language first.
        etText.setHint(switchTip);
        // A null or empty oldName skips prefilling. For a name like "Arm", the text is set and the
        // caret is placed at index 3, after the last character.
        if(!TextUtils.isEmpty(oldName)){
            etText.setText(oldName);
            etText.setSelection(oldName.length());
        }
        View.OnClickListener oneClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, the buttons still exist but clicking them does nothing.
                if (listener != null) {
                    // The text is read only when confirm is pressed and is trimmed first. For
                    // example, "  Arm " arrives as "Arm", and input made only of spaces arrives as
                    // an empty string, which the callback has to handle.
                    String content = etText.getText().toString().trim();
                    listener.onConfirmClick(content);
                }
            }
        };
        View.OnClickListener towClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel passes no text; the callback only learns that cancel was pressed.
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        };
         // onDismiss is forwarded apart from the button callbacks, so a callback may get both a
         // button call and a dismiss call for the same dialog.
         BaseDialogFragment.DismissListener dismissListener = new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }

            }
        };
        // Setting the content view, the two buttons and the dismiss listener produces a title-less
        // dialog whose only body is the edit field.
        BaseNoTitleDialogFragment nameDioag=new BaseNoTitleDialogFragment();
        nameDioag.setContent(contentView);
        nameDioag.setCanceledOnTouchOutside(false);
        nameDioag.setConfirmClickListener(R.string.cr_confirm, oneClickListener);
        nameDioag.setCancelClickListener(R.string.cr_cancel, towClickListener);
        nameDioag.setDismissListener(dismissListener);
        return nameDioag;
    }

    /**
     * Callback for the name-entry dialogs. It receives the trimmed text on confirm, a signal on
     * cancel, and a signal on dismiss.
     */
    public  interface NameDialogCallBack {

         /**
          * content is already trimmed and may be empty; it is never null, because it comes from
          * Editable.toString().
          */
         void onConfirmClick(String content);

         void onCancelClick();

        /**
         * Reached through the fragment's dismiss listener rather than a button, so it also fires
         * for any dismissal the fragment reports.
         */
        void onDismiss();
    }

    /**
     * Public version of the name-edit builder that works on any hint resource. It applies the
     * language before it inflates the view or looks up the hint string.
     */
    public static BaseNoTitleDialogFragment createNameDialog(Context context, String oldActionName, int switchTip,NameDialogCallBack listener){
        LanguageUtils.applyLanguage(context);
        View contentView= LayoutInflater.from(context).inflate(R.layout.dialog_content_action_name_edit,null,false);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.dp_280),
                (int)context.getResources().getDimension(R.dimen.dp_50)));
        EditText etText=(EditText)contentView.findViewById(R.id.et_text);
        // The hint is turned into a String here, after applyLanguage, rather than being passed as
        // an id.
        etText.setHint(context.getResources().getString(switchTip));
        if(!TextUtils.isEmpty(oldActionName)){
            etText.setText(oldActionName);
            etText.setSelection(oldActionName.length());
        }
        View.OnClickListener oneClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String content = etText.getText().toString().trim();
                    listener.onConfirmClick(content);
                }
            }
        };
        View.OnClickListener towClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        };
        BaseDialogFragment.DismissListener dismissListener = new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }

            }
        };
        BaseNoTitleDialogFragment nameDioag=new BaseNoTitleDialogFragment();
        nameDioag.setContent(contentView);
        nameDioag.setCanceledOnTouchOutside(false);
        nameDioag.setConfirmClickListener(R.string.cr_confirm, oneClickListener);
        nameDioag.setCancelClickListener(R.string.cr_cancel, towClickListener);
        nameDioag.setDismissListener(dismissListener);
        return nameDioag;
    }

    /**
     * Uses the second no-title fragment type and a different layout. The content is sized from the
     * 244 and 103 dimension resources, and callbacks are wired as in createNameDialog.
     */
    public static BaseNoTitleDialogFragment2 createNameDialog2(Context context, String oldName, int switchTip,NameDialogCallBack listener){
        LanguageUtils.applyLanguage(context);
        // Both layouts must contain an EditText with the id et_text, because findViewById casts
        // the result without any check.
        View contentView= LayoutInflater.from(context).inflate(R.layout.dialog_content_action_name_edit2,null,false);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.dp_244),
                (int)context.getResources().getDimension(R.dimen.dp_103)));
        EditText etText=(EditText)contentView.findViewById(R.id.et_text);
        etText.setHint(context.getResources().getString(switchTip));
        if(!TextUtils.isEmpty(oldName)){
            etText.setText(oldName);
            etText.setSelection(oldName.length());
        }
        View.OnClickListener oneClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String content = etText.getText().toString().trim();
                    listener.onConfirmClick(content);
                }
            }
        };
        View.OnClickListener towClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        };
        BaseDialogFragment.DismissListener dismissListener = new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }

            }
        };
        BaseNoTitleDialogFragment2 nameDioag=new BaseNoTitleDialogFragment2();
        nameDioag.setContent(contentView);
        nameDioag.setCanceledOnTouchOutside(false);
        nameDioag.setConfirmClickListener(R.string.cr_confirm, oneClickListener);
        nameDioag.setCancelClickListener(R.string.cr_cancel, towClickListener);
        nameDioag.setDismissListener(dismissListener);
        return nameDioag;
    }



    /**
     * Wraps a caller-built view in a dialog with a single button. The caller's listener alone
     * decides what the button does, and nothing dismisses the dialog here.
     */
    public static BaseNoTitleDialogFragment2 createSingCustomViewDialog(Context context,View contentView,View.OnClickListener listener,String butoonText){
        LanguageUtils.applyLanguage(context);
        BaseNoTitleDialogFragment2 custome=new BaseNoTitleDialogFragment2();
        custome.setContent(contentView);
        custome.setCanceledOnTouchOutside(false);
        // Only one button is configured, so the dialog has no cancel action.
        custome.setSingConfirmClickListener(butoonText,listener);
        return custome;
    }

    /**
     * 单个确认按钮
     * @return
     */
    public static BaseNoTitleDialogFragment2 createNoTitleSingConfirm(Context context,int confimResString,View.OnClickListener oneClickListener,String message){
        // Takes the button label as a resource id and the message as a String, and applies the
        // language before it builds the dialog.
        LanguageUtils.applyLanguage(context);
        BaseNoTitleDialogFragment2 noTitleDialogFragment2=new BaseNoTitleDialogFragment2();
        noTitleDialogFragment2.setCanceledOnTouchOutside(false);
        noTitleDialogFragment2.setSingConfirmClickListener(confimResString,oneClickListener);
        noTitleDialogFragment2.setMessage(message);
        return noTitleDialogFragment2;
    }

    /**
     * Both button labels and the message are Strings here. cancelRes comes before the listeners,
     * and towClickListener goes to the cancel button.
     */
    public static BaseNoTitleDialogFragment2 createNoTitleCommontDialog(Context context,String confirmRes,String cancleRes,View.OnClickListener oneClickListener,View.OnClickListener towClickListener,String message){
        LanguageUtils.applyLanguage(context);
        BaseNoTitleDialogFragment2  commonDialog=new BaseNoTitleDialogFragment2();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelClickListener(cancleRes, towClickListener);
        commonDialog.setConfirmClickListener(confirmRes, oneClickListener);
        commonDialog.setMessage(message);
        return commonDialog;
    }


    /**
     *  单个确认按钮
     * @return
     */
    public static BaseTitleDialogFragment2 createTitleSingConfirm(Context context,int confimResString,View.OnClickListener oneClickListener,String title
                    ,String message){
        // The parameters end with title and then message, both Strings, so a swapped call still
        // compiles and shows the texts in reversed places.
        LanguageUtils.applyLanguage(context);
        BaseTitleDialogFragment2 titleDioag=new BaseTitleDialogFragment2();
        titleDioag.setCanceledOnTouchOutside(false);
        titleDioag.setSingConfirmClickListener(confimResString,oneClickListener);
        titleDioag.setMessage(message);
        titleDioag.setTitle(title);
        return titleDioag;
    }



    /**
     * The labels are int ids and the texts are Strings. The message comes before the title here,
     * the reverse of createTitleSingConfirm.
     */
    public static BaseTitleDialogFragment2 createTitleCommontDialog(Context context,int confirmRes,int cancleRes,View.OnClickListener oneClickListener,
                                                                    View.OnClickListener towClickListener,String message,String title){
        LanguageUtils.applyLanguage(context);
        BaseTitleDialogFragment2  commonDialog=new BaseTitleDialogFragment2();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelClickListener(cancleRes, towClickListener);
        commonDialog.setConfirmClickListener(confirmRes, oneClickListener);
        commonDialog.setMessage(message);
        commonDialog.setTitle(title);
        return commonDialog;
    }



    /**
     * Shows a caller-built view under a title. No buttons or listeners are set, so the content
     * view has to provide its own way to close the dialog.
     */
    public static BaseTitleDialogFragment2 createTitleCustomeDialog(Context context,View contentView,String title){
        LanguageUtils.applyLanguage(context);
        BaseTitleDialogFragment2  commonDialog=new BaseTitleDialogFragment2();
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setContent(contentView);
        commonDialog.setTitle(title);
        return commonDialog;
    }
    /**
     * 创建打点的dialog
     * @param confirmClickListener
     * @return
     */
    public static TagPoseDialogFragment createTagPoseDialog(TagPoseDialogFragment.TagConfirmListener confirmClickListener){
        // Only the confirm listener is attached. The fragment's own code handles the rest of its
        // configuration.
        TagPoseDialogFragment tagPoseDialog=new TagPoseDialogFragment();
        tagPoseDialog.setTagConfirmListener(confirmClickListener);
        return tagPoseDialog;
    }
    /**
     * cancleClickListener is the first parameter here, the reverse of the confirm-first order used
     * by the title-dialog builders.
     */
    public static DeleteDialogFragment createDeleteDialog(View.OnClickListener cancleClickListener, View.OnClickListener confirmClickListener,String message){
        DeleteDialogFragment deleteDialog=new DeleteDialogFragment();
        deleteDialog.setCancleClickListener(cancleClickListener);
        deleteDialog.setConfirmClickListener(confirmClickListener);
        deleteDialog.setContentText(message);
        return deleteDialog;
    }

    /**
     * The single finish listener is the only hook the caller gets into this fragment.
     */
    public static PublishBlogSuccessDialogFragment createPublishSucessDialog(View.OnClickListener finshClickLietener){
        PublishBlogSuccessDialogFragment publishBlogSuccessDialogFragment;
        publishBlogSuccessDialogFragment=new PublishBlogSuccessDialogFragment();
        publishBlogSuccessDialogFragment.setFinishClickListener(finshClickLietener);
        return publishBlogSuccessDialogFragment;
    }



  /**
   * Forwards the channel-selection listener; the fragment handles the channel choice itself.
   */
  public static ShareDialogFragment createShareDialog(ShareDialogFragment.OnShareChannelSelectListener shareChannelSelectListener){
        ShareDialogFragment shareDialog=new ShareDialogFragment();
        shareDialog.setOnShareChannelSelectListener(shareChannelSelectListener);
        return  shareDialog;
  }

  /**
   * Forwards the report-selection listener and sets nothing else.
   */
  public static ReportDialogFragment createReportDialog(ReportDialogFragment.OnReportSelectedListener reportSelectedListener){
        ReportDialogFragment reportDialog=new ReportDialogFragment();
        reportDialog.setOnReportSelectedListener(reportSelectedListener);
        return  reportDialog;
  }



    /**
     * dialog for upload info
     * @param oneClickListener
     * @param towClickListener
     * @return
     */
    public static BaseTitleDialogFragment createBlogCacheDialog(View.OnClickListener oneClickListener, View.OnClickListener towClickListener){
        // Like the brain-connect dialog, this one can be closed neither by tapping outside nor
        // through cancel, and its buttons use the yes and no labels.
        BaseTitleDialogFragment baseDialog=new BaseTitleDialogFragment();
        baseDialog.setTitle(R.string.cr_cm_upload_tip);
        baseDialog.setMessage(R.string.cr_cm_upload_tip2);
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setCancelable(false);
        baseDialog.setConfirmClickListener(R.string.cr_yes,oneClickListener);
        baseDialog.setCancelClickListener(R.string.cr_no,towClickListener);
        return baseDialog;
    }

    /**
     * 有新版本
     */
    public static BaseTitleDialogFragment createNewAppVersionDialog(boolean cancelable,String message, View.OnClickListener listener) {

        //for pop dialog for new version
        final BaseTitleDialogFragment dialogFragment = new BaseTitleDialogFragment();
        // The message is caller text, while the title and the update label come from fixed
        // resources.
        dialogFragment.setTitle(R.string.new_version);
        dialogFragment.setMessage(message);
        // One flag drives both outside-touch and cancelability. Passing false makes the update
        // dialog non-cancelable, leaving only the update button.
        dialogFragment.setCanceledOnTouchOutside(cancelable);
        dialogFragment.setCancelable(cancelable);
        dialogFragment.setConfirmClickListener(R.string.cr_update, listener);
        // The cancel button is added only when cancelable is true, so a non-cancelable dialog
        // shows the confirm button alone.
        if (cancelable) {
            dialogFragment.setCancelClickListener(R.string.cr_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener captures the final local reference and dismisses that same
                    // fragment; it has no outside callback.
                    dialogFragment.dismiss();

                }
            });
        }
        return dialogFragment;
    }


    /**
     * Returns a bare instance with no listeners attached.
     */
    public static ChallengeLearMoreDialogFragment createChallengeLearMoreDialog(){
        return new ChallengeLearMoreDialogFragment();
    }


    /**
     * 显示半透明的dialog
     * @param context
     * @param contentView
     * @return
     */
    public static  BaseTranslucentDialogFragment creatBaseTranslucentDialog(Context context,View contentView){
        // The language is applied first; the caller's view becomes the whole body and the dialog
        // blocks outside touches.
        LanguageUtils.applyLanguage(context);
        BaseTranslucentDialogFragment baseTranslucentDialog=new BaseTranslucentDialogFragment();
        baseTranslucentDialog.setView(contentView);
        baseTranslucentDialog.setCanceledOnTouchOutside(false);
        // Height and width come from ViewLayoutUtils and are set as separate calls, the same way
        // as in creatMatchLoading.
        baseTranslucentDialog.setHeight(ViewLayoutUtils.getHeight());
        baseTranslucentDialog.setWidth(ViewLayoutUtils.getWidth());
        return baseTranslucentDialog;

    }


    /**
     * Builds the loading fragment with no content or listener supplied, sizing it from the same
     * ViewLayoutUtils values as the translucent dialog.
     */
    public static MatchLoadingDialog creatMatchLoading(Context context){
        LanguageUtils.applyLanguage(context);
        MatchLoadingDialog matchLoadingDialog=new MatchLoadingDialog();
        matchLoadingDialog.setCanceledOnTouchOutside(false);
        // Both builders that size their dialog call setHeight before setWidth, and both take the
        // values from ViewLayoutUtils at the moment the dialog is created.
        matchLoadingDialog.setHeight(ViewLayoutUtils.getHeight());
        matchLoadingDialog.setWidth(ViewLayoutUtils.getWidth());
         return matchLoadingDialog;
    }



}
