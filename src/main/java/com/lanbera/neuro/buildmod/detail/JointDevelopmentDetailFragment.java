/*
 * Shows the detail page of one joint-development build: a header with title, description,
 * contributor avatars, recent comments and two sort tabs, above a paged list of mods that can be
 * installed, removed or opened. initView reads the build id from the arguments and sets up the
 * title bar. It then inflates the header into a RecyclerView wrapped by a DecorAdapter with a
 * load-more footer. detailBuild asks the presenter for one page, and the presenter answers through
 * detailBuildSuccess or detailBuildFailed; a refresh rebuilds the header, while a load more only
 * appends mods. Clicks go to the presenter, to other screens through Navigation, or to comment
 * child fragments in fl_comment_layout, and several of them require a logged-in user first.
 */
package com.lanbera.neuro.buildmod.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliya.adapter.DecorAdapter;
import com.aliya.adapter.click.OnItemClickListener;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.buildmod.GetAwardFragment;
import com.lanbera.neuro.buildmod.bean.JointDeveLopmentDetais;
import com.lanbera.neuro.buildmod.publishmod.ApplyModFragment;
import com.lanbera.neuro.buildmod.publishmod.SelectModActionFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.community.newcommunity.TabBean;
import com.lanbera.neuro.community.newcommunity.comment.CommentEditFragment;
import com.lanbera.neuro.community.newcommunity.comment.CommentFragment;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.configuration.official.home.MyModuleFragment;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.DateUtils;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.CommonNavigator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerTitleView;
import com.lanbera.neuro.widget.indicator.indicators.LinePagerIndicator;
import com.lanbera.neuro.widget.indicator.titles.ScaleTransitionPagerTitleView;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the JointDevelopmentDetailView callbacks through which the presenter delivers page,
 * install, download and user-info results.
 */
