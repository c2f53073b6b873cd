/*
 * Shows the challenge home screen: a header (top banner, the current challenge card with countdown
 * and prize, and the vote card with a ranking panel) above a paged three-column grid of matches.
 * initView builds the grid, the adapter chain and the header. initData then calls
 * getCahllengeHomeApi, which asks ChallengePresenter for a page, and the presenter answers through
 * setChallengeHomeApi or getChallengeHomeApiFailed. A refresh resets page and itemList, while
 * load-more appends to them. The last response is kept so swichLanguage can redraw the header, and
 * item taps subtract the header count to turn adapter positions into itemList indices.
 */
package com.lanbera.neuro.challagen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliya.adapter.DecorAdapter;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.data.http.response.ChallengeHomeResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.DateUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ChallengePresenter.class)
public class ChallengeFragment extends BaseConnectBrainFragment<ChallengePresenter> implements ChallengeView {

    @BindPresenter
    ChallengePresenter mPresenter;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.challenge_recyclerview)
    RecyclerView challengeRecyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.battery)
    View battery;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.challenge_back)
    ImageView challangeBack;
    /**
     * Match id of the current-challenge card. It stays 0 until data arrives, and initClick only
     * navigates when it is above 0.
     */
    private int challengeingMatchId;
    private LoadMoreFooter<List<Blog>> loadMoreFooter;
    ChallengeAdapter challengeAdapter;
    /**
     * page is the last page number requested: a refresh sets it to 0 and then increments it, so
     * the first request asks for page 1. length is the page size, which setChallengeHomeApi also
     * compares with a page's match count to decide whether more pages exist.
     */
    int page = 0;
    int length = 4;
    /**
     * The list given to ChallengeAdapter. For each match it holds one title entry followed by
     * exactly three rank entries; it is cleared and appended in place, then notifyDataSetChanged
     * is called.
     */
    List<Blog> itemList;
    /**
     * Wraps challengeAdapter to add the header view and the load-more footer. Positions it reports
     * count the header first, which is why every click handler subtracts getHeaderCount().
     */
    DecorAdapter decorAdapter;
    View headerView;
    /**
     * Match id of the vote card; it is only set when a vote match with a non-zero id arrives.
     */
    private int challengeVoteMatchId;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        // The list is created only once, so items already loaded are kept when the view is
        // rebuilt.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        // Span trace: positions 0, 4 and 8 return 3 and fill a whole row; every other position
        // takes one of the three columns.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // each match takes a full-width title row followed by three rank items
                int sSpanCount = 4;
                if (position % sSpanCount == 0) return gridLayoutManager.getSpanCount();
                else return 1;
            }
        });

        title.setText(R.string.cr_clg_weekend);
        challengeRecyclerview.setLayoutManager(gridLayoutManager);
        challengeAdapter = new ChallengeAdapter(itemList, baseImageUrl);
        decorAdapter = new DecorAdapter(challengeAdapter);

        challengeAdapter.setItemOnClickListener(new ChallengeAdapter.ItemOnClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Converts the adapter position to an itemList index. Header and footer positions
                // fall outside 0..size-1 and are ignored.
                int index = position - decorAdapter.getHeaderCount();
                if (itemList != null && index >= 0 && itemList.size() > index) {
                    Blog blog = itemList.get(index);
                    if (blog == null) return;
                    // Gathers the same match's entries with a non-zero com_id and moves index to
                    // the tapped entry's place in that sub-list. For example, with itemList
                    // [title, A, B, C] for one match, where only A and C have a non-zero com_id,
                    // tapping C (index 3) gives mTempList [A, C] and index 1. A match_id of 0
                    // collects nothing and shows the no-exist toast.
                    List<Blog> mTempList = new ArrayList<>();
                    for (int i = 0; i < itemList.size(); i++) {
                        Blog temp_blog = itemList.get(i);
                        if (blog.match_id != temp_blog.match_id)
                            continue;
                        if (blog.match_id != 0 && temp_blog.com_id != 0) {
                            mTempList.add(temp_blog);
                            int pos = mTempList.size();
                            if (index == i && pos > 0) index = pos - 1;
                        }

                    }
                    if (mTempList.size() > 0)
                        CommunityHomeDetailsFragment.startCommunityHomeDetailsFragment(mTempList, challengeRecyclerview, index);
                    else
                        showNegativeToast(R.string.cr_cm_noexist, "");

                }

            }

            @Override
            public void LoadMroeClickListener(int position) {
                int index = position - decorAdapter.getHeaderCount();
                if (itemList != null && index >= 0 && itemList.size() > index) {
                    Blog blog = itemList.get(index);
                    if (blog == null) return;
                    // Opens the match details for the tapped entry's match_id.
                    ChallengeDetailsFragment.startChallengeDetails(challengeRecyclerview, blog.match_id);

                }
            }

            @Override
            public void downLoadClick(int position) {
                // Download requires login. The presenter gets the itemList index, not the adapter
                // position, together with decorAdapter.
                if (User_SP.isLogin()) {
                    int index = position - decorAdapter.getHeaderCount();
                    if (index >= 0 && itemList.size() > index)
                        mPresenter.collectConfiguration(index, itemList.get(index), decorAdapter);
                } else {
                    gotoLogin();
                }
            }

            @Override
            public void likeClick(int position) {
                if (User_SP.isLogin()) {
                    // Unlike download, like gives the presenter the adapter position again (header
                    // count plus index), along with the inner adapter and the RecyclerView.
                    int index = position - decorAdapter.getHeaderCount();
                    if (index >= 0 && itemList.size() > index)
                        mPresenter.likeBlog(decorAdapter.getHeaderCount() + index, itemList.get(index), challengeAdapter, challengeRecyclerview);
                } else {
                    gotoLogin();
                }
            }
        });
        // The RecyclerView shows decorAdapter, not challengeAdapter, so the header and footer sit
        // around the items.
        challengeRecyclerview.setAdapter(decorAdapter);
        // initHeader must run before initClick, which uses the holder that initHeader creates.
        initHeader();
        initClick();
    }

    public void gotoLogin() {
        LoginFragment.startLoginFragment(challengeRecyclerview);
    }

    private void initHeader() {
        // Inflated against the RecyclerView without attaching it; it is only added to decorAdapter
        // once the first refresh response arrives.
        headerView = getLayoutInflater().inflate(R.layout.challenge_header, challengeRecyclerview, false);
        challengeHeaderHolder = new ChallengeHeaderHolder(headerView);
        ViewClickUtils.setClick(challengeHeaderHolder.headerLeam, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog text comes from htmlContent, which holds the last top block's content
                // and is still null before any data has loaded.
                final ChallengeLearMoreDialogFragment dialogFragment = BaseDialogFactory.createChallengeLearMoreDialog();
                dialogFragment.setHeight(ViewLayoutUtils.getHeight());
                dialogFragment.setWidth(ViewLayoutUtils.getWidth());
                dialogFragment.setContent(LanguageUtils.castLanguage(htmlContent, "content_"));
                dialogFragment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDialog(dialogFragment, "tag_challenge_lear_more_dialog");
                    }
                });
                showDialog(dialogFragment, "tag_challenge_lear_more_dialog");
            }
        });

        int margin = ViewLayoutUtils.getMargin();

        // Both cards share the horizontal margin; the current-challenge card gets dp_20 bottom
        // padding and the vote card dp_40.
        challengeHeaderHolder.challangeConstraintLayout2.setPadding(margin, 0, margin, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_20));
        challengeHeaderHolder.challangeConstraintLayout3.setPadding(margin, 0, margin, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_40));
        ViewLayoutUtils.setCommMargen(challengeHeaderHolder.challengeheaderBottom);

        float scale = 1.7185185f;
        float spanCount = 1.55f;
        // The card image takes the usable width divided by 1.55, and the column beside it takes
        // the rest. For example, 620 px of usable width gives a 400 px image and a 220 px column.
        // Only the images pass scale to setLayoutParams; the columns pass 1.0.
        float width = ViewLayoutUtils.getSubtractMarginWidth() / spanCount;
        ViewLayoutUtils.setLayoutParams(challengeHeaderHolder.challengeingImage, width, scale);
        float width_content = ViewLayoutUtils.getSubtractMarginWidth() - width;
        ViewLayoutUtils.setLayoutParams(challengeHeaderHolder.challengeingHeaderLinear, width_content, 1.0f);

        ViewLayoutUtils.setLayoutParams(challengeHeaderHolder.challengeVoteImage, width, scale);
        float vote_rank_width_content = ViewLayoutUtils.getSubtractMarginWidth() - width;
        ViewLayoutUtils.setLayoutParams(challengeHeaderHolder.challengeHeaderRankLinear, vote_rank_width_content, 1.0f);
        // Pull-to-refresh reloads starting from page 1, while the footer's load-more requests the
        // next page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCahllengeHomeApi(false);
            }
        });

        loadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<Blog>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<Blog>> loadingCallBack) {
                getCahllengeHomeApi(true);
            }
        });

        // The footer is attached here, but setLoadMore(true) is only called once a refresh
        // response arrives.
        decorAdapter.setFooterLoadMore(loadMoreFooter);

    }


    private void initClick() {
        ViewClickUtils.setClick(challengeHeaderHolder.challangeConstraintLayout2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the current challenge only after a positive match id has been received.
                if (challengeingMatchId > 0) {
                    ChallengeDetailsFragment.startChallengeDetails(challengeRecyclerview, challengeingMatchId);
                }
            }
        });

        ViewClickUtils.setClick(challengeHeaderHolder.challangeConstraintLayout3, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No id check here: until a vote match arrives, this passes challengeVoteMatchId
                // as 0.
                ChallengeDetailsFragment.startChallengeDetails(challengeRecyclerview, challengeVoteMatchId);
            }
        });
    }

    private void getCahllengeHomeApi(boolean loadMore) {
        // When offline, the method stops whichever indicator started the call and shows a toast.
        // It shows the disconnected view only if no response is stored.
        if (!mPresenter.mDataManager.isNetworkAvailable()) {
            if (!loadMore)
                swipeRefreshLayout.setRefreshing(false);
            else
                loadMoreFooter.onSuccess();
            showNegativeToast(R.string.cr_no_internet, "");
            if (challengeHomeResponse == null)
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(challengeRecyclerview));
        } else {
            // A refresh restarts at page 0, so the increment below requests page 1. Load-more
            // increments the current page, for example from 1 to 2.
            if (!loadMore) {
                swipeRefreshLayout.setRefreshing(true);
                page = 0;
            }
            page++;
            // The answer comes back through setChallengeHomeApi or getChallengeHomeApiFailed with
            // the same loadMore flag.
            mPresenter.getChallengeHomeApi(page, length, loadMore);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load runs as a refresh, so page becomes 1.
        getCahllengeHomeApi(false);
    }

    @Override
    protected void swichLanguage() {
        // Redraws the header from the cached response so its titles pass through castLanguage
        // again. Labels that come from string resources are reset below.
        if (challengeHomeResponse != null) {
            initTopData(challengeHomeResponse);
            initChallengingData(challengeHomeResponse);
            initChallengeVote(challengeHomeResponse);
        }
        title.setText(R.string.cr_clg_weekend);
        // Guarded because the holder only exists after initHeader has run.
        if (challengeHeaderHolder != null) {
            challengeHeaderHolder.headerLeam.setText(R.string.cr_home_learnmore);
            challengeHeaderHolder.challengevote_day_txt.setText(R.string.cr_home_day);
            challengeHeaderHolder.challengeing_hour_text.setText(R.string.cr_home_hours);

            challengeHeaderHolder.challengeing_day_txt.setText(R.string.cr_home_day);
            challengeHeaderHolder.challengevote_hour_text.setText(R.string.cr_home_hours);

            challengeHeaderHolder.challengeheaderBottom.setText(R.string.cr_clg_previous);
        }

        if (challengeAdapter != null) challengeAdapter.notifyDataSetChanged();

        // The footer shows its own texts, so it is told to update them separately.
        if (loadMoreFooter != null) loadMoreFooter.updateLanguage();
    }

    ChallengeHomeResponse challengeHomeResponse;

    @Override
    public void setChallengeHomeApi(ChallengeHomeResponse response, boolean loadMore) {
        // The response is cached even when null, so after a null reply the offline path in
        // getCahllengeHomeApi shows the disconnected view again.
        this.challengeHomeResponse = response;
        if (!loadMore) {
            // On refresh the header is added at most once (only while the header count is below
            // 1), load-more is re-enabled, and itemList is cleared before new items are appended.
            if (decorAdapter.getHeaderCount() < 1 && headerView != null) decorAdapter.addHeaderView(headerView);
            loadMoreFooter.setLoadMore(true);
            challengeHeaderHolder.challengeheaderBottom.setVisibility(View.VISIBLE);

            swipeRefreshLayout.setRefreshing(false);
            itemList.clear();
        }
        if (response != null) {
            List<Blog> list = null;
            if (!loadMore) {
                // The header cards are only redrawn on a refresh; load-more pages only append grid
                // items.
                initTopData(response);
                initChallengingData(response);
                initChallengeVote(response);
            }
            List<ChallengeMatchBean> temp_list = response.getMatch_list();
            if (temp_list != null && !temp_list.isEmpty()) {
                // Each match adds four entries, so a page of 4 matches adds 16.
                list = initItemData(temp_list);
                itemList.addAll(list);
            }
            // With nothing to list, the footer is switched off and the bottom label is hidden.
            if (itemList.isEmpty()) {
                loadMoreFooter.setLoadMore(false);
                challengeHeaderHolder.challengeheaderBottom.setVisibility(View.GONE);
            } else {
                // The page's match count, not its grid rows, is compared with length; a short
                // or empty page stops further load-more.
                if (list == null || list.isEmpty() || temp_list.size() < length)
                    loadMoreFooter.onEmpty();
                else
                    loadMoreFooter.onSuccess();
            }

        } else {

            // A null response after earlier pages ends load-more. With nothing listed, the footer
            // and bottom label are hidden as above.
            if (itemList.isEmpty()) {
                loadMoreFooter.setLoadMore(false);
                challengeHeaderHolder.challengeheaderBottom.setVisibility(View.GONE);
            } else
                loadMoreFooter.onEmpty();
        }
        // The inner adapter is notified after itemList has been changed in place.
        challengeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getChallengeHomeApiFailed(boolean loadMore) {
        if (!loadMore)
            swipeRefreshLayout.setRefreshing(false);
        else {
            // Undoes the increment from getCahllengeHomeApi so a retry asks for the same page. A
            // failed refresh needs no undo, because the next refresh resets page anyway.
            page--;
            loadMoreFooter.onError("", 1);
        }
    }

    @Override
    public void downLoadConfigurationSuccess(int id) {
        // After a successful download, the app navigates to the configuration screen for the
        // returned id.
        ConfigurationFragment.downloadStartConfigurationFragment(challengeRecyclerview, id);
    }

    private ChallengeHeaderHolder challengeHeaderHolder;
    /**
     * Content of the last top block, read by the learn-more dialog.
     */
    private String htmlContent;
    /**
     * End times in milliseconds, compared with System.currentTimeMillis by the two countdown
     * methods.
     */
    long challengeingEndTime;
    long challengeVoteEndTime;

    private void initTopData(ChallengeHomeResponse response) {
        ChallengeHomeResponse.SlideTopBean slide_top = response.getSlide_top();
        // A missing top block leaves the previous banner, title and htmlContent in place.
        if (slide_top == null) return;
        htmlContent = slide_top.getContent();
        challengeHeaderHolder.headerText1.setText(LanguageUtils.castLanguage(slide_top.getTitle(), "title_"));
        String path = slide_top.getPic_path();
        GlideUtils.setImageUrl(baseImageUrl + path, challengeHeaderHolder.challengeHeaderImage1);
    }

    /**
     * Flattens matches into grid entries. Each match gives a new Blog carrying its match_id,
     * detail_top and title, then exactly three rank entries. Null matches are skipped.
     */
    private List<Blog> initItemData(List<ChallengeMatchBean> data) {
        List<Blog> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ChallengeMatchBean bean = data.get(i);
            if (bean == null) continue;
            String detail_top = bean.getDetail_top();
            String title = bean.getTitle();
            int match_id = bean.getMatch_id();
            Blog mBlog = new Blog();
            mBlog.match_id = match_id;
            mBlog.detail_top = detail_top;
            mBlog.challengeName = title;
            list.add(mBlog);
            List<Blog> temp_list = bean.getRank_list();
            if (temp_list == null) temp_list = new ArrayList<>();
            if (temp_list != null) {

                // Short rank lists are padded in place with empty Blogs, so a list of 1 becomes 3.
                // Longer lists are cut by the break below, so 5 ranks give entries 0 to 2. This
                // keeps every match at four positions, in step with the span lookup.
                if (temp_list.size() < 3) {
                    for (int j = temp_list.size(); j < 3; j++) {
                        temp_list.add(new Blog());
                    }
                }

                for (int j = 0; j < temp_list.size(); j++) {
                    if (j > 2) {
                        break;
                    }
                    Blog blog = temp_list.get(j);
                    // Each rank entry, padding included, goes through Blog.getComPicList before it
                    // is listed.
                    Blog.getComPicList(blog);
                    list.add(blog);
                }
            }
        }

        return list;
    }

    private void initChallengingData(ChallengeHomeResponse response) {
        List<ChallengeMatchBean> list = response.getMatch_pre();
        // Only the first entry of match_pre is shown; a null or empty list leaves the card as it
        // was.
        if (list == null || list.isEmpty()) return;
        ChallengeMatchBean bean = list.get(0);
        if (bean == null) return;
        challengeingMatchId = bean.getMatch_id();
        // Multiplying by 1000 brings the value to the millisecond scale of
        // System.currentTimeMillis; the long literal keeps the product in long arithmetic.
        challengeingEndTime = bean.getVote_start_time() * 1000L;
        setChallengeingDayAndHour();
        String image = bean.getLeft_slide();
        challengeHeaderHolder.challengeingName.setText(LanguageUtils.castLanguage(bean.getTitle(), "title_"));
        GlideUtils.setImageUrl(baseImageUrl + image, challengeHeaderHolder.challengeingImage);
        String prizeUrl = bean.getPrize_path();
        GlideUtils.setImageUrl(baseImageUrl + prizeUrl, challengeHeaderHolder.challengePrizeImage);
    }

    /**
     * Starts at 5 but is replaced by the computed row count each time the rank panel is filled.
     */
    int maxCount = 5;

    private void initChallengeVote(ChallengeHomeResponse response) {
        List<ChallengeMatchBean> list = response.getMatch_ing();
        if (list == null || list.isEmpty()) return;
        ChallengeMatchBean bean = list.get(0);
        if (bean == null) return;
        // A zero match id hides the vote card and returns before the id, countdown and ranking are
        // updated.
        if (bean.getMatch_id() == 0) {
            challengeHeaderHolder.challangeConstraintLayout3.setVisibility(View.GONE);
            return;
        } else {
            challengeHeaderHolder.challangeConstraintLayout3.setVisibility(View.VISIBLE);
        }

        String voteUrl = bean.getRight_slide();
        challengeVoteMatchId = bean.getMatch_id();
        challengeVoteEndTime = bean.getVote_end_time() * 1000L;
        setChallengeVoteDayAndHour();
        challengeHeaderHolder.challengeVoteName.setText(LanguageUtils.castLanguage(bean.getTitle(), "title_"));
        GlideUtils.setImageUrl(baseImageUrl + voteUrl, challengeHeaderHolder.challengeVoteImage);
        List<Blog> rank_list = bean.getRank_list();
        // The panel is cleared first, so repeated calls (refresh, language switch) don't stack
        // headings and rows.
        challengeHeaderHolder.challengeHeaderRankLinear.removeAllViews();

        TextView textView = new TextView(mContext);
        textView.setText(getString(R.string.cr_clg_ranking));
        textView.setTextColor(getResources().getColor(R.color.color_ff8225));
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        challengeHeaderHolder.challengeHeaderRankLinear.addView(textView);
        // addView without params gives the TextView LinearLayout default params, which is why this
        // cast holds. The top margin is then set on those params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_10);
        textView.setLayoutParams(layoutParams);
        // Posting defers the measurement to a later turn of the main thread's queue. With a height
        // of 0, the row count would come out 0 or negative and no rows would be added.
        challengeHeaderHolder.challengeHeaderRankLinear.post(new Runnable() {
            @Override
            public void run() {
                if (rank_list != null && !rank_list.isEmpty()) {
                    // show only as many rank rows as fit into the measured height
                    int top_height = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_30);
                    int item_height = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_35);
                    int rank_height = challengeHeaderHolder.challengeHeaderRankLinear.getHeight() - top_height;
                    // For example, a 240 px panel with a 60 px top and 70 px rows gives (240 − 60)
                    // / 70 = 2 rows by integer division.
                    maxCount = rank_height / item_height;
                    for (int i = 0; i < rank_list.size() && i < maxCount; i++) {
                        Blog blog = rank_list.get(i);
                        if (blog == null) continue;
                        View view = LayoutInflater.from(mContext).inflate(R.layout.challenge_header_rank_item, challengeHeaderHolder.challengeHeaderRankLinear, false);
                        ImageView rank_image = view.findViewById(R.id.rank_image);
                        RCImageView rank_header = view.findViewById(R.id.rank_header);
                        TextView rank_name = view.findViewById(R.id.rank_name);
                        TextView vote_count = view.findViewById(R.id.vote_count);
                        challengeHeaderHolder.challengeHeaderRankLinear.addView(view);
                        String name = blog.head_path;
                        GlideUtils.setPortraitImageUrl(baseImageUrl + name, rank_header);

                        // Only the first three rows get a medal icon; resource 0 clears the icon
                        // on later rows.
                        if (i == 0) {
                            rank_image.setImageResource(R.drawable.icon_rank1_home);
                        } else if (i == 1) {
                            rank_image.setImageResource(R.drawable.icon_rank2_home);

                        } else if (i == 2) {
                            rank_image.setImageResource(R.drawable.icon_rank3_home);
                        } else {
                            rank_image.setImageResource(0);
                        }

                        rank_name.setText(StringUtils.isEmpty(blog.nick_name));
                        // The count is turned into a string first; passing the int itself to
                        // setText would be read as a resource id.
                        vote_count.setText("" + blog.thumb_count);
                    }
                }
            }
        });

    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the generated
     * ChallengeFragment$ChallengeHeaderHolder_ViewBinding.
     */
    class ChallengeHeaderHolder {
        @BindView(R.id.challenge_header_image1)
        ImageView challengeHeaderImage1;
        @BindView(R.id.header_text1)
        TextView headerText1;
        @BindView(R.id.header_leam)
        TextView headerLeam;
        @BindView(R.id.challengevote_day_txt)
        TextView challengevote_day_txt;
        @BindView(R.id.challengeing_hour_text)
        TextView challengeing_hour_text;
        @BindView(R.id.challengeing_day_txt)
        TextView challengeing_day_txt;
        @BindView(R.id.challengevote_hour_text)
        TextView challengevote_hour_text;
        @BindView(R.id.challengeing_image)
        ImageView challengeingImage;
        @BindView(R.id.challengeing_hour)
        TextView challengeingHour;
        @BindView(R.id.challenge_header_rank_Linear)
        LinearLayout challengeHeaderRankLinear;
        @BindView(R.id.headerRoot)
        LinearLayout headerRoot;
        @BindView(R.id.challengeing_header_Linear)
        LinearLayout challengeingHeaderLinear;
        @BindView(R.id.challengeing_day)
        TextView challengeingDay;
        @BindView(R.id.challenge_prize_image)
        ImageView challengePrizeImage;
        @BindView(R.id.challange_constraintLayout2)
        ConstraintLayout challangeConstraintLayout2;
        @BindView(R.id.challenge_vote_image)
        ImageView challengeVoteImage;
        @BindView(R.id.challenge_header_bottom)
        TextView challengeheaderBottom;
        @BindView(R.id.challengevote_day)
        TextView challengeVoteDay;
        @BindView(R.id.challengevote_hour)
        TextView challengeVoteHour;
        @BindView(R.id.challengeing_name)
        TextView challengeingName;
        @BindView(R.id.challenge_vote_name)
        TextView challengeVoteName;
        @BindView(R.id.challange_constraintLayout3)
        ConstraintLayout challangeConstraintLayout3;

        public ChallengeHeaderHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    private void setChallengeingDayAndHour() {
        // The countdown is computed only when initChallengingData runs; nothing in this class
        // refreshes it afterwards.
        long mSystemTime = System.currentTimeMillis();
        if (challengeingEndTime > mSystemTime) {
            long[] dateDiff = DateUtils.dateDiff(mSystemTime, challengeingEndTime);
            challengeHeaderHolder.challengeingDay.setText(dateDiff[0] + "");
            // The hour field shows the second element plus one, so an element of 5 displays 6.
            // Once the end time has passed, both fields read 0.
            challengeHeaderHolder.challengeingHour.setText((dateDiff[1] + 1) + "");
        } else {
            challengeHeaderHolder.challengeingDay.setText("0");
            challengeHeaderHolder.challengeingHour.setText("0");
        }
    }

    private void setChallengeVoteDayAndHour() {
        long mSystemTime = System.currentTimeMillis();
        // Same rule as the current-challenge countdown, applied to the vote card's end time.
        if (challengeVoteEndTime > mSystemTime) {
            long[] dateDiff = DateUtils.dateDiff(mSystemTime, challengeVoteEndTime);

            challengeHeaderHolder.challengeVoteDay.setText(dateDiff[0] + "");
            challengeHeaderHolder.challengeVoteHour.setText((dateDiff[1] + 1) + "");
        } else {
            challengeHeaderHolder.challengeVoteDay.setText("0");
            challengeHeaderHolder.challengeVoteHour.setText("0");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public static void startChallengeHomeFragment(View view) {
        // Navigates with the NavController found from the given view, using the challenge action
        // id.
        Navigation.findNavController(view).navigate(R.id.action_challenge);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_challenge;
    }

}
