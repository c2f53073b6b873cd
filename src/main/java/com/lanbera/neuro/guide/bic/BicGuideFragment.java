/*
 * Shows a guide screen that plays a looping video from a raw resource and overlays a help dialog
 * in one of two modes: a single static guide on first visit, or a three-page swipeable carousel
 * opened by the help button. initView runs setup in a fixed order: split the first tip string, lay
 * out the dialog, wire clicks, then start the video. The carousel pages, adapter, page listener
 * and dot indicator are built on the first help tap and kept in fields for later taps. The shared
 * video manager follows the fragment's resume, pause and destroy, and the next button moves on to
 * the home screen.
 */
package com.lanbera.neuro.guide.bic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.HomeFragment;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.player.StoryVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.exo.Exo2PlayerManager2;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class BicGuideFragment extends BaseFragment {

    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.bic_guide_finish)
    ImageView bicGuideFinish;
    @BindView(R.id.single_guide)
    ConstraintLayout singGuide;
    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.last_image)
    ImageView lastImage;
    @BindView(R.id.next_image)
    ImageView nextImage;
    @BindView(R.id.i_know)
    TextView iKnow;
    @BindView(R.id.img_bic_guide_1_1_text)
    TextView img_bic_guide_1_1_text;
    @BindView(R.id.img_bic_guide_1_2_text)
    TextView img_bic_guide_1_2_text;
    @BindView(R.id.img_bic_guide_1_3_text)
    TextView img_bic_guide_1_3_text;
    @BindView(R.id.banner_indicator)
    BannerIndicatorLayout bannerIndicator;
    @BindView(R.id.bic_guide_dialog)
    LinearLayout bicGuideDialog;
    @BindView(R.id.bicVideo)
    StoryVideoView bicVideo;
    @BindView(R.id.bic_guide_dialog_con)
    ConstraintLayout bic_guide_dialog_con;
    @BindView(R.id.next_button)
    TextView nextButton;

    /**
     * The three prebuilt carousel pages. This is null until the help button is first tapped, and
     * its length of 3 sets both the adapter count and the arrow rules.
     */
    View[] guideView;
    /**
     * Pieces of the first tip string, split on single spaces. Only the first three are shown, and
     * only when there are at least three.
     */
    String[] guideFirstText;

    @Override
    public int setContentView() {
        return R.layout.fragment_bic_guide;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Called with fixed arguments before any view setup.
        AppDataManager.getInstance().commExecuteActivateBrain(14,0,false);
        // Must run before initViewLayout and initBannerView, because both read this array.
        // Example: a tip of "A B C D" gives four pieces and the views show A, B and C. A tip of "A
        // B" gives two pieces, so the views keep their layout text.
        guideFirstText = getString(R.string.cr_gd_bic_tip1).split(" ");
        initViewLayout();
        initOnClick();
        initVideo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initVideo() {
        // This is a static factory setting. It is made before the video below is set up and
        // started.
        PlayerFactory.setPlayManager(Exo2PlayerManager2.class);
        // Builds a raw-resource URI for the bundled video. enableRawPlay on the next line lets the
        // manager open URIs of this kind.
        String videoPath = RawResourceDataSource.buildRawResourceUri(R.raw.bic_first_video).toString();
        GSYVideoManager.instance().enableRawPlay(mContext);
        bicVideo.setUp(videoPath, false, "");
        bicVideo.setLooping(true);
        // The cover image uses the same raw resource as the video itself.
        bicVideo.setCoverImage(R.raw.bic_first_video);
        // The show type is a static setting on GSYVideoType, so it is not limited to this one
        // view.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        bicVideo.startPlayLogic();
    }

    private void initOnClick() {
        ViewClickUtils.setClick(lastImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page with animation. The help handler and the page listener hide
                // this arrow whenever page 0 is shown.
                bannerView.setCurrentItem(bannerView.getCurrentItem()-1,true);
            }
        });

        ViewClickUtils.setClick(nextImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one page with animation. The next arrow is hidden on the last
                // page.
                bannerView.setCurrentItem(bannerView.getCurrentItem() + 1,true);
            }
        });

        ViewClickUtils.setClick(help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages and adapter are built only on the first tap. Later taps reuse them, so the
                // carousel reopens on the last selected page.
                initBannerView();
                bicGuideDialog.setVisibility(View.VISIBLE);
                singGuide.setVisibility(View.GONE);
                bicGuideFinish.setVisibility(View.VISIBLE);
                bannerIndicator.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.VISIBLE);
                // Arrow state is set here because the page listener fires only when the page
                // changes, and reopening the dialog does not change the page. With three pages,
                // current 0 shows only next, 1 shows both, and 2 shows only previous.
                int current = bannerView.getCurrentItem();
                lastImage.setVisibility(current > 0 ? View.VISIBLE : View.GONE);
                nextImage.setVisibility(current < guideView.length - 1 ? View.VISIBLE : View.GONE);
            }
        });

        ViewClickUtils.setClick(bicGuideFinish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole dialog and nothing else. The help handler resets the inner views
                // whenever the dialog is reopened.
                bicGuideDialog.setVisibility(View.GONE);
            }
        });

        ViewClickUtils.setClick(iKnow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has the same effect as the close icon: only the dialog is hidden.
                bicGuideDialog.setVisibility(View.GONE);
            }
        });

        //开启主页面---bic页面
        ViewClickUtils.setClick(nextButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view and this fragment's destination id to HomeFragment's
                // navigation helper.
                HomeFragment.startHomeFragment(nextButton,R.id.fragment_bicguide);
            }
        });
    }

    private void initViewLayout() {
        // The white background for the dialog's inner container is set on every view setup, in
        // either mode.
        ViewColorUtils.setColor(bic_guide_dialog_con, ContextCompat.getColor(mContext,R.color.white));
        // The dialog opens at start only when the first-guide flag is set. It then shows in
        // single-guide mode, with the carousel, indicator and close icon hidden. Otherwise the
        // dialog keeps its layout visibility. The flag is only read here, never changed.
        if(User_SP.getFirstBicGuide()) {
            bicGuideDialog.setVisibility(View.VISIBLE);
            singGuide.setVisibility(View.VISIBLE);
            if(guideFirstText != null && guideFirstText.length >= 3) {
                img_bic_guide_1_1_text.setText(guideFirstText[0]);
                img_bic_guide_1_2_text.setText(guideFirstText[1]);
                img_bic_guide_1_3_text.setText(guideFirstText[2]);
            }
            bicGuideFinish.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
            bannerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Created once on the first help tap. Null means the carousel has not been set up yet.
     */
    BannerPagerAdapter adapter;
    private void initBannerView() {
        // Pages are inflated once into guideView and then reused by getItem, so the adapter never
        // creates views itself.
        if(guideView == null) {
            guideView = new View[3];
            View item = null;
            TextView hitTop;
            TextView hitBottom;
            TextView hit_1_1;
            TextView hit_1_2;
            TextView hit_1_3;
            ImageView image;
            ConstraintLayout image_first_layout;
            for (int i = 0; i < guideView.length; i++) {
                item = LayoutInflater.from(mContext).inflate(R.layout.bic_guide_dialog_banner_item, null, false);
                hitTop = item.findViewById(R.id.bic_guide_top_hit);
                hit_1_1 = item.findViewById(R.id.img_bic_guide_1_1_text);
                hit_1_2 = item.findViewById(R.id.img_bic_guide_1_2_text);
                hit_1_3 = item.findViewById(R.id.img_bic_guide_1_3_text);
                image = item.findViewById(R.id.bic_guide_banner_image);
                hitBottom = item.findViewById(R.id.bic_guide_bottom_hit);
                image_first_layout = item.findViewById(R.id.bic_guide_banner_first_layout);
                // Page 0 shows the three split tip pieces in their own layout, instead of the
                // image and bottom tip. Pages 1 and 2 each show an image, a question tip and a
                // bottom tip.
                if(i == 0) {
                    if(guideFirstText != null && guideFirstText.length >= 3) {
                        hit_1_1.setText(guideFirstText[0]);
                        hit_1_2.setText(guideFirstText[1]);
                        hit_1_3.setText(guideFirstText[2]);
                    }
                    hitTop.setText(R.string.cr_gd_bic_q_tip1);
                    image_first_layout.setVisibility(View.VISIBLE);
                    image.setVisibility(View.GONE);
                    hitBottom.setVisibility(View.GONE);
                }else{
                    image.setVisibility(View.VISIBLE);
                    hitBottom.setVisibility(View.VISIBLE);
                    image_first_layout.setVisibility(View.GONE);
                    if(i == 1) {
                        image.setImageResource(R.drawable.img_bic_two_guide);
                        hitTop.setText(R.string.cr_gd_bic_q_tip2);
                        hitBottom.setText(R.string.cr_gd_bic_tip2);
                    }else if(i == 2) {
                        image.setImageResource(R.drawable.img_bic_three_guide);
                        hitTop.setText(R.string.cr_gd_bic_q_tip3);
                        hitBottom.setText(R.string.cr_gd_bic_tip3);
                    }
                }
                guideView[i] = item;
            }
        }
        if(adapter == null) {
            // Both the count and the items come from guideView, so the adapter relies on the array
            // being filled above.
            adapter = new BannerPagerAdapter(false) {
                @Override
                public int getTruthCount() {
                    return guideView.length;
                }

                @Override
                protected View getItem(ViewGroup container, int position) {
                    return guideView[position];
                }
            };
            bannerView.setAdapter(adapter);
            // Turns off the edge glow when swiping past the first or last page.
            bannerView.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
            bannerView.addOnPageChangeListener(new BannerViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // On the last page, only the next arrow is hidden and the previous arrow keeps
                    // its current state. Page 0 hides previous and shows next. Any middle page
                    // shows both arrows.
                    if( position == guideView.length-1){
                        nextImage.setVisibility(View.GONE);
                    }else if(position == 0) {
                        lastImage.setVisibility(View.GONE);
                        nextImage.setVisibility(View.VISIBLE);
                    }else{
                        lastImage.setVisibility(View.VISIBLE);
                        nextImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            bannerIndicator.setAdapter(new BannerIndicatorLayout.IndicatorAdapter() {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Each dot is a plain view sized by the dp_5 dimension, with the dot drawable
                    // as its background. A passed-in convertView is returned unchanged.
                    if (convertView == null) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        convertView = new View(mContext);
                        lp.width = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5);
                        lp.height = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5);

                        convertView.setLayoutParams(lp);
                        convertView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.banner_indicator_dot));
                    }
                    return convertView;
                }

                @Override
                public void onPagerScrolled(int index, View indexView, float indexOffset,
                                            int laterIndex, View laterIndexView, float laterIndexOffset) {

                }
            });
            // Called after setAdapter inside the same one-time block, so the indicator is linked
            // to the banner only once.
            bannerIndicator.setupWithBanner(bannerView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback through the shared manager whenever the fragment resumes.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback through the shared manager whenever the fragment pauses.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared manager, not only this fragment's video.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public boolean onBackPressed() {
        // Returns the inverse of the debug flag: true in normal use and false when isBrainDebug is
        // set.
        return !AppDataManager.getInstance().isBrainDebug;
    }

    public static void startBicGuideFragment(View view) {
        // Any view inside the navigation host can be passed, since the controller is looked up
        // from that view.
        Navigation.findNavController(view).navigate(R.id.fragment_bicguide);
    }
}
