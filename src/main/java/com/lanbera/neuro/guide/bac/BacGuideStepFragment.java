/*
 * Runs a four-step guided setup screen. Each step shows a pager of raw-resource videos with timed
 * subtitles and sends a numbered command through AppDataManager.commExecuteActivateBrain. The
 * shared stepPosition decides what step() draws, what a press of nextButton sends and which help
 * text applies. nextStep and lastStep change it and redraw. On steps 2 and 3 a press starts a
 * rotating icon and a 3-second timeout, then waits for a reply. Replies arrive as
 * ActivateGuideData from the subscription made in onResume; they cancel the timeout and either
 * advance, go back, open an error panel or navigate to BacBrainBornFragment.
 */
package com.lanbera.neuro.guide.bac;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.aliya.view.banner.BannerIndicatorLayout;
import com.aliya.view.banner.BannerPagerAdapter;
import com.aliya.view.banner.BannerView;
import com.aliya.view.banner.view.BannerViewPager;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.guide.ActivateGuideData;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.player.StoryVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.exo.Exo2PlayerManager2;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BacGuideStepFragment extends BaseFragment {

    @BindView(R.id.title_left)
    TextView titleLeft;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.step_banner_view)
    BannerView stepBannerView;
    @BindView(R.id.step_last_image)
    ImageView stepLastImage;
    @BindView(R.id.step_next_image)
    ImageView stepNextImage;
    /**
     * Every branch that sets nextButton's text sets the same text here, and every visibility
     * change puts it at INVISIBLE. It takes up the space of that label without being seen.
     */
    @BindView(R.id.zhanwei)
    TextView zhanwei;
    @BindView(R.id.next_button)
    TextView nextButton;
    @BindView(R.id.bac_guide_dialog_constraintLayout)
    ConstraintLayout bacGuideDialogConstraintLayout;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.step_banner_indicator)
    BannerIndicatorLayout bannerIndicator;
    @BindView(R.id.step_bac_guide_hit)
    TextView stepBacGuideHit;
    /**
     * In-layout panel used as a dialog, shown in two modes. showbacGuideDialog shows one image
     * with a hint. The bacIssue click shows the step4ErrRes pager with arrows instead.
     */
    @BindView(R.id.bac_guide_dialog)
    LinearLayout bacGuideDialog;
    @BindView(R.id.bac_dialog_image)
    ImageView bacDialogImage;
    @BindView(R.id.bac_dialog_hit)
    TextView bacDialogHit;
    @BindView(R.id.bac_dialog_banner_indicator)
    BannerIndicatorLayout bacDialogBannerIndicator;
    @BindView(R.id.bac_dialog_banner_view)
    BannerView bacDialogBannerView;
    @BindView(R.id.bac_dialog_last_image)
    ImageView bacDialogLastImage;
    @BindView(R.id.bac_dialog_next_image)
    ImageView bacDialogNextImage;
    @BindView(R.id.bac_dialog_image_button)
    TextView bacDialogImageButton;
    @BindView(R.id.bac_dialog_finish)
    ImageView bacDialogFinish;
    @BindView(R.id.bac_issue)
    TextView bacIssue;

    /**
     * Kept so monitorBrainActivateGuideData subscribes again only when there is no live
     * subscription, even though onResume calls it on every resume.
     */
    private Disposable disposableBrainActivateGuideData;
    /**
     * 步骤数
     */
    int stepPosition = 0;

    /**
     * Created only by the first initDialogBannerView call; later calls keep this adapter and the
     * array it captured.
     */
    BannerPagerAdapter dialogAdapter;

    /**
     * Single shared instance. It carries the debug flag, connection and firmware state, and the
     * command sender used throughout.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * 发送指令时的旋转动画
     */
    Animatable animatable;

    /**
     * 第一步    第二步   第三步   第四步
     */
    int[] step1ListRes;
    /**
     * For each step N, stepNListRes[i] is the raw media for page i, stepNStrRes[i] the raw
     * subtitle id for that page (0 means none), and stepNList[i] the page view. All three must
     * stay the same length because they are indexed together.
     */
    List<View> step1List;
    int[] step1StrRes;
    int[] step2ListRes;
    List<View> step2List;
    int[] step2StrRes;
    int[] step3ListRes;
    List<View> step3List;
    int[] step3StrRes;
    int[] step4ListRes;
    List<View> step4List;
    int[] step4StrRes;
    /**
     * Three drawables for the dialog pager. Command 9 parameters 1, 2 and 3 select pages 0, 1 and
     * 2 of it.
     */
    int[] step4ErrRes;

    /**
     * Tag that marks a page which keeps its static cover and shows a fixed tip instead of
     * subtitles.
     */
    final String IMAGETAG = "IMAGE";
    /**
     * Last playback position for which a subtitle was looked up. startPlayVideo and replay reset
     * it to 500, so lookups start only once playback passes 500.
     */
    int time = 500;

    /**
     * The arrays of the step now on screen, swapped in by initStepBannerView. The page listener
     * reads these fields, so it follows the step shown rather than step 1.
     */
    int[] stepRes;
    List<View> stepList;
    int[] stepStrRes;
    BannerPagerAdapter stepAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        /**屏蔽第一次*/
        isOnViewCreated = false;
        // Layout runs first, and it already enters step 1 and sends its command before the click
        // listeners are attached.
        initViewLayout();
        initOnClick();
    }

    private void initViewLayout() {
        // Makes GSY players use the ExoPlayer-based manager globally. It must run before the first
        // video is set up, which happens inside nextStep below.
        PlayerFactory.setPlayManager(Exo2PlayerManager2.class);
        ViewColorUtils.setColor(bacGuideDialogConstraintLayout, ContextCompat.getColor(mContext, R.color.white));
        // The step arrays must exist before nextStep moves stepPosition from 0 to 1 and builds
        // step 1's pager from step1List.
        initStepBannerData();
        nextStep();
    }

    /**
     * Builds the views for all four steps once. Later calls to step() only hand these existing
     * lists to the pager, so each step reuses the same StoryVideoView instances when shown again.
     */
    private void initStepBannerData() {
        String language = LanguageUtils.getLanguage();
        step1List = new ArrayList<>();
        step1ListRes = new int[]{
                R.raw.cr_gd_bac_1_1_video,
                R.raw.cr_gd_bac_1_2_video,
                R.raw.cr_gd_bac_1_3_audio,
                R.raw.cr_gd_bac_1_4_video,
        };
        // Subtitle files are looked up by name with the current language appended. For language L
        // the first entry is the raw resource "cr_gd_bac_1_1_" + L, and an absent name yields 0.
        // The third entry is 0 because that page is the audio item shown with a cover and a fixed
        // tip.
        step1StrRes = new int[]{
                getRaw("cr_gd_bac_1_1_" + language),
                getRaw("cr_gd_bac_1_2_" + language),
                0,
                getRaw("cr_gd_bac_1_4_" + language),
        };
        for (int i = 0; i < step1ListRes.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            StoryVideoView imageView = new StoryVideoView(mContext);
            // Index 2 matches the audio entry of step1ListRes. The tag and visible cover make
            // startPlayVideo keep the picture and show cr_gd_bac_step3_tip instead of subtitles.
            if (i == 2) {
                imageView.setTag(IMAGETAG);
                imageView.videoCover.setVisibility(View.VISIBLE);
                imageView.videoCover.setImageResource(R.drawable.cr_gd_bac_1_3);
            }
            imageView.setLayoutParams(layoutParams);
            step1List.add(imageView);
        }

        step2List = new ArrayList<>();
        step2ListRes = new int[]{
                R.raw.cr_gd_bac_2_1_video,
                R.raw.cr_gd_bac_2_2_video,
        };
        step2StrRes = new int[]{
                getRaw("cr_gd_bac_2_1_" + language),
                getRaw("cr_gd_bac_2_2_" + language),
        };
        for (int i = 0; i < step2ListRes.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            StoryVideoView imageView = new StoryVideoView(mContext);
            imageView.setLayoutParams(layoutParams);
            step2List.add(imageView);
        }

        step3List = new ArrayList<>();
        step3ListRes = new int[]{
                R.raw.cr_gd_bac_3_1_video,
        };
        step3StrRes = new int[]{
                getRaw("cr_gd_bac_3_1_" + language),
        };
        for (int i = 0; i < step3ListRes.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            StoryVideoView imageView = new StoryVideoView(mContext);
            imageView.setLayoutParams(layoutParams);
            step3List.add(imageView);
        }

        step4List = new ArrayList<>();
        step4ListRes = new int[]{
                R.raw.cr_gd_bac_4_1_video,
        };
        step4StrRes = new int[]{
                getRaw("cr_gd_bac_4_1_" + language),
        };
        step4ErrRes = new int[]{
                R.drawable.img_bac_step4_err1,
                R.drawable.img_bac_step4_err2,
                R.drawable.img_bac_step4_err3,
        };
        for (int i = 0; i < step4ListRes.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            StoryVideoView imageView = new StoryVideoView(mContext);
            imageView.setLayoutParams(layoutParams);
            step4List.add(imageView);
        }
    }

    /**
     * Wires every click listener once. They act on whatever step stepPosition names at the moment
     * of the click.
     */
    private void initOnClick() {
        ViewClickUtils.setClick(nextButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false puts the rotating icon on nextButton rather than on the dialog's retry
                // button.
                sendCommExecuteActivateBrain(false);
            }
        });
        ViewClickUtils.setClick(stepLastImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = stepBannerView.getCurrentItem();
                // Moves one page back. The arrow is hidden on page 0 by the page listener and
                // initStepBannerView, so this is not pressed past the first page through the
                // visible arrow.
                stepBannerView.getViewPager().setCurrentItem(currentItem - 1, true);
            }
        });
        ViewClickUtils.setClick(stepNextImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = stepBannerView.getCurrentItem();
                stepBannerView.getViewPager().setCurrentItem(currentItem + 1, true);
            }
        });
        ViewClickUtils.setClick(bacDialogFinish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bacGuideDialog.setVisibility(View.GONE);
            }
        });
        ViewClickUtils.setClick(help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help is made visible only in steps 2 and 3 by step(). Both open the single-image
                // panel without the retry button.
                if (stepPosition == 2) {
                    showbacGuideDialog(R.drawable.img_bac_step2_err4, getString(R.string.cr_gd_bac_step2_help), false);
                } else if (stepPosition == 3) {
                    showbacGuideDialog(R.drawable.img_bac_step2_err4, getString(R.string.cr_gd_bac_step3_help), false);
                }
            }
        });
        ViewClickUtils.setClick(bacDialogLastImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bacDialogBannerView.setCurrentItem(bacDialogBannerView.getCurrentItem() - 1, true);
            }
        });
        ViewClickUtils.setClick(bacDialogNextImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bacDialogBannerView.setCurrentItem(bacDialogBannerView.getCurrentItem() + 1, true);
            }
        });
        ViewClickUtils.setClick(bacIssue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the panel in pager mode, showing the step4ErrRes pages prepared by command
                // 9, and hides the retry button. bacIssue is made visible only when a command 9
                // reply arrives.
                bacGuideDialog.setVisibility(View.VISIBLE);
                bacDialogImage.setVisibility(View.GONE);
                bacDialogBannerIndicator.setVisibility(View.VISIBLE);
                bacDialogBannerView.setVisibility(View.VISIBLE);
                bacDialogLastImage.setVisibility(View.VISIBLE);
                bacDialogNextImage.setVisibility(View.VISIBLE);
                bacDialogImageButton.setVisibility(View.GONE);
            }
        });
        ViewClickUtils.setClick(bacDialogImageButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true places the rotating icon on the panel's retry button, so the retry resends
                // the current step's command from inside the panel.
                sendCommExecuteActivateBrain(true);
            }
        });
    }

    /**
     * Handles a press for the current step. With isBrainDebug set, no device check or command
     * happens: each press just advances. A press on step 4 moves stepPosition to 5, where step()
     * shows nothing new, and the next press navigates onward.
     */
    private void sendCommExecuteActivateBrain(boolean isDialogButton) {
        if (mDataManager.isBrainDebug) {
            if (stepPosition == 5) {
                BacBrainBornFragment.startBacBrainBornFragment(nextButton);
            } else {
                nextStep();
            }
            return;
        }
        // Step 1 advances without the device. Every other step needs a connection and no pending
        // firmware update (guideCheckFirmwareUpdata == 1 blocks it with a toast).
        if (stepPosition != 1) {
            if (!mDataManager.isBrainConnect()) {
                DialogManager.showBrainConnectDialog(getString(R.string.cr_gd_go_connect), getString(R.string.cr_gd_end), nextButton, R.id.fragment_bacguidestep);
                return;
            }
            if (mDataManager.guideCheckFirmwareUpdata == 1) {
                showNegativeToast(R.string.cr_tcp_firmware_update2, "");
                return;
            }
        }
        // Only steps 2 and 3 wait for a reply. A running animation acts as the in-flight guard, so
        // a second press while waiting returns here and sends nothing.
        if (stepPosition == 2 || stepPosition == 3) {
            if (animatable != null && animatable.isRunning()) {
                return;
            }
            if (isDialogButton) {
                ViewLayoutUtils.setDrawableRight(bacDialogImageButton, R.drawable.bac_guide_step_sendbrain_animated_rotate);
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // rotating drawable just set on the right.
                animatable = (Animatable) bacDialogImageButton.getCompoundDrawables()[2];
            } else {
                ViewLayoutUtils.setDrawableRight(nextButton, R.drawable.bac_guide_step_sendbrain_animated_rotate);
                animatable = (Animatable) nextButton.getCompoundDrawables()[2];
            }
            if (animatable != null) {
                if (animatable.isRunning()) {
                    return;
                } else {
                    animatable.start();
                }
            }
        }
        if (stepPosition == 1) {
            nextStep();
        } else if (stepPosition == 2) {
            // The timeout is scheduled before sending so that a reply handled in
            // monitorBrainActivateGuideData can cancel it. Step 2 sends (7, 1) and step 3 sends
            // (8, 1); step() sent the same command with 0 on entering.
            sendMessageTimeOut();
            mDataManager.commExecuteActivateBrain(7, 1, false);
        } else if (stepPosition == 3) {
            sendMessageTimeOut();
            mDataManager.commExecuteActivateBrain(8, 1, false);
        }
    }

    /**
     * Only the most recent timeout is held. Each send replaces it, and replies to commands 7 and 8
     * remove it from the UI-thread queue.
     */
    Runnable timeOutRunnable;

    /**
     * If no reply cancels it within 3000, this stops the icon and shows a timeout toast.
     * stepPosition is left as is, so the user can press again.
     */
    private void sendMessageTimeOut() {
        timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                stopAnimata();
                Timber.i("stepPosition ==" + stepPosition);
                showNegativeToast(R.string.cr_tcp_morethan_time, "");
            }
        };
        Utils.runOnUiThreadDelayed(timeOutRunnable, 3000);
    }

    private void nextStep() {
        stepPosition++;
        step();
    }

    /**
     * Called only on a command 8 reply with parameter 100, taking step 3 back to step 2.
     */
    private void lastStep() {
        stepPosition--;
        step();
    }

    /**
     * Closes the panel and stops any icon stored in the animatable field, then sets up the step
     * named by stepPosition. Steps 1 to 4 send commands 6 to 9 with parameter 0. For example,
     * stepPosition 3 sets the title to Step3, sends (8, 0) and shows step3List. Any other value
     * does only the first two actions.
     */
    private void step() {
        bacGuideDialog.setVisibility(View.GONE);
        stopAnimata();
        if (stepPosition == 1) {
            help.setVisibility(View.INVISIBLE);
            setTitleText(getString(R.string.cr_gd_bac_step1), "1");
            nextButton.setText(R.string.cr_gd_bac_step1_ok);
            zhanwei.setText(R.string.cr_gd_bac_step1_ok);
            // stopAnimata may have cleared this button's right drawable to 0, so the static arrow
            // is put back for the new step.
            ViewLayoutUtils.setDrawableRight(bacDialogImageButton, R.drawable.icon_bac_guide_right);
            initStepBannerView(step1List, step1ListRes, step1StrRes);
            mDataManager.commExecuteActivateBrain(6, 0, false);
        } else if (stepPosition == 2) {
            help.setVisibility(View.VISIBLE);
            help.setText(R.string.cr_gd_bac_step2_help);
            setTitleText(getString(R.string.cr_gd_bac_step2), "2");
            nextButton.setText(R.string.cr_gd_bac_step2_ok);
            zhanwei.setText(R.string.cr_gd_bac_step2_ok);
            ViewLayoutUtils.setDrawableRight(bacDialogImageButton, R.drawable.icon_bac_guide_right);
            mDataManager.commExecuteActivateBrain(7, 0, false);
            initStepBannerView(step2List, step2ListRes, step2StrRes);
        } else if (stepPosition == 3) {
            help.setVisibility(View.VISIBLE);
            help.setText(R.string.cr_gd_bac_step3_help);
            setTitleText(getString(R.string.cr_gd_bac_step3), "3");
            // Step 3 reuses step 2's button label.
            nextButton.setText(R.string.cr_gd_bac_step2_ok);
            zhanwei.setText(R.string.cr_gd_bac_step2_ok);
            ViewLayoutUtils.setDrawableRight(bacDialogImageButton, R.drawable.icon_bac_guide_right);
            mDataManager.commExecuteActivateBrain(8, 0, false);
            initStepBannerView(step3List, step3ListRes, step3StrRes);
        } else if (stepPosition == 4) {
            help.setVisibility(View.INVISIBLE);
            setTitleText(getString(R.string.cr_gd_bac_step4), "4");
            nextButton.setText(R.string.cr_gd_bac_step4_oking);
            zhanwei.setText(R.string.cr_gd_bac_step4_oking);
            mDataManager.commExecuteActivateBrain(9, 0, false);
            initStepBannerView(step4List, step4ListRes, step4StrRes);
            // Step 4 starts the rotating icon as soon as it is entered, with no press.
            ViewLayoutUtils.setDrawableRight(nextButton, R.drawable.bac_guide_step_sendbrain_animated_rotate);
            // This is a local, not the animatable field, so stopAnimata and the in-flight guard in
            // sendCommExecuteActivateBrain do not see this animation.
            Animatable animatable = (Animatable) nextButton.getCompoundDrawables()[2];
            if (animatable.isRunning()) {
                return;
            } else {
                animatable.start();
            }
        }
    }

    /**
     * Acts only when the icon in the field is running. It then restores nextButton's static arrow
     * and removes the retry button's right drawable (id 0).
     */
    private void stopAnimata() {
        if (animatable != null && animatable.isRunning()) {
            animatable.stop();
            ViewLayoutUtils.setDrawableRight(nextButton, R.drawable.icon_bac_guide_right);
            ViewLayoutUtils.setDrawableRight(bacDialogImageButton, 0);
        }
    }

    /**
     * Resolves a raw resource id by name at runtime. Resources.getIdentifier returns 0 when no
     * such name exists, which later code treats as no subtitle.
     */
    public int getRaw(String name) {
        return mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());
    }

    /**
     * For indexOfStr "2", step is "Step2" and i is 4. "Step" (0 to 4) gets the vertical-align
     * span, and the single character at 4 gets the larger absolute size. "Step" holds no digits,
     * so i is always 4, and only one character is enlarged, so a two-digit index would enlarge
     * just its first digit.
     */
    private void setTitleText(String titltStr, String indexOfStr) {
        titleRight.setText(titltStr);
        String step = "Step" + indexOfStr;
        int i = step.indexOf(indexOfStr);
        SpannableString spannableString = new SpannableString(step);
        spannableString.setSpan(new VerticalAlignTextSpan(ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_20)), 0, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_40)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleLeft.setText(spannableString);
    }

    /**
     * Swaps in the step's arrays and sets a fresh adapter that reads stepList at call time. The
     * page listener and indicator are attached only when building step 1, and later steps reuse
     * them through the swapped fields.
     */
    private void initStepBannerView(List<View> viewList, int[] stepRes, int[] strRes) {
        this.stepRes = stepRes;
        this.stepList = viewList;
        this.stepStrRes = strRes;
        stepAdapter = new BannerPagerAdapter(false) {
            @Override
            public int getTruthCount() {
                return stepList.size();
            }

            @Override
            protected View getItem(ViewGroup container, int position) {
                return stepList.get(position);
            }
        };
        stepBannerView.setAdapter(stepAdapter);
        if (stepPosition == 1) {
            stepBannerView.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
            stepBannerView.addOnPageChangeListener(new BannerViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    View videoView = stepList.get(position);
                    if (videoView instanceof StoryVideoView) {
                        // BacGuideStepFragment.this is needed because a bare stepRes here would be
                        // this method's parameter, captured as step 1's array. stepStrRes has no
                        // such parameter, so it is already the field.
                        startPlayVideo(((StoryVideoView) videoView), BacGuideStepFragment.this.stepRes[position], stepStrRes[position]);
                    }
                    // nextButton shows only on the last page, with the label of the current step,
                    // so the user reaches the end of the pages before advancing.
                    if (position == BacGuideStepFragment.this.stepRes.length - 1) {
                        if (stepPosition == 4) {
                            nextButton.setText(R.string.cr_gd_bac_step4_oking);
                            zhanwei.setText(R.string.cr_gd_bac_step4_oking);
                        } else if (stepPosition == 1) {
                            nextButton.setText(R.string.cr_gd_bac_step1_ok);
                            zhanwei.setText(R.string.cr_gd_bac_step1_ok);
                        } else {
                            nextButton.setText(R.string.cr_gd_bac_step2_ok);
                            zhanwei.setText(R.string.cr_gd_bac_step2_ok);
                        }
                        nextButton.setVisibility(View.VISIBLE);
                        zhanwei.setVisibility(View.INVISIBLE);
                    } else {
                        nextButton.setText("");
                        nextButton.setVisibility(View.INVISIBLE);
                        zhanwei.setVisibility(View.INVISIBLE);
                        zhanwei.setText("");
                    }

                    // Single-page steps hide both arrows. Otherwise, for example with step 2's two
                    // pages, page 0 shows only the next arrow and page 1 only the back arrow.
                    if (BacGuideStepFragment.this.stepRes.length <= 1) {
                        stepLastImage.setVisibility(View.GONE);
                        stepNextImage.setVisibility(View.GONE);
                    } else {
                        if (position == BacGuideStepFragment.this.stepRes.length - 1) {
                            stepLastImage.setVisibility(View.VISIBLE);
                            stepNextImage.setVisibility(View.GONE);
                        } else if (position == 0) {
                            stepLastImage.setVisibility(View.GONE);
                            stepNextImage.setVisibility(View.VISIBLE);
                        } else {
                            stepLastImage.setVisibility(View.VISIBLE);
                            stepNextImage.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            bannerIndicator.setAdapter(new BannerIndicatorLayout.IndicatorAdapter() {
                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    // A view passed in is returned unchanged; only a missing one is built, as a 5
                    // by 5 dot.
                    if (view == null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        view = new View(mContext);
                        layoutParams.width = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5);
                        layoutParams.height = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5);
                        view.setLayoutParams(layoutParams);
                        view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.banner_indicator_dot));
                    }
                    return view;
                }

                @Override
                public void onPagerScrolled(int position, View curView, float curOffset, int nextPosition, View nextView, float nextOffset) {
                }
            });
            bannerIndicator.setupWithBanner(stepBannerView);
        }
        // Sets page 0's controls directly instead of waiting for the listener. A single-page step
        // shows nextButton at once, using the text step() gave it. A multi-page step hides it
        // until the last page.
        if (stepRes.length <= 1) {
            stepLastImage.setVisibility(View.GONE);
            stepNextImage.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            zhanwei.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setText("");
            nextButton.setVisibility(View.INVISIBLE);
            zhanwei.setVisibility(View.INVISIBLE);
            zhanwei.setText("");
            stepLastImage.setVisibility(View.GONE);
            stepNextImage.setVisibility(View.VISIBLE);
        }
        // Starts page 0 explicitly. strRes is the same array just stored in stepStrRes.
        View videoView = stepList.get(0);
        if (videoView instanceof StoryVideoView) {
            startPlayVideo(((StoryVideoView) videoView), this.stepRes[0], strRes[0]);
        }
    }

    /**
     * Plays one page. Releasing all GSY videos first stops whichever page played before. The raw
     * resource id becomes a rawresource URI, and enableRawPlay lets the player open it.
     */
    private void startPlayVideo(StoryVideoView videoPlayer, int videoRes, int strRes) {
        time = 500;
        stepBacGuideHit.setText("");
        GSYVideoManager.releaseAllVideos();
        String sourceUrl = RawResourceDataSource.buildRawResourceUri(videoRes).toString();
        GSYVideoManager.instance().enableRawPlay(mContext);
        videoPlayer.setUp(sourceUrl, true, "");
        // The tagged audio page keeps its cover and fixed tip. Every other page hides its cover
        // and loads the subtitle file strRes into SrtParser for showSRT below.
        if ((videoPlayer.getTag() != null) && TextUtils.equals(videoPlayer.getTag().toString(), IMAGETAG)) {
            stepBacGuideHit.setVisibility(View.VISIBLE);
            stepBacGuideHit.setText(R.string.cr_gd_bac_step3_tip);
        } else {
            videoPlayer.videoCover.setVisibility(View.GONE);
            SrtParser.parseSrt(mContext, strRes);
        }
        videoPlayer.startPlayLogic();
        // Replay is hidden at start and shown only when progress reaches the end.
        videoPlayer.rePlay.setVisibility(View.GONE);
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (strRes != 0) {
                    // time makes showSRT run only when the position moves past the last handled
                    // value. With time at 500, progress 300 is skipped, progress 800 sets time to
                    // 800 and shows the subtitle for 800, and a repeated 800 is skipped.
                    if (currentPosition > time) {
                        time = currentPosition;
                        SrtParser.showSRT(currentPosition, stepBacGuideHit);
                    }
                }
                // Exact equality with duration is the end test. It clears the subtitle line,
                // offers replay and, for untagged pages, shows the current frame from getCover as
                // the cover.
                if (currentPosition == duration) {
                    stepBacGuideHit.setText("");
                    videoPlayer.rePlay.setVisibility(View.VISIBLE);
                    videoPlayer.rePlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoPlayer.rePlay.setVisibility(View.GONE);
                            if (videoPlayer.getTag() == null || !TextUtils.equals(videoPlayer.getTag().toString(), IMAGETAG)) {
                                videoPlayer.videoCover.setVisibility(View.GONE);
                            }
                            // Resets the guard so subtitles from the start are shown again on
                            // replay.
                            time = 500;
                            videoPlayer.startPlayLogic();
                        }
                    });
                    if (videoPlayer.getTag() == null || !TextUtils.equals(videoPlayer.getTag().toString(), IMAGETAG)) {
                        Bitmap cover = videoPlayer.getCover();
                        if (cover != null) {
                            videoPlayer.videoCover.setVisibility(View.VISIBLE);
                            videoPlayer.videoCover.setImageBitmap(cover);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses GSY playback along with the fragment; onResume resumes it.
        GSYVideoManager.onPause();
    }

    /**
     * Stops any running icon, then builds the dialog pager only if dialogAdapter is null. A later
     * call with another array keeps the first one; the only caller passes step4ErrRes. Each page
     * is a new ImageView showing strRes[position].
     */
    private void initDialogBannerView(final int[] strRes) {
        stopAnimata();
        if (dialogAdapter == null) {
            dialogAdapter = new BannerPagerAdapter(false) {
                @Override
                public int getTruthCount() {
                    return strRes.length;
                }

                @Override
                protected View getItem(ViewGroup container, int position) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(strRes[position]);
                    return imageView;
                }
            };
            bacDialogBannerView.setAdapter(dialogAdapter);
            bacDialogBannerView.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
            bacDialogBannerView.addOnPageChangeListener(new BannerViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Same arrow rule as the step pager. The last page shows only back, the first
                    // only next, and middle pages both.
                    if (position == strRes.length - 1) {
                        bacDialogNextImage.setVisibility(View.GONE);
                        bacDialogLastImage.setVisibility(View.VISIBLE);
                    } else if (position == 0) {
                        bacDialogLastImage.setVisibility(View.GONE);
                        bacDialogNextImage.setVisibility(View.VISIBLE);
                    } else {
                        bacDialogLastImage.setVisibility(View.VISIBLE);
                        bacDialogNextImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            bacDialogBannerIndicator.setAdapter(new BannerIndicatorLayout.IndicatorAdapter() {
                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    if (view == null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        view = new View(mContext);
                        layoutParams.width = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5);
                        layoutParams.height = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5);
                        view.setLayoutParams(layoutParams);
                        view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.banner_indicator_dot));
                    }
                    return view;
                }

                @Override
                public void onPagerScrolled(int position, View curView, float curOffset, int nextPosition, View nextView, float nextOffset) {
                }
            });
            bacDialogBannerIndicator.setupWithBanner(bacDialogBannerView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        monitorBrainActivateGuideData();
        GSYVideoManager.onResume();
        // Keeps the screen on while this screen is visible. The flag is cleared in onDestroy.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Subscribes to the guide reply stream at most once at a time and hands the Disposable to
     * BaseFragment's add with LIFECYCLE_DESTROY.
     */
    private void monitorBrainActivateGuideData() {
        if (disposableBrainActivateGuideData == null || disposableBrainActivateGuideData.isDisposed()) {
            add(disposableBrainActivateGuideData = AppDataManager.getBrainActivateGuideData()
                    .subscribe(new Consumer<ActivateGuideData>() {
                        @Override
                        public void accept(ActivateGuideData activateGuideData) throws Exception {
                            // Each reply is re-emitted with subscribeOn the Android main thread,
                            // so the view changes below run on the main thread. The log records
                            // the thread name.
                            Observable.just(activateGuideData)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ActivateGuideData>() {
                                        @Override
                                        public void accept(ActivateGuideData activateGuideData) throws Exception {
                                            int command = activateGuideData.getCommand();
                                            int parameter = activateGuideData.getParameter();
                                            Timber.i("monitorBrainActivateGuideData  command==%d  parameter==%d  getName==%s", command, parameter, Thread.currentThread().getName());
                                            // Command 7 answers step 2's send. The timeout and
                                            // icon are always cleared. Parameter 0 advances, 1 to
                                            // 3 open the image panel with the retry button, and 4
                                            // only toasts. This does not check stepPosition.
                                            if (command == 7) {
                                                if (timeOutRunnable != null) {
                                                    Utils.clearDelayUIThread(timeOutRunnable);
                                                }
                                                stopAnimata();
                                                switch (parameter) {
                                                    case 0: {
                                                        nextStep();
                                                        break;
                                                    }
                                                    case 1:
                                                        showbacGuideDialog(R.drawable.img_bac_step2_err1, getString(R.string.cr_gd_bac_error0));
                                                        break;
                                                    case 2: {
                                                        showbacGuideDialog(R.drawable.img_bac_step2_err2, getString(R.string.cr_gd_bac_error2));
                                                        break;
                                                    }
                                                    case 3:
                                                        showbacGuideDialog(R.drawable.img_bac_step2_err3, getString(R.string.cr_gd_bac_error5));
                                                        break;
                                                    case 4: {
                                                        showNegativeToast(getString(R.string.cr_gd_bac_remove_error), "");
                                                        break;
                                                    }
                                                }
                                            } else if (command == 8) {
                                                // Command 8 answers step 3's send and is handled
                                                // like command 7. It uses step 3's images, and
                                                // parameter 100 goes back one step through lastStep.
                                                Timber.i("command == 8");
                                                stopAnimata();
                                                if (timeOutRunnable != null) {
                                                    Utils.clearDelayUIThread(timeOutRunnable);
                                                }
                                                switch (parameter) {
                                                    case 0: {
                                                        nextStep();
                                                        break;
                                                    }
                                                    case 1:
                                                        showbacGuideDialog(R.drawable.img_bac_step3_err1, getString(R.string.cr_gd_bac_error0));
                                                        break;
                                                    case 2: {
                                                        showbacGuideDialog(R.drawable.img_bac_step3_err2, getString(R.string.cr_gd_bac_error3));
                                                        break;
                                                    }
                                                    case 4: {
                                                        stopAnimata();
                                                        showNegativeToast(getString(R.string.cr_gd_bac_remove_error), "");
                                                        break;
                                                    }
                                                    case 3:
                                                        showbacGuideDialog(R.drawable.img_bac_step3_err3, getString(R.string.cr_gd_bac_error5));
                                                        break;
                                                    case 100: {
                                                        lastStep();
                                                        break;
                                                    }
                                                }

                                            } else if (command == 9) {
                                                // Command 9 only prepares the step 4 error pager,
                                                // hint and page, and reveals bacIssue. Parameters 1
                                                // to 3 select pages 0 to 2. The panel itself opens
                                                // when the user taps bacIssue.
                                                bacIssue.setVisibility(View.VISIBLE);
                                                initDialogBannerView(step4ErrRes);
                                                switch (parameter) {
                                                    case 1: {
                                                        bacDialogHit.setText(getString(R.string.cr_gd_bac_error1));
                                                        bacDialogBannerView.getViewPager().setCurrentItem(0, true);
                                                        break;
                                                    }
                                                    case 2: {
                                                        bacDialogHit.setText(getString(R.string.cr_gd_bac_error4));
                                                        bacDialogBannerView.getViewPager().setCurrentItem(1, true);
                                                        break;
                                                    }
                                                    case 3: {
                                                        bacDialogHit.setText(getString(R.string.cr_gd_bac_error5));
                                                        bacDialogBannerView.getViewPager().setCurrentItem(2, true);
                                                        break;
                                                    }
                                                }
                                            } else if (command == 10) {
                                                // Only parameter 0 of command 10 acts. It releases
                                                // all players before navigating to the next screen.
                                                switch (parameter) {
                                                    case 0: {
                                                        GSYVideoManager.releaseAllVideos();
                                                        BacBrainBornFragment.startBacBrainBornFragment(nextButton);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            // Errors from the re-emitted reply are only logged.
                                            Timber.e(throwable);
                                        }
                                    });
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Shortcut that shows the retry button, used for reply errors where the step can be sent
     * again.
     */
    private void showbacGuideDialog(int drawable, String hint) {
        showbacGuideDialog(drawable, hint, true);
    }

    /**
     * Single-image mode. It hides the pager, its indicator and both arrows; isDrawabel decides
     * whether the retry button shows.
     */
    private void showbacGuideDialog(int drawable, String hint, boolean isDrawabel) {
        bacGuideDialog.setVisibility(View.VISIBLE);
        bacDialogImage.setVisibility(View.VISIBLE);
        bacDialogImage.setImageResource(drawable);
        bacDialogHit.setText(hint);
        bacDialogBannerIndicator.setVisibility(View.GONE);
        bacDialogBannerView.setVisibility(View.GONE);
        bacDialogLastImage.setVisibility(View.GONE);
        bacDialogNextImage.setVisibility(View.GONE);
        bacDialogImageButton.setVisibility(isDrawabel ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true unless isBrainDebug is set.
        return !AppDataManager.getInstance().isBrainDebug;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_bac_guide_step;
    }

    public static void startBacGuideStepFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.fragment_bacguidestep);
    }

    /**
     * setPopUpTo with inclusive true removes startDestinationId and everything above it from the
     * back stack before this screen is pushed.
     */
    public static void startBacGuideStepFragmentFinshCurrent(View view, int startDestinationId) {
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(startDestinationId, true)
                .build();
        Navigation.findNavController(view).navigate(R.id.fragment_bacguidestep, null, navOptions);
    }

    /**
     * Releases only this screen's players: a guide step opened in its place may already be playing.
     * The keep-screen-on flag is cleared here, not in onPause, because the brain-born screen that
     * follows sets it before this screen pauses.
     */
    @Override
    public void onDestroy() {
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // stepList holds only the views of the step last given to initStepBannerView, and it stays
        // null if that never ran.
        if (stepList != null) {
            for (View view : stepList) {
                if (view instanceof StoryVideoView) {
                    ((StoryVideoView) view).release();
                }
            }
        }
        super.onDestroy();
    }
}
