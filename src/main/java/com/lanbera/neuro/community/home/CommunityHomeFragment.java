/*
 * Drives the community home screen: a paged slide strip, four featured "top" tiles, "hot" and
 * "latest" blog grids, and a search overlay that swaps with a collapsed search bar. The fragment
 * builds each RecyclerView's layout and then hands the list to CommunityHomePresenter, which fills
 * it; the presenter calls back through the CommunityHomeView methods (setTopViews,
 * gotoBlogSearchList, gotoBlogDetailsFragment and the search-text getter and setter). Search mode
 * lives in the isSearch flag, which startSearch and stopSearch keep in step with the overlay's
 * visibility and which onBackPressed checks first. Leaving the screen asks Unity to load a scene,
 * navigates home, and then waits on a Unity event before popping the back stack.
 */
package com.lanbera.neuro.community.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.thirdparty.CountrySelectFragment;
import com.lanbera.neuro.account.title.AccountTitleFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogEditCache;
import com.lanbera.neuro.community.search.BlogSearchListFragmentDirections;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.lanbera.neuro.widget.rclayout.RCRelativeLayout;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(CommunityHomePresenter.class)
public class CommunityHomeFragment extends BaseFragment<CommunityHomePresenter>
    implements CommunityHomeView {

  /**
   * Horizontal list that setSlideViewList pages one item at a time; its contents come from the
   * presenter.
   */
  @BindView(R.id.rv_slide_list) RecyclerView rvSlideList;
  @BindView(R.id.tv_hot_type) TextView tvHotType;
  /**
   * Four-column grid of hot blogs set up by setHotViewList; rvLatestList below is built the same
   * way for the latest blogs.
   */
  @BindView(R.id.rv_hot_list) RecyclerView rvHotList;
  @BindView(R.id.sv_scroll) ScrollView svScroll;
  @BindView(R.id.img_back) ImageView imgBack;
  @BindView(R.id.img_flow_mode) ImageView imgFlowMode;
  @BindView(R.id.img_personal) RCImageView imgPersonal;
  @BindView(R.id.img_search) ImageView imgSearch;
  @BindView(R.id.et_search) EditText etSearch;
  @BindView(R.id.img_publish) ImageView imgPublish;
  /**
   * The four tvTopN/imgTopN/rlTopN triples are the featured slots that setTopViews fills in index
   * order, slot 1 taking list element 0.
   */
  @BindView(R.id.tv_top_1) TextView tvTop1;
  @BindView(R.id.img_top_1) ImageView imgTop1;
  @BindView(R.id.rl_top_1) RCRelativeLayout rlTop1;
  @BindView(R.id.tv_top_2) TextView tvTop2;
  @BindView(R.id.img_top_2) ImageView imgTop2;
  @BindView(R.id.rl_top_2) RCRelativeLayout rlTop2;
  @BindView(R.id.tv_top_3) TextView tvTop3;
  @BindView(R.id.img_top_3) ImageView imgTop3;
  @BindView(R.id.rl_top_3) RCRelativeLayout rlTop3;
  @BindView(R.id.tv_top_4) TextView tvTop4;
  @BindView(R.id.img_top_4) ImageView imgTop4;
  @BindView(R.id.rl_top_4) RCRelativeLayout rlTop4;
  @BindView(R.id.tv_hot_more) TextView tvHotMore;
  @BindView(R.id.img_hot_more) ImageView imgHotMore;

  @BindPresenter
  CommunityHomePresenter mPresenter;
  @BindView(R.id.title_bar) RelativeLayout titleBar;
  /**
   * Result list inside the search overlay; the presenter shows either saved search history or live
   * results in it.
   */
  @BindView(R.id.rv_search) RecyclerView rvSearch;
  @BindView(R.id.rc_slide) RCRelativeLayout rcSlide;
  @BindView(R.id.tv_latest_type) TextView tvLatestType;
  @BindView(R.id.rv_latest_list) RecyclerView rvLatestList;
  @BindView(R.id.tv_latest_more) TextView tvLatestMore;
  @BindView(R.id.img_latest_more) ImageView imgLatestMore;
  @BindView(R.id.tv_search) TextView tvSearch;
  /**
   * llSearch is the collapsed search entry and rlSearchRoot the expanded overlay; startSearch,
   * stopSearch and gotoBlogSearchList always show one and hide the other.
   */
  @BindView(R.id.ll_search) LinearLayout llSearch;
  @BindView(R.id.rl_search_root) RelativeLayout rlSearchRoot;

  /**
   * True only between startSearch and stopSearch; onBackPressed reads it so Back first closes the
   * search instead of leaving the screen.
   */
  private boolean isSearch = false;
  /**
   * Subscription to the Unity goto event, created in onBackPressed and disposed in onDestroyView.
   */
  private Disposable goBackDisposable;

  @Override public int setContentView() {
    return R.layout.fragment_community_home;
  }

  /**
   * Click handlers are wired first, then each list's layout is built and passed to the presenter,
   * so the presenter always receives a RecyclerView that already has its layout manager.
   */
  @Override public void initView(Bundle savedInstanceState) {
    onViewClick();
    setSlideViewList();
    setHotViewList();
    setLatestViewList();
    setSearchViewList();
  }

  @Override
  @SuppressLint("CheckResult")
  public void initData(Bundle savedInstanceState) {
    // When hosted by MainActivity, false is passed to its structure, angle and servo-spline
    // monitor methods.
    if (mActivity instanceof MainActivity) {
      ((MainActivity) mActivity).monitorStructChange(false, false);

      ((MainActivity) mActivity).monitorAngleChange(false, false);

      ((MainActivity) mActivity).monitorServoSplineData(false);
    }
    // The avatar is fetched only for a logged-in user; its URL is the base file URL joined with
    // head_path, and a load error shows the default portrait drawable instead.
    if (User_SP.isLogin()) {
      AppDataManager.getInstance()
          .getUserInfoById()
          .compose(SchedulerTransformer.IO2MainThread())
          .subscribe(new Consumer<UserInfo>() {
            @Override public void accept(UserInfo userInfo) throws Exception {
              GlideApp.with(imgPersonal)
                  .load(AppDataManager.getInstance().getBaseFileUrl() + userInfo.head_path)
                  .error(GlideApp.with(mContext).load(R.drawable.icon_portrait_default))
                  .into(imgPersonal);
            }
          }, new DefaultErrorConsumer());
    }
    // The community list is requested whether or not the user is logged in.
    mPresenter.getCommunityList();
  }

  @Override public void onDestroyView() {
    // Disposing here stops a late Unity event from calling popBackStack through a view that no
    // longer exists.
    if (goBackDisposable != null && !goBackDisposable.isDisposed()) {
      goBackDisposable.dispose();
    }
    super.onDestroyView();
  }

  /**
   * Both branches return true, so Back is always consumed: in search mode it only closes the
   * overlay, otherwise it runs the exit sequence below.
   */
  @Override public boolean onBackPressed() {
    if (isSearch) {
      stopSearch();
      return true;
    }
    // Full-size overlay that swallows clicks while navigating back
    View maskView = new View(mContext);
    // The root's layout params are copied and then forced to MATCH_PARENT in both directions, so
    // the mask covers the whole fragment.
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mRootView.getLayoutParams());
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    maskView.setLayoutParams(layoutParams);
    ((ViewGroup) mRootView).addView(maskView);
    // The listener is empty on purpose; setting any click listener makes the view clickable, so
    // taps land on the mask rather than on the controls beneath it.
    maskView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

      }
    });
    // The order matters: Unity is told to load the scene, the fragment navigates home, and only
    // then does it subscribe and wait for Unity's reply.
    UnityInterface.tellUnityLoadScene("MainScene_1");
    Navigation.findNavController(imgBack).navigate(R.id.action_global_pop_up_to_home);
    goBackDisposable =
        AppDataManager.getUnityGotoEvent().subscribe(new Consumer<Integer>() {
          @Override public void accept(Integer value) throws Exception {
            Timber.e("getUnityGotoEvent");
            // Only a value of -1 pops the back stack; any other value is logged and ignored.
            if (value == -1) {
              Navigation.findNavController(imgBack).popBackStack();
            }
          }
        }, new DefaultErrorConsumer());

    return true;
  }

  /**
   * Every button is wrapped in throttleFirst, so the first tap in each throttle window is handled
   * and later taps in that window are dropped.
   */
  @SuppressLint("CheckResult")
  public void onViewClick() {
    RxView.clicks(imgBack)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            onBackPressed();
          }
        });
    RxView.clicks(imgFlowMode)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            Navigation.findNavController(imgFlowMode)
                .navigate(R.id.action_community_home_to_flow);
          }
        });
    RxView.clicks(imgPersonal)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            // A logged-in user opens their own home page; otherwise the account flow opens with
            // blur set to true, unlike gotoLogin, which passes false.
            if (User_SP.isLogin()) {
              Navigation.findNavController(imgPersonal)
                  .navigate(R.id.action_global_to_my_home_page);
            } else {
              NavGraphMainDirections.ActionGlobalToAccount accountArg =
                  NavGraphMainDirections.actionGlobalToAccount();
              accountArg.setBlur(true);
              accountArg.setNavActionId(0);
              accountArg.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
              accountArg.setLeftMenuFragment(CountrySelectFragment.class.getSimpleName());
              accountArg.setRightFormFragment(LoginFragment.class.getSimpleName());
              accountArg.setTitle(R.string.cr_user_welcome);
              Navigation.findNavController(imgPersonal).navigate(accountArg);
            }
          }
        });
    RxView.clicks(imgPublish)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            // Publishing needs a login; without a saved draft the editor opens empty, and with one
            // a dialog offers two paths.
            if (User_SP.isLogin()) {
              final BlogEditCache cache =
                  AppDataManager.getInstance().getBlogEditCache();
              if (cache == null) {
                Navigation.findNavController(imgPublish)
                    .navigate(R.id.action_global_to_publish_blog);
              } else {
                BaseTitleDialogFragment dialog = BaseDialogFactory
                    .createBlogCacheDialog(new View.OnClickListener() {
                      // "Continue" passes the cached draft to the editor under the
                      // "blog_publish_cache" key; the dialog is hidden by the same tag it was
                      // shown with, so the two tags must stay equal.
                      @Override public void onClick(View v) {
                        hideDialog(null, "brain_connect_dialog");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("blog_publish_cache", cache);
                        Navigation.findNavController(imgPublish)
                            .navigate(R.id.action_global_to_publish_blog, bundle);
                      }
                    }, new View.OnClickListener() {
                      // "Discard" clears the stored draft before opening an empty editor, so a
                      // later publish tap goes straight to the editor.
                      @Override public void onClick(View v) {
                        hideDialog(null, "brain_connect_dialog");
                        AppDataManager.getInstance().clearBlogEditCache();
                        Navigation.findNavController(imgPublish)
                            .navigate(R.id.action_global_to_publish_blog);
                      }
                    });
                showDialog(dialog, "brain_connect_dialog");
              }
            } else {
              gotoLogin();
            }
          }
        });
    RxView.clicks(tvHotMore)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            // The category id "hot" selects the hot list; the latest buttons below pass "time".
            gotoBlogCategoryList(tvHotMore, "hot");
          }
        });
    RxView.clicks(imgHotMore)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            gotoBlogCategoryList(imgHotMore, "hot");
          }
        });
    RxView.clicks(tvLatestMore)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            gotoBlogCategoryList(tvLatestMore, "time");
          }
        });
    RxView.clicks(imgLatestMore)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            gotoBlogCategoryList(imgLatestMore, "time");
          }
        });
    RxView.clicks(imgSearch)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            // An empty or whitespace-only query hides the keyboard and shows a toast while staying
            // in search mode; otherwise the query is saved to history, the overlay closes and the
            // result screen opens.
            String key = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
              KeyboardUtils.hideSoftInput(etSearch);
              showNegativeToast(R.string.cr_empty_input, "");
              return;
            }
            mPresenter.addToBlogSearchHistoryList(key);
            stopSearch();
            gotoBlogSearchList(key);
          }
        });
    // Tapping the overlay background closes the search.
    RxView.clicks(rlSearchRoot)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            stopSearch();
          }
        });
    RxView.clicks(llSearch)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            startSearch();
          }
        });
  }

  /**
   * Search history is requested before the keyboard opens, so the overlay shows history right
   * away.
   */
  private void startSearch() {
    isSearch = true;
    llSearch.setVisibility(View.GONE);
    rlSearchRoot.setVisibility(View.VISIBLE);
    mPresenter.showSearchHistory();
    KeyboardUtils.showSoftInput(etSearch);
  }

  /**
   * Clearing the text also fires the debounced text watcher in setSearchViewList, which reacts to
   * empty text by asking the presenter for search history.
   */
  private void stopSearch() {
    KeyboardUtils.hideSoftInput(etSearch);
    isSearch = false;
    etSearch.setText("");
    rlSearchRoot.setVisibility(View.GONE);
    llSearch.setVisibility(View.VISIBLE);
  }

  /**
   * Navigates with the controller of the tapped view; gotoBlogCategoryListFragment runs the same
   * action through imgBack's controller.
   */
  public void gotoBlogCategoryList(View v, String categoryId) {
    CommunityHomeFragmentDirections
        .ActionCommunityHomeToCategory actionCommunityHomeToCategory =
        CommunityHomeFragmentDirections.actionCommunityHomeToCategory(categoryId);
    Navigation.findNavController(v).navigate(actionCommunityHomeToCategory);
  }

  /**
   * Resets the overlay views but leaves isSearch and the keyboard alone; the callers in this class
   * run stopSearch first.
   */
  @Override public void gotoBlogSearchList(String content) {
    etSearch.setText("");
    rlSearchRoot.setVisibility(View.GONE);
    llSearch.setVisibility(View.VISIBLE);
    CommunityHomeFragmentDirections.ActionCommunityHomeToSearch search =
        CommunityHomeFragmentDirections.actionCommunityHomeToSearch(content);
    Navigation.findNavController(etSearch).navigate(search);
  }

  /**
   * The position and blog are passed unchanged as navigation arguments to the global blog-details
   * action.
   */
  @Override public void gotoBlogDetailsFragment(final int index, final Blog item) {
    NavGraphMainDirections.ActionGlobalToBlogDetails actionBlogDetails =
        BlogSearchListFragmentDirections.actionGlobalToBlogDetails(index, item);
    Navigation.findNavController(imgBack).navigate(actionBlogDetails);
  }

  @SuppressLint("CheckResult") @Override
  public void setTopViews(final List<Blog> topList) {
    // A null list leaves the tiles as they were. A shorter list fills only the first slots, so
    // with size 2 slots 1 and 2 are set and slots 3 and 4 keep their earlier content. Elements
    // past the fourth are ignored.
    if (topList == null) {
      return;
    }
    int size = topList.size();
    if (size > 0) {
      setTopView(topList.get(0), imgTop1, tvTop1, rlTop1);
    }
    if (size > 1) {
      setTopView(topList.get(1), imgTop2, tvTop2, rlTop2);
    }
    if (size > 2) {
      setTopView(topList.get(2), imgTop3, tvTop3, rlTop3);
    }
    if (size > 3) {
      setTopView(topList.get(3), imgTop4, tvTop4, rlTop4);
    }
  }

  @Override public void setSearchViewNewText(String newText) {
    etSearch.setText(newText);
  }

  /**
   * Returns the trimmed text, so "  cat " comes back as "cat".
   */
  @Override public String getSearchViewNewText() {
    return etSearch.getText().toString().trim();
  }

  @SuppressLint("CheckResult")
  public void setTopView(final Blog blog, ImageView imgView, TextView tvView,
      RCRelativeLayout parent) {
    // The image is video_pic if it is present; otherwise it is the first entry of com_pic parsed
    // as a JSON string array. A null or empty array adds an empty suffix, leaving only the base
    // URL.
    String url;
    if (!TextUtils.isEmpty(blog.video_pic)) {
      url = AppDataManager.getInstance().getBaseFileUrl() + blog.video_pic;
    } else {
      Gson gson = new Gson();
      List<String> imgList =
          gson.fromJson(blog.com_pic, new TypeToken<ArrayList<String>>() {
          }.getType());
      url = AppDataManager.getInstance().getBaseFileUrl() +
          ((imgList != null && imgList.size() > 0) ? imgList.get(0) : "");
    }
    // The image is center-cropped, and a load failure shows the default portrait drawable, also
    // cropped.
    GlideApp.with(imgView)
        .load(url)
        .centerCrop()
        .error(GlideApp.with(imgView).load(R.drawable.icon_portrait_default).centerCrop())
        .into(imgView);
    // The label is the first tag in the com_mark JSON array, or empty text when the array is null
    // or empty.
    Gson gson = new Gson();
    List<String> list = gson.fromJson(blog.com_mark, new TypeToken<ArrayList<String>>() {
    }.getType());
    tvView.setText(list != null && list.size() > 0 ? list.get(0) : "");
    // On click com_mark is parsed again and its first tag, or "", is sent to the search screen as
    // the query.
    RxView.clicks(parent)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            Gson gson = new Gson();
            List<String> mlist =
                gson.fromJson(blog.com_mark, new TypeToken<ArrayList<String>>() {
                }.getType());
            CommunityHomeFragmentDirections.ActionCommunityHomeToSearch action =
                CommunityHomeFragmentDirections.actionCommunityHomeToSearch(
                    mlist != null && mlist.size() > 0 ? mlist.get(0) : "");
            Navigation.findNavController(etSearch).navigate(action);
          }
        });
  }

  public void setSlideViewList() {
    // Horizontal, non-reversed layout; with PagerSnapHelper attached, a fling settles on a single
    // item, like a pager.
    rvSlideList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    pagerSnapHelper.attachToRecyclerView(rvSlideList);
    mPresenter.initSlideViewList(rvSlideList);
  }

  @SuppressLint("CheckResult") public void setHotViewList() {
    RxView.clicks(tvHotMore)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            gotoBlogCategoryListFragment("hot");
          }
        });
    RxView.clicks(imgHotMore)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            gotoBlogCategoryListFragment("hot");
          }
        });
    // Four columns with spacing from the dp_10 dimension; getDimension returns pixels as a float,
    // and the cast drops the fraction.
    rvHotList.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
    rvHotList.addItemDecoration(new GridSpacingItemDecoration(4,
        (int) (mContext.getResources().getDimension(R.dimen.dp_10)), false));
    rvHotList.setHasFixedSize(true);
    // Nested scrolling is turned off so the grid passes scrolling to its parent instead of
    // scrolling inside it.
    rvHotList.setNestedScrollingEnabled(false);
    mPresenter.initHotViewList(rvHotList);
  }

  @SuppressLint("CheckResult") public void setLatestViewList() {
    RxView.clicks(tvLatestMore)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            gotoBlogCategoryListFragment("time");
          }
        });
    RxView.clicks(imgLatestMore)
        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) throws Exception {
            gotoBlogCategoryListFragment("time");
          }
        });
    // Same grid setup as the hot list, but the "more" buttons open the "time" category and the
    // presenter fills it with the latest blogs.
    rvLatestList.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
    rvLatestList.addItemDecoration(new GridSpacingItemDecoration(4,
        (int) (mContext.getResources().getDimension(R.dimen.dp_10)), false));
    rvLatestList.setHasFixedSize(true);
    rvLatestList.setNestedScrollingEnabled(false);
    mPresenter.initLatestViewList(rvLatestList);
  }

  public void gotoBlogCategoryListFragment(String type) {
    CommunityHomeFragmentDirections
        .ActionCommunityHomeToCategory actionCommunityHomeToCategory =
        CommunityHomeFragmentDirections.actionCommunityHomeToCategory(type);
    Navigation.findNavController(imgBack).navigate(actionCommunityHomeToCategory);
  }

  /**
   * Opens the account flow with the title bar, country selector and login form, without blur.
   */
  public void gotoLogin() {
    NavGraphMainDirections.ActionGlobalToAccount accountArg =
        NavGraphMainDirections.actionGlobalToAccount();
    accountArg.setBlur(false);
    accountArg.setNavActionId(0);
    accountArg.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
    accountArg.setLeftMenuFragment(CountrySelectFragment.class.getSimpleName());
    accountArg.setRightFormFragment(LoginFragment.class.getSimpleName());
    accountArg.setTitle(R.string.cr_user_welcome);
    Navigation.findNavController(imgBack).navigate(accountArg);
  }

  @SuppressLint("CheckResult") public void setSearchViewList() {
    //点击键盘的确定/前往实现搜索跳转
    etSearch.setText("");

    // Only IME_ACTION_SEARCH is handled and consumed; any other editor action returns false, so
    // the default handling still runs.
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Timber.i("keyCode = %d", actionId);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // The query is read before stopSearch clears the field, so the saved history entry and
          // the search use the typed text.
          String content = etSearch.getText().toString().trim();
          if (TextUtils.isEmpty(content)) {
            KeyboardUtils.hideSoftInput(etSearch);
            showNegativeToast(R.string.cr_empty_input, "");
            return true;
          }
          stopSearch();
          mPresenter.addToBlogSearchHistoryList(content);
          gotoBlogSearchList(content);
          return true;
        }
        return false;
      }
    });

    // textChanges emits the current text when subscribed and on every edit; debounce lets a value
    // through only after 500 ms with no further change, so quickly typing "abc" gives a single
    // "abc".
    RxTextView.textChanges(etSearch)
        .debounce(500, TimeUnit.MILLISECONDS)
        .filter(new Predicate<CharSequence>() {
          // Blank text shows the search history and is filtered out here, so only non-empty keys
          // reach showSearchResult.
          @Override public boolean test(CharSequence charSequence) throws Exception {
            String key = charSequence.toString().trim();
            if (TextUtils.isEmpty(key)) {
              mPresenter.showSearchHistory();
              return false;
            }
            return true;
          }
        })
        .subscribe(new Consumer<CharSequence>() {
          @Override public void accept(CharSequence charSequence) throws Exception {
            String key = charSequence.toString().trim();
            if (TextUtils.isEmpty(key)) {
              mPresenter.showSearchHistory();
            } else {
              mPresenter.showSearchResult(key);
            }
          }
        }, new DefaultErrorConsumer());
    // Overscroll glow is turned off, and the vertical list is handed to the presenter, which fills
    // it with history or results.
    rvSearch.setOverScrollMode(View.OVER_SCROLL_NEVER);
    rvSearch.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    mPresenter.initSearchViewList(rvSearch);
  }
}