@RequiresPresenter(JointDevelopmentDetailPresenter.class)
public class JointDevelopmentDetailFragment extends BaseConnectBrainFragment<JointDevelopmentDetailPresenter> implements JointDevelopmentDetailView {

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.add_pulish)
    ImageView addPulish;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.creat)
    ImageView creat;
    @BindView(R.id.creat_count)
    TextView creatCount;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.message_count)
    TextView messageCount;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.connect_brain)
    LinearLayout connectBrain;

    /**
     * Id of the build shown, read from the "bulid_id" argument; it stays 0 when no arguments were
     * given. It is sent with every page request, mod fetch and comment fragment.
     */
    int buildId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The DecorAdapter wraps this mod adapter and adds the header view and the load-more footer.
     * Adapter positions seen by click listeners therefore include header rows.
     */
    JointDevelopmentDetailAdapter jointDevelopmentDetailAdapter;
    DecorAdapter decorAdapter;
    HeaderViewHolder headerViewHolder;
    private LoadMoreFooter loadMoreListener;
    @BindView(R.id.fl_comment_layout)
    FrameLayout flCommentLayout;
    /**
     * Last page number requested. detailBuild resets it to 0 on a refresh and pre-increments it,
     * so the first request asks for page 1.
     */
    int page = 0;
    /**
     * Page size. A page with fewer items than this is treated as the last one.
     */
    int length = 12;
    /**
     * All mods loaded so far. The mod adapter receives this same list, so it is changed in place
     * and the adapter is notified afterwards instead of being given a new list.
     */
    List<Blog> modListAll;
    CommentFragment commentFragment;
    CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Index of the tab last clicked; it starts at 0, the first tab.
     */
    int lastSelectIndex;
    /**
     * Sort type of the selected tab, sent with each page request. The initial 1 matches the first
     * tab's TabBean.
     */
    int order_type = 1;
    /**
     * Total comment count shown in the header. It comes from the first page and is then adjusted
     * by the comment add and delete callbacks.
     */
    int discussCount;
    /**
     * Build details from the latest refresh. It is null until the first successful load, and
     * several click handlers check for that before reading it.
     */
    JointDeveLopmentDetais.ListBean list;
    /**
     * String resource id from setUserInfo, kept so swichLanguage can reapply it. A value of 0
     * means none has arrived yet.
     */
    int modeTitleRes;

    /**
     * Whether the description is expanded; false means it is collapsed to four lines.
     */
    boolean isShowHtml = false;
    /**
     * Author id of the build, 0 until a refresh supplies it. It is compared with the logged-in
     * user to decide whether the manage action is shown.
     */
    int auth_id;

    /**
     * The order matters. initTitle runs before initHeader creates headerViewHolder, so its
     * swichLanguage call can only set the right text.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        modListAll = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            buildId = bundle.getInt("bulid_id");
        }
        initTitle();
        initHeader();
    }

    /**
     * Hides the title bar items this page leaves out, then applies the manage action from auth_id.
     * auth_id is still 0 at this point and is rechecked after the first load.
     */
    private void initTitle() {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        creat.setVisibility(View.GONE);
        creatCount.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        messageCount.setVisibility(View.GONE);
        challangeBack.setImageResource(R.drawable.icon_circle_back);
        isAuth();
        swichLanguage();
    }

    /**
     * When the current user is the build's author, the right text and view3 are shown, and
     * connectBrain is constrained to the left of view3 with a small right margin. Otherwise both
     * are hidden and connectBrain takes the common right margin. It runs again on every refresh,
     * so the layout follows auth_id.
     */
    private void isAuth() {
        if (auth_id == User_SP.getUserId()) {
            rightText.setVisibility(View.VISIBLE);
            ViewLayoutUtils.setCommRightMargen(rightText, mActivity);
            view3.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) connectBrain.getLayoutParams();
            layoutParams.rightToLeft = R.id.view3;
            connectBrain.setLayoutParams(layoutParams);
            ViewLayoutUtils.setRightMargen(connectBrain, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5));
        } else {
            view3.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            ViewLayoutUtils.setCommRightMargen(connectBrain);
        }
    }

    @Override
    protected void swichLanguage() {
        rightText.setText(LanguageUtils.getLanguageString(R.string.cr_gj_manager));
        // headerViewHolder is still null during the first call from initTitle, so the header texts
        // are skipped until the header exists.
        if (null == headerViewHolder)
            return;

        // The mod count label is reapplied only once setUserInfo has supplied a resource id.
        if (modeTitleRes != 0) {
            headerViewHolder.headerModCount.setText(LanguageUtils.getLanguageString(modeTitleRes));
        }

        headerViewHolder.headerUnfold.setText(LanguageUtils.getLanguageString(R.string.cr_more));
        headerViewHolder.headerCommentHint.setText(LanguageUtils.getLanguageString(R.string.cr_gf_send_cm));
    }

    /**
     * initRecyclerView must run before the color and click setup below, because it creates the
     * headerViewHolder that both of them use.
     */
    private void initHeader() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads from page 1 with the current sort type.
                detailBuild(false);
            }
        });
        initRecyclerView();
        ViewColorUtils.setColor(headerViewHolder.headerLine, ContextCompat.getColor(mContext, R.color.color_FE832D));
        ViewColorUtils.setColor(headerViewHolder.headerCommentHint, ContextCompat.getColor(mContext, R.color.color_f6f6f6));
        initClick();
    }

    private void initClick() {
        ViewClickUtils.setClick(headerViewHolder.headerCommentHint, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentFragment();
            }
        });

        // Opens the edit screen prefilled with the loaded build's title, content, picture and id.
        // Before the first load the bundle is sent empty.
        ViewClickUtils.setClick(rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (list != null) {
                    bundle.putString("oldTitle", list.build_title);
                    bundle.putString("content", list.build_content);
                    bundle.putString("oldPicPath", list.thumb_pic);
                    bundle.putInt("build_id", list.build_id);
                }
                ApplyModFragment.startApplyModFragment(v, bundle);
            }
        });
        ViewClickUtils.setClick(headerViewHolder.headerUnfold, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentFragment();
            }
        });
        ViewClickUtils.setClick(headerViewHolder.headerContributorCount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGetAwardFragment(v);
            }
        });

        //当前模组获奖者
        ViewClickUtils.setClick(headerViewHolder.headerContributorImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGetAwardFragment(v);
            }
        });

        // Toggles the description between 4 lines and up to 100 lines and swaps the arrow icon.
        // For example, from the collapsed state a click sets 100 lines and isShowHtml becomes
        // true.
        ViewClickUtils.setClick(headerViewHolder.headerSwich, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowHtml) {
                    headerViewHolder.challengeDetailsHtml.setMaxLines(4);
                    headerViewHolder.headerSwich.setImageResource(R.drawable.icon_btn_showup_challenge);
                } else {
                    headerViewHolder.challengeDetailsHtml.setMaxLines(100);
                    headerViewHolder.headerSwich.setImageResource(R.drawable.icon_btn_hide_challenge);
                }
                isShowHtml = !isShowHtml;
            }
        });
        // Requires login. When details are loaded, it passes the displayed build name and the
        // build's x_number.
        ViewClickUtils.setClick(headerViewHolder.headerModCount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User_SP.isLogin()) {
                    Bundle bundle = new Bundle();
                    if (list != null) {
                        bundle.putString("moudleName", headerViewHolder.hederModName.getText().toString());
                        bundle.putString("x_number", list.x_number);
                    }
                    MyModuleFragment.startMyModuleFragment(v, bundle);
                } else {
                    gotoLogin();
                }
            }
        });

        // Asks the presenter for the user's mod configuration for this build. The answer comes
        // back through getBuildModSuccess or getBuildModFailed.
        ViewClickUtils.setClick(addPulish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User_SP.isLogin()) {
                    mPresenter.getBuildMod(buildId);
                } else {
                    gotoLogin();
                }
            }
        });
        // Logged-in users ask the presenter for the entrance control of this build.
        ViewClickUtils.setClick(headerViewHolder.headerEnterControl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User_SP.isLogin()) {
                    mPresenter.getEntranceControl(buildId);
                } else {
                    gotoLogin();
                }
            }
        });
    }

    /**
     * Passes the build id under the same "bulid_id" key this fragment reads. It also passes the
     * author id, which is 0 before the first load.
     */
    private void startGetAwardFragment(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("bulid_id", buildId);
        bundle.putInt("auth_id", auth_id);
        GetAwardFragment.startGetAwardFragment(view, bundle);
    }

    /**
     * Confirming calls installMod with status "1" for this mod and list index, and both buttons
     * close the dialog by the tag it was shown with. The result arrives in installModSuccess,
     * which turns status "1" into is_mod 0.
     */
    private void showConfirmDialog(Blog blog, int position) {
        BaseNoTitleDialogFragment2 baseNoTitleDialogFragment = BaseDialogFactory.createNoTitleCommontDialog(mContext, LanguageUtils.getLanguageString(R.string.cr_gj_unload),
                getString(R.string.cr_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.installMod("1", blog, position);
                        hideDialog(null, "tag_uninstall_mod_dialog");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog(null, "tag_uninstall_mod_dialog");
                    }
                }, LanguageUtils.getLanguageString(R.string.cr_gj_unload_mod_tip));
        // One color is used for both button backgrounds and for the cancel text.
        int color = ContextCompat.getColor(mContext, R.color.color_3782ff);
        baseNoTitleDialogFragment.setCancleStoreBgColor(new int[]{color});
        baseNoTitleDialogFragment.setConfirmBgColor(new int[]{color});
        baseNoTitleDialogFragment.setCancleTextColor(color);
        baseNoTitleDialogFragment.setMessageColor(ContextCompat.getColor(mContext, R.color.black));
        showDialog(baseNoTitleDialogFragment, "tag_uninstall_mod_dialog");
    }

    /**
     * Creates headerViewHolder, so everything that touches header views must run after this
     * method. The header is inflated with the RecyclerView as parent but not attached, so it gets
     * that parent's layout params. DecorAdapter then adds it as a header row.
     */
    private void initRecyclerView() {
        int margen = ViewLayoutUtils.getMargin();
        recyclerView.setPadding(margen, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_16), margen, 0);
        jointDevelopmentDetailAdapter = new JointDevelopmentDetailAdapter(modListAll);
        decorAdapter = new DecorAdapter(jointDevelopmentDetailAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.joint_development_detial_header, recyclerView, false);
        headerViewHolder = new HeaderViewHolder(view);
        decorAdapter.addHeaderView(view);
        // Reaching the footer requests the next page with loadMore set to true.
        loadMoreListener = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener() {
            @Override
            public void onLoadMore(LoadingCallBack loadingCallBack) {
                detailBuild(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreListener);
        recyclerView.setAdapter(decorAdapter);
        // Must come after the holder is created, because the tab navigator is attached to a header
        // view.
        initTabLayout();

        jointDevelopmentDetailAdapter.setOnItemClickListener(new JointDevelopmentDetailAdapter.onClickListtener() {
            @Override
            public void onDownModClick(int position) {
                if (User_SP.isLogin()) {
                    // Adapter positions count the header rows, so subtracting them gives the index
                    // into modListAll. For example, one header and position 3 give index 2. The
                    // size check drops positions beyond the loaded list.
                    int relativePosition = position - decorAdapter.getHeaderCount();
                    if (null != modListAll && modListAll.size() > relativePosition) {
                        Blog blog = modListAll.get(relativePosition);
                        if (blog != null) {
                            // A mod with is_mod 1 goes through the confirm dialog before status
                            // "1" is sent. Other mods send status "2" directly, which
                            // installModSuccess turns into is_mod 1.
                            if (blog.is_mod == 1) {
                                showConfirmDialog(blog, relativePosition);
                            } else {
                                mPresenter.installMod("2", blog, relativePosition);
                            }
                        }
                    }
                } else {
                    gotoLogin();
                }
            }
        });

        // Opens the detail view with the whole loaded list and the paging state (page, length,
        // sort type), so that screen can continue from the same point. The position is passed on
        // as received.
        decorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("page", page);
                bundle.putInt("length", length);
                bundle.putInt("build_id", buildId);
                bundle.putInt("position", position);
                bundle.putInt("order_type", order_type);
                bundle.putInt("type", CommunityHomeDetailsFragment.BUILDDETAILS);
                // modListAll is only ever assigned a new ArrayList in initView, so this cast
                // holds.
                bundle.putParcelableArrayList("blogList", (ArrayList<? extends Parcelable>) modListAll);
                CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(recyclerView, bundle);
            }
        });
    }


    /**
     * The two tabs map to sort types 1 and 2. The selected tab's sort type becomes order_type for
     * the following requests.
     */
    private void initTabLayout() {
        List<TabBean> tabTitle = new ArrayList<>();
        tabTitle.add(new TabBean(getString(R.string.cr_cm_new_publish), 1));
        tabTitle.add(new TabBean(getString(R.string.cr_gj_more_load), 2));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            int _20dp = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);

            @Override
            public int getCount() {
                return tabTitle == null ? 0 : tabTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setText(tabTitle.get(index).getTabName());
                // Every tab after the first gets a 20dp left padding to space the titles apart.
                if (index != 0) {
                    clipPagerTitleView.setPadding(_20dp, 0, 0, 0);
                }
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_9ac4ff));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_3287FE));
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_18));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the already selected tab does nothing. A new tab, e.g. index 1
                        // from index 0, sets order_type to 2, reloads from page 1 and moves the
                        // indicator directly through onPageSelected and onPageScrolled.
                        if (lastSelectIndex != index) {
                            order_type = tabTitle.get(index).getSort_type();
                            detailBuild(false);
                            headerViewHolder.headerTabLayout.onPageSelected(index);
                            headerViewHolder.headerTabLayout.onPageScrolled(index, 0, 0);
                        }
                        lastSelectIndex = index;
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setYOffset(DensityUtils.dip2px(context, 5));
                indicator.setColors(getResources().getColor(R.color.color_ff8225));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        headerViewHolder.headerTabLayout.setNavigator(commonNavigator);
    }

    /**
     * The first load is a refresh, started once the views are set up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        detailBuild(false);
    }


    /**
     * Without a network it stops whichever indicator is running, shows a toast and sets the
     * disconnected empty view, leaving page unchanged. Otherwise a refresh resets page to 0 and
     * shows the spinner. The pre-increment then sends page 1, and each load more sends the next
     * number, e.g. 2 and then 3.
     */
    private void detailBuild(boolean loadMore) {
        if (!mPresenter.getAppDataManager().isNetworkAvailable()) {
            if (!loadMore) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadMoreListener.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet, "");
            decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(recyclerView));
        } else {
            if (!loadMore) {
                page = 0;
                swipeRefreshLayout.setRefreshing(true);
            }
            // page advances before the reply arrives, and detailBuildFailed steps it back for a
            // failed load more.
            mPresenter.detailBuild(buildId, order_type, ++page, length, loadMore);
        }
    }

    /**
     * Copies the loaded build's author id into auth_id when details exist; otherwise the last
     * stored auth_id is used.
     */
    private void showCommentFragment() {
        if (list != null)
            auth_id = list.auth_id;
        showCommentListFragment(auth_id);
    }

    //评论列表
    public void showCommentListFragment(int auth_id) {
        // Removes any child fragment carrying this class's tag, then adds a new CommentFragment
        // under that tag. The commits run synchronously, so each removal is done before the add.
        // Type 5 is also the value used when opening the comment editor.
        flCommentLayout.setVisibility(View.VISIBLE);
        FragmentManager manager = getChildFragmentManager();
        commentFragment = CommentFragment.getInstance(5, buildId, discussCount, auth_id);
        commentFragment.setListener(new CommentFragment.MyListener() {
            @Override
            public void onHideAnimEnd(int commentCount) {
                hideCommentListFragment();
            }

            @Override
            public void onAddComment() {
                showCommentEdit();
            }

            // The reported number is subtracted from discussCount, e.g. 10 and 2 give 8, and the
            // header label is updated.
            @Override
            public void deleteCommentSuccess(int commcentCount) {
                updatacommentCount(discussCount - commcentCount);
            }

            @Override
            public void onReplyComment(Comment comment) {
                if (User_SP.isLogin()) {
                    // A reply carries the target comment's build, comment and level ids plus its
                    // author, so the editor knows which comment it answers.
                    showCommentEditFragment(5, comment.build_id, comment.cot_id, comment.level_id, comment.user_id, comment.nick_name);
                } else {
                    gotoLogin();
                }
            }

            @Override
            public void gotoLoginFragment() {
                gotoLogin();
            }
        });
        // Both hide calls look up the same tag, and each removes one fragment with that tag if one
        // is found.
        hideCommentListFragment();
        hideCommentEditFragment();
        manager.beginTransaction().add(R.id.fl_comment_layout, commentFragment, getClass().getSimpleName()).commitNowAllowingStateLoss();
    }

    //新增评论
    private void showCommentEdit() {
        // Opens the editor for a new comment on the build, with zero comment and level ids, zero
        // author and an empty nickname.
        if (User_SP.isLogin()) {
            showCommentEditFragment(5, buildId, 0,
                    0, 0, "");
        } else {
            gotoLogin();
        }
    }

    //评论回复
    public void showCommentEditFragment(int com_type, int com_id, int cot_id, int level_id, int auth_id, String nick_name) {
        // A level_id of 0 is replaced by cot_id. For example, a reply to comment 40 with level 0
        // passes 40 for both, while a new comment passes 0 for both. The editor is added to the
        // same container under the same tag as the list.
        flCommentLayout.setVisibility(View.VISIBLE);
        FragmentManager manager = getChildFragmentManager();
        CommentEditFragment editFragment = CommentEditFragment.getInstance(com_type, com_id,
                cot_id, (level_id == 0 ? cot_id : level_id),
                auth_id, nick_name);
        editFragment.setListener(new CommentEditFragment.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                hideCommentEditFragment();
            }

            @Override
            public void onPublishSuccess(Comment comment) {
                hideCommentEditFragment();
                if (commentFragment != null) {
                    // Passes the incremented count to the list fragment, then reads the count back
                    // from it to update the header.
                    commentFragment.publishCommentSuccess(commentFragment.commentCount + 1, comment);
                    updatacommentCount(commentFragment.commentCount);
                }
            }
        });
        manager.beginTransaction().add(R.id.fl_comment_layout, editFragment, getClass().getSimpleName()).commitNowAllowingStateLoss();
    }

    /**
     * Keeps discussCount in step with the label; for example, 9 shows the comment label followed
     * by (9).
     */
    private void updatacommentCount(int commentCount) {
        discussCount = commentCount;
        String comment = LanguageUtils.getLanguageString(R.string.cr_gf_detail_cm);
        headerViewHolder.headerCommentCount.setText(comment + "(" + commentCount + ")");
    }

    /**
     * Removes one child fragment found by this class's tag. Exceptions from the transaction are
     * printed, not rethrown.
     */
    public void hideCommentListFragment() {
        try {
            FragmentManager manager = getChildFragmentManager();
            Fragment fragment = manager.findFragmentByTag(getClass().getSimpleName());
            if (null != fragment) {
                manager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same lookup and removal as hideCommentListFragment but without the exception guard,
     * so a failure here propagates to the caller.
     */
    public void hideCommentEditFragment() {
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment = manager.findFragmentByTag(getClass().getSimpleName());
        if (null != fragment) {
            manager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * Navigates to the login screen, using the title view as the starting view.
     */
    public void gotoLogin() {
        LoginFragment.startLoginFragment(title);
    }

    /**
     * A refresh clears modListAll and rebuilds the whole header, while a load more only appends
     * mods. The local modlist first holds the comment list and is then replaced by mod_list, so
     * every check after the header block refers to the mod page. When detais is null, nothing is
     * appended.
     */
    @Override
    public void detailBuildSuccess(JointDeveLopmentDetais detais, boolean loadMore) {
        if (!loadMore) {
            swipeRefreshLayout.setRefreshing(false);
            // Turns the footer's load more back on for the new list.
            loadMoreListener.setLoadMore(true);
            modListAll.clear();
        }
        List modlist = null;
        if (detais != null) {
            if (!loadMore) {
                JointDeveLopmentDetais.CommentListBean commentsBean = detais.comment_list;
                // Old comment rows are dropped before the first page of comments is inflated.
                headerViewHolder.headerCommentLinear.removeAllViews();
                if (commentsBean != null) {
                    String comment = LanguageUtils.getLanguageString(R.string.cr_gf_detail_cm);
                    discussCount = commentsBean.count;
                    headerViewHolder.headerCommentCount.setText(comment + "（" + discussCount + "）");
                    modlist = commentsBean.list;
                    if (modlist != null) {
                        for (int i = 0; i < modlist.size(); i++) {
                            JointDeveLopmentDetais.CommentListBean.ListBean listBean = (JointDeveLopmentDetais.CommentListBean.ListBean) modlist.get(i);
                            if (listBean != null) {
                                View contentView = LayoutInflater.from(mContext).inflate(R.layout.official_header_comment_content, headerViewHolder.headerCommentLinear, false);
                                ImageView commentImage = contentView.findViewById(R.id.comment_image);
                                ImageView commentImgHeader = contentView.findViewById(R.id.comment_img_header);
                                TextView commentImageTitle = contentView.findViewById(R.id.comment_image_title);
                                TextView commentTime = contentView.findViewById(R.id.comment_time);
                                TextView commentAuthor = contentView.findViewById(R.id.authorName);
                                TextView commentName = contentView.findViewById(R.id.comment_content);
                                // Rows without a picture hide the image view; the others load
                                // baseImageUrl followed by the relative path.
                                if (TextUtils.isEmpty(listBean.com_pic_path)) {
                                    commentImage.setVisibility(View.GONE);
                                } else {
                                    commentImage.setVisibility(View.VISIBLE);
                                    GlideUtils.setImageUrl(baseImageUrl + listBean.com_pic_path,commentImage);
                                }
                                if (TextUtils.isEmpty(listBean.ref_com_title)) {
                                    commentImageTitle.setVisibility(View.GONE);
                                }
                                // create_time is in seconds. The long literal makes the
                                // multiplication run in long arithmetic, so large second counts
                                // become milliseconds without int overflow.
                                commentTime.setText(DateUtils.getDateString(listBean.create_time * 1000L, "yyyy-MM-dd HH:mm"));
                                commentAuthor.setText(StringUtils.isEmpty(listBean.nick_name));
                                GlideUtils.setPortraitImageUrl(baseImageUrl + listBean.head_path,commentImgHeader);
                                commentName.setText(StringUtils.isEmpty(listBean.content));
                                commentImageTitle.setText(StringUtils.isEmpty(listBean.ref_com_title));
                                headerViewHolder.headerCommentLinear.addView(contentView);
                                // Tapping any comment row opens the full comment list.
                                ViewClickUtils.setClick(contentView, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showCommentFragment();
                                    }
                                });
                            }
                        }
                    }
                }
                // An empty-state view is added when there is no comment list or the list has no
                // rows.
                if (modlist == null || modlist.isEmpty()) {
                    headerViewHolder.headerCommentLinear.addView(ViewLayoutUtils.getCommonEmptyView(R.string.comment_empty, headerViewHolder.headerCommentLinear));
                }
                // list is replaced only on a refresh and is read later by the click handlers and
                // onResume.
                this.list = detais.list;
                JointDeveLopmentDetais.ModUserBean userBean = detais.mod_user;
                if (list != null) {
                    auth_id = list.auth_id;
                    // Rechecks ownership now that auth_id is known.
                    isAuth();
                    mPresenter.getUserInfo(list);
                    headerViewHolder.hederModName.setText(StringUtils.isEmpty(list.build_title));
                    headerViewHolder.challengeDetailsHtml.setText(StringUtils.isEmpty(list.build_content));
                }
                // Avatars are rebuilt from scratch on each refresh.
                headerViewHolder.headerContributorImage.removeAllViews();
                if (userBean != null) {
                    String tips = LanguageUtils.getLanguageString(R.string.cr_gj_wei_mod);
                    // Shows the contributor count, the localized suffix and a trailing arrow.
                    headerViewHolder.headerContributorCount.setText(userBean.count + tips+" >");
                    List<JointDeveLopmentDetais.ModUserBean.ListBean> modelList = userBean.list;
                    int size = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_29);
                    int leftMargen = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_22);
                    if (modelList != null) {
                        for (int i = 0; i < modelList.size(); i++) {
                            // At most five avatars are shown, at indices 0 to 4.
                            if (i > 4) {
                                break;
                            }
                            JointDeveLopmentDetais.ModUserBean.ListBean listBean = modelList.get(i);
                            if (listBean != null) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
                                RCImageView imageView = new RCImageView(mContext);
                                imageView.setRoundAsCircle(true);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                GlideUtils.setPortraitImageUrl(baseImageUrl + listBean.head_path, imageView);
                                // All avatars align to the right edge, and each is shifted left by
                                // one more leftMargen step. Index 0 sits at the edge and index 2
                                // is two steps in.
                                layoutParams.rightMargin = i * leftMargen;
                                // View ids are the loop index, 0 to 4.
                                imageView.setId(i);
                                headerViewHolder.headerContributorImage.addView(imageView, layoutParams);
                            }
                        }
                    }
                }
            }
            modlist = detais.mod_list;
            if (modlist != null) {
                if (!modlist.isEmpty()) {
                    // Each item of the page is passed to Blog.getComPicList before being added to
                    // the shared list.
                    for (int i = 0; i < modlist.size(); i++) {
                        Blog.getComPicList((Blog) modlist.get(i));
                    }
                }
            }
        }
        if (modlist != null && !modlist.isEmpty()) {
            modListAll.addAll(modlist);
        }

        // When there are no mods at all, the list shows its empty view and the footer state is not
        // changed here.
        if (modListAll.isEmpty()) {
            //没有挑战列表的情况
            decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, recyclerView));
        } else {
            // A short page ends paging; for example, 7 items with a length of 12 call onEmpty. A
            // full page of 12 calls onSuccess, so another page can be requested.
            if (modlist == null || modlist.isEmpty() || modlist.size() < length) {
                loadMoreListener.onEmpty();
            } else {
                loadMoreListener.onSuccess();
            }
        }
        if (!loadMore) {
            decorAdapter.notifyDataSetChanged();
        } else {
            if (null != modlist && !modlist.isEmpty()) {
                // Only the new rows are announced. After appending 12 items to 12, the range
                // starts at index 12 with a count of 12.
                decorAdapter.notifyItemRangeInserted(modListAll.size() - modlist.size(), modlist.size());
            }
        }
    }

    @Override
    public void detailBuildFailed(boolean loadMore) {
        // The spinner is stopped for both kinds of load, and the footer is put into its error
        // state.
        swipeRefreshLayout.setRefreshing(false);
        if (loadMore) {
            // The failed page was counted when sent, so step back to retry it.
            page--;
        }
        loadMoreListener.onError("", 1);
    }

    /**
     * modecount is a string resource id and option is an image source for GlideUtils. The resource
     * id is stored so a language switch can reapply it.
     */
    @Override
    public void setUserInfo(int modecount, int option) {
        modeTitleRes = modecount;
        headerViewHolder.headerModCount.setText(LanguageUtils.getLanguageString(modeTitleRes));
        GlideUtils.setImageUrl(option,headerViewHolder.headerModCountIcon);
    }

    /**
     * position is the modListAll index from onDownModClick. Status "1" sets is_mod to 0 and any
     * other status sets 1, together with the new collect count. The row is refreshed in place only
     * if its holder is currently laid out; the header count is added back to get its adapter
     * position.
     */
    @Override
    public void installModSuccess(String status, int position, int collect_count) {
        Blog listBean = modListAll.get(position);
        listBean.collect_count = collect_count;
        if (TextUtils.equals("1", status)) {
            listBean.is_mod = 0;
        } else {
            listBean.is_mod = 1;
        }
        RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(position + decorAdapter.getHeaderCount());
        if (viewHolderForAdapterPosition instanceof JointDevelopmentDetailAdapter.JointDevelopmentDetailHolder) {
            JointDevelopmentDetailAdapter.JointDevelopmentDetailHolder holder = (JointDevelopmentDetailAdapter.JointDevelopmentDetailHolder) viewHolderForAdapterPosition;
            jointDevelopmentDetailAdapter.setDownMod(holder, listBean);
        }
    }

    @Override
    public void buildDownLoadFailed() {
        showPositiveToast(R.string.cr_gc_load_failed_tip, "");
    }

    /**
     * Opens the configuration screen for the downloaded model, flagged as coming from this build
     * detail.
     */
    @Override
    public void buildDownLoadSuccess(int model_id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isJump", true);
        bundle.putBoolean("isFromBuildDetail", true);
        bundle.putInt("model_id", model_id);
        ConfigurationFragment.startConfigurationFragment(title, bundle);
    }

    /**
     * Passes the user's configuration to the mod action screen to start publishing.
     */
    @Override
    public void getBuildModSuccess(UserConfiguration userConfiguration) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStarPublishblog", true);
        bundle.putParcelable("configuration", userConfiguration);
        SelectModActionFragment.startSelectModActionFragment(addPulish, bundle);
    }

    @Override
    public void getBuildModFailed() {
        showPositiveToast(R.string.cr_gj_now_enter, "");
    }

    /**
     * Refreshes the user info each time the page returns, once build details have been loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (list != null)
            mPresenter.getUserInfo(list);
    }

    /**
     * Holds the header views. Its constructor binds them with ButterKnife, which uses
     * JointDevelopmentDetailFragment$HeaderViewHolder_ViewBinding. The fragment reads these fields
     * only after initRecyclerView creates the holder.
     */
    class HeaderViewHolder {

        @BindView(R.id.heder_mod_name)
        TextView hederModName;
        @BindView(R.id.header_enter_control)
        TextView headerEnterControl;
        @BindView(R.id.header_contributor_count)
        TextView headerContributorCount;
        @BindView(R.id.header_contributor_image)
        RelativeLayout headerContributorImage;
        @BindView(R.id.header_mod_count_Icon)
        ImageView headerModCountIcon;
        @BindView(R.id.header_mod_count)
        TextView headerModCount;
        @BindView(R.id.header_mod_count_linear)
        LinearLayout headerModCountLinear;
        @BindView(R.id.challenge_details_html)
        TextView challengeDetailsHtml;
        @BindView(R.id.header_linear)
        LinearLayout headerLinear;
        @BindView(R.id.header_swich)
        ImageView headerSwich;
        @BindView(R.id.header_line)
        View headerLine;
        @BindView(R.id.header_comment_count)
        TextView headerCommentCount;
        @BindView(R.id.header_comment_hint)
        TextView headerCommentHint;
        @BindView(R.id.header_unfold)
        TextView headerUnfold;
        @BindView(R.id.header_comment_linear)
        LinearLayout headerCommentLinear;
        @BindView(R.id.header_tabLayout)
        MagicIndicator headerTabLayout;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Navigates to this page's destination with the given arguments, which are read under the
     * "bulid_id" key.
     */
    public static void startJointDevelopmentDetailFragment(View view, Bundle bundle) {
        Navigation.findNavController(view).navigate(R.id.fragment_jonitdevelopment_detail, bundle);
    }

    /**
     * Pops the back stack up to and including finishId before navigating, so that destination is
     * removed.
     */
    public static void startJointDevelopmentDetailFragment(View view, int finishId, Bundle bundle) {
        NavOptions navOptions = new NavOptions.Builder().setPopUpTo(finishId, true).build();
        Navigation.findNavController(view).navigate(R.id.fragment_jonitdevelopment_detail, bundle, navOptions);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_joint_development_detail;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Presenter field marked for injection with BindPresenter. Every data request on this page
     * goes through it.
     */
    @BindPresenter
    JointDevelopmentDetailPresenter mPresenter;

}
