/*
 * Shows a screen built from a paged list of build entries, with one header that holds a prize-pool
 * panel, an auto-scrolling winners list and a comment thread with its own refresh and paging.
 * initView creates the shared backing lists, inflates the header and wires adapters and listeners;
 * initData then starts the first build page and the first comment page. Every request goes through
 * the presenter. Its callbacks (getBuildModHomeSuccess, getCommentSuccess, getChildCommentSuccess,
 * deleteCommentSuccess and the failure methods) change build_listAll, last_joinAll and commentList
 * and then notify the matching DecorAdapter. Paging state lives in page and lodCount, which a
 * refresh resets. A main-looper Handler scrolls the winners list every two seconds and is
 * cancelled when the view or the fragment is destroyed.
 */
package com.lanbera.neuro.buildmod;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliya.adapter.DecorAdapter;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.personalcenter.OtherPersonalCenterFragment;
import com.lanbera.neuro.account.personalcenter.PersonalCenterFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.buildmod.bean.CommentBean;
import com.lanbera.neuro.buildmod.bean.Empower;
import com.lanbera.neuro.buildmod.bean.JointDevelopment;
import com.lanbera.neuro.buildmod.detail.JointDevelopmentDetailFragment;
import com.lanbera.neuro.buildmod.publishmod.ApplyModFragment;
import com.lanbera.neuro.buildmod.search.JointDevelopmentSearchTagFragment;
import com.lanbera.neuro.challagen.ChallengeLearMoreDialogFragment;
import com.lanbera.neuro.community.ReportDialogFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.community.newcommunity.TabBean;
import com.lanbera.neuro.community.newcommunity.comment.CommentAdapter;
import com.lanbera.neuro.community.newcommunity.comment.CommentEditFragment;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.CommonDialog;
import com.lanbera.neuro.utils.DateUtils;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.utils.inter.OnItemClickListener;
import com.lanbera.neuro.widget.ChildRecyclerView;
import com.lanbera.neuro.widget.CommentMenuLayout;
import com.lanbera.neuro.widget.MySwipeRefreshLayout;
import com.lanbera.neuro.widget.OutSideRelativeLayout;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.CommonNavigator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerTitleView;
import com.lanbera.neuro.widget.indicator.indicators.LinePagerIndicator;
import com.lanbera.neuro.widget.indicator.titles.ScaleTransitionPagerTitleView;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 共建工坊 首页
 */
