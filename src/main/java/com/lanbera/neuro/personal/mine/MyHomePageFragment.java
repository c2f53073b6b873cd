/*
 * Shows the user's profile counts (coins, likes, shares, downloads) above a three-tab strip whose
 * pages are child fragments held in one container. Only the selected page is shown; the others are
 * hidden. initView must run onViewClick, initFragments and initMagicIndicator before switchPages,
 * because switchPages indexes into mFragments and drives the indicator through the attached
 * helper. The selected tab in currentTag is shared by the title clicks, back handling and saved
 * state. Each child page reports fresh user info back through setUserInfo. The message page can
 * also open a comment editor in a second container, tracked by isCommentEditShow until it is
 * closed.
 */
package com.lanbera.neuro.personal.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.BlogEditCache;
import com.lanbera.neuro.community.comment.CommentEditFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.personal.issue.MyIssueListFragment;
import com.lanbera.neuro.personal.like.MyLikeListFragment;
import com.lanbera.neuro.personal.message.MessageListFragment;
import com.lanbera.neuro.widget.indicator.FragmentContainerHelper;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.CommonNavigator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerTitleView;
import com.lanbera.neuro.widget.indicator.indicators.LinePagerIndicator;
import com.lanbera.neuro.widget.indicator.titles.ColorTransitionPagerTitleView;
import com.lanbera.neuro.widget.indicator.titles.SimplePagerTitleView;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

/**
 * mPresenter's only call in this class is getUserInfo in initData; every other method here works
 * on views and child fragments directly.
 */
