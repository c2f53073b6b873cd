/*
 * Builds the home screen: a three-column RecyclerView whose DecorAdapter wraps a community list
 * with one header view and two footer views. HomePresenter loads the home payload and calls back
 * into homeApiResult, which fills the header slides, the challenge and course footers and at most
 * five community entries. Refreshed payloads are written to a cache file, and setHomeCacheData
 * replays that file (or a raw resource) when offline or when loading fails. Popups run as a chain:
 * the first-run guide overlay, then the version check, then a queue of system message dialogs. The
 * isCheckVersion and isShowEndDialog fields let onResume pick the chain up again after the user
 * navigates away and back. Clicks anywhere on the page open other screens through static start
 * helpers, and a background task copies bundled media resources from assets into the database and
 * storage.
 */
package com.lanbera.neuro.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.aliya.adapter.DecorAdapter;
import com.aliya.adapter.click.OnItemClickListener;
import com.aliya.view.banner.BannerPagerAdapter;
import com.aliya.view.banner.BannerView;
import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.personalcenter.PersonalCenterFragment;
import com.lanbera.neuro.account.personalcenter.message.WebViewFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BrainWifiSetDialog;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.base.FaceBookDialog;
import com.lanbera.neuro.base.VisionCheckDialog;
import com.lanbera.neuro.buildmod.JointDevelopmentHomeFragment;
import com.lanbera.neuro.buildmod.detail.JointDevelopmentDetailFragment;
import com.lanbera.neuro.challagen.ChallengeDetailsFragment;
import com.lanbera.neuro.challagen.ChallengeFragment;
import com.lanbera.neuro.challagen.ChallengeMatchBean;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.CommunityHomeFragment;
import com.lanbera.neuro.community.newcommunity.CommunityTagFlowFragment;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.configuration.official.home.OfficialHomeFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.AvLibrary;
import com.lanbera.neuro.data.http.response.AppHomeResponse;
import com.lanbera.neuro.data.http.response.AppVersionResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.http.response.ProResourceBean;
import com.lanbera.neuro.data.http.response.ProUpdataResourceResponse;
import com.lanbera.neuro.data.http.response.SystemMessageDialogResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.setting.help_menu.TutorialListFragment;
import com.lanbera.neuro.spreaddialog.ChallengeDialog;
import com.lanbera.neuro.spreaddialog.SpreadCommentDialog;
import com.lanbera.neuro.base.SystemMessageDialog;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.BitmapUtils;
import com.lanbera.neuro.utils.DateUtils;
import com.lanbera.neuro.utils.FileTricks;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.PathView;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.lanbera.neuro.widget.recyclerwheelpicker.parser.DataParser;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@RequiresPresenter(HomePresenter.class)
public class HomeFragment extends BaseConnectBrainFragment<HomePresenter> implements HomeView {

  @BindView(R.id.home_recyclerview)
  RecyclerView mHomeRecyclerView;
  @BindView(R.id.swiperefreshlayout)
  SwipeRefreshLayout swiperefreshlayout;
  @BindView(R.id.challenge_linear)
  LinearLayout challengeLinear;
  @BindView(R.id.community_linear)
  LinearLayout communityLinear;
  @BindView(R.id.playound_linear)
  LinearLayout playoundLinear;
  @BindView(R.id.academy_linear)
  LinearLayout academyLinear;
  @BindView(R.id.gocreat_linear)
  LinearLayout gocreatLinear;
  @BindView(R.id.workshop_text)
  TextView workshopText;
  @BindView(R.id.message)
  ImageView message;
  @BindView(R.id.image_heard)
  RCImageView mImageHeard;
  @BindView(R.id.image_heard_linear)
  LinearLayout imageHeardLinear;
  @BindView(R.id.connect_brain)
  LinearLayout mConnectBrain;
  @BindView(R.id.challenge_text)
  TextView challengeText;
  @BindView(R.id.gocreat_text)
  TextView gocreatText;
  @BindView(R.id.playound_text)
  TextView playoundText;
  @BindView(R.id.academy_text)
  TextView academyText;
  @BindView(R.id.community_text)
  TextView communityText;
  @BindView(R.id.tv_debug)
  TextView tvDebug;
  /**
   * Background image behind the whole list. initView sets its height to the summed height of the
   * page sections, and the scroll listener moves its scrollY by the same amount the list scrolls.
   */
  @BindView(R.id.layout_bg)
  ImageView layout_bg;

  /**
   * These guide containers are the six steps of the first-run overlay. Step 1 is shown by
   * showDialogs, and each tap on homeGuideDialog hides the current step and reveals the next one.
   */
  @BindView(R.id.guide_playound_linear)
  LinearLayout guidePlayoundLinear;
  @BindView(R.id.guide_academy_linear)
  LinearLayout guideAcademyLinear;
  @BindView(R.id.guide_community_linear)
  LinearLayout guideCommunityLinear;
  @BindView(R.id.guide_challenge_linear)
  LinearLayout guideChallengeLinear;
  @BindView(R.id.guide_workshop_linear)
  LinearLayout guideWorkShopLinear;
  @BindView(R.id.guide_gocreat_linear)
  LinearLayout guideGocreatLinear;

  /**
   * Each step's PathView gets seType with its step number at the moment it becomes visible, so the
   * line drawn always matches the step being shown.
   */
  @BindView(R.id.app_home_guide_playground_ikon_line)
  PathView appHomeGuidePlaygroundIkonLine;
  @BindView(R.id.app_home_guide_playground_text)
  TextView appHomeGuidePlaygroundText;
  @BindView(R.id.app_home_guide_playground_ikon)
  ImageView appHomeGuidePlaygroundIkon;

  @BindView(R.id.app_home_guide_academy_ikon_line)
  PathView appHomeGuideAcademyIkonLine;
  @BindView(R.id.app_home_guide_academy_text)
  TextView appHomeGuideAcademyText;
  @BindView(R.id.app_home_guide_academy_ikon)
  ImageView appHomeGuideAcademyIkon;

  @BindView(R.id.app_home_guide_community_ikon_line)
  PathView appHomeGuideCommunityIkonLine;
  @BindView(R.id.app_home_guide_community_text)
  TextView appHomeGuideCommunityText;
  @BindView(R.id.app_home_guide_community_ikon)
  ImageView appHomeGuideCommunityIkon;

  @BindView(R.id.app_home_guide_challenge_ikon_line)
  PathView appHomeGuideChallengeIkonLine;
  @BindView(R.id.app_home_guide_challenge_text)
  TextView appHomeGuideChallengeText;
  @BindView(R.id.app_home_guide_challenge_ikon)
  ImageView appHomeGuideChallengeIkon;

  @BindView(R.id.app_home_guide_workshop_ikon_line)
  PathView appHomeGuideWorkShopIkonLine;
  @BindView(R.id.app_home_guide_workshop_text)
  TextView appHomeGuideWorkShopText;
  @BindView(R.id.app_home_guide_workshop_ikon)
  ImageView appHomeGuideWorkShopIkon;

  @BindView(R.id.app_home_guide_gocreat_ikon_line)
  PathView appHomeGuideGocreatIkonLine;
  @BindView(R.id.app_home_guide_gocreat_ikon)
  ImageView appHomeGuideGocreatIkon;

  @BindView(R.id.app_home_guide_gocreat_layout)
  ConstraintLayout appHomeGuideGocreatIkonLayout;

  /**
   * Full-screen first-run overlay. While it is visible, pull-to-refresh is disabled; the last
   * homeGuide step hides it, turns refresh back on and starts the version check.
   */
  @BindView(R.id.home_guide_dialog)
  ConstraintLayout homeGuideDialog;

  @BindView(R.id.start_joint_linear)
  LinearLayout start_joint;

  /**
   * Set by the presenter binding; initData and every click handler that fetches or likes content
   * go through this reference.
   */
  @BindPresenter
  private HomePresenter mHomePresenter;

  /**
   * First entry of slide_top. It stays null until data arrives, which makes a tap on cardview2 do
   * nothing.
   */
  AppHomeResponse.SlideMatchBean slideTopBean;
  /**
   * First entry of slide_bottom. It is read by the headerImage3 click to open that challenge's
   * details.
   */
  ChallengeMatchBean slideBottomBean;
  /**
   * Last slide_left_list received. The banner adapter reads positions from the list captured when
   * it was built, not from this field.
   */
  List<AppHomeResponse.SlideMatchBean> slide_left_list;
  BannerPagerAdapter bannerAdapter;
  /**
   * Moves to 1 when a message dialog is shown and to 2 when that dialog is dismissed or its go
   * button is tapped. It returns to 0 once the queue is empty. onResume resumes the queue only
   * when the value is 2.
   */
  int isShowEndDialog = 0;//0 初始化，1 等待点击，2 点完了
  /**
   * Set to 1 when checkAppVision postpones itself because push data is pending; onResume clears it
   * and repeats the check.
   */
  int isCheckVersion = 0;//0 没更新 1 更新
  /**
   * The same list instance is handed to HomeAdapter, so homeApiResult refills it in place and only
   * needs notifyDataSetChanged. After each result, index 0 holds an empty placeholder Blog and the
   * real items follow.
   */
  List<Blog> slide_communityList;
  /**
   * Filled from AppUtils in getNewVersion just before the request. Only the name is used for the
   * comparison; the code is logged.
   */
  long currentAppVersionCode;
  String currentAppVersionName;
  /**
   * The match_pre challenge shown in footer1Cardview. It drives the countdown and the tap that
   * opens its details.
   */
  ChallengeMatchBean matchPreBean;
  /**
   * The match_ing challenge shown in footer1Cardview2. A match_id of 0 means there is nothing to
   * show yet.
   */
  ChallengeMatchBean matchIngBean;
  /**
   * Prefix joined to every relative picture path from the payload. It is read once in initView and
   * passed to HomeAdapter.
   */
  String baseImageUrl;
  HomeAdapter homeAdapter;
  /**
   * Rebuilt only when the payload has a non-empty course list, otherwise the previous list stays.
   * The footer2 course cards index into it at positions 0 to 3.
   */
  List<Blog> courseBloglist;
  /**
   * The last payload passed to homeApiResult, kept so swichLanguage can redraw localized text. A
   * null result also overwrites it.
   */
  AppHomeResponse appHomeResponse;
  /**
   * Holders for the inflated header and footer views. They are created in initView and used by
   * every data and click method afterwards.
   */
  HeaderViewHolder headerViewHolder;
  Footer1ViewHolder footer1ViewHolder;
  Footer2ViewHolder footer2ViewHolder;
  /**
   * The decorating adapter the RecyclerView actually uses. Its header count is needed to turn
   * click positions into slide_communityList indexes.
   */
  DecorAdapter mAdapter;