@RequiresPresenter(JointDevelopmentHomePresenter.class)
public class JointDevelopmentHomeFragment extends BaseConnectBrainFragment<JointDevelopmentHomePresenter>
        implements JointDevelopmentHomeView{

    /**
     * The main list. Its adapter is developmentHomeDecorAdapter, whose header slot holds
     * headerView once the first refresh succeeds.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Pull-to-refresh for the main list, which reloads page one. The comment list's touch listener
     * also toggles this layout's dragging flag.
     */
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title)
    TextView title;

    /**
     * Injected presenter. Every network request and every data-manager check, such as network
     * availability and the current user id, goes through it.
     */
    @BindPresenter
    JointDevelopmentHomePresenter mPresenter;

    @BindView(R.id.search)
    ImageView search_tag;

    /**
     * Wraps the build list adapter and adds a header, a load-more footer and an empty view. Click
     * positions from the inner adapter still count the header, which the click handler subtracts.
     */
    DecorAdapter developmentHomeDecorAdapter;

    /**
     * Page number of the last main-list request. A refresh sets it to 0 and the increment before
     * each request makes the first page 1. A failed load-more takes the increment back.
     */
    int page=0;
    /**
     * Main-list page size. A returned page with fewer than 12 items switches the footer to its end
     * state.
     */
    int length=12;
    /**
     * Comment page-size threshold. A comment load that returns fewer than 10 items switches the
     * comment footer to its end state.
     */
    int commentLength=10;
    /**
     * Sort key sent with every build-list request. It starts at 1 and is replaced by the tapped
     * tab's sort type, 1 or 2.
     */
    int sortType=1;

    /**
     * 悬浮评论输入框
     */
    @BindView(R.id.fl_comment_layout)
    FrameLayout flCommentLayout;

    /**
     * Header layout, inflated once. It is added to the main adapter on the first successful
     * refresh, not when it is inflated.
     */
    View headerView;
    HeaderViewHolder headerViewHolder;
    /**
     * loadMoreFooter pages the build list and headerLoadMoreFooter pages the comments. Each is
     * told about success, empty and error by its own callbacks.
     */
    private LoadMoreFooter loadMoreFooter,headerLoadMoreFooter;
    /**
     * Wraps the comment adapter. Indices into commentList are passed to it directly as item
     * positions for inserts and removals.
     */
    DecorAdapter headerDecorAdapter;

    /**
     * Winners backing lastAwardListAdapter. The same instance is cleared and refilled on each
     * refresh, so the adapter never needs a new list.
     */
    List<JointDevelopment.BuildModuleBean.LastJoinBean> last_joinAll;
    /**
     * The same instance is handed to the build list adapter. Changes are made in place and then
     * notified, so this field must not be reassigned.
     */
    List<JointDevelopment.BuildListBean> build_listAll;
    /**
     * Backing list of the comment adapter. Replies are inserted directly after the comment they
     * belong to, so parents and replies share one flat list.
     */
    List<Comment> commentList;
    LastAwardListAdapter lastAwardListAdapter;
    /**
     * Width of commentConstrain, measured after layout by a posted runnable. It stays 0 until then
     * and is used to keep the comment menu inside the container.
     */
    private int containerWidth;
    private CommentMenuLayout commentMenu;
    private OutSideRelativeLayout commentMenuContainer;
    /**
     * The long-press dialog. It is kept in a field so the posted resize runnable and the button
     * listeners can reach the instance being shown.
     */
    CommonDialog commonDialog;
    CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Index of the last tapped tab. It starts at 0, matching the first tab, so tapping the
     * selected tab again does not reload.
     */
    int lastSelectIndex;
    /**
     * Adapter position of the comment being replied to. A published reply is inserted at this
     * position plus one.
     */
    int commPosition;
    /**
     * Position whose replies were last requested. Fetched replies are inserted after that comment,
     * wherever it now sits in the list.
     */
    int getCommentPosition=0;
    /**
     * The comment whose replies were requested. getChildCommentSuccess finds it with indexOf; if
     * it is no longer in commentList, for example after a refresh cleared the list, the fetched
     * replies are dropped.
     */
    private Comment childCommentTarget;
    /**
     * Rule text from the last refresh, converted through LanguageUtils.castLanguage when the rule
     * dialog opens. It is null until a refresh returns a module list.
     */
    private String rule;

    /**
     * Read from the arguments. When true, the first refresh that delivers rule text opens the rule
     * dialog once and then resets this flag and the stored preference.
     */
    boolean isOpenRule;

    /**
     * Offset for the next comment request: the sum of the count values returned so far. A refresh
     * resets it to 0.
     */
    int  lodCount;//加载更多 评论
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if(getArguments()!=null){
            isOpenRule=getArguments().getBoolean("isOpenRule");
        }
        isOnViewCreated=false;
        // The lists must exist before initRecycler, because the adapters keep these exact
        // instances. Creating them afterwards would leave the adapters on other lists.
        commentList=new ArrayList<>();
        last_joinAll=new ArrayList<>();
        build_listAll=new ArrayList<>();
        ViewClickUtils.setClick(search_tag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JointDevelopmentSearchTagFragment.startJointDevelopmentSearchTagFragment(v);
            }
        });
        initRecycler();
        initViewLayout();
        swichLanguage();
    }
    /**
     * The winners ticker runs only when there are more than deftScrollPosition + 1 winners, that
     * is at least 7. Each cycle restarts from this index.
     */
    int deftScrollPosition=5;
    /**
     * Index the ticker last scrolled to. Each tick increments it before scrolling, so from 5 the
     * first scroll targets 6.
     */
    int scrollPosition=deftScrollPosition;

    /**
     * Builds the build-list adapter over build_listAll and wraps it in a DecorAdapter. It then
     * connects refresh, which loads page one, and the footer, which loads the next page, and sets
     * up item clicks. The header is inflated and set up here but added to the adapter only on the
     * first successful refresh.
     */
    private void initRecycler() {
        final JointDevelopmentHomeAdapter jointDevelopmentHomeAdapter=new JointDevelopmentHomeAdapter(build_listAll);
        developmentHomeDecorAdapter=new DecorAdapter(jointDevelopmentHomeAdapter);
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBuildModHome(false);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflating with recyclerview as parent but attachToRoot false gives the header
        // RecyclerView layout params without attaching it.
        headerView= LayoutInflater.from(mContext).inflate(R.layout.joint_development_home_header,recyclerview,false);
        headerViewHolder=new HeaderViewHolder(headerView);
        // initHeader reads headerViewHolder, so the holder must be created on the line before it.
        initHeader();
        loadMoreFooter=new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<Comment>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<Comment>> callBack) {
                getBuildModHome(true);
            }
        });
        developmentHomeDecorAdapter.setFooterLoadMore(loadMoreFooter);
        recyclerview.setAdapter(developmentHomeDecorAdapter);
        jointDevelopmentHomeAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onClickListener(int position, View v) {
                // Maps the adapter position to a build_listAll index by removing the header rows.
                // With one header, position 3 becomes index 2. The range check ignores taps that
                // fall outside the list.
                position=position-developmentHomeDecorAdapter.getHeaderCount();
                if(build_listAll!=null){
                    if(position>=0&& build_listAll.size()>position) {
                        JointDevelopment.BuildListBean buildListBean = build_listAll.get(position);
                        if (buildListBean != null) {
                            Bundle bundle=new Bundle();
                            bundle.putInt("bulid_id",buildListBean.build_id);
                            JointDevelopmentDetailFragment.startJointDevelopmentDetailFragment(v,bundle);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets up the tab indicator and measures the comment container. It then builds the comment
     * list with its own DecorAdapter and load-more footer, wires comment clicks, header buttons
     * and the nested refresh layout, and attaches the winners adapter.
     */
    private void initHeader() {
        initTabLayout();
        // The width is 0 before the first layout pass, so reading it is deferred until after the
        // view is laid out.
        headerViewHolder.commentConstrain.post(new Runnable() {
            @Override
            public void run() {
                containerWidth = headerViewHolder.commentConstrain.getWidth();
            }
        });
        headerViewHolder.commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommentAdapter commentAdapter=new CommentAdapter(commentList,0,4);
        headerDecorAdapter=new DecorAdapter(commentAdapter);
        headerViewHolder.commentRecyclerView.setAdapter(headerDecorAdapter);
        headerLoadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<Comment>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<Comment>> callBack) {
                getNewCommentList(true);
            }
        });
        headerDecorAdapter.setFooterLoadMore(headerLoadMoreFooter);
        commentAdapter.setListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(int position, Comment comment) {
                // Builds a popup with copy, cancel and a third action. That action is delete for
                // the user's own comment and report for anyone else's.
                View copyView = mActivity.getLayoutInflater().inflate(R.layout.comment_item_delet, null);
                String comtent = StringUtils.isEmpty(comment.content);
                int dimensionDp = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_40);
                // The first size is screen width minus dp_275, by dp_192 plus dp_40. Once the text
                // is laid out, the posted runnable resets the height to dp_192 plus the text
                // height.
                commonDialog = CommonDialog.createDialog(mActivity, copyView, DensityUtils.getWidth(mActivity) - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_275),
                        ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_192) + dimensionDp);
                TextView textView = (TextView) copyView.findViewById(R.id.text);
                textView.setText(comtent);
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        commonDialog.setDialogHeight(commonDialog, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_192) + textView.getHeight());
                    }
                });
                TextView copy_text = (TextView) copyView.findViewById(R.id.copy_text);
                TextView cancle_text = (TextView) copyView.findViewById(R.id.cancle_text);
                TextView report_text = (TextView) copyView.findViewById(R.id.report_text);
                // Compares the logged-in user id with the comment author to choose the label and
                // color of the third action.
                if (mPresenter.getAppDataManager().getUserId() == comment.user_id) {
                    report_text.setTextColor(ContextCompat.getColor(mContext, R.color.color_EA0023));
                    report_text.setText(LanguageUtils.getLanguageString(R.string.cr_delete));
                } else {
                    report_text.setText(LanguageUtils.getLanguageString(R.string.cr_cm_report));
                    report_text.setTextColor(ContextCompat.getColor(mContext, R.color.color_006AFF));
                }

                ViewClickUtils.setClick(cancle_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
                ViewClickUtils.setClick(copy_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", comtent);
                        // 将ClipData内容放到系统剪贴板里。
                        cmb.setPrimaryClip(mClipData);
                        showPositiveToast(R.string.cr_msg_copyed, "");
                    }
                });
                ViewClickUtils.setClick(report_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        if (User_SP.isLogin()) {
                            // The own-comment check runs again at click time and, like reporting,
                            // needs a logged-in user. Otherwise the login screen opens.
                            if (mPresenter.getAppDataManager().getUserId() == comment.user_id) {
                                // Passes the adapter position, which deleteCommentSuccess later
                                // uses as the index into commentList.
                                mPresenter.deleteComment(4, 0, comment.cot_id,position);
                            } else {
                                BaseDialogFactory.createReportDialog(new ReportDialogFragment.OnReportSelectedListener() {
                                    @Override
                                    public void onReportSelected(BaseDialogFragment dialog, int reportType) {
                                        mPresenter.reportComment(comment.cot_id, reportType);
                                    }
                                }).show(getFragmentManager(), "report_dialog");
                            }
                        } else {
                            gotoLogin();
                        }
                    }
                });
                commonDialog.show();
            }

            @Override
            public void onItemClick(int position, Comment comment) {
                if (User_SP.isLogin()) {
                    commPosition = position;
                    // Passes the comment's own ids. showCommentEditFragment uses cot_id as the
                    // level when level_id is 0.
                    showCommentEditFragment(4, comment.com_id, comment.cot_id,comment.level_id, comment.user_id, comment.nick_name);
                } else {
                    gotoLogin();
                }
            }

            /**
             * 点击用户头像
             * @param position
             * @param comment
             */
            @Override
            public void onImgPortraitClick(int position, Comment comment) {
                startPersonalCenter(comment.user_id);
            }

            /**
             * 相关贴子点击
             * @param position
             * @param comment
             */
            @Override
            public void onImgClick(int position, Comment comment) {
                // Loads the referenced post by ref_com_id; onGetBlogSuccess then opens it.
                mPresenter.getBlogDetails(comment.ref_com_id);
            }

            @Override
            public void onGetChildCommentClick(int position) {
                getCommentPosition = position;
                getChildCommentList();
            }
        });
        //发表评论
        ViewClickUtils.setClick(headerViewHolder.commentEdit, (View v) -> {
            if (User_SP.isLogin()) {
                showCommentEditFragment(4,0,0,0, 0, "");
            } else {
                gotoLogin();
            }
        });
        // Requests an account token first; empowerSuccess then opens the bux page in a browser.
        ViewClickUtils.setClick(headerViewHolder.headerMyBux, (View v) -> {
            if (User_SP.isLogin()) {
                mPresenter.empoweruser();
            } else {
                gotoLogin();
            }
        });
        // Asks the presenter first; selectTitleSuccess opens the apply screen.
        ViewClickUtils.setClick(headerViewHolder.headerTopApply, (View v) -> {
            mPresenter.applyBuildAuthisopen("");
        });
        // While a gesture runs on the comment list, the outer refresh layout's dragging flag is
        // set false. It is set back to true on up or cancel. Returning false lets the list still
        // handle every event.
        headerViewHolder.commentRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_UP||
                motionEvent.getAction()==MotionEvent.ACTION_CANCEL){
                    swipeRefreshLayout.setDragging(true);
                }else if(swipeRefreshLayout.isDragging()){
                    swipeRefreshLayout.setDragging(false);
                }
                return false;
            }
        });
        // The inner refresh reloads the first comment page, separately from the main list refresh.
        headerViewHolder.headerSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                getNewCommentList(false);
            }
        });
        lastAwardListAdapter=new LastAwardListAdapter(last_joinAll);
        headerViewHolder.headerLastawardRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        headerViewHolder.headerLastawardRecycler.setAdapter(lastAwardListAdapter);
        initHeaderClick();
    }

    /**
     * The user's own id opens the personal center, which needs a login; any other id opens that
     * user's center. The comment list only serves as the view for finding the navigation
     * controller.
     */
    private void startPersonalCenter(int user_id) {
        if (user_id == User_SP.getUserId()) {
            if (User_SP.isLogin()) {
                PersonalCenterFragment.startPersonalCenterFragment(headerViewHolder.commentRecyclerView);
            } else {
                gotoLogin();
            }
        } else {
            OtherPersonalCenterFragment.startOtherPersonalCenterFragment(user_id, headerViewHolder.commentRecyclerView);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initHeaderClick() {
        ViewClickUtils.setClick(headerViewHolder.headerRule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });
    }

    /**
     * 显示规则弹框
     */
    private void showRuleDialog() {
        // Sizes the dialog from ViewLayoutUtils and fills it with the language-converted rule
        // text. The same tag is used to show and to hide the dialog.
        final ChallengeLearMoreDialogFragment challengeLearMoreDialog = BaseDialogFactory.createChallengeLearMoreDialog();
        challengeLearMoreDialog.setHeight(ViewLayoutUtils.getHeight());
        challengeLearMoreDialog.setWidth(ViewLayoutUtils.getWidth());
        challengeLearMoreDialog.setContent(LanguageUtils.castLanguage(rule, "rule_"));
        challengeLearMoreDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭规则弹窗
                hideDialog(challengeLearMoreDialog, "tag_challenge_lear_more_dialog");
            }
        });
        showDialog(challengeLearMoreDialog, "tag_challenge_lear_more_dialog");
    }
    /**
     * Builds two tabs with sort types 1 and 2. Tapping a tab other than the current one sets
     * sortType and reloads page one. The indicator has no pager, so the code moves it by calling
     * onPageSelected and onPageScrolled directly.
     */
    private void initTabLayout() {
        final List<TabBean> tabTitle=new ArrayList<>();
        tabTitle.add(new TabBean(getString(R.string.cr_gj_moreMod), 1));
        tabTitle.add(new TabBean(getString(R.string.cr_cm_new_publish), 2));
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigatorAdapter=new CommonNavigatorAdapter() {
            // Left padding applied to every tab title except the first.
            int padding=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            @Override
            public int getCount() {
                // getCount returns 2, the number of tabs built above, because tabTitle is filled
                // before the adapter is created.
                return tabTitle == null ? 0 : tabTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(tabTitle.get(index).getTabName());
                if(index!=0){
                    scaleTransitionPagerTitleView.setPadding(padding,0,0,0);
                }

                scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_9ac4ff));
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_3287FE));
                scaleTransitionPagerTitleView.setTextSize(0, mContext.getResources().getDimension(R.dimen.sp_18));
                scaleTransitionPagerTitleView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(lastSelectIndex!=index){
                                    sortType=tabTitle.get(index).getSort_type();
                                    getBuildModHome(false);
                                    headerViewHolder.tabLayout.onPageSelected(index);
                                    headerViewHolder.tabLayout.onPageScrolled(index, 0, 0);
                                }
                                // Updated on every tap, including a tap on the tab already
                                // selected.
                                lastSelectIndex=index;

                            }
                        });
                return scaleTransitionPagerTitleView;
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
        headerViewHolder.tabLayout.setNavigator(commonNavigator);
    }

    /**
     * 所有数据都为空
     */
    private void awardAllEmpty() {
        headerViewHolder.headerAwardBg.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        headerViewHolder.headerAwardEmpty.setVisibility(View.VISIBLE);
        GlideUtils.setAppHomeImageUrl(R.drawable.common_list_empty,headerViewHolder.headerAwardEmpty);
        setHeaderAllEmptyParams(ViewLayoutUtils.getDimensionDp(mContext,R.dimen.dp_140),0,0);
        setHeaderAwardView(View.GONE);
        setLastAwardListView(View.GONE,View.GONE);
        setHearderButtonLinearParams(0);
    }

    /**
     * 除最新中奖取票数据都为空
     */
    private void awardEmpty() {
        headerViewHolder.headerAwardBg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.publish_blog_gradient));
        headerViewHolder.headerAwardEmpty.setVisibility(View.VISIBLE);
        GlideUtils.setAppHomeImageUrl(R.drawable.common_list_empty,headerViewHolder.headerAwardEmpty);
        setHeaderAllEmptyParams(ViewLayoutUtils.getDimensionDp(mContext,R.dimen.dp_80),R.id.header_award_title,R.id.hearder_button_linear);
        setHeaderAwardView(View.GONE);
        setHearderButtonLinearParams(R.id.header_award_top_bg);
    }

    /**
     * 最新中奖去票为空
     */
    private void lastAwardListEmpty() {
        headerViewHolder.headerAwardBg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.publish_blog_gradient));
        headerViewHolder.headerAwardEmpty.setVisibility(View.VISIBLE);
        GlideUtils.setAppHomeImageUrl(R.drawable.blue_common_list_empty,headerViewHolder.headerAwardEmpty);
        setHeaderAllEmptyParams(ViewLayoutUtils.getDimensionDp(mContext,R.dimen.dp_92),R.id.header_current_roll,0);
        setHeaderAwardView(View.VISIBLE);
        setLastAwardListView(View.VISIBLE,View.GONE);
        setHearderButtonLinearParams(R.id.header_award_top_bg);
    }

    /**
     *奖金池有数据
     */
    private void setAwardData() {
        headerViewHolder.headerAwardBg.setBackground(ContextCompat.getDrawable(mContext,R.drawable.publish_blog_gradient));
        headerViewHolder.headerAwardEmpty.setVisibility(View.GONE);
        setHeaderAwardView(View.VISIBLE);
        setHearderButtonLinearParams(R.id.header_award_top_bg);
    }

    /**
     * 是否显示奖金池
     * @param visibility
     */
    private void setHeaderAwardView(int visibility) {
        headerViewHolder.headerTimeLinear.setVisibility(visibility);
        headerViewHolder.headerTotalAwar.setVisibility(visibility);
        headerViewHolder.headerTotalLinear.setVisibility(visibility);
        headerViewHolder.headerPredictAwar.setVisibility(visibility);
        headerViewHolder.headerPredictLinear.setVisibility(visibility);
    }

    /**
     * 最新中奖奖投票
     * @param headerCurrentRollVisible
     * @param headerLastawardRecyclerVisible
     */
    private void setLastAwardListView(int headerCurrentRollVisible,int headerLastawardRecyclerVisible) {
        headerViewHolder.headerCurrentRoll.setVisibility(headerCurrentRollVisible);
        headerViewHolder.headerLastawardRecycler.setVisibility(headerLastawardRecyclerVisible);
    }

    /**
     * 设置占位icon
     * @param width  宽高
     * @param topID   指定的上边子view id
     * @param bottomID  指定的下边子view id
     */
    private void setHeaderAllEmptyParams(int width, int topID, int bottomID){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerViewHolder.headerAwardEmpty.getLayoutParams();
        layoutParams.bottomToBottom = bottomID;
        layoutParams.topToTop=topID;
        layoutParams.width=width;
        layoutParams.height=width;
        headerViewHolder.headerAwardEmpty.setLayoutParams(layoutParams);
    }

    /**
     * 设置按钮容器position
     * @param type 底部对齐的view id
     */
    private void setHearderButtonLinearParams(int type) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerViewHolder.hearderButtonLinear.getLayoutParams();
        layoutParams.bottomToBottom = type;
        headerViewHolder.hearderButtonLinear.setLayoutParams(layoutParams);
    }

    /**
     * 显示评论 菜单
     * @param rawXX
     * @param rawYY
     * @param isMyComment
     */
    public void showCommentMenuView(float rawXX, float rawYY, boolean isMyComment,int position,Comment comment){
        // 生成容器布局
        commentMenuContainer = new OutSideRelativeLayout(mContext);
        // The tag lets hideCommentMenuView check that the container is still attached before
        // removing it.
        commentMenuContainer.setTag("CommentMenuContainer");
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        headerViewHolder.commentConstrain.addView(commentMenuContainer, layoutParams);

        // 生成菜单布局
        commentMenu = new CommentMenuLayout(mContext);
        // INVISIBLE still takes part in layout, so the menu has a real size when the posted code
        // reads it, but stays hidden until it is positioned.
        commentMenu.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        commentMenuContainer.addView(commentMenu, lp);
        commentMenu.post(new Runnable() {
            @Override
            public void run() {
                Observable.just("").subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        int menuWidth = commentMenu.getWidth();
                        int menuHeight = commentMenu.getHeight();

                        int[] locationInWindow=new int[2];
                         commentMenuContainer.getLocationInWindow(locationInWindow);
                        // Converts screen coordinates to container-local ones by subtracting the
                        // container's position in the window.
                        float yInScreen = rawYY - locationInWindow[1];
                        float xInScreen = rawXX-locationInWindow[0];

                        // 指向箭头的位置
                        int arrowLocation;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commentMenu.getLayoutParams();
                        // Example with menuWidth 200 and containerWidth 1000: x 60 gives arrow 60
                        // and margin 0; x 950 gives arrow 150 and margin 800; x 500 gives arrow
                        // 100 and margin 400.
                        if (xInScreen < menuWidth / 2) { // 太靠左边
                            arrowLocation = (int) xInScreen;
                            layoutParams.leftMargin = 0;

                        } else if ((containerWidth - xInScreen) < menuWidth / 2) { // 太靠右边

                            arrowLocation = (int) (menuWidth - (containerWidth - xInScreen) );
                            layoutParams.leftMargin = containerWidth - menuWidth;

                        } else { // 中间

                            arrowLocation = menuWidth / 2;
                            layoutParams.leftMargin = (int) (xInScreen - arrowLocation);

                        }
                        // Places the menu's bottom edge at the touch y. The margin goes negative
                        // when the touch is closer to the top than the menu's height.
                        layoutParams.topMargin = (int) (yInScreen - menuHeight);
                        commentMenu.setBottomArrowLocation(arrowLocation);
                        commentMenu.postInvalidate();
                        commentMenu.setVisibility(View.VISIBLE);

                    }
                });
            }
        });
        // The own-comment flag shows delete and hides report, and the opposite for other users'
        // comments.
        commentMenu.setDeleteMenuVisible(isMyComment);
        commentMenu.setReportMenuVisible(!isMyComment);
        commentMenu.setListener(new CommentMenuLayout.CommentMenuListener() {
            @Override
            public void onReportMenuClick() {
                hideCommentMenuView();
                if (User_SP.isLogin()) {
                    BaseDialogFactory.createReportDialog(new ReportDialogFragment.OnReportSelectedListener() {
                        @Override
                        public void onReportSelected(BaseDialogFragment dialog, int reportType) {
                            mPresenter.reportComment(comment.cot_id, reportType);
                        }
                    }).show(getFragmentManager(), "report_dialog");

                } else {
                    gotoLogin();
                }
            }

            @Override
            public void onDeleteMenuClick() {
                hideCommentMenuView();
                if (User_SP.isLogin()) {
                    mPresenter.deleteComment(4, 0, comment.cot_id,position);
                } else {
                    gotoLogin();
                }
            }

            @Override
            public void onReplyMenuClick() {

            }
        });
        // Any touch outside the menu closes it and consumes the event.
        commentMenuContainer.setOnTouchOutsideViewListener(commentMenu, new OutSideRelativeLayout.OnTouchOutsideViewListener() {

            @Override
            public boolean onTouchOutside(View view, MotionEvent event) {
                hideCommentMenuView();
                return true;
            }
        });
    }
    /**
     * 隐藏评论菜单
     */
    public void hideCommentMenuView() {
        // Removes the container only if it is still attached, so repeated hides do nothing.
        if(commentMenuContainer!=null&&headerViewHolder.commentConstrain.findViewWithTag("CommentMenuContainer")!=null){
            headerViewHolder.commentConstrain.removeView(commentMenuContainer);
        }
    }

    private void gotoLogin() {
        // title is used only as the view that locates the navigation controller.
        LoginFragment.startLoginFragment(title);
    }

    /**
     * 显示评论输入框
     */
    public void showCommentEditFragment(int catagory, int com_id, int parentId, int level_id, int auth_id, String par_nick_name) {
        flCommentLayout.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getChildFragmentManager();
        // When level_id is 0 the parent id is sent as the level. For a top-level comment with
        // cot_id 42 and level_id 0, both are 42.
        CommentEditFragment fragment = CommentEditFragment.getInstance(catagory, com_id, parentId, level_id==0?parentId:level_id,auth_id, par_nick_name);
        fragment.setListener(new CommentEditFragment.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                hideCommentEditFragment();
            }

            /**
             * 添加评论 到 数据源
             * @param comment
             */
            @Override
            public void onPublishSuccess(Comment comment) {
                hideCommentEditFragment();
                if (comment != null) {
                    // A reply (level_id above 0) goes at commPosition + 1, right after the comment
                    // it answers; anything else goes to the top at 0.
                    if (comment.level_id > 0) {
                        commentList.add(commPosition + 1, comment);
                        headerDecorAdapter.notifyItemInserted(commPosition+1);
                    } else {
                        commentList.add(0, comment);
                        headerDecorAdapter.notifyItemInserted(0);
                    }

                }
            }
        });
        // commitNow runs at once, so the fragment is attached on return; the AllowingStateLoss
        // variant does not throw if state was already saved.
        fragmentManager.beginTransaction().add(R.id.fl_comment_layout, fragment, getClass().getSimpleName()).commitNowAllowingStateLoss();
    }

    /**
     * 隐藏评论输入框
     */
    public void hideCommentEditFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag(getClass().getSimpleName());
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }
    /**
     * 初始化布局 及颜色
     */
    private void initViewLayout() {
        ViewLayoutUtils.setCommLeftMargen(headerViewHolder.headerTopApply);
        ViewLayoutUtils.setCommLeftMargen(headerViewHolder.headerTopHint);
        int whiteColor=ContextCompat.getColor(mContext, R.color.white);
        ViewColorUtils.setColor(headerViewHolder.headerTopApply,ContextCompat.getColor(mContext, R.color.white));
        int blackColor=ContextCompat.getColor(mContext, R.color.black);
        ViewColorUtils.setColor(headerViewHolder.headerTotalLinear,blackColor);
        ViewColorUtils.setColor(headerViewHolder.headerPredictLinear,blackColor);
        int current_colr=ContextCompat.getColor(mContext, R.color.color_3959FF);
        ViewColorUtils.setColor(headerViewHolder.headerCurrentRoll,current_colr);
        ViewColorUtils.setShapeStoreBg180(headerViewHolder.commentEdit,whiteColor,current_colr);
        ViewColorUtils.setShapeStoreBg180(headerViewHolder.headerRule,whiteColor,ContextCompat.getColor(mContext, R.color.color_FE9139));
        ViewColorUtils.setStrokeColor(headerViewHolder.commentConstrain,current_colr,4);
        search_tag.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both loads start at page one and run independently, each with its own spinner and
        // footer.
        getBuildModHome(false);
        getNewCommentList(false);

    }

    /**
     * 获取最新评论
     * @param isLoadMore
     */
    private void getNewCommentList(boolean isLoadMore) {
        if (!mPresenter.getAppDataManager().isNetworkAvailable()) {
            if(!isLoadMore){
                headerViewHolder.headerSwipeRefreshLayout.setRefreshing(false);
            }else{
                headerLoadMoreFooter.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet, "");
            headerDecorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(recyclerview));
            return;
        } else {
            if (!isLoadMore) {
                lodCount = 0;
                headerViewHolder.headerSwipeRefreshLayout.setRefreshing(true);
            }
            mPresenter.getNewCommentList(4, 0, lodCount, isLoadMore);
        }
    }

    /**
     * 获取 评论 的 回复
     */
    private void getChildCommentList() {
        if (!mPresenter.getAppDataManager().isNetworkAvailable()) {
            showNegativeToast(R.string.cr_no_internet, "");
        } else {
            if (commentList != null && commentList.size() > getCommentPosition) {
                Comment comment = commentList.get(getCommentPosition);
                if (comment != null) {
                    showLoading("");
                    childCommentTarget = comment;
                    int level_id = comment.parent_id == 0 ? comment.cot_id : comment.parent_id;
                    mPresenter.getChildCommentList(4, 0, level_id);
                }
            }
        }
    }


    /**
     * 获取共建工坊 首页
     */
    private void getBuildModHome(boolean isLoadMore) {

        if (!mPresenter.getAppDataManager().isNetworkAvailable()) {
            if (!isLoadMore) {
                swipeRefreshLayout.setRefreshing(false);
            }else{
                loadMoreFooter.onSuccess();
            }

            showNegativeToast(R.string.cr_no_internet, "");
            developmentHomeDecorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(recyclerview));
            return;
        } else {
            if (!isLoadMore) {
                page=0;
                swipeRefreshLayout.setRefreshing(true);
            }
            page++;
            mPresenter.getBuildModHome(sortType,page,length,isLoadMore);
        }
    }

    @Override
    public void getBuildModHomeSuccess(JointDevelopment jointDevelopment,boolean isLoadMore) {
        if (!isLoadMore) {
            // The header count check keeps repeated refreshes from adding the header twice.
            if (developmentHomeDecorAdapter.getHeaderCount() < 1 && headerView != null) {
                developmentHomeDecorAdapter.addHeaderView(headerView);
            }
            swipeRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            last_joinAll.clear();
            build_listAll.clear();
        }
        List<JointDevelopment.BuildListBean> list =null;
        if (jointDevelopment != null) {
           if (!isLoadMore) {
               JointDevelopment.BuildModuleBean build_module=jointDevelopment.build_module;
               if(build_module!=null){
                   JointDevelopment.BuildModuleBean.ListBean list_All=build_module.list;
                   // The pool counts as inactive when the module list is missing or the current
                   // time is outside start to end. Times arrive in seconds and are multiplied by
                   // 1000.
                   boolean invalid=false;
                   if(list_All!=null){
                       headerViewHolder.headerTopHint.setText(LanguageUtils.castLanguage(list_All.title, "title_"));
                       rule=list_All.rule;
                       // Opened here, after rule has been set, so the dialog has content. The flag
                       // is cleared so it opens only once.
                       if(isOpenRule){
                           User_SP.setOpenBuildHomeRule(false);
                           isOpenRule=false;
                           showRuleDialog();
                       }
                       GlideUtils.setImageUrl(baseImageUrl+list_All.poster_pic,headerViewHolder.headerTopImage);
                       headerViewHolder.headerTotalAwarMoney.setText(""+list_All.bux_count);
                       headerViewHolder.headerPredictAwarMoney.setText(""+list_All.pre_bux_count);
                       setDayAndHour(list_All.end_time*1000L);
                       final long startTime = list_All.start_time * 1000L;
                       final long endTime = list_All.end_time * 1000L;
                       final long currentTimeMillis = System.currentTimeMillis();

                       // Example: start 1000 s and end 2000 s give 1000000 to 2000000 ms, so a
                       // current time of 2500000 ms marks the pool inactive.
                       if (currentTimeMillis > endTime || currentTimeMillis < startTime) {
                           invalid = true;
                       }
                   }else{
                       invalid = true;
                   }
                   List<JointDevelopment.BuildModuleBean.LastJoinBean> last_join=build_module.last_join;
                   if( build_module.last_join!=null){
                       last_joinAll.addAll(last_join);
                   }
                   // No winners and inactive gives awardAllEmpty. Inactive with winners gives
                   // awardEmpty plus both winners views. Active gives setAwardData, followed by
                   // lastAwardListEmpty when there are no winners.
                   if(last_joinAll.isEmpty()&&invalid){
                       awardAllEmpty();
                   }else{
                       if(invalid){
                           awardEmpty();
                       }else{
                           setAwardData();
                       }
                       if(last_joinAll.isEmpty()){
                           lastAwardListEmpty();
                       }else{
                           setLastAwardListView(View.VISIBLE,View.VISIBLE);
                       }
                   }
                   // Cancels any pending tick before the list changes. The ticker restarts from
                   // index 5 only if more than 6 winners arrived, so 7 winners start it and 6 do
                   // not.
                   handler.removeCallbacksAndMessages(null);
                   lastAwardListAdapter.notifyDataSetChanged();
                   int size=last_joinAll.size();
                   if(size>deftScrollPosition+1){
                       scrollPosition=deftScrollPosition;
                       handler.sendEmptyMessageDelayed(1,2000);
                   }
               }else{
                   awardAllEmpty();
               }
           }
            // build_list is read on both refresh and load-more, while the header fields above are
            // read only on refresh.
            list = jointDevelopment.build_list;
        }
        if (list != null && !list.isEmpty()) {
            build_listAll.addAll(list);
        }
        // An empty total list shows the empty view. A full page of 12 or more keeps load-more
        // going; a shorter page ends it.
        if (build_listAll.isEmpty()) {
            developmentHomeDecorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, recyclerview));
        } else if(list != null && !list.isEmpty()&&list.size() >= length){
            loadMoreFooter.onSuccess();
        }else{
            loadMoreFooter.onEmpty();
        }
        if (!isLoadMore) {
            developmentHomeDecorAdapter.notifyDataSetChanged();
        } else {
            if (list != null && !list.isEmpty()) {
                // The start of the appended block is computed after addAll and shifted by the
                // header count. 24 items with 12 new gives list start 12 and count 12.
                developmentHomeDecorAdapter.notifyItemRangeInserted(developmentHomeDecorAdapter.getHeaderCount()+(build_listAll.size()-list.size()), list.size());
            }
        }

    }

    /**
     * 实现文字轮播
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scrollPosition=scrollPosition+1;
            if (scrollPosition < last_joinAll.size()) {
                    headerViewHolder.headerLastawardRecycler.smoothScrollToPosition(scrollPosition);
            } else {
                //第二次从0开始滚动 重新播放
                scrollPosition=deftScrollPosition;
                headerViewHolder.headerLastawardRecycler.scrollToPosition(0);
            }
            sendEmptyMessageDelayed(1, 2000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            int size=last_joinAll.size();
            if(size>deftScrollPosition+1){
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    /**
     * 设置倒计时
     * @param time
     */
    private void setDayAndHour(long time) {
        long currentTime=System.currentTimeMillis();
        if(time>currentTime){
            long [] longs=DateUtils.dateDiff(currentTime,time);
            headerViewHolder.headerDay.setText(""+longs[0]);
            headerViewHolder.headerHour.setText(""+(longs[1]+1));
        }else{
            headerViewHolder.headerDay.setText("0");
            headerViewHolder.headerHour.setText("0");
        }
    }

    @Override
    public void getBuildModHomeFailed(boolean isLoadMore) {
        if (isLoadMore) {
            page--;
        }
        swipeRefreshLayout.setRefreshing(false);
        loadMoreFooter.onError("", 1);
    }

    @Override
    public void getCommentSuccess(CommentBean commentBean, boolean isLoadMore) {
        if (!isLoadMore) {
            headerViewHolder.headerSwipeRefreshLayout.setRefreshing(false);
            headerLoadMoreFooter.setLoadMore(true);
            commentList.clear();
        }
        List<Comment> list = null;
        if (commentBean != null) {
            lodCount+=commentBean.count;
            list = commentBean.list;
        }
        if (list != null && !list.isEmpty()) {
            // When a reply directly follows its parent in the page, the remaining reply count
            // moves to the reply. A parent with children_count 5 becomes 0 and its first reply
            // gets 4.
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    Comment comment = list.get(i);
                    if (comment != null && comment.parent_id > 0) {
                        Comment preComment = list.get(i - 1);
                        if (preComment != null && comment.parent_id == preComment.cot_id) {
                            comment.children_count = preComment.children_count - 1;
                            preComment.children_count = 0;
                        }
                    }
                }
            }
            commentList.addAll(list);
        }
        if (commentList.isEmpty()) {
            headerDecorAdapter.setEmptyView(ViewLayoutUtils.getCommentEmptyView(recyclerview));
        }  else if(list != null && !list.isEmpty()&&list.size() >= commentLength){
            headerLoadMoreFooter.onSuccess();
        }else{
            headerLoadMoreFooter.onEmpty();
        }
        if (!isLoadMore) {
            headerDecorAdapter.notifyDataSetChanged();
        } else {
            if (list != null && !list.isEmpty()) {
                // The new block starts at the list size before the append: 20 items after adding
                // 10 gives start 10 and count 10.
                headerDecorAdapter.notifyItemRangeInserted((commentList.size()-list.size()), list.size());
            }
        }

    }
    @Override
    public void getCommentFailed(boolean isLoadMore) {
        headerViewHolder.headerSwipeRefreshLayout.setRefreshing(false);
        headerLoadMoreFooter.onError("", 1);
    }

    @Override
    public void getChildCommentSuccess(CommentBean commentBean) {
        hideLoading();
        if (commentBean != null) {
            List<Comment> children_comment = commentBean.list;
            if (children_comment == null) {
                return;
            }
            for (int i = 0; i < children_comment.size(); i++) {
                Comment comment = children_comment.get(i);
                if (comment != null && comment.children_count > 0) {
                    comment.children_count = 0;
                }
            }
            int targetPosition = commentList.indexOf(childCommentTarget);
            if (targetPosition >= 0) {
                Comment comment = commentList.get(targetPosition);
                if (comment != null) {
                    comment.children_count = 0;
                }
                commentList.addAll(targetPosition + 1, children_comment);
                headerDecorAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void getChildCommentFailed() {
        hideLoading();
    }

    /**
     * 删除成功
     *
     * @param position
     */
    @Override
    public void deleteCommentSuccess(int position) {
        showPositiveToast(R.string.cr_cm_delete_success, "");
        if (headerDecorAdapter != null) {
            if (commentList != null && commentList.size() > position) {
                Comment comment = commentList.get(position);
                if (comment != null && comment.parent_id == 0) {
                    List<Comment> childrenList = new ArrayList<>();
                    childrenList.add(comment);
                    // Scans every remaining row, not only the ones right after the parent, so
                    // matching replies anywhere below are removed too.
                    for (int index = position + 1; index < commentList.size(); index++) {
                        Comment childComment = commentList.get(index);
                        if (childComment != null && childComment.level_id == comment.cot_id) {
                            childrenList.add(childComment);
                        }
                    }
                    commentList.removeAll(childrenList);
                    headerDecorAdapter.notifyDataSetChanged();
                } else {
                    commentList.remove(position);
                    headerDecorAdapter.notifyItemRemoved(position);
                }
            }
        }
    }

    /**
     * 跳转 帖子详情 页面
     * @param blog
     */
    @Override
    public void onGetBlogSuccess(Blog blog) {
        List<Blog> blogs=new ArrayList<>();
        blogs.add(blog);
        startCommunityHomeDetailsFragment(blogs,headerViewHolder.commentRecyclerView,0);
    }

    /**
     * 打开用户 bux 页面
     * @param empower
     */
    @Override
    public void empowerSuccess(Empower empower) {
        Uri uri = Uri.parse(mPresenter.getAppDataManager().mApiHelper.mBaseUrl +
                "web/buxorder/userbux.html?acctout_time="+ empower.acctout_time+
                "&account_token="+empower.account_token+"&user_id="+ User_SP.getUserId()+"&lan="+ LanguageUtils.getLanguage());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 跳转申请页面
     */
    @Override
    public void selectTitleSuccess() {
        // challangeBack comes from the base class and is passed through unchanged.
        ApplyModFragment.startApplyModFragment(challangeBack);
    }

    @Override
    protected void swichLanguage() {
        title.setText(LanguageUtils.getLanguageString(R.string.cr_home_workshop));
        if(headerViewHolder!=null){
            headerViewHolder.headerTopApply.setText(LanguageUtils.getLanguageString(R.string.cr_gj_apply));
            headerViewHolder.headerAwardTitle.setText(LanguageUtils.getLanguageString(R.string.cr_gj_bux_guafen));
            headerViewHolder.header_day_hint.setText(LanguageUtils.getLanguageString(R.string.cr_home_day));
            headerViewHolder.header_hour_hint.setText(LanguageUtils.getLanguageString(R.string.cr_home_hours));
            headerViewHolder.header_hour_hint.setText(LanguageUtils.getLanguageString(R.string.cr_home_hours));
            headerViewHolder.headerTotalAwar.setText(LanguageUtils.getLanguageString(R.string.cr_gj_bux_totaltip));
            headerViewHolder.headerPredictAwar.setText(LanguageUtils.getLanguageString(R.string.cr_gj_bux_myget));
            headerViewHolder.headerMyBux.setText(LanguageUtils.getLanguageString(R.string.cr_gj_bux_mybux));
            headerViewHolder.headerRule.setText(LanguageUtils.getLanguageString(R.string.cr_gj_bux_rule));
            headerViewHolder.headerCurrentRoll.setText(LanguageUtils.getLanguageString(R.string.cr_gj_bux_lastList));
            headerViewHolder.headerCommentTitle.setText(LanguageUtils.getLanguageString(R.string.cr_gf_detail_cm));
            headerViewHolder.commentEdit.setText(LanguageUtils.getLanguageString(R.string.cr_gf_send_cm));
            developmentHomeDecorAdapter.notifyDataSetChanged();
        }
    }


    public static void startJointDevelopmentHomeFragment(View view){
        Navigation.findNavController(view).navigate(R.id.fragment_jointdevelopmentHome);
    }
    public static void startJointDevelopmentHomeFragment(View view,Bundle bundle){
        Navigation.findNavController(view).navigate(R.id.fragment_jointdevelopmentHome,bundle);
    }
    /**
     * The cast requires blogs to really be an ArrayList; onGetBlogSuccess passes one.
     */
    public static void startCommunityHomeDetailsFragment(List<Blog> blogs, View view, int position){
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList("blogList", (ArrayList) blogs);
        bundle.putInt("position",position);
        Navigation.findNavController(view).navigate(R.id.action_to_communityhomedetails,bundle);
    }
    @Override
    public int setContentView() {
        return R.layout.fragment_joint_development_home;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * ButterKnife.bind fills these fields from the header view in the constructor. The binding
     * object it returns is not stored here.
     */
    static class HeaderViewHolder {
        @BindView(R.id.header_top_image)
        ImageView headerTopImage;
        @BindView(R.id.comment_constrain)
         ConstraintLayout commentConstrain;
        @BindView(R.id.header_top_apply)
        TextView headerTopApply;
        @BindView(R.id.header_top_hint)
        TextView headerTopHint;
        @BindView(R.id.header_comment_bg)
        View headerCommentBg;
        @BindView(R.id.header_award_bg)
        View headerAwardBg;
        @BindView(R.id.header_award_top_bg)
        View headerAwardTopBg;
        @BindView(R.id.header_award_title)
        TextView headerAwardTitle;
        @BindView(R.id.header_day)
        TextView headerDay;
        @BindView(R.id.header_hour)
        TextView headerHour;
        @BindView(R.id.header_hour_hint)
        TextView header_hour_hint;
        @BindView(R.id.header_day_hint)
        TextView header_day_hint;
        @BindView(R.id.header_time_linear)
        LinearLayout headerTimeLinear;
        @BindView(R.id.header_total_awar)
        TextView headerTotalAwar;
        @BindView(R.id.header_total_awar_money)
        TextView headerTotalAwarMoney;
        @BindView(R.id.header_total_linear)
        LinearLayout headerTotalLinear;
        @BindView(R.id.header_predict_awar)
        TextView headerPredictAwar;
        @BindView(R.id.header_predict_awar_money)
        TextView headerPredictAwarMoney;
        @BindView(R.id.header_predict_linear)
        LinearLayout headerPredictLinear;
        @BindView(R.id.header_my_bux)
        TextView headerMyBux;
        @BindView(R.id.header_rule)
        TextView headerRule;
        @BindView(R.id.header_current_roll)
        TextView headerCurrentRoll;
        @BindView(R.id.header_comment_title)
        TextView headerCommentTitle;
        @BindView(R.id.comment_recyclerView)
        ChildRecyclerView commentRecyclerView;
        @BindView(R.id.header_swipeRefreshLayout)
        SwipeRefreshLayout headerSwipeRefreshLayout;
        @BindView(R.id.comment_edit)
        TextView commentEdit;
        @BindView(R.id.header_awardmpty)
        ImageView headerAwardEmpty;
        @BindView(R.id.hearder_button_linear)
        LinearLayout hearderButtonLinear;
        @BindView(R.id.header_lastaward_recycler)
        RecyclerView headerLastawardRecycler;
        @BindView(R.id.tabLayout)
        MagicIndicator tabLayout;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
