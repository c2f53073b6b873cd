/*
 * Shows and hides the app's dialogs and its loading overlay. Each method works through the
 * BaseView it is given or, when that is null, through the MainActivity held by AppDataManager, and
 * does nothing if that is null too. Dialogs are shown and hidden by string tag, so a hide must use
 * its show's tag. The loading overlay is timed: showLoading stores its pending hide in
 * AppDataManager.delayedRunnable, and 1000 ms later that hide runs hideLoadingDialog and then asks
 * MainActivity for its match dialog.
 */
package com.lanbera.neuro.utils;

import android.view.View;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment2;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;
import com.lanbera.neuro.main.HomeFragment;
import com.lanbera.neuro.main.MainActivity;

import timber.log.Timber;

/**
 * Description:弹框管理类，集中页面在一个类处理
 */

public class DialogManager {
    /**
     * 显示脑模式切换弹框
     */
    public static <V extends BaseView> void showBrainStateChangeDialog(final V view, AppDataManager mDataManager) {

        // Confirm button: closes the dialog, starts the timed loading overlay, sends state 1
        // through mDataManager and records it, then requests the watch-structure change and the
        // configuration. The showLoading call here is what later brings up the match dialog.
        BaseTitleDialogFragment fragment = BaseDialogFactory.createBrainStatePromptDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏弹框
                if (view != null) {
                    view.hideDialog(null, "tag_brain_state_dialog", true);
                } else {
                    MainActivity context = mDataManager.getMainActivity();
                    if (context != null) {
                        context.hideDialog(null, "tag_brain_state_dialog", true);
                    }
                }
                showLoading(mDataManager, view);
                mDataManager.commChangeBrainState((short) 1);
                mDataManager.setBrainState(1);
                mDataManager.commWatchStructureChange((byte) 1);
                mDataManager.commGetConfigurationStructure();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏弹框
                if (view != null) {
                    view.hideDialog(null, "tag_brain_state_dialog", true);
                } else {
                    MainActivity context = mDataManager.getMainActivity();
                    if (context != null) {
                        context.hideDialog(null, "tag_brain_state_dialog", true);
                    }
                }
            }
        });

        // Shown under the same tag that both listeners hide.
        if (view != null) {
            view.showDialog(fragment, "tag_brain_state_dialog", true);
        } else {
            MainActivity context = mDataManager.getMainActivity();
            if (context != null) {
                context.showDialog(fragment, "tag_brain_state_dialog", true);
            }
        }
    }

    /**
     * 显示脑模式切换弹框
     */
    public static <V extends BaseView> void showOfficialBrainStateChangeDialog(final V view, AppDataManager mDataManager) {

        // Same dialog as showBrainStateChangeDialog, but confirming only sends and records state
        // 1. There is no loading overlay, so no match dialog follows, and no structure or
        // configuration request is made.
        BaseTitleDialogFragment fragment = BaseDialogFactory.createBrainStatePromptDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏弹框
                if (view != null) {
                    view.hideDialog(null, "tag_brain_state_dialog", true);
                } else {
                    MainActivity context = mDataManager.getMainActivity();
                    if (context != null) {
                        context.hideDialog(null, "tag_brain_state_dialog", true);
                    }
                }

                mDataManager.commChangeBrainState((short) 1);
                mDataManager.setBrainState(1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏弹框
                if (view != null) {
                    view.hideDialog(null, "tag_brain_state_dialog", true);
                } else {
                    MainActivity context = mDataManager.getMainActivity();
                    if (context != null) {
                        context.hideDialog(null, "tag_brain_state_dialog", true);
                    }
                }
            }
        });

        if (view != null) {
            view.showDialog(fragment, "tag_brain_state_dialog", true);
        } else {
            MainActivity context = mDataManager.getMainActivity();
            if (context != null) {
                context.showDialog(fragment, "tag_brain_state_dialog", true);
            }
        }
    }

    /*
     * 显示Loading框
     */
    public static <T extends BaseView> void showLoading(final AppDataManager mDataManager, final T view) {
        Timber.i("showLoading");
        // A pending hide from an earlier call is cancelled and the overlay is hidden at once, so
        // the old timer cannot close the new overlay early or open the match dialog twice.
        if (mDataManager.delayedRunnable != null) {
            Utils.clearDelayUIThread(mDataManager.delayedRunnable);
            hideLoadingDialog(mDataManager, view);
        }

        // Posted to the UI thread because it shows views.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.showLoading("", 1000);
                } else {
                    MainActivity context = mDataManager.getMainActivity();
                    if (context != null) {
                        context.showLoading("", 1000);
                    }
                }

                // After 1000 ms this hides the overlay, then opens the match dialog through
                // MainActivity, even when a BaseView showed the overlay.
                Runnable mHideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog(mDataManager, view);

                        //显示匹配弹框
                        MainActivity context = mDataManager.getMainActivity();
                        if (context != null) {
                            context.showMatchDialog();
                        }
                    }
                };
                // Kept on AppDataManager so the next showLoading call can cancel it.
                mDataManager.delayedRunnable = mHideRunnable;
                Utils.runOnUiThreadDelayed(mHideRunnable, 1000L);
            }
        });
    }


    public static <T extends BaseView> void hideLoadingDialog( final AppDataManager mDataManager, final T view) {
        // Cleared first so a later showLoading sees no pending hide; the timer's own run also
        // comes through here.
        mDataManager.delayedRunnable = null;
        if (view != null) {
            view.hideLoading();
        } else {
            MainActivity context = mDataManager.getMainActivity();
            if (context != null) {
                context.hideLoading();
            }
        }
    }




    /**
     * 脑设备断开链接弹框
     *
     * @param confirmText 确认按钮文字
     * @param cancleText  取消按钮文字
     * @param view        当前页面的View
     */
    public static void showBrainConnectDialog(String confirmText, final String cancleText, final View view, final int currentId) {
        // Passes true for isStartHomeFragment, so cancelling also calls
        // HomeFragment.startHomeFragment.
        showBrainConnectDialog(confirmText, cancleText, view, true, currentId);
    }

    /**
     * 脑设备断开链接弹框
     *
     * @param confirmText         确认按钮文字
     * @param cancleText          取消按钮文字
     * @param view                当前页面的View
     * @param isStartHomeFragment 取消时是否回到主页
     */
    public static void showBrainConnectDialog(String confirmText,
                                              final String cancleText,
                                              final View view,
                                              final boolean isStartHomeFragment, final int currentId) {
        // Always works through MainActivity; when there is none, nothing is shown.
        final MainActivity mainActivity = AppDataManager.getInstance().getMainActivity();

        if (mainActivity != null) {
            //隐藏Loading框
            mainActivity.hideLoading();
            //销毁之前弹框
            mainActivity.hideDialog(null, "brain_connect_dialog");
            //弹框
            BaseTitleDialogFragment2 fragment =
                    BaseDialogFactory.createBrainConnectDialog2(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm closes the dialog and opens BrainSearchConnectFragment from
                            // the given view.
                            mainActivity.hideDialog(null, "brain_connect_dialog");
                            BrainSearchConnectFragment.startBrainSearchConnectFragmentFinsh(view);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainActivity.hideDialog(null, "brain_connect_dialog");
                            // Cancel only navigates when the flag is set; otherwise it just
                            // closes.
                            if (isStartHomeFragment) {
                                HomeFragment.startHomeFragment(view, currentId);
                            }
                        }
                    }, R.string.cr_gd_disconnect_tip, R.string.cr_gd_disconnect, confirmText, cancleText);
            mainActivity.showDialog(fragment, "brain_connect_dialog");
        }
    }


    /**
     * 显示大脑模式切换对话框
     */
    public static void showBacModelChange() {
        // Single-button notice whose text fills the placeholder of cr_custom_robot_change_android
        // with "Bac". Any earlier dialog with this tag is dismissed first, and the button only
        // closes it.
        MainActivity context = AppDataManager.getInstance().getMainActivity();
        if (context != null) {
            //销毁之前弹框
            context.hideDialog(null, "name_notitle_sing_button_dialog");

            //弹框
            BaseNoTitleDialogFragment2 fragment = BaseDialogFactory.createNoTitleSingConfirm(context.getBaseContext(), R.string.cr_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.hideDialog(null, "name_notitle_sing_button_dialog");
                }
            }, String.format(context.getString(R.string.cr_custom_robot_change_android), "Bac"));
            if (fragment != null) {
                context.showDialog(fragment, "name_notitle_sing_button_dialog", true);
            }
        }
    }

    /**
     * 显示脑设备断开链接弹框
     */
    public static BaseTitleDialogFragment2 showCommentBrainConnectDialog() {
        // Like showBrainConnectDialog, but with fixed texts and width, and it navigates from
        // mainActivity.flContentContainer. Returns null when there is no MainActivity, so callers
        // must check.
        Timber.i("showCommentBrainConnectDialog");
        final MainActivity mainActivity = AppDataManager.getInstance().getMainActivity();
        BaseTitleDialogFragment2 fragment = null;
        if (mainActivity != null) {
            //隐藏Loading框
            mainActivity.hideLoading();
            //销毁之前弹框
            mainActivity.hideDialog(null, "brain_connect_dialog");
            //弹框
            fragment = BaseDialogFactory.createBrainConnectDialog2(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.hideDialog(null, "brain_connect_dialog");
                    BrainSearchConnectFragment.startBrainSearchConnectFragmentFinsh(mainActivity.flContentContainer);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.hideDialog(null, "brain_connect_dialog");
                }
            }, R.string.cr_tcp_isconnect, R.string.cr_tcp_disconnectTip, mainActivity.getString(R.string.cr_confirm), mainActivity.getString(R.string.cr_cancel));
            fragment.setWidth(ViewLayoutUtils.getDimensionDp(mainActivity, R.dimen.dp_340));
            mainActivity.showDialog(fragment, "brain_connect_dialog");
        }

        return fragment;
    }

    /**
     * 显示是否退出匹配弹框
     */
    public static BaseTitleDialogFragment2 showMatchSwitchDialog(View.OnClickListener okListener,
                                                                 View.OnClickListener cancelListener,
                                                                 int dialogMsgId,
                                                                 String title) {
        // Expects getMainActivity to be non-null. It hides loading, then shows a titled dialog
        // with the caller's listeners, a message looked up through LanguageUtils and a fixed 450
        // by 320 dp size. The fragment is returned to the caller.
        Timber.i("showMatchSwitchDialog");
        MainActivity mainActivity = AppDataManager.getInstance().getMainActivity();
        mainActivity.hideLoading();
        BaseTitleDialogFragment2 fragment = BaseDialogFactory.createTitleCommontDialog(mainActivity, R.string.cr_confirm, R.string.cr_cancel, okListener, cancelListener,
                LanguageUtils.getLanguageString(dialogMsgId), title);
        fragment.setWidth(ViewLayoutUtils.getDimensionDp(mainActivity, R.dimen.dp_450));
        fragment.setHeight(ViewLayoutUtils.getDimensionDp(mainActivity, R.dimen.dp_320));
        mainActivity.showDialog(fragment, "match_switch_dialog");
        return fragment;
    }

    /**
     * 隐藏退出匹配弹框
     */
    public static void hitMatchSwitchDialog() {
        // Dismisses by the match_switch_dialog tag used in showMatchSwitchDialog; MainActivity
        // must exist.
        AppDataManager.getInstance().getMainActivity().hideDialog(null, "match_switch_dialog");
    }
}