  /**
   * A time in milliseconds, compared with System.currentTimeMillis in setChallengeDayAndHour.
   */
  long challengeEndTime;

  /**
   * Sets up everything that does not depend on server data. It binds push settings, builds and
   * sizes the header and footers, wires the adapters and click handlers, and sizes the scrolling
   * background. The adapter is only attached in initData, after all header and footer views have
   * been added here.
   */
  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // The home screen clears FLAG_KEEP_SCREEN_ON, so the display can sleep again if a previous
    // screen had kept it on.
    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    isOnViewCreated = false;
    tvDebug.setVisibility(View.GONE);
    // The int argument of JPushInterface.setAlias is a sequence number; the alias is the stored
    // user UUID.
    JPushInterface.setAlias(mContext, 0, User_SP.getUUID());
    // userId is 0 when logged out and is passed as the setTags sequence number below.
    int userId = User_SP.isLogin() ? User_SP.getUserId() : 0;
    Set<String> tags = AppDataManager.tags;
    // Pending tags from AppDataManager are sent once and then cleared, so recreating this view
    // does not resend them.
    if (tags != null) {
      JPushInterface.setTags(Utils.getApp(), userId, tags);
      AppDataManager.tags = null;
    }
    // The width is only known after layout, hence post. If the button grew wider than the dp_120
    // dimension, it switches from a percentage width to wrap_content. The null check covers a view
    // that was already unbound when the runnable runs.
    mConnectBrain.post(new Runnable() {
      @Override
      public void run() {
        if (mConnectBrain != null) {
          int width = mConnectBrain.getWidth();
          int dp120 = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_120);
          Timber.i("mConnectBrain  width==%d  dp120==%d", width, dp120);
          if (width > dp120) {
            ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mConnectBrain.getLayoutParams();
            params.matchConstraintPercentWidth = 0;
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            mConnectBrain.setLayoutParams(params);
          }
        }
      }
    });
    // Created empty here because HomeAdapter keeps this exact instance; later code must clear and
    // refill it rather than replace it.
    slide_communityList = new ArrayList<>();
    baseImageUrl = AppDataManager.getInstance().getBaseFileUrl();
    // Shared flag on AppDataManager, set once the home view has been built.
    AppDataManager.getInstance().isInitSuccessHome = true;
    ViewColorUtils.setColor(mConnectBrain, getResources().getColor(R.color.color_3959FF));
    // Three grid columns; the header and footers are added through DecorAdapter.
    mHomeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    int marginLeft = ViewLayoutUtils.getMargin();
    View headerView = getLayoutInflater().inflate(R.layout.home_header, mHomeRecyclerView, false);
    headerViewHolder = new HeaderViewHolder(headerView);
    int diptoPexl_40 = getResources().getDimensionPixelOffset(R.dimen.dp_40);

    // Header padding uses the shared side margin and the dp_20 and dp_40 dimensions, the same side
    // margins as footer1.
    headerViewHolder.heard_root_linear.setPadding(
        marginLeft,
        ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_20),
        marginLeft,
        diptoPexl_40);
    // Integer division. Example: 1000 px usable width and a 40dp offset
    // of 120 px give (1000 - 120) / 3 = 293.
    int imageWidth = (ViewLayoutUtils.getSubtractMarginWidth() - diptoPexl_40) / 3;

    // Every header card below is sized from imageWidth with fixed multipliers and ratios through
    // ViewLayoutUtils.setLayoutParams, so changing imageWidth rescales all of them together.
    ViewLayoutUtils.setLayoutParams(headerViewHolder.bannerViewCardview, (float) imageWidth, 1.0f);
    ViewLayoutUtils.setLayoutParams(headerViewHolder.cardview2, imageWidth * 1.5454545f, 3.4f);

    ViewLayoutUtils.setLayoutParams(headerViewHolder.cardview3, imageWidth * 0.45454547f, 0.45454547f);

    ViewLayoutUtils.setLayoutParams(headerViewHolder.cr_home1, imageWidth * 0.4090909f, 0.73770493f);
    ViewLayoutUtils.setLayoutParams(headerViewHolder.headerImage3, imageWidth * 1.0454545f, 2.3f);
    ViewLayoutUtils.setLayoutParams(headerViewHolder.cardview5, imageWidth * 0.5f, 1.1f);

    // The playground button and the portrait container take the common left and right margins so
    // they line up with the padded content.
    ViewLayoutUtils.setCommLeftMargen(playoundLinear);
    ViewLayoutUtils.setCommRightMargen(imageHeardLinear);
    GlideUtils.setAppHomeImageUrl(R.drawable.cr_home1, headerViewHolder.cr_home1);

    // HomeAdapter renders the community items, and DecorAdapter wraps it to add the header and
    // footer views around them.
    homeAdapter = new HomeAdapter(slide_communityList);
    homeAdapter.setBaseImageUrl(baseImageUrl);
    mAdapter = new DecorAdapter(homeAdapter);
    // Both callbacks receive adapter positions that include the header. Subtracting getHeaderCount
    // gives a slide_communityList index, and index 0 is rejected because it is the placeholder
    // Blog. Logged-out users are sent to login instead.
    homeAdapter.setDownLoadModelClickListener(
        new HomeAdapter.DownLoadModelClickListener() {
          @Override
          public void downLoadClick(int position) {
            if (User_SP.isLogin()) {
              // Example: with one header, adapter position 3 gives index 2, the second real
              // community item.
              int new_position = position - mAdapter.getHeaderCount();
              // The size check also guards against a click that arrives after a refresh has shrunk
              // the list.
              if (new_position > 0 && slide_communityList.size() > new_position) {
                mHomePresenter.collectConfiguration(new_position, slide_communityList.get(new_position), mAdapter);
              }
            } else {
              gotoLogin();
            }
          }

          @Override
          public void likeClick(int position) {
            if (User_SP.isLogin()) {

              // Same mapping as downLoadClick; for likeBlog the header count is added back, so the
              // presenter receives the original adapter position for its item refresh.
              int new_position = position - mAdapter.getHeaderCount();
              if (new_position > 0 && slide_communityList.size() > new_position) {
                mHomePresenter.likeBlog(mAdapter.getHeaderCount() + new_position, slide_communityList.get(new_position), homeAdapter, mHomeRecyclerView);
              }
            } else {
              gotoLogin();
            }
          }
        });
    // Position 0 opens the community home. Any other position builds a details list from indexes 1
    // to 5 whose com_id is non-zero, then opens it at position minus one.
    mAdapter.setOnItemClickListener(
        new OnItemClickListener() {
          @Override
          public void onItemClick(View itemView, int position) {
            if (position == 0) {
              CommunityHomeFragment.startCommunityHomeFragment(mHomeRecyclerView);
            } else {
              //零界点的不能算
              List<Blog> datas = new ArrayList<>();
              // Example: position 2 opens entry 1 of the filtered list; entry 0 of
              // slide_communityList (the placeholder) is skipped by i != 0.
              for (int i = 0; i < slide_communityList.size(); i++) {
                if (i != 0 && i <= 5) {
                  Blog data = slide_communityList.get(i);
                  if (data.com_id != 0) {
                    datas.add(data);
                  }
                }
              }
              startCommunityDetails(datas, mHomeRecyclerView, position - 1);
            }
          }
        });
    // The header must be added before the footers and before setAdapter in initData, so it sits at
    // the top and getHeaderCount is correct for the click mapping.
    mAdapter.addHeaderView(headerView);
    View footer1 = getLayoutInflater().inflate(R.layout.home_footer1, mHomeRecyclerView, false);
    footer1ViewHolder = new Footer1ViewHolder(footer1);

    // Footer1 cards use the same imageWidth base as the header, and footer1_root gets the same
    // side margins.
    ViewLayoutUtils.setLayoutParams(
        footer1ViewHolder.footer1Cardview2, (float) imageWidth, 0.84615386f);
    ViewLayoutUtils.setLayoutParams(footer1ViewHolder.challengeImage, (float) imageWidth, 1.7741935f);
    ViewLayoutUtils.setLayoutParams(footer1ViewHolder.rainkingLinear, (float) imageWidth, 1.25f);
    footer1ViewHolder.footer1_root.setPadding(
        marginLeft,
        ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_20),
        marginLeft,
        ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_40));
    // Footers are added in order, so footer1 (challenges) appears above footer2 (courses).
    mAdapter.addFooterView(footer1);

    View footer2 = getLayoutInflater().inflate(R.layout.home_footer2, mHomeRecyclerView, false);
    footer2ViewHolder = new Footer2ViewHolder(footer2);

    ViewLayoutUtils.setLayoutParams(
        footer2ViewHolder.footer2CourseCardView1, (float) imageWidth, 1.7741935f);
    ViewLayoutUtils.setLayoutParams(
        footer2ViewHolder.footer2CourseCardView2, (float) imageWidth, 1.7741935f);
    ViewLayoutUtils.setLayoutParams(
        footer2ViewHolder.footer2CourseCardView3, (float) imageWidth, 0.8208955f);
    // The academy GIF card is sized as a fraction of imageWidth, and its image is a bundled
    // drawable rather than server data.
    ViewLayoutUtils.setLayoutParams(
        footer2ViewHolder.footer2CourseImage3Gif, imageWidth * 0.6818182f, 0.6818182f);
    GlideUtils.setAppHomeImageUrl(
        R.drawable.cr_home3, footer2ViewHolder.footer2CourseImage3Gif);
    ViewLayoutUtils.setLayoutParams(
        footer2ViewHolder.footer2CourseCardView4, (float) imageWidth, 1.7741935f);
    ViewLayoutUtils.setLayoutParams(
        footer2ViewHolder.footer2CourseCardView5, (float) imageWidth, 1.7741935f);

    // The bottom padding of dp_100 leaves room below the last footer.
    footer2ViewHolder.footer2_root.setPadding(
        marginLeft,
        0,
        marginLeft,
        ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_100));

    // Footer2 is the second and last footer.
    mAdapter.addFooterView(footer2);
    //计算背景高度
    int bannerHeight = imageWidth;
    // The background must reach under all sections, so its height adds up each section's height,
    // derived from imageWidth and a fixed ratio, plus dp_335. Example with imageWidth 293: 293 +
    // (int)(293.5 / 0.84615386) = 346, then (int)(293 / 0.79136693) * 2 = 740, then (int)(293.5 /
    // 0.8208955) = 357, for 1736 px plus dp_335.
    int bannerHeight2 = (int) ((imageWidth + 0.5f) / 0.84615386f);
    int bannerHeight3 = (int) (imageWidth / 0.79136693f) * 2;
    int bannerHeight4 = (int) ((imageWidth + 0.5f) / 0.8208955f);
    int dp_335 = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_335);
    int totalBg2height =
        bannerHeight + bannerHeight2 + bannerHeight3 + bannerHeight4 + dp_335;
    // The height is set before the bitmap load, so the image is decoded at the screen width and
    // this exact height.
    ViewLayoutUtils.setLayoutHeight(layout_bg, totalBg2height);
    // Click wiring needs the header and footer holders, so it runs only after all of them exist.
    initClick();
    BitmapUtils.loadImage(layout_bg, getResources(), R.drawable.bg_home, ViewLayoutUtils.getWidth(), totalBg2height);

    //背景跟随列表滚动
    mHomeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // distance is a running sum of dy, so layout_bg's scroll offset always equals the list's
      // total scroll since creation. A notifyDataSetChanged that changes the content height does
      // not reset it.
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        distance += dy;
        layout_bg.setScrollY(distance);
      }
    });
  }

  /**
   * Cumulative vertical scroll of the list, read only by the scroll listener above.
   */
  int distance = 0;

  /**
   * Every login redirect on this screen uses the RecyclerView as the navigation anchor.
   */
  public void gotoLogin() {
    //去登陆
    LoginFragment.startLoginFragment(mHomeRecyclerView);
  }

  /**
   * Routes a slide tap by its category number. Categories 10 and anything above 12 fall to the
   * default, which shows the localized title and content as HTML in a WebView.
   */
  private void startFragment(View view, AppHomeResponse.SlideMatchBean bean) {
    switch (bean.getCategory()) {
      // Category 1 anchors navigation on playoundLinear instead of the tapped view.
      case 1:
        //官方
        OfficialHomeFragment.startOfficialHomeFragment(playoundLinear);
        break;
      case 2:
        //配置
        ConfigurationFragment.startConfigurationFragment(view);
        break;
      case 3:
        //社区动态
        CommunityHomeFragment.startCommunityHomeFragment(view);
        break;
      case 4:
        //挑战赛详情
        ChallengeDetailsFragment.startChallengeDetails(view, bean.getMatch_id());
        break;
      case 5:
        //社区标签
        CommunityTagFlowFragment.startCommunityTagFlowFragment(view);
        break;
      // Category 6 opens the link inside the app only when it is non-empty; otherwise the tap does
      // nothing.
      case 6:
        //链接
        if (!TextUtils.isEmpty(bean.getLink())) {
          Bundle bundle = new Bundle();
          bundle.putString("url", bean.getLink());
          WebViewFragment.startWebViewFragment(view, bundle);
        }
        break;
      // Category 7 hands the link to any activity that handles ACTION_VIEW, normally a browser,
      // with no emptiness check before parsing.
      case 7:
        //用浏览器打开该链接
        Uri uri = Uri.parse(bean.getLink());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        break;
      // Category 8 does not navigate directly: the presenter loads the blog by com_id and
      // getBlogDetails opens it when the response arrives.
      case 8:
        //Blog动态详情(com_id)
        mHomePresenter.getBlogDetails(bean.getCom_id());
        break;
      case 9:
        //我的课程页面(OfficialTutorial)
        TutorialListFragment.startTutorialListFragment(view);
        break;
      // Category 11 passes the stored build-home rule flag under "isOpenRule".
      case 11: //共建首页
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOpenRule", User_SP.getOpenBuildHomeRule());
        JointDevelopmentHomeFragment.startJointDevelopmentHomeFragment(view, bundle);
        break;
      case 12: //共建详情
        startJointDevelopmentDetailFragment(bean.getBuild_id(), view);
        break;
      // The default builds an HTML string: an h3 title, a rule and the content, each localized
      // through LanguageUtils.castLanguage with its own prefix.
      default:
        Bundle bundlew = new Bundle();
        bundlew.putString(
            "content",
            "<h3>"
                + LanguageUtils.castLanguage(bean.getTitle(), "title_")
                + "</h3><hr />"
                + LanguageUtils.castLanguage(bean.getContent(), "content_"));
        WebViewFragment.startWebViewFragment(view, bundlew);
        break;
    }
  }

  /**
   * The id is stored under the key "bulid_id", spelled exactly that way, so the receiving fragment
   * must read the same key.
   */
  public void startJointDevelopmentDetailFragment(int build_id, View view) {
    Bundle bundle = new Bundle();
    bundle.putInt("bulid_id", build_id);
    JointDevelopmentDetailFragment.startJointDevelopmentDetailFragment(view, bundle);
  }

  /**
   * Registers every tap handler through ViewClickUtils.setClick. Handlers that depend on data
   * check their fields for null or zero and do nothing until homeApiResult has filled them.
   */
  private void initClick() {
    ViewClickUtils.setClick(
        headerViewHolder.cardview3,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Before opening the tutorial list it sets the tutorial tag in User_SP and asks
            // UnityInterface to load the "EmptyPage" scene.
            User_SP.setTutorialTag(true);
            UnityInterface.tellUnityLoadScene("EmptyPage");
            TutorialListFragment.startTutorialListFragment(mHomeRecyclerView);
          }
        });

    ViewClickUtils.setClick(
        headerViewHolder.cardview5,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //挑战赛
            ChallengeFragment.startChallengeHomeFragment(headerViewHolder.cardview5);
          }
        });

    ViewClickUtils.setClick(
        headerViewHolder.cardview2,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // A category 5 slide first stores its localized title as the community mark, so the
            // mark is already in AppDataManager when the tag screen opens.
            if (slideTopBean != null) {
              if (slideTopBean.getCategory() == 5) {
                setMark(LanguageUtils.castLanguage(slideTopBean.getTitle(), "title_"));
              }
              startFragment(headerViewHolder.cardview2, slideTopBean);
            }
          }
        });

    ViewClickUtils.setClick(
        headerViewHolder.headerImage3,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // slideBottomBean is a challenge, so it always opens challenge details and never goes
            // through startFragment's category switch.
            if (slideBottomBean != null) {
              ChallengeDetailsFragment.startChallengeDetails(
                  headerViewHolder.headerImage3, slideBottomBean.getMatch_id());
            }
          }
        });

    ViewClickUtils.setClick(
        footer1ViewHolder.footer1Cardview,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //投票进行中
            if (matchPreBean != null) {
              //挑战赛详情
              ChallengeDetailsFragment.startChallengeDetails(footer1ViewHolder.footer1Cardview, matchPreBean.getMatch_id());
            }
          }
        });

    ViewClickUtils.setClick(
        footer1ViewHolder.footer1Cardview2,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //上个挑战结果
            if (matchIngBean != null && matchIngBean.getMatch_id() > 0) {
              //投票已出结果
              ChallengeDetailsFragment.startChallengeDetails(footer1ViewHolder.footer1Cardview, matchIngBean.getMatch_id());
            }
          }
        });

    ViewClickUtils.setClick(
        tvDebug,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // tvDebug is set to GONE in initView, so this route to the debug configuration is only
            // reachable if that visibility changes.
            Navigation.findNavController(tvDebug)
                .navigate(R.id.action_home_to_debug_configuration);
          }
        });

    ViewClickUtils.setClick(
        challengeLinear,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ChallengeFragment.startChallengeHomeFragment(challengeLinear);
          }
        });

    ViewClickUtils.setClick(
        communityLinear,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            CommunityHomeFragment.startCommunityHomeFragment(communityLinear);
          }
        });

    ViewClickUtils.setClick(
        playoundLinear,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            OfficialHomeFragment.startOfficialHomeFragment(playoundLinear);
          }
        });

    ViewClickUtils.setClick(
        academyLinear,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startCommunityTag(getString(R.string.cr_home_academy));
          }
        });

    ViewClickUtils.setClick(
        gocreatLinear,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ConfigurationFragment.startConfigurationFragment(gocreatLinear);
          }
        });

    ViewClickUtils.setClick(
        imageHeardLinear,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The portrait opens the personal center when logged in and login otherwise; the login
            // state is read at tap time.
            if (User_SP.isLogin()) {
              PersonalCenterFragment.startPersonalCenterFragment(imageHeardLinear);
            } else {
              LoginFragment.startLoginFragment(imageHeardLinear);
            }
          }
        });

    // Course cards 1, 2, 4 and 5 open the course list at indexes 0, 1, 2 and 3, the same order
    // initFooter2Data fills them. Before data arrives, startCommunityDetails returns on the null
    // list.
    ViewClickUtils.setClick(
        footer2ViewHolder.footer2CourseCardView1,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startCommunityDetails(courseBloglist, footer2ViewHolder.footer2CourseCardView1, 0);
          }
        });
    ViewClickUtils.setClick(
        footer2ViewHolder.footer2CourseCardView2,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startCommunityDetails(courseBloglist, footer2ViewHolder.footer2CourseCardView2, 1);
          }
        });
    // Card 3 is the static academy card and opens the academy tag instead of a course.
    ViewClickUtils.setClick(
        footer2ViewHolder.footer2CourseCardView3,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startCommunityTag(getString(R.string.cr_home_academy));
          }
        });
    ViewClickUtils.setClick(
        footer2ViewHolder.footer2CourseCardView4,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startCommunityDetails(courseBloglist, footer2ViewHolder.footer2CourseCardView4, 2);
          }
        });
    ViewClickUtils.setClick(
        footer2ViewHolder.footer2CourseCardView5,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            startCommunityDetails(courseBloglist, footer2ViewHolder.footer2CourseCardView5, 3);
          }
        });

    // Each tap on the overlay advances the guide by one step.
    ViewClickUtils.setClick(
        homeGuideDialog,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            homeGuide();
          }
        });

    // Opens the co-build home without extra arguments, unlike category 11 in startFragment, which
    // passes the rule flag.
    ViewClickUtils.setClick(
        start_joint,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //进入共建
            JointDevelopmentHomeFragment.startJointDevelopmentHomeFragment(v);
          }
        });
  }

  /**
   * Stores the mark first, then navigates anchored on academyLinear whatever the caller's view
   * was.
   */
  private void startCommunityTag(String mark_name) {
    setMark(mark_name);
    CommunityTagFlowFragment.startCommunityTagFlowFragment(academyLinear);
  }

  /**
   * A null or empty list returns without navigating, so taps on cards whose data has not loaded
   * are ignored.
   */
  private void startCommunityDetails(List<Blog> communityBlogBeanList, View view, int position) {

    if (communityBlogBeanList == null || communityBlogBeanList.isEmpty()) {
      return;
    }

    CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(
        communityBlogBeanList, view, position);
  }

  /**
   * Writes a MarkBean with the given name and a fixed id of 3 into the presenter's AppDataManager.
   * Every tag navigation on this screen calls it first.
   */
  private void setMark(String mark) {
    CommunityHomeResponse.MarkBean markBean = new CommunityHomeResponse.MarkBean();
    markBean.setMark_name(mark);
    markBean.setMark_id(3);
    mHomePresenter.getAppDataManager().setMarkBean(markBean);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Starts the data load and the popup chain after initView. The spinner is shown before the first
   * request, and the presenter receives swiperefreshlayout so it can stop it.
   */
  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Before the first home request, the presenter runs checkLocaleSiZuExists with the current
    // context.
    mHomePresenter.checkLocaleSiZuExists(getContext());
    //下拉刷新
    swiperefreshlayout.setRefreshing(true);
    swiperefreshlayout.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            gethomeApi();
          }
        });
    //初始化数据
    mHomePresenter.getHomeApi(swiperefreshlayout);

    // Attached here, after initView has added the header and both footers, so the first layout
    // already contains them.
    mHomeRecyclerView.setAdapter(mAdapter);

    // Starts the chain of the guide overlay or version check, system messages, and further popups.
    showDialogs();

    // Runs on every view creation; rows are updated by id instead of duplicated, as shown in
    // copyProResource.
    copyProResource();
  }

  /**
   * Called when the app language changes. Replaying the stored payload with refresh false rebuilds
   * the localized slide and challenge text without rewriting the cache; the fixed labels are then
   * reset from resources.
   */
  @Override
  protected void swichLanguage() {
    // Skipped when no payload has arrived yet or the last one was null.
    if (appHomeResponse != null) {
      homeApiResult(appHomeResponse, false);
    }

    challengeText.setText(R.string.cr_home_challenges);
    gocreatText.setText(R.string.cr_home_gocreate);
    workshopText.setText(R.string.cr_home_workshop);
    academyText.setText(R.string.cr_home_academy);
    playoundText.setText(R.string.cr_home_playground);
    communityText.setText(R.string.cr_home_community);

    // The holders are null-checked because this can run before initView has created them.
    if (headerViewHolder != null) {
      headerViewHolder.headerLeamMore.setText(R.string.cr_home_more_clg);
      headerViewHolder.quick.setText(R.string.cr_cc_quickly);
    }
    if (footer1ViewHolder != null) {
      footer1ViewHolder.voteTxt.setText(R.string.cr_home_clg_vote);
      footer1ViewHolder.hourtxt.setText(R.string.cr_home_hours);
      footer1ViewHolder.dayTxt.setText(R.string.cr_home_day);
      footer1ViewHolder.challengeMore.setText(R.string.cr_home_learnmore);

      footer1ViewHolder.last_challenge.setText(R.string.cr_home_clg_old);
    }
    if (footer2ViewHolder != null) {
      footer2ViewHolder.communityMore.setText(R.string.cr_home_learnmore);
      footer2ViewHolder.noMore.setText(R.string.cr_mj_nomore);
      footer2ViewHolder.teachText.setText(R.string.cr_home_cc_academy);
      footer2ViewHolder.teachText2.setText(R.string.cr_home_cc_play);
    }
  }

  /**
   * Pull-to-refresh handler. Without a network it stops the spinner and shows cached data instead
   * of sending a request that would fail.
   */
  private void gethomeApi() {
    if (!mHomePresenter.getAppDataManager().isNetworkAvailable()) {
      swiperefreshlayout.setRefreshing(false);
      setHomeCacheData();
    } else {
      mHomePresenter.getHomeApi(swiperefreshlayout);
    }
  }

  /**
   * Refreshes the portrait on every return, because login state can change on other screens.
   */
  @Override
  public void onResume() {
    super.onResume();
    // When logged in, the presenter fetches user info and the portrait arrives through
    // setUserPortrait. Otherwise the default portrait is shown at once.
    if (User_SP.isLogin()) {
      mHomePresenter.getUserInfo();
    } else {
      //展示缺省头像
      mImageHeard.setImageResource(R.drawable.icon_portrait_default);
    }
    //继续展示剩下的系统消息弹窗
    if (isShowEndDialog == 2) {
      // The value 2 means a message dialog was closed or acted on, so the next queued dialog is
      // shown when the user comes back.
      showSystemMessageDialog();
    }
    // The flag is cleared before the call, so checkAppVision can set it again if push data is
    // still pending.
    if (isCheckVersion == 1) {
      isCheckVersion = 0;
      checkAppVision();
    }
  }

  @Override
  public void setUserPortrait(String portrait) {
    GlideApp.with(mContext)
        .load(portrait)
        .placeholder(R.drawable.icon_portrait_default)
        .into(mImageHeard);
  }

  /**
   * Stores the payload and, only when refresh is true, writes it as JSON to the cache file. Header
   * and footers are filled, then the community list is rebuilt as one placeholder plus up to five
   * items. Cache and language replays pass false, so they never rewrite the file.
   */
  @Override
  public void homeApiResult(AppHomeResponse appHomeResponse, boolean refresh) {
    this.appHomeResponse = appHomeResponse;
    if (appHomeResponse != null) {
      if (refresh) {
        FileTricks.copyTxtToFile(
            JsonTricks.getSimpleString(appHomeResponse), Constant.USER_MODEL_HOME_CATCH_PATH);
      }

      initHeaderData(appHomeResponse);
      initFooterData(appHomeResponse);

      List<Blog> community_list = appHomeResponse.getCommunity_list();
      slide_communityList.clear();

      // The placeholder Blog keeps index 0 reserved; the click handlers and the downLoad and like
      // callbacks all skip index 0.
      slide_communityList.add(new Blog());
      if (community_list != null && !community_list.isEmpty()) {
        //这里数据最多放5个
        for (int i = 0; i < community_list.size(); i++) {
          // Only indexes 0 to 4 are taken. Example: eight community items give a list of six, the
          // placeholder plus five.
          if (i <= 4) {
            Blog data = community_list.get(i);
            // getComPicList and getOfficialPic are applied to each kept item before it is handed
            // to the adapter.
            Blog.getComPicList(data);
            Blog.getOfficialPic(data);
            slide_communityList.add(data);
          }
        }
      }
      // Notifies the decorating adapter, not HomeAdapter, so positions that include the header and
      // footers are redrawn.
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void gethomeApiResultFailed() {
    //本地缓存显示
    setHomeCacheData();
  }

  /**
   * Fallback order: the cache file if it exists and is non-empty, otherwise the raw resource
   * home_cache, which is then written to the cache path for next time. If both are empty, nothing
   * is shown and the current content stays.
   */
  private void setHomeCacheData() {
    String scanResultStr;
    File scanResultFile = new File(Constant.USER_MODEL_HOME_CATCH_PATH);
    // An existing but empty cache file is treated like a missing one.
    if (scanResultFile.exists()) {
      //逐级取 取到了本地就给，取不到，去raw
      scanResultStr = FileTricks.readStringFromFile(Constant.USER_MODEL_HOME_CATCH_PATH);
      if (TextUtils.isEmpty(scanResultStr)) {
        scanResultStr = DataParser.getFromRawReadText(mContext, R.raw.home_cache, "utf-8");
        if (!TextUtils.isEmpty(scanResultStr)) {
          FileTricks.copyTxtToFile(scanResultStr, Constant.USER_MODEL_HOME_CATCH_PATH);
        }
      }
    } else {
      scanResultStr = DataParser.getFromRawReadText(mContext, R.raw.home_cache, "utf-8");
      if (!TextUtils.isEmpty(scanResultStr)) {
        FileTricks.copyTxtToFile(scanResultStr, Constant.USER_MODEL_HOME_CATCH_PATH);
      }
    }
    // The replay passes refresh false, so reading the cache never writes it back a second time.
    if (!TextUtils.isEmpty(scanResultStr)) {
      homeApiResult(JsonTricks.getSimpleObject(scanResultStr, AppHomeResponse.class), false);
    }
  }

  /**
   * Reply to startFragment's category 8. A non-empty list opens details at its first entry; a null
   * or empty response does nothing.
   */
  @Override
  public void getBlogDetails(BlogListResponse response) {
    if (response != null) {
      List<Blog> datas = response.list;
      if (datas != null && !datas.isEmpty()) {
        startCommunityDetails(datas, mHomeRecyclerView, 0);
      }
    }
  }

  /**
   * Called after a configuration download; opens the configuration screen for that com_id,
   * anchored on the list.
   */
  @Override
  public void downLoadConfigurationSuccess(int com_id) {
    ConfigurationFragment.downloadStartConfigurationFragment(mHomeRecyclerView, com_id);
  }

  private void initFooterData(AppHomeResponse appHomeResponse) {
    initFooter1Data(appHomeResponse);
    initFooter2Data(appHomeResponse);
  }

  /**
   * Fills the challenge footer. match_pre drives the countdown, image and title. match_ing drives
   * either the waiting placeholder (id 0) or the previous result with its ranking rows.
   */
  private void initFooter1Data(AppHomeResponse appHomeResponse) {
    matchPreBean = appHomeResponse.getMatch_pre();
    if (matchPreBean != null && matchPreBean != null) {
      // The vote start time is multiplied by 1000 to turn seconds into milliseconds. Example:
      // 1,700,000,000 becomes 1,700,000,000,000.
      challengeEndTime = matchPreBean.getVote_start_time() * 1000L;
      setChallengeDayAndHour();
      GlideUtils.setAppHomeImageUrl(
          baseImageUrl + matchPreBean.getApp_index_match(), footer1ViewHolder.collectImage);
      this.footer1ViewHolder.challengeName.setText(
          LanguageUtils.castLanguage(matchPreBean.getTitle(), "title_"));
    }

    // Stored even when null, so the footer1Cardview2 tap handler sees the latest value.
    matchIngBean = appHomeResponse.getMatch_ing();
    if (matchIngBean != null && matchIngBean != null) {
      // A match_id of 0 shows the empty overlay with the waiting text and skips the ranking.
      if (matchIngBean.getMatch_id() == 0) {
        footer1ViewHolder.challengeEmpty.setVisibility(View.VISIBLE);
        footer1ViewHolder.challengeEmptyText.setText(R.string.cr_home_waitting);
      } else {
        footer1ViewHolder.challengeEmpty.setVisibility(View.GONE);
        footer1ViewHolder.last_challenge.setText(R.string.cr_home_clg_old);
        footer1ViewHolder.last_challenge_type.setText(
            StringUtils.isEmpty(LanguageUtils.castLanguage(matchIngBean.getTitle(), "title_")));
        GlideUtils.setAppHomeImageUrl(
            baseImageUrl + matchIngBean.getLeft_slide(), footer1ViewHolder.challengeImage);
        //设置上期胜利者的排行
        List<Blog> rank_list = matchIngBean.getRank_list();
        // Old rows are removed immediately, outside the post, so a refresh never appends to the
        // previous ranking.
        footer1ViewHolder.rainkingLinear.removeAllViews();

        // Posted because the row count depends on the container's measured height, which is only
        // known after layout. rank_list is captured from the current payload.
        footer1ViewHolder.rainkingLinear.post(
            new Runnable() {
              @Override
              public void run() {
                // An empty or missing ranking leaves the container empty after the removal above.
                if (rank_list == null || rank_list.isEmpty()) {
                  return;
                }

                int dp_20 = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_20);
                int dp_40 = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_40);
                //按容器高度计算能显示的条数
                int height = footer1ViewHolder.rainkingLinear.getHeight() - dp_20;
                // Rows that fit = (container height - dp_20) / dp_40, using integer division.
                // Example: height 300 px with dp_20 = 60 px and dp_40 = 120 px gives 240 / 120 = 2
                // rows. The result is stored in the maxCount field.
                maxCount = height / dp_40;
                // A null entry still uses up its index i, so it reduces the number of rows shown.
                for (int i = 0; i < rank_list.size(); i++) {
                  if (i < maxCount) {
                    Blog data = rank_list.get(i);
                    if (data != null) {
                      View rank_item =
                              getLayoutInflater().inflate(R.layout.home_footer1_rank_item, footer1ViewHolder.rainkingLinear, false);
                      ImageView rank_image = rank_item.findViewById(R.id.rank_image);
                      RCImageView rank_header = rank_item.findViewById(R.id.rank_header);
                      TextView rank_name = rank_item.findViewById(R.id.rank_name);
                      TextView vote_count = rank_item.findViewById(R.id.vote_count);
                      footer1ViewHolder.rainkingLinear.addView(rank_item);
                      GlideUtils.setPortraitImageUrl(baseImageUrl + data.head_path, rank_header);
                      // The first three ranks get medal icons; later rows keep the icon set in
                      // home_footer1_rank_item.
                      if (i == 0) {
                        rank_image.setImageResource(R.drawable.icon_rank1_home);
                      } else if (i == 1) {
                        rank_image.setImageResource(R.drawable.icon_rank2_home);
                      } else if (i == 2) {
                        rank_image.setImageResource(R.drawable.icon_rank3_home);
                      }
                      rank_name.setText(StringUtils.isEmpty(data.nick_name));
                      // Concatenating with "" turns the numeric thumb_count into text, so setText
                      // does not treat it as a resource id.
                      vote_count.setText("" + data.thumb_count);
                    }
                  }
                }
              }
            });
      }
    }
  }

  /**
   * Fills course cards from the first four entries of course_list. Entries 0 to 3 go to image
   * slots 1, 2, 4 and 5, because slot 3 is the static academy GIF card.
   */
  private void initFooter2Data(AppHomeResponse appHomeResponse) {
    List<Blog> course_list = appHomeResponse.getCourse_list();
    // With a null or empty course list, the cards and courseBloglist keep their previous values.
    if (course_list != null && !course_list.isEmpty()) {
      courseBloglist = new ArrayList<>();
      for (int i = 0; i < course_list.size(); i++) {

        if (i < 4) {
          Blog data = course_list.get(i);
          if (data != null) {
            Blog.getComPicList(data);
            String offical_pic = data.offical_pic;
            String half_image_path = "";
            // offical_pic is a JSON string; its "offical_pic" key gives the picture path. A parse
            // error is printed and treated like a missing key.
            if (!TextUtils.isEmpty(offical_pic)) {
              try {
                JSONObject jsonObject = new JSONObject(offical_pic);
                if (jsonObject.has("offical_pic")) {
                  half_image_path = jsonObject.getString("offical_pic");
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
            // If no path was found, GlideUtils.getImageUrl picks one from the Blog itself.
            if (TextUtils.isEmpty(half_image_path)) {
              half_image_path = GlideUtils.getImageUrl(data);
            }
            // The relative path is joined to baseImageUrl. An empty path still produces the bare
            // base URL.
            String image_url = baseImageUrl + half_image_path;
            String com_name = data.com_title;

            if (i == 0) {
              GlideUtils.setAppHomeImageUrl(
                  image_url, footer2ViewHolder.footer2CourseImage1);
              footer2ViewHolder.footer2CourseName1.setText(StringUtils.isEmpty(com_name));
            } else if (i == 1) {
              GlideUtils.setAppHomeImageUrl(
                  image_url, footer2ViewHolder.footer2CourseImage2);
              footer2ViewHolder.footer2CourseName2.setText(StringUtils.isEmpty(com_name));
            } else if (i == 2) {
              GlideUtils.setAppHomeImageUrl(
                  image_url, footer2ViewHolder.footer2CourseImage4);
              footer2ViewHolder.footer2CourseName4.setText(StringUtils.isEmpty(com_name));
            } else if (i == 3) {
              GlideUtils.setAppHomeImageUrl(
                  image_url, footer2ViewHolder.footer2CourseImage5);
              footer2ViewHolder.footer2CourseName5.setText(StringUtils.isEmpty(com_name));
            }
            // Only non-null entries are added, in the same loop order as the card slots, and the
            // card clicks read them by index.
            courseBloglist.add(data);
          }
        }
      }
    }
  }

  /**
   * For each header slot, the first element of its list is used and the rest are ignored. An empty
   * list leaves the previous bean and image in place.
   */
  private void initHeaderData(AppHomeResponse appHomeResponse) {
    List<AppHomeResponse.SlideMatchBean> slide_top = appHomeResponse.getSlide_top();
    if (slide_top != null && !slide_top.isEmpty()) {
      // slideTopBean is kept for the cardview2 click, so a null first element blocks that click.
      slideTopBean = slide_top.get(0);
      if (slideTopBean != null) {
        GlideUtils.setAppHomeImageUrl(
            baseImageUrl + slideTopBean.getPic_path(), headerViewHolder.headerImage1);
      }
    }

    List<ChallengeMatchBean> slide_bottom = appHomeResponse.getSlide_bottom();
    if (slide_bottom != null && !slide_bottom.isEmpty()) {
      slideBottomBean = slide_bottom.get(0);
      if (slideBottomBean != null) {
        GlideUtils.setAppHomeImageUrl(
            baseImageUrl + slideBottomBean.getPic_path(), headerViewHolder.headerImage3);
      }
    }

    List<AppHomeResponse.SlideMatchBean> slide_more = appHomeResponse.getSlide_more();
    if (slide_more != null && !slide_more.isEmpty()) {
      // The "more" slide is not stored: only its image and localized title are applied, and it has
      // no click handler here.
      AppHomeResponse.SlideMatchBean slideMoreBean = slide_more.get(0);
      if (slideMoreBean != null) {
        GlideUtils.setAppHomeImageUrl(
            baseImageUrl + slideMoreBean.getPic_path(), headerViewHolder.headerImage4);
        headerViewHolder.headerLeamMore.setText(
            LanguageUtils.castLanguage(slideMoreBean.getTitle(), "title_"));
      }
    }

    // The left slide list feeds the banner; initBannerData leaves the current banner untouched
    // when the list is null or empty.
    slide_left_list = appHomeResponse.getSlide_left_list();
    initBannerData(slide_left_list);
  }

  /**
   * Builds a new BannerPagerAdapter on each non-empty list. Pages and clicks read positions from
   * the list captured here.
   */
  private void initBannerData(
      List<AppHomeResponse.SlideMatchBean> slide_left_list) {
    if (slide_left_list != null && !slide_left_list.isEmpty()) {
      bannerAdapter =
          new BannerPagerAdapter() {
            // The real item count comes from the captured list.
            @Override
            public int getTruthCount() {
              return slide_left_list.size();
            }

            // Each page is a new full-size center-cropped ImageView. Null entries still get a
            // page, but no image is loaded into it.
            @Override
            protected View getItem(ViewGroup container, int position) {
              LinearLayout.LayoutParams params =
                  new LinearLayout.LayoutParams(
                      ConstraintLayout.LayoutParams.MATCH_PARENT,
                      ConstraintLayout.LayoutParams.MATCH_PARENT);
              ImageView imageView = new ImageView(getContext());
              imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
              AppHomeResponse.SlideMatchBean bean = slide_left_list.get(position);
              if (bean != null) {
                GlideUtils.setAppHomeImageUrl(
                    baseImageUrl + bean.getPic_path(), imageView);
              }
              imageView.setLayoutParams(params);
              return imageView;
            }
          };
      // Banner taps follow the same rule as cardview2: set the mark for category 5, then route
      // through startFragment anchored on cardview2.
      bannerAdapter.setOnItemClickListener(
          new com.aliya.view.banner.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
              AppHomeResponse.SlideMatchBean bean = slide_left_list.get(position);
              if (bean != null) {
                if (bean.getCategory() == 5) {
                  setMark(LanguageUtils.castLanguage(bean.getTitle(), "title_"));
                }
                startFragment(headerViewHolder.cardview2, bean);
              }
            }
          });
      headerViewHolder.bannerView.setAdapter(bannerAdapter);
    }
  }

  /**
   * Shows the time left until challengeEndTime. If that moment has already passed, both fields
   * show "0".
   */
  private void setChallengeDayAndHour() {
    long now = System.currentTimeMillis();
    if (challengeEndTime > now) {
      long[] differenceTimes = DateUtils.dateDiff(now, challengeEndTime);
      footer1ViewHolder.challengeDay.setText(differenceTimes[0] + "");
      // One is added to the hour figure, so a remaining 2 days and 3 hours displays as 2 and 4.
      footer1ViewHolder.challengeHour.setText((differenceTimes[1] + 1) + "");
    } else {
      footer1ViewHolder.challengeDay.setText("0");
      footer1ViewHolder.challengeHour.setText("0");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * The first run shows the guide overlay and marks first open in User_SP; the version check is
   * then started by the guide's last step. Every later run goes straight to checkAppVision.
   */
  public void showDialogs() {
    //要看是否是这个版本的首次登陆
    if (User_SP.isFirstOpenAppHome()) {
      User_SP.setFirstOpenAppHome();
      // Pull-to-refresh stays off while the overlay is visible; homeGuide turns it back on when
      // the guide ends.
      swiperefreshlayout.setEnabled(false);
      homeGuideDialog.setVisibility(View.VISIBLE);
      appHomeGuidePlaygroundIkonLine.seType(1);//这个是起点，固定为1
      initGuide();
    } else {
      checkAppVision();
    }
  }

  /**
   * Scales each guide icon from 60% of ViewLayoutUtils.getWidth() with ratio 2.0. Example: a width
   * of 1080 gives 648 px.
   */
  private void initGuide() {
    ViewLayoutUtils.setCommLeftMargen(guidePlayoundLinear);
    float pathImageWidth = ViewLayoutUtils.getWidth() * 0.6f;
    ViewLayoutUtils.setLayoutParams(
        appHomeGuidePlaygroundIkon, pathImageWidth, 2.0f);
    ViewLayoutUtils.setLayoutParams(appHomeGuideAcademyIkon, pathImageWidth, 2.0f);
    ViewLayoutUtils.setLayoutParams(
        appHomeGuideCommunityIkon, pathImageWidth, 2.0f);
    ViewLayoutUtils.setLayoutParams(
        appHomeGuideChallengeIkon, pathImageWidth, 2.0f);
    ViewLayoutUtils.setLayoutParams(
        appHomeGuideWorkShopIkon, pathImageWidth, 2.0f);
    ViewLayoutUtils.setLayoutParams(
        appHomeGuideGocreatIkon, pathImageWidth, 2.0f);
  }

  /**
   * After the dialog is dismissed it runs getNewVersion, so the version check follows it.
   */
  public void showFaceBookDialog() {
    FaceBookDialog mFaceBookDialog;
    mFaceBookDialog = new FaceBookDialog();
    mFaceBookDialog.setCanceledOnTouchOutside(true);
    mFaceBookDialog.setDismissListener(
        new BaseDialogFragment.DismissListener() {
          @Override
          public void onDismiss() {
            getNewVersion();
          }
        });
    showDialog(mFaceBookDialog, BrainWifiSetDialog.class.getSimpleName());
  }

  //检查版本
  public void checkAppVision() {
    //判断有没有推送
    if (!TextUtils.isEmpty(mHomePresenter.getAppDataManager().pushJson)) {
      // While AppDataManager holds pending push data, the check is postponed and remembered in
      // isCheckVersion, to be repeated in onResume.
      isCheckVersion = 1;
      return;
    }

    // isCheckedAppVision lives in the AppDataManager singleton. Once a request has succeeded,
    // later checks reuse the stored result instead of asking the server again.
    if (AppDataManager.getInstance().isCheckedAppVision) {
      if (AppDataManager.getInstance().appVersionInfo != null) {
        boolean forceUpdate = false;
        AppVersionResponse.AppVersionInfo appVersionInfo =
            AppDataManager.getInstance().appVersionInfo;
        // Type 2 makes the dialog not cancelable by tapping outside; every other type can be
        // dismissed that way.
        if (appVersionInfo.type == 2) {
          forceUpdate = true;
        }
        showNewVersionDialog(!forceUpdate, appVersionInfo);
      } else {
        // Without a stored update, the chain moves on to system message dialogs.
        getSystemMessageDialogs();
      }
    } else {
      getNewVersion();
    }
  }

  /**
   * Requests the newest version. It either shows the update dialog or continues to system
   * messages. Offline, an error or an empty list ends the chain here without marking the check as
   * done.
   */
  private void getNewVersion() {
    if (!AppDataManager.getInstance().isNetworkAvailable()) {
      return;
    }
    // Both values are read just before the request; only the version name is compared.
    currentAppVersionCode = AppUtils.getAppVersionCode(mContext);
    currentAppVersionName = AppUtils.getAppVersionName(mContext);
    // Registered with add and LIFECYCLE_DESTROY, tying the subscription to the fragment's destroy
    // event. Results are delivered on the main thread by IO2MainThread.
    add(
        AppDataManager.getInstance()
            .mApiHelper
            .getAppNewVersion()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerTransformer.IO2MainThread())
            .subscribe(
                new Consumer<AppVersionResponse>() {
                  @Override
                  public void accept(AppVersionResponse appVersionList) throws Exception {
                    Timber.d(
                        "currentVersionCode = %d \n appVersion = %s",
                        currentAppVersionCode, new Gson().toJson(appVersionList));
                    // Only the first list entry is used. A null or empty list leaves
                    // isCheckedAppVision false, so the next checkAppVision will request again.
                    if ((appVersionList != null)
                        && (appVersionList.list != null)
                        && !appVersionList.list.isEmpty()) {
                      AppVersionResponse.AppVersionInfo appVersionInfo = appVersionList.list.get(0);
                      if (appVersionInfo != null) {
                        // From this point the result is cached in AppDataManager and later checks
                        // go through the branch in checkAppVision.
                        AppDataManager.getInstance().isCheckedAppVision = true;
                        String currentTimeBrainVersion = User_SP.getAppBrainVersion();
                        String newBrainVersion = appVersionInfo.new_brain_version;
                        //检查当前设备可兼容的版本
                        if (!TextUtils.isEmpty(newBrainVersion)
                            && AppUtils.checkBrainIsSupportVersion(
                                currentTimeBrainVersion, newBrainVersion)) {
                          // The stored brain version is replaced only when the server sends one
                          // and AppUtils reports it compatible with the stored value.
                          User_SP.setAppBrainVersion(newBrainVersion);
                        }
                        //判断是否有新的版本
                        if (AppUtils.isHaveNewAppVision(
                            currentAppVersionName, appVersionInfo.version_num)) {
                          // Kept so a later checkAppVision can show the dialog again without a
                          // request, until the dialog's dismissal clears it.
                          AppDataManager.getInstance().appVersionInfo = appVersionInfo;
                          // Same rule as checkAppVision: only type 2 blocks cancelling by an
                          // outside tap.
                          boolean cancelAble = appVersionInfo.type != 2;
                          showNewVersionDialog(cancelAble, appVersionInfo);
                        } else {
                          // Clearing the info makes later checks skip straight to system messages.
                          AppDataManager.getInstance().appVersionInfo = null;
                          getSystemMessageDialogs();
                        }
                      }
                    }
                  }
                },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                    // Errors are only printed, so a failed request stops the popup chain for this
                    // run.
                    throwable.printStackTrace();
                  }
                }),
        LIFECYCLE_DESTROY);
  }

  /**
   * Shows the update dialog. Its skip callback shows a store-specific toast chosen by the channel
   * string, with a default message for unknown channels. Dismissing it continues to system
   * messages.
   */
  private void showNewVersionDialog(
      boolean cancelAble, AppVersionResponse.AppVersionInfo appVersionInfo) {
    VisionCheckDialog visionCheckDialog = new VisionCheckDialog(appVersionInfo);
    visionCheckDialog.setCanceledOnTouchOutside(cancelAble);
    visionCheckDialog.setSkipMarkFiledListener(
        new VisionCheckDialog.SkipMarkFiledListener() {
          @Override
          public void onSkipMarkFiledListener(String channel) {
            String toastText = String.format("Please go to %s to download the latest version", "GooglePlay");
            if (TextUtils.equals("yingyongbao", channel)) {
              toastText = String.format("请去%s下载最新版本", "应用宝");
            } else if (TextUtils.equals("xiaomi", channel)) {
              toastText = String.format("请去%s下载最新版本", "小米应用商店");
            }

            showNegativeToast(toastText, "");
          }
        });
    // On dismissal the stored info is cleared, so the update dialog is not shown again in this
    // process, and the chain advances.
    visionCheckDialog.setDismissListener(
        new BaseDialogFragment.DismissListener() {
          @Override
          public void onDismiss() {
            AppDataManager.getInstance().appVersionInfo = null;
            getSystemMessageDialogs();
          }
        });

    // The dialog is shown under the tag string taken from BrainWifiSetDialog's simple name.
    showDialog(visionCheckDialog, BrainWifiSetDialog.class.getSimpleName());
  }

  /**
   * Shows queued message dialogs. If the presenter already holds checked data it shows the next
   * entry; otherwise it fetches messages newer than the stored timestamp, stores them in the
   * presenter and shows the first.
   */
  public void getSystemMessageDialogs() {

    if (mHomePresenter.isSystemMessageDialogChecked()) {
      showSystemMessageDialog();
    } else {
      // Offline, nothing is fetched and the timestamp is not advanced, so the same messages are
      // requested next time.
      if (!AppDataManager.getInstance().isNetworkAvailable()) {
        return;
      }

      // The timestamp is in seconds, matching what showSystemMessageDialog stores once the queue
      // is empty.
      long lastTime = User_SP.getSystemMessageDialogTimestamp();
      add(
          AppDataManager.getInstance()
              .mApiHelper
              .getOfficialMessageDialogs(lastTime)
              .compose(ResponseTransformer.handleResult())
              .compose(SchedulerTransformer.IO2MainThread())
              .subscribe(
                  new Consumer<SystemMessageDialogResponse>() {
                    @Override
                    public void accept(SystemMessageDialogResponse systemMessageDialogResponse)
                        throws Exception {
                      // The presenter owns the queue; showSystemMessageDialog removes entries from
                      // it one at a time.
                      mHomePresenter.setSystemMessageDialogInfo(systemMessageDialogResponse.list);
                      showSystemMessageDialog();
                    }
                  },
                  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                      throwable.printStackTrace();
                    }
                  }),
          LIFECYCLE_DESTROY);
    }
  }

  /**
   * Pops one dialog off the presenter's queue. The first non-null entry is removed, shown, and
   * ends the method. An empty or null queue resets isShowEndDialog and records the current time in
   * seconds as the new fetch timestamp.
   */
  public void showSystemMessageDialog() {

    List<SystemMessageDialogResponse.SystemMessageDialogInfo> systemMessageDialogInfos =
        mHomePresenter.getSystemMessageDialogInfo();
    if (systemMessageDialogInfos != null && systemMessageDialogInfos.size() > 0) {
      //因为这里可能异步执行，所以我们首先遍历不是null的数据，拿到了就删除显示
      Iterator<SystemMessageDialogResponse.SystemMessageDialogInfo> mSystemMessageDialogInfos =
          systemMessageDialogInfos.iterator();
      // Example: a queue of [null, A, B] shows A and leaves [null, B]. A queue holding only nulls
      // shows nothing and does not update the timestamp.
      while (mSystemMessageDialogInfos.hasNext()) {
        SystemMessageDialogResponse.SystemMessageDialogInfo mMessageDialogInfo =
            mSystemMessageDialogInfos.next();
        if (mMessageDialogInfo != null) {
          // Removing through the iterator before showing means a dialog that is dismissed and
          // reopens the queue never sees the same entry again.
          mSystemMessageDialogInfos.remove();

          showSystemMessageDialog(mMessageDialogInfo);
          return;
        }
      }
    } else {
      //没有待显示的数据，更新成功时间
      isShowEndDialog = 0;
      User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000L);
    }
  }

  /**
   * Picks the dialog type from the message's list: a non-null list gives a ChallengeDialog with
   * per-item go taps, otherwise a SpreadCommentDialog. Both are sized to the full screen and chain
   * to the next message on dismissal.
   */
  public void showSystemMessageDialog(
      SystemMessageDialogResponse.SystemMessageDialogInfo mMessageDialogInfo) {

    if (mMessageDialogInfo != null) {
      BaseDialogFragment baseDialog;
      //有数据是挑战推广
      if (mMessageDialogInfo.list != null) {
        baseDialog = new ChallengeDialog(mMessageDialogInfo);
        ((ChallengeDialog) baseDialog)
            .setChallengeDialogClick(
                new ChallengeDialog.OnClickListener() {
                  @Override
                  public void onGoClick(
                      ChallengeDialog dialo,
                      final SystemMessageDialogResponse.SystemMessageDialogInfo clickedInfo,
                      int positionClick) {
                    // The outer mMessageDialogInfo is passed together with the tapped position;
                    // spreadDialogDipose uses that position to index the message's list.
                    spreadDialogDipose(dialo, mMessageDialogInfo, positionClick);
                    // Set before dismiss: if spreadDialogDipose cleared the dismiss listener,
                    // onResume continues the queue on return because the value is 2.
                    isShowEndDialog = 2;
                    dialo.dismiss();
                  }
                });
      } else {
        //一般推广
        baseDialog = new SpreadCommentDialog(mMessageDialogInfo);
        ((SpreadCommentDialog) baseDialog)
            .setOnClickListener(
                new SpreadCommentDialog.OnClickListener() {
                  @Override
                  public void onGoClick(
                      SpreadCommentDialog dialo,
                      SystemMessageDialogResponse.SystemMessageDialogInfo mMessageDialogInfo) {
                    spreadDialogDipose(dialo, mMessageDialogInfo, 0);
                    isShowEndDialog = 2;
                    dialo.dismiss();
                  }
                });
      }
      // Both dialog kinds are sized to ViewLayoutUtils.getHeight() by getWidth(), the full screen.
      baseDialog.setHeight(ViewLayoutUtils.getHeight());
      baseDialog.setWidth(ViewLayoutUtils.getWidth());
      // When the listener is left in place, a plain dismissal shows the next queued message right
      // away.
      baseDialog.setDismissListener(
          new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
              Timber.d("onDismiss");
              isShowEndDialog = 2;
              showSystemMessageDialog();
            }
          });
      // 1 marks a dialog as on screen; onResume does not reopen the queue in this state.
      isShowEndDialog = 1;
      showDialog(baseDialog, SystemMessageDialog.class.getSimpleName());
    }
  }

  /**
   * Handles a go tap by message type. Every handled type clears the dialog's dismiss listener
   * first, so the following dismiss does not open the next message over the new screen; onResume
   * continues the queue later. Type 6 and unknown types keep the listener and navigate nowhere.
   */
  private void spreadDialogDipose(
      BaseDialogFragment alertDialog,
      SystemMessageDialogResponse.SystemMessageDialogInfo mMessageDialogInfo,
      int positionClick) {
    // Types 1 and 9 both open the message's Blog list at the tapped position; an empty list makes
    // startCommunityDetails return without navigating.
    switch (mMessageDialogInfo.type) {
      case 1:
        //轮播图消息
        alertDialog.mDismissListener = null;
        startCommunityDetails(mMessageDialogInfo.list, mHomeRecyclerView, positionClick);

        break;
      case 2:
        //教学
        alertDialog.mDismissListener = null;
        TutorialListFragment.startTutorialListFragment(mHomeRecyclerView);
        break;
      case 3:
        //学术标签
        alertDialog.mDismissListener = null;
        startCommunityTag(getString(R.string.cr_home_academy));
        break;
      case 4:
        //官方
        alertDialog.mDismissListener = null;
        // Types 4 and 5 also set isInHomeMode to false on the host, which is cast to MainActivity.
        OfficialHomeFragment.startOfficialHomeFragment(mHomeRecyclerView);
        ((MainActivity) mActivity).isInHomeMode = false;
        break;
      case 5:
        //type 5配置
        alertDialog.mDismissListener = null;
        ConfigurationFragment.startConfigurationFragment(mConnectBrain);
        ((MainActivity) mActivity).isInHomeMode = false;
        break;
      case 7:
        //社区标签,param中的com_mark
        alertDialog.mDismissListener = null;
        // Type 7 reads com_mark from the JSON param. A missing param or a parse failure leaves the
        // mark empty, and the tag screen is still opened.
        String mark = "";
        if (!TextUtils.isEmpty(mMessageDialogInfo.param)) {
          try {
            JSONObject obj = new JSONObject(mMessageDialogInfo.param);
            mark = obj.getString("com_mark");
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        startCommunityTag(mark);
        break;
      case 8:
        //挑战赛
        alertDialog.mDismissListener = null;
        ChallengeFragment.startChallengeHomeFragment(mHomeRecyclerView);
        break;
      case 9:
        //Blog详情集合
        alertDialog.mDismissListener = null;
        startCommunityDetails(mMessageDialogInfo.list, mHomeRecyclerView, positionClick);
        break;

      case 10:
        //共建首页
        alertDialog.mDismissListener = null;
        JointDevelopmentHomeFragment.startJointDevelopmentHomeFragment(mHomeRecyclerView);
        break;
      // Unhandled types leave the dismiss listener set, so dismissing the dialog goes straight to
      // the next queued message.
      default:
        break;
    }
  }

  /**
   * Emits a single empty string, and the subscriber then does the work on the schedulers chosen by
   * Main2IOThread. It reads proresource.json from assets, inserts or updates one AvLibrary row per
   * resource, and copies the assets folder "ProResource" to local storage.
   */
  private void copyProResource() {
    Observable.create(
            new ObservableOnSubscribe<String>() {
              @Override
              public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The emitted empty string is the starting folder name; if no path is found below,
                // it stays empty and no files are copied.
                emitter.onNext("");
              }
            })
        .compose(SchedulerTransformer.Main2IOThread())
        .subscribe(
            new Consumer<String>() {
              @Override
              public void accept(String s) throws Exception {
                //这里是拿到这个资源，然后存入数据库
                String jsonObjStr = DataParser.getFromAssetsReadText(mContext, "proresource.json");
                // fileName becomes the parent folder of the first resource's picture path, or of
                // its video path when the picture path is empty. Example: "pro/set1/a.png" gives
                // "pro/set1".
                String fileName = s;
                String rootPath = Constant.USER_MODEL_ACTIONRPO_LOCAL_SOURCE_PATH;
                // An empty asset skips the database work but still reaches the copy check below.
                if (!TextUtils.isEmpty(jsonObjStr)) {
                  try {
                    // Any exception during parsing or database writes is caught at the end, and
                    // the file copy is still attempted afterwards.
                    ProUpdataResourceResponse proUpdataResourceResponse =
                        JsonTricks.getSimpleObject(jsonObjStr, ProUpdataResourceResponse.class);
                    List<ProResourceBean> list = proUpdataResourceResponse.list;
                    if (list != null && !list.isEmpty()) {
                      //开始解析文件地址
                      ProResourceBean proResourceBeanFirst = list.get(0);
                      if (proResourceBeanFirst != null) {
                        String half_root_path = "";
                        if (!TextUtils.isEmpty(proResourceBeanFirst.pic_path)) {
                          half_root_path = proResourceBeanFirst.pic_path;
                        } else if (!TextUtils.isEmpty(proResourceBeanFirst.video_path)) {
                          half_root_path = proResourceBeanFirst.video_path;
                        }
                        if (!TextUtils.isEmpty(half_root_path)) {
                          fileName = new File(half_root_path).getParent();
                        }
                      }
                      // The whole category list is serialized once and stored on every row as its
                      // group.
                      String categroyStr =
                          JsonTricks.getSimpleString(proUpdataResourceResponse.category_list);
                      // Null entries are skipped. Each other entry is copied field by field into a
                      // new AvLibrary keyed by pro_id.
                      for (int i = 0; i < list.size(); i++) {
                        ProResourceBean proResourceBean = list.get(i);
                        if (proResourceBean != null) {
                          AvLibrary avLibrary = new AvLibrary();
                          avLibrary.setAvCoverPath(proResourceBean.pic_path);
                          avLibrary.setAvGroupId(proResourceBean.category);
                          avLibrary.setName(proResourceBean.name);
                          avLibrary.setAvPath(proResourceBean.video_path);
                          avLibrary.setVideoPath(proResourceBean.video_path);
                          avLibrary.setAudioPath(proResourceBean.voice_path);
                          avLibrary.setAvBgColor(proResourceBean.color_type);
                          avLibrary.setLocation_list(proResourceBean.location_list);
                          avLibrary.setAvType(proResourceBean.type);
                          avLibrary.setAvTime(proResourceBean.video_time);
                          avLibrary.setUpdateTime(proResourceBean.update_time);
                          avLibrary.setCreate_time(proResourceBean.create_time);
                          avLibrary.setAvId(proResourceBean.pro_id);
                          avLibrary.setAvGroup(categroyStr);
                          // The lookup by pro_id turns repeated runs into updates instead of
                          // duplicate rows.
                          AvLibrary savedData =
                              mHomePresenter.getAppDataManager().mDbHelper.getAvLibrary(avLibrary.getAvId());
                          if (savedData != null) {
                            // Copying the existing row id makes updataAvLibrary replace that row.
                            avLibrary.id = savedData.id;
                            mHomePresenter
                                .getAppDataManager()
                                .mDbHelper
                                .updataAvLibrary(avLibrary);
                          } else {
                            mHomePresenter
                                .getAppDataManager()
                                .mDbHelper
                                .insterAvLibrary(avLibrary);
                          }
                        }
                      }
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
                // Copies into the resource root joined with the folder found from the first
                // entry's path.
                if (!TextUtils.isEmpty(fileName)) {
                  FileManager.copyAssetsFiles2SD(mContext, "ProResource", rootPath + fileName);
                }
              }
            });
  }

  /**
   * Guide step counter. It starts at 1, which showDialogs displays; each homeGuide call increments
   * it before choosing what to show.
   */
  int guidePosition = 1;
  /**
   * Number of ranking rows that fit. It is 3 until the first posted measurement in initFooter1Data
   * replaces it.
   */
  int maxCount = 3;

  /**
   * Plain ButterKnife holder for the inflated header view, not a RecyclerView holder. Binding
   * happens in the constructor, so the fields are ready as soon as it exists.
   */
  class HeaderViewHolder {
    @BindView(R.id.heard_root_linear)
    ConstraintLayout heard_root_linear;
    @BindView(R.id.header_image1)
    ImageView headerImage1;
    @BindView(R.id.header_image3)
    ImageView headerImage3;
    @BindView(R.id.cardview3)
    CardView cardview3;
    @BindView(R.id.header_image4)
    ImageView headerImage4;
    @BindView(R.id.header_leamMore)
    TextView headerLeamMore;
    @BindView(R.id.cardview5)
    RelativeLayout cardview5;
    @BindView(R.id.banner_view)
    BannerView bannerView;
    @BindView(R.id.cardview2)
    CardView cardview2;
    @BindView(R.id.banner_view_cardview)
    CardView bannerViewCardview;
    @BindView(R.id.cr_home1)
    ImageView cr_home1;
    @BindView(R.id.quick)
    TextView quick;

    HeaderViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Holder for the challenge footer: countdown, current challenge image, previous result with
   * ranking container, and the empty-state overlay.
   */
  class Footer1ViewHolder {
    @BindView(R.id.vote_txt)
    TextView voteTxt;
    @BindView(R.id.challenge_day)
    TextView challengeDay;
    @BindView(R.id.day_txt)
    TextView dayTxt;
    @BindView(R.id.challenge_hour)
    TextView challengeHour;
    @BindView(R.id.hour_txt)
    TextView hourtxt;
    @BindView(R.id.challenge_more)
    TextView challengeMore;
    @BindView(R.id.footer1_cardview)
    CardView footer1Cardview;
    @BindView(R.id.last_challenge)
    TextView last_challenge;
    @BindView(R.id.last_challenge_type)
    TextView last_challenge_type;
    @BindView(R.id.footer1_cardview2)
    CardView footer1Cardview2;
    @BindView(R.id.challenge_image)
    ImageView challengeImage;
    @BindView(R.id.challenge_name)
    TextView challengeName;
    @BindView(R.id.collect_image)
    ImageView collectImage;
    @BindView(R.id.collect_time)
    TextView collectTime;
    @BindView(R.id.challenge_empty_text)
    TextView challengeEmptyText;
    @BindView(R.id.challenge_empty)
    RelativeLayout challengeEmpty;
    @BindView(R.id.rainking_linear)
    LinearLayout rainkingLinear;
    @BindView(R.id.footer1_root)
    LinearLayout footer1_root;

    Footer1ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Holder for the course footer: four course cards with image and name, the static academy GIF
   * card, and the label text views reset in swichLanguage.
   */
  class Footer2ViewHolder {

    @BindView(R.id.footer2_course_image1)
    ImageView footer2CourseImage1;
    @BindView(R.id.footer2_course_name1)
    TextView footer2CourseName1;
    @BindView(R.id.footer2_course_cardView1)
    CardView footer2CourseCardView1;
    @BindView(R.id.footer2_course_image2)
    ImageView footer2CourseImage2;
    @BindView(R.id.footer2_course_name2)
    TextView footer2CourseName2;
    @BindView(R.id.footer2_course_cardView2)
    CardView footer2CourseCardView2;
    @BindView(R.id.teach_text)
    TextView teachText;
    @BindView(R.id.footer2_course_image3_gif)
    ImageView footer2CourseImage3Gif;
    @BindView(R.id.footer2_course_cardView3)
    CardView footer2CourseCardView3;
    @BindView(R.id.footer2_course_image4)
    ImageView footer2CourseImage4;
    @BindView(R.id.footer2_course_name4)
    TextView footer2CourseName4;
    @BindView(R.id.footer2_course_cardView4)
    CardView footer2CourseCardView4;
    @BindView(R.id.footer2_course_image5)
    ImageView footer2CourseImage5;
    @BindView(R.id.footer2_course_name5)
    TextView footer2CourseName5;
    @BindView(R.id.footer2_course_cardView5)
    CardView footer2CourseCardView5;
    @BindView(R.id.footer2_root)
    ConstraintLayout footer2_root;
    @BindView(R.id.teach_text2)
    TextView teachText2;
    @BindView(R.id.community_more)
    TextView communityMore;
    @BindView(R.id.no_more)
    TextView noMore;

    Footer2ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Advances the guide. Steps 2 to 6 each hide the previous step and show the next with seType set
   * to the new step number. Any later value removes the overlay and starts the version check.
   */
  private void homeGuide() {

    // Incremented before the checks, so the first tap moves from step 1 to step 2.
    guidePosition++;
    // The previous container becomes INVISIBLE rather than GONE, so it keeps its space in the
    // layout, while its icon, line and text become GONE.
    if (guidePosition == 2) {
      //去1
      guidePlayoundLinear.setVisibility(View.INVISIBLE);
      appHomeGuidePlaygroundIkon.setVisibility(View.GONE);
      appHomeGuidePlaygroundIkonLine.setVisibility(View.GONE);
      appHomeGuidePlaygroundText.setVisibility(View.GONE);
      //显示2
      guideAcademyLinear.setVisibility(View.VISIBLE);
      appHomeGuideAcademyIkon.setVisibility(View.VISIBLE);
      appHomeGuideAcademyIkonLine.setVisibility(View.VISIBLE);
      appHomeGuideAcademyIkonLine.seType(guidePosition);
      appHomeGuideAcademyText.setVisibility(View.VISIBLE);
    } else if (guidePosition == 3) {
      //去2
      guideAcademyLinear.setVisibility(View.INVISIBLE);
      appHomeGuideAcademyIkon.setVisibility(View.GONE);
      appHomeGuideAcademyIkonLine.setVisibility(View.GONE);
      appHomeGuideAcademyText.setVisibility(View.GONE);
      //显示3
      guideCommunityLinear.setVisibility(View.VISIBLE);
      appHomeGuideCommunityIkon.setVisibility(View.VISIBLE);
      appHomeGuideCommunityIkonLine.setVisibility(View.VISIBLE);
      appHomeGuideCommunityIkonLine.seType(guidePosition);
      appHomeGuideCommunityText.setVisibility(View.VISIBLE);
    } else if (guidePosition == 4) {
      //去3
      guideCommunityLinear.setVisibility(View.INVISIBLE);
      appHomeGuideCommunityIkon.setVisibility(View.GONE);
      appHomeGuideCommunityIkonLine.setVisibility(View.GONE);
      appHomeGuideCommunityText.setVisibility(View.GONE);
      //显示4
      guideChallengeLinear.setVisibility(View.VISIBLE);
      appHomeGuideChallengeIkon.setVisibility(View.VISIBLE);
      appHomeGuideChallengeIkonLine.setVisibility(View.VISIBLE);
      appHomeGuideChallengeIkonLine.seType(guidePosition);
      appHomeGuideChallengeText.setVisibility(View.VISIBLE);
    } else if (guidePosition == 5) {
      //去4
      guideChallengeLinear.setVisibility(View.INVISIBLE);
      appHomeGuideChallengeIkon.setVisibility(View.GONE);
      appHomeGuideChallengeIkonLine.setVisibility(View.GONE);
      appHomeGuideChallengeText.setVisibility(View.GONE);
      //显示5
      guideWorkShopLinear.setVisibility(View.VISIBLE);
      appHomeGuideWorkShopIkon.setVisibility(View.VISIBLE);
      appHomeGuideWorkShopIkonLine.setVisibility(View.VISIBLE);
      appHomeGuideWorkShopIkonLine.seType(guidePosition);
      appHomeGuideWorkShopText.setVisibility(View.VISIBLE);
    } else if (guidePosition == 6) {
      //去5
      guideWorkShopLinear.setVisibility(View.INVISIBLE);
      appHomeGuideWorkShopIkon.setVisibility(View.GONE);
      appHomeGuideWorkShopIkonLine.setVisibility(View.GONE);
      appHomeGuideWorkShopText.setVisibility(View.GONE);
      //显示6
      guideGocreatLinear.setVisibility(View.VISIBLE);
      // Step 6 shows a whole ConstraintLayout for the icon and has no separate text view.
      appHomeGuideGocreatIkonLayout.setVisibility(View.VISIBLE);
      appHomeGuideGocreatIkonLine.setVisibility(View.VISIBLE);
      appHomeGuideGocreatIkonLine.seType(guidePosition);
    } else {
      //移除
      swiperefreshlayout.setEnabled(true);
      // Reached on the seventh tap; the popup chain then starts with checkAppVision.
      homeGuideDialog.setVisibility(View.GONE);
      checkAppVision();
    }
  }

  /**
   * Returns true on every back press without doing anything else.
   */
  @Override
  public boolean onBackPressed() {
    return true;
  }

  @Override
  public int setContentView() {
    return R.layout.fragment_home;
  }

  /**
   * Navigates to home, popping back to popId inclusive. If MainActivity reports a non-zero
   * first-enter page id, that id replaces popId. On first open the destination is fragment_home;
   * otherwise the destination id 0 is used with the same options. The view argument is not used.
   */
  public static void startHomeFragment(View view, int popId) {
    int festFirstPopId = MainActivity.getGuideOrActivateFirstEnterPageId();
    Timber.i("startHomeFragment   guideOrActivateFirstEnterPageId==%d  currentId==%d   guideOrActivate==%d", festFirstPopId, popId, AppDataManager.getInstance().guideOrActivate);
    NavOptions navOptions;
    if (festFirstPopId != 0) {
      popId = festFirstPopId;
    }
    // setPopUpTo with inclusive true also removes the popId destination itself from the back
    // stack.
    navOptions = new NavOptions.Builder().setPopUpTo(popId, true).build();
    if (User_SP.isFirstOpenAppHome()) {
      AppDataManager.getInstance().getMainActivity().mainNavFragment.getNavController().navigate(R.id.fragment_home, null, navOptions);
    } else {
      // guideOrActivate is reset to 0 after either navigation, so the next call uses the popId it
      // is given.
      AppDataManager.getInstance().getMainActivity().mainNavFragment.getNavController().navigate(0, null, navOptions);
    }
    //还原，使用完毕
    AppDataManager.getInstance().guideOrActivate = 0;
  }

  /**
   * Uses the global action to pop back to home from any screen reached from view.
   */
  public static void startHomeFinishAllFragment(View view) {
    Navigation.findNavController(view).navigate(R.id.action_global_pop_up_to_home);
  }

  /**
   * Pops resourceId and everything above it, including that destination, then navigates to
   * fragment_home.
   */
  public static void startHomeFragmentFinshCurrent(View view, int resourceId) {
    NavOptions navOptions = new NavOptions.Builder().setPopUpTo(resourceId, true).build();
    Navigation.findNavController(view).navigate(R.id.fragment_home, null, navOptions);
  }
}