@RequiresPresenter(MyHomePagePresenter.class)
public class MyHomePageFragment extends BaseFragment<MyHomePagePresenter> implements MyHomePageView {
    @BindPresenter
    MyHomePagePresenter mPresenter;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.img_coin)
    ImageView imgCoin;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.cl_data)
    ConstraintLayout clData;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.mi_indicator)
    MagicIndicator miIndicator;
    @BindView(R.id.img_publish)
    ImageView imgPublish;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.fl_reply_container)
    FrameLayout flReplyContainer;

    /**
     * Position in this list is the tab index: 0 message, 1 issue, 2 like, matching the order of
     * CHANNELS, so switchPages can use its index argument directly.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Once attached to miIndicator, handlePageSelected in switchPages moves the indicator to the
     * chosen tab.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private List<String> mDataList;

    /**
     * Rebuilt from string resources in every initFragments call; its length bounds the loop that
     * removes old pages by tag.
     */
    private String[] CHANNELS;
    /**
     * True from showCommentEditFragment until hideCommentEditFragment; onBackPressed reads it to
     * decide whether back closes the editor or leaves the screen.
     */
    private boolean isCommentEditShow = false;

    /**
     * Index of the selected tab, saved under "current_tag", restored in initArguments and compared
     * in title clicks to ignore a tap on the current tab.
     */
    private int currentTag = 0;

    @Override
    public int setContentView() {
        return R.layout.fragment_my_home_page;
    }

    @Override
    public void initArguments(Bundle savedState) {
        // On first creation there is no saved bundle, so the first tab (0) is selected.
        if (savedState != null) {
            currentTag = savedState.getInt("current_tag", 0);
        }
    }

    @Override
    public void saveArguments(Bundle outState) {
        // The key must match the one read in initArguments.
        outState.putInt("current_tag", currentTag);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: switchPages needs the filled mFragments list and the indicator attached
        // to mFragmentContainerHelper.
        onViewClick();
        initFragments();
        initMagicIndicator();
        // Puts the indicator on the restored tab before the page is shown; after a restore with
        // currentTag 2, the third title is marked and the like page is shown.
        miIndicator.onPageSelected(currentTag);
        switchPages(currentTag);
    }

    @Override
    public void initData(Bundle arguments) {
        mPresenter.getUserInfo();

    }

    @Override
    public boolean onBackPressed() {
        // With the comment editor open, back only closes the editor; a second back leaves the
        // screen.
        if (isCommentEditShow) {
            hideCommentEditFragment();
        } else {
            currentTag = 0;
            Navigation.findNavController(imgBack).popBackStack();
        }

        // Returns true in both branches, so the back event always counts as handled here.
        return true;
    }

    /**
     * The Disposables returned by subscribe are not kept, which is why the lint check is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    public void onViewClick() {
        RxView.clicks(imgBack)//此方法可以防止暴力点击，throttleFirst表示300毫秒内只响应一次点击事件
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(imgCoin)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Navigation.findNavController(imgCoin).navigate(R.id.action_global_to_mall_home_page);
                    }
                });

        RxView.clicks(tvCoin)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The count and the coin icon open the same destination; the nav
                        // controller is looked up from imgCoin, which sits in the same view tree.
                        Navigation.findNavController(imgCoin).navigate(R.id.action_global_to_mall_home_page);
                    }
                });

        RxView.clicks(imgPublish)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A non-null cache means an unfinished post exists, so the user chooses
                        // between continuing it and starting over instead of going straight to the
                        // editor.
                        BlogEditCache cache = AppDataManager.getInstance().getBlogEditCache();
                        if (cache == null) {
                            Navigation.findNavController(imgPublish).navigate(R.id.action_global_to_publish_blog);

                        } else {
                            // The first listener continues the draft and the second discards it;
                            // both close the dialog by the same tag passed to showDialog below.
                            BaseTitleDialogFragment dialog = BaseDialogFactory.createBlogCacheDialog(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            hideDialog(null, "brain_connect_dialog");
                                            Bundle bundle = new Bundle();
                                            // The editor gets the cached draft under the key
                                            // "blog_publish_cache".
                                            bundle.putParcelable("blog_publish_cache", cache);
                                            Navigation.findNavController(imgPublish).navigate(R.id.action_global_to_publish_blog, bundle);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            hideDialog(null, "brain_connect_dialog");
                                            // Discards the saved draft, then opens the editor with
                                            // no bundle.
                                            AppDataManager.getInstance().clearBlogEditCache();
                                            Navigation.findNavController(imgPublish).navigate(R.id.action_global_to_publish_blog);
                                        }
                                    });

                            showDialog(dialog, "brain_connect_dialog");
                        }
                    }
                });
    }

    private void initFragments() {
        Timber.i("initFragments flContainer getChildCount = %d", flContainer.getChildCount());
        // Titles come from resources on each call, so they follow the current locale.
        CHANNELS = new String[]{
                mContext.getResources().getString(R.string.cr_cm_message),
                mContext.getResources().getString(R.string.cr_cm_publish),
                mContext.getResources().getString(R.string.cr_cm_like)
        };
        // Fixed-size list view over CHANNELS; its size of 3 is the tab count the indicator
        // reports.
        mDataList = Arrays.asList(CHANNELS);
        // initView runs again for each new view, so the container and the list are emptied before
        // the three pages are recreated.
        flContainer.removeAllViews();
        mFragments.clear();
        // Pages kept by the child manager from an earlier view carry the same tags; drop them so
        // only the new instances below are shown.
        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction removeFt = childManager.beginTransaction();
        // Tags "0", "1" and "2" are the same ones switchPages assigns when it adds a page.
        for (int i = 0; i < CHANNELS.length; i++) {
            Fragment restored = childManager.findFragmentByTag("" + i);
            if (restored != null) {
                removeFt.remove(restored);
            }
        }
        // Committed synchronously so the old pages are gone before switchPages adds new ones under
        // the same tags.
        removeFt.commitNowAllowingStateLoss();
        MessageListFragment messageListFragment = new MessageListFragment();
        // A reply request from the message list opens the comment editor; user info from any of
        // the three pages updates the header counts.
        messageListFragment.setOnReplyListener(new MessageListFragment.OnReplyListener() {
            @Override
            public void onReply(int blogId, int commentId, int replyId, String name) {
                Timber.i("blogId = %d , commentId = %d ，" + " nickName = %s", blogId, commentId, name);
                showCommentEditFragment(blogId, commentId, replyId, name);
            }

            @Override
            public void updateUserInfo(UserInfo info) {
                setUserInfo(info);
            }
        });
        // Add order fixes the indices: message 0, issue 1, like 2.
        mFragments.add(messageListFragment);
        MyIssueListFragment myIssueListFragment = new MyIssueListFragment();
        myIssueListFragment.setListener(new MyIssueListFragment.MyListener() {
            @Override
            public void updateUserInfo(UserInfo info) {
                setUserInfo(info);
            }
        });
        mFragments.add(myIssueListFragment);
        MyLikeListFragment myLikeListFragment = new MyLikeListFragment();
        myLikeListFragment.setListener(new MyLikeListFragment.MyListener() {
            @Override
            public void updateUserInfo(UserInfo info) {
                setUserInfo(info);
            }
        });
        mFragments.add(myLikeListFragment);

    }

    public void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Left padding in pixels, applied to every title except the first.
            private int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_30);

            @Override
            public int getCount() {
                // Three, one title per entry in CHANNELS.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.text_hint_white));
                // The first title gets no left padding, so the gap falls only between titles.
                if (index != 0) {
                    colorTransitionPagerTitleView.setPadding(padding, 0, 0, 0);
                }
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.text_white));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // getDimension already returns pixels, so the size is given in PX units and not
                // scaled again.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_button));

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //避免相同页面反复点击
                        if (index != currentTag) {
                            switchPages(index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        miIndicator.setNavigator(commonNavigator);
        // Lets switchPages move the indicator through mFragmentContainerHelper rather than calling
        // miIndicator directly.
        mFragmentContainerHelper.attachMagicIndicator(miIndicator);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Timber.i("onDestroyView");
        // Child pages are detached before super so their views go with this one; the next
        // initFragments removes them by tag and makes new instances.
        clearFragments();
        super.onDestroyView();
    }


    @Override
    public void switchPages(int index) {
        // Stored first so the title click check and saved state see the new tab; the publish
        // button shows only on tab 1.
        currentTag = index;
        if (currentTag == 1) {
            imgPublish.setVisibility(View.VISIBLE);
        } else {
            imgPublish.setVisibility(View.GONE);
        }
        StringBuilder sb = new StringBuilder(String.format("switchPages index = %d \n", index));
        mFragmentContainerHelper.handlePageSelected(index);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        int size = mFragments.size();
        for (int i = 0; i < size; i++) {
            // Every other page that has been added is hidden; pages never selected are not yet
            // added, so they are skipped.
            if (i != index) { //隐藏其他页面
                Fragment fragment = mFragments.get(i);
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                    sb.append(String.format("hide index = %d \n", i));
                }
            }
        }

        Fragment showFragment = mFragments.get(index);
        // Pages are added only when first selected, tagged with their index; selecting tab 2 for
        // the first time adds the like page under tag "2", and later selections just show it.
        if (showFragment.isAdded()) { //显示选中的页面
            ft.show(showFragment);
            sb.append(String.format("show index = %d \n", index));

        } else {
            ft.add(R.id.fl_container, showFragment, "" + index);
            sb.append(String.format("add index = %d \n", index));
        }

        // A synchronous commit, so the child count logged next reflects this change; it is also
        // allowed after state has been saved.
        ft.commitNowAllowingStateLoss();
        sb.append(String.format("flContainer getChildCount = %d \n", flContainer.getChildCount()));
        Timber.i(sb.toString());

    }

    private void clearFragments() {
        if (mFragments != null && mFragments.size() > 0) {
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment showFragment = mFragments.get(i);
                if (showFragment.isAdded()) {
                    // Each detach is committed on its own, straight away.
                    getChildFragmentManager().beginTransaction().detach(showFragment)
                            .commitNowAllowingStateLoss();
                    Timber.i(" detach fragment %s", showFragment.getClass().getSimpleName());
                }
            }
        }

    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // A null info leaves all counts unchanged; each TextView is null-checked separately, so
        // one missing view skips only its own count.
        if (userInfo != null) {
            if (tvCoin != null) {
                // Mapping: coins from com_score, likes from thumb_count, shares from share_count,
                // downloads from collect_count; a value of 120 shows as "120".
                tvCoin.setText(String.format("%d", userInfo.com_score));
            }
            if (tvLike != null) {
                tvLike.setText(String.format("%d", userInfo.thumb_count));
            }
            if (tvShare != null) {
                tvShare.setText(String.format("%d", userInfo.share_count));
            }

            if (tvDownload != null) {
                tvDownload.setText(String.format("%d", userInfo.collect_count));
            }
        }
    }

    @Override
    public void showCommentEditFragment(int blogId, int commentId, int replyId, String nickName) {
        // Set before the transaction, so a back press during it already closes the editor.
        isCommentEditShow = true;
        FragmentManager fragmentManager = getChildFragmentManager();
        CommentEditFragment editFragment = CommentEditFragment.getInstance(blogId, commentId, replyId, nickName);

        // Both leaving the editor and a successful publish close it the same way, which also
        // clears isCommentEditShow.
        editFragment.setListener(new CommentEditFragment.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                Timber.i("onBackPressed");
                hideCommentEditFragment();
            }

            @Override
            public void onPublishSuccess() {
                hideCommentEditFragment();
            }
        });

        // replace swaps out any editor already in the reply container instead of stacking a second
        // one; the tag is what hideCommentEditFragment looks up.
        fragmentManager.beginTransaction().replace(R.id.fl_reply_container, editFragment, "CommentEditFragment").commitNowAllowingStateLoss();
    }

    @Override
    public void hideCommentEditFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // If no editor is found by that tag, nothing is removed.
        Fragment editFragment = fragmentManager.findFragmentByTag("CommentEditFragment");
        if (editFragment != null) {
            fragmentManager.beginTransaction().remove(editFragment).commitNowAllowingStateLoss();
        }
        // Cleared even when nothing was removed, so the next back press leaves the screen.
        isCommentEditShow = false;
    }


}
