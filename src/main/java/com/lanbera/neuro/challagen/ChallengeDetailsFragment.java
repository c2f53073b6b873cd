/*
 * Shows one challenge: a header with its title, countdown, entry count and embedded web page,
 * above a paged three-column grid of entries. initArguments reads the match id, initView wires the
 * list, swipe refresh, load-more footer and header holder, and initData asks the presenter for
 * page 1. The presenter answers through setChallengeDetailsBean or getChallengeDetailsFailed,
 * which update the header, the entry list and the footer state. The page counter, the entry list
 * handed to the adapter, match_info and is_thumb are shared across these calls. is_thumb, taken
 * from each response, decides what the header image, publish button and empty view do when tapped.
 */
package com.lanbera.neuro.challagen;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.CommunityTagFlowFragment;
import com.lanbera.neuro.community.newcommunity.details.CommunityHomeDetailsFragment;
import com.lanbera.neuro.community.newcommunity.publish.PublishBlogFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.data.GlobalData;
import com.lanbera.neuro.data.http.response.ChallengeDetailsResponse;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.DateUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@RequiresPresenter(ChallengeDetailsPresenter.class)
public class ChallengeDetailsFragment extends BaseConnectBrainFragment<ChallengeDetailsPresenter> implements ChallengeDetailsView {

    /**
     * Stays -1 unless the arguments carry "matchId". It is sent with every request, added to the
     * web page query and stored in the mark bean.
     */
    int matchId=-1;
    /**
     * Page size sent to the presenter. A page returning at least this many entries keeps load-more
     * active.
     */
    int length=12;
    /**
     * Number of the last page requested. It is 0 before the first request, so the first request
     * asks for page 1.
     */
    int page=0;

    @BindPresenter
    ChallengeDetailsPresenter mPresenter;

    @BindView(R.id.challenge_back)
    ImageView challangeBack;

    @BindView(R.id.connect_brain_type)
    ImageView connectBrainType;

    @BindView(R.id.battery)
    View battery;

    @BindView(R.id.creat)
    ImageView creat;

    @BindView(R.id.message)
    ImageView message;

    @BindView(R.id.connect_brain)
    LinearLayout connectBrain;

    @BindView(R.id.challenge_details_recyclerview)
    RecyclerView challengeDetailsRecyclerview;

    @BindView(R.id.swipRefreshLayout)
    SwipeRefreshLayout swipRefreshLayout;

    @BindView(R.id.add_pulish)
    ImageView addPulish;

    /**
     * Inflated once in initHeader and added to decorAdapter on the first non-load-more result.
     */
    View headerView;
    DecorAdapter decorAdapter;
    /**
     * Entries from all loaded pages, in order. A refresh clears it and a load-more appends to it.
     * An index here equals the adapter position minus the header count.
     */
    List<Blog> itemList;
    private ChallengeDetailsAdapter challengeDetailsAdapter;
    private ChallengeDetailsHeaderHolder challengeDetailsHeaderHolder;
    private LoadMoreFooter<Object> loadMoreFooter;
    /**
     * Set from the latest response by initHeaderData. setMarkBean does nothing until it is set.
     */
    ChallengeMatchBean match_info;
    ChallengeDetailsResponse challengeDetailsResponse;

    @Override
    public int setContentView() {
        return R.layout.fragment_challenge_details;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initArguments(Bundle args) {
        // Without the key, matchId keeps its -1 default.
        if (args.containsKey("matchId")) {
            matchId = args.getInt("matchId");
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated=false;

        // An existing list is reused, so calling initView again keeps the entries already loaded.
        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        challangeBack.setImageResource(R.drawable.icon_circle_back);
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);

        challengeDetailsRecyclerview.setLayoutManager(manager);
        challengeDetailsAdapter = new ChallengeDetailsAdapter(itemList, baseImageUrl);
        // DecorAdapter wraps the entry adapter to add the header, the load-more footer and the
        // empty view. Because of the header, click positions are shifted by the header count.
        decorAdapter = new DecorAdapter(challengeDetailsAdapter);
        challengeDetailsRecyclerview.setAdapter(decorAdapter);
        // The footer's callback is not used here. The next page's outcome reaches loadMoreFooter
        // through setChallengeDetailsBean or getChallengeDetailsFailed.
        loadMoreFooter = new LoadMoreFooter<>(new LoadMoreFooter.LoadMoreListener<List<List<Blog>>>() {
            @Override
            public void onLoadMore(LoadingCallBack<List<List<Blog>>> callBack) {
                getChallengeDetailsApi(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreFooter);
        initHeader();

        swipRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getChallengeDetailsApi(false);
            }
        });

        challengeDetailsAdapter.setItemClickListener(new ChallengeDetailsAdapter.OnItemClickListener() {
            @Override
            public void onLikeClick(int position, boolean isComplete) {
                // Converts an adapter position to a list index. For example, with one header,
                // position 4 maps to itemList index 3. Indexes outside the list are ignored.
                int blogPosition = position - decorAdapter.getHeaderCount();
                if (!(itemList.size() > blogPosition) || blogPosition < 0) {
                    return;
                }
                Blog blog = itemList.get(blogPosition);
                if (User_SP.isLogin()) {
                    if (blog != null) {
                        // With isComplete true, likeBlog is always called. Otherwise it is called
                        // only when thumb_flag is not 1.
                        if(isComplete){
                            mPresenter.likeBlog(blogPosition, blog, decorAdapter);
                        }else{
                            if (blog.thumb_flag != 1) {
                                mPresenter.likeBlog(blogPosition, blog, decorAdapter);
                            }
                        }
                    }
                } else {
                    gotoLogin();
                }
            }

            @Override
            public void onItemClick(int position) {
                int blogPosition = position - decorAdapter.getHeaderCount();
                if (!(itemList.size() > blogPosition) || blogPosition < 0) {
                    return;
                }

               // Hands over the paging state and the loaded list so the detail screen opens at the
               // tapped entry.
               CommunityHomeDetailsFragment.startChallengeDetaisToCommunityHomeDetailsFragment( page,
                        length,  itemList,  challengeDetailsRecyclerview,  matchId,  blogPosition);

            }

            @Override
            public void downLoadClick(int position) {
                if (User_SP.isLogin()) {
                    // Same header offset as above. A logged-out user is sent to login instead.
                    int entityPosition = position - decorAdapter.getHeaderCount();
                    if (itemList.size() > entityPosition) {
                        mPresenter.collectConfiguration(entityPosition, itemList.get(entityPosition), decorAdapter);
                    }
                } else {
                    gotoLogin();
                }
            }
        });
        // Runs after initHeader so the header texts use the current language.
        setString();
    }


    private void initHeader() {
        // Inflated with the list as parent but not attached. It is added later as an adapter
        // header.
        headerView = getLayoutInflater().inflate(R.layout.challenge_details_header, challengeDetailsRecyclerview, false);
        challengeDetailsHeaderHolder = new ChallengeDetailsHeaderHolder(headerView);
        challengeDetailsHeaderHolder.leamMore.setText(String.format(LanguageUtils.getLanguageLocale(), getString(R.string.cr_home_learnmore)));
        challengeDetailsHeaderHolder.entries.setText(R.string.cr_clg_entries);
        ViewLayoutUtils.setLayoutParams(challengeDetailsHeaderHolder.challengeDetailsHeaderImageConstr, ViewLayoutUtils.getSubtractMarginWidth(), 5.3030305f);
        ViewLayoutUtils.setCommMargen(challengeDetailsHeaderHolder.header_cardView);
        ViewLayoutUtils.setCommMargen(challengeDetailsHeaderHolder.header_linear);
        ViewLayoutUtils.setCommMargen(challengeDetailsHeaderHolder.LearnMore);
        ViewClickUtils.setClick(challengeDetailsHeaderHolder.htmlSwich, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShowHtml starts true, so the first tap hides the web page. initHeaderData sets
                // it false when is_thumb is not 0.
                if (isShowHtml) {
                    challengeDetailsHeaderHolder.challengeDetailsHtml.setVisibility(View.GONE);
                    challengeDetailsHeaderHolder.htmlSwich.setImageResource(R.drawable.icon_btn_showup_challenge);

                } else {
                    challengeDetailsHeaderHolder.challengeDetailsHtml.setVisibility(View.VISIBLE);
                    challengeDetailsHeaderHolder.htmlSwich.setImageResource(R.drawable.icon_btn_hide_challenge);
                }
                isShowHtml=!isShowHtml;
            }
        });

        ViewClickUtils.setClick(challengeDetailsHeaderHolder.leamMore, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMarkBean();
                CommunityTagFlowFragment.startCommunityTagFlowFragment(challengeDetailsHeaderHolder.leamMore);
            }
        });

        ViewClickUtils.setClick(challengeDetailsHeaderHolder.challengeDetailsHeaderImage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When is_thumb is 0, this opens publishing, which requires login. When it is 1,
                // it stores the mark and opens the tag flow. Any other value, such as 2, does
                // nothing. Before any data arrives is_thumb is 0, so a tap goes to publishing.
                if (is_thumb ==0) {
                    startPublicBlogFragment();
                }else if (is_thumb ==1) {
                    setMarkBean();
                    CommunityTagFlowFragment.startCommunityTagFlowFragment(challengeDetailsHeaderHolder.challengeDetailsHeaderImage);
                }
        }});

        ViewClickUtils.setClick(addPulish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("ViewClickUtils.setClick");
                if (is_thumb ==0) {
                    startPublicBlogFragment();
                }else if (is_thumb ==1) {
                    setMarkBean();
                    CommunityTagFlowFragment.startCommunityTagFlowFragment(addPulish);
                }
            }
        });
       
    }
    /**
     * A logged-out user goes to login. Otherwise the mark is stored before publishing opens.
     */
    public void startPublicBlogFragment(){
        if(User_SP.isLogin()) {
            setMarkBean();
            startPublishBlogFragment(null);
        }else{
            gotoLogin();
        }

    }

    /**
     * The recycler view serves only as the anchor for finding the navigation controller.
     */
    public void gotoLogin() {
        LoginFragment.startLoginFragment(challengeDetailsRecyclerview);
    }

    private void startPublishBlogFragment(Bundle args) {
        // When the global publish flag is set, an uploading toast is shown instead of opening the
        // publish screen.
        if (!GlobalData.getInstance().isPublishBlogSuccess()) {
            if(args!=null){
                PublishBlogFragment.startPublishBlogFragment(challengeDetailsRecyclerview, args);
            }else{
                PublishBlogFragment.startPublishBlogFragment(challengeDetailsRecyclerview);
            }
        } else {
            showPositiveToast(R.string.cr_cm_uploading, "");
        }
    }
    /**
     * Stores the challenge name, mark id 4 and match id in the data manager before navigation. It
     * does nothing until match_info has loaded.
     */
    private void setMarkBean(){
        if (match_info!=null){
            CommunityHomeResponse.MarkBean bean=new CommunityHomeResponse.MarkBean();
            bean.setMark_name(challengeDetailsHeaderHolder.challengeName.getText().toString());
            bean.setMark_id(4);
            bean.setMatch_id(matchId);
            mPresenter.appDataManager.setMarkBean(bean);
        }
    }

    /**
     * Copied from match_info on each header update and read by the click handlers and itemEmpty.
     */
    int is_thumb;
    /**
     * Refresh (loadMore false) restarts at page 1 and shows the spinner. Load-more requests the
     * next page. In both cases the result comes back through the presenter.
     */
    public void getChallengeDetailsApi(boolean loadMore) {

        // When offline, it stops whichever indicator is active and shows a toast. The disconnected
        // view replaces the list only if no response has ever arrived.
        if(!mPresenter.appDataManager.isNetworkAvailable()) {
            if (!loadMore) {
                swipRefreshLayout.setRefreshing(false);
            }else{
                loadMoreFooter.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet, "");
            if (null == challengeDetailsResponse) {
                decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(challengeDetailsRecyclerview));
            }
            return;
        }
        // Resetting page to 0 here makes a refresh always request page 1.
        if (!loadMore) {
            swipRefreshLayout.setRefreshing(true);
            page = 0;
        }
        // The page advances before the request is sent; a failed load-more steps it back so a
        // retry asks for the same page.
        page = +page +1;
        mPresenter.getChallengeDetailsApi(matchId, page, length, loadMore);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first load behaves as a refresh, so the header gets added when the result arrives.
        getChallengeDetailsApi(false);
    }
    
    /**
     * Tracks whether the web page is visible. It is toggled by htmlSwich and cleared by
     * initHeaderData when is_thumb is not 0.
     */
    boolean isShowHtml=true;
    @Override
    protected void swichLanguage() {
        if (challengeDetailsResponse!=null&&challengeDetailsResponse.getMatch_info()!=null){
            initHeaderData(challengeDetailsResponse);
            if (loadMoreFooter!=null) {
                loadMoreFooter.updateLanguage();
            }
            decorAdapter.notifyDataSetChanged();
        }
        setString();
    }

    private  void setString() {
        if (challengeDetailsHeaderHolder!=null) {
            challengeDetailsHeaderHolder.challengeing_hour_text.setText(LanguageUtils.getLanguageString(R.string.cr_home_hours));
            challengeDetailsHeaderHolder.challengeing_day_text.setText(LanguageUtils.getLanguageString(R.string.cr_home_day));
            challengeDetailsHeaderHolder.leamMore.setText(LanguageUtils.getLanguageString(R.string.cr_home_learnmore));
            challengeDetailsHeaderHolder.entries.setText(LanguageUtils.getLanguageString(R.string.cr_clg_entries));
        }
    }

    @Override
    public void setChallengeDetailsBean(ChallengeDetailsResponse response, boolean loadMore) {
        challengeDetailsResponse=response;
        if (!loadMore){
            // The header is added only once; later refreshes see a header count of 1 and skip
            // this.
            if (decorAdapter.getHeaderCount() <1){
                if(headerView!=null){
                    decorAdapter.addHeaderView(headerView);
                }
            }
            swipRefreshLayout.setRefreshing(false);
            loadMoreFooter.setLoadMore(true);
            itemList.clear();
        }
        if(response!=null&&response.getMatch_info()!=null) {
            initHeaderData(response);
            // Only this response's rank list is appended, so on load-more the list grows page by
            // page.
            List<Blog> rank_list =match_info.getRank_list();
            if(rank_list!=null&&!rank_list.isEmpty()) {
                for (int i = 0; i < rank_list.size(); i++) {
                    Blog.getComPicList(rank_list.get(i));
                }
               itemList.addAll(rank_list);
            }
            // Footer state with length 12: a page of 12 entries calls onSuccess because more may
            // follow, a page of 5 calls onEmpty, and no entries at all shows the empty view.
            if (itemList.isEmpty()){
                itemEmpty();
            }else if(rank_list!=null&&!rank_list.isEmpty()&&rank_list.size()>=length){
                loadMoreFooter.onSuccess();
            }else{
                loadMoreFooter.onEmpty();
            }
        } else {
            // With no match info, the existing entries are kept and only the footer or empty view
            // changes.
            if (itemList.isEmpty()){
                itemEmpty();
            }else{
                loadMoreFooter.onEmpty();
            }
        }
        // Runs on every path, so the adapter always gets the current list.
        challengeDetailsAdapter.setItemList(itemList);
    }

    /**
     * When is_thumb is 0, the empty view invites a first entry and a tap opens publishing.
     * Otherwise it shows a plain empty-list message.
     */
    private void itemEmpty(){
        if (is_thumb ==0) {
            decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_clg_first_entrie, challengeDetailsRecyclerview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPublicBlogFragment();
                }
            }));
        }else{
            decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, challengeDetailsRecyclerview));
        }
    }


    /**
     * Updates the header from the response and sets match_info and is_thumb, which the click
     * handlers and itemEmpty depend on.
     */
    private void initHeaderData(ChallengeDetailsResponse response){
        match_info =response.getMatch_info();
        int count=response.getCount();
        challengeDetailsHeaderHolder.voteCount.setText(count+getString(R.string.cr_clg_addpeople));
        // The response time is in seconds, so multiplying by 1000 gives milliseconds. Once it has
        // passed, both counters show 0.
        long endTime= match_info.getVote_start_time()*1000L;
        long currTime=System.currentTimeMillis();
        if (endTime>currTime) {
            long[] diff=DateUtils.dateDiff(currTime,endTime);
            challengeDetailsHeaderHolder.challengeingDay.setText(""+diff[0]);
            // The hour part is shown plus one, so a remainder of 0 hours displays as 1.
            challengeDetailsHeaderHolder.challengeingHour.setText(""+(diff[1]+1));
        }else{
            challengeDetailsHeaderHolder.challengeingDay.setText(""+0);
            challengeDetailsHeaderHolder.challengeingHour.setText(""+0);
        }
        WebView wv= challengeDetailsHeaderHolder.challengeDetailsHtml;
        WebSettings webSettings = wv.getSettings();
        // JavaScript and DOM storage are on for the embedded page, and file access and form saving
        // are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Returning false keeps link navigation inside this WebView.
        wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });


        wv.setWebChromeClient(new WebChromeClient());
        // The page address is the API base URL plus the match link, with the match id and a
        // language code from resources as query parameters.
        wv.loadUrl(mPresenter.appDataManager.mApiHelper.mBaseUrl+ match_info.getLink()+"?match_id="+matchId+"&lan="+getString(R.string.cr_lan_js));
        is_thumb= match_info.getIs_thumb();
        // When is_thumb is 0, the publish button is shown. Any other value hides the web page and
        // switches the toggle icon to match.
        if (is_thumb ==0){
            addPulish.setVisibility(View.VISIBLE);
        }else{
            wv.setVisibility(View.GONE);
            challengeDetailsHeaderHolder.htmlSwich.setImageResource(R.drawable.icon_btn_showup_challenge);
            isShowHtml=false;
        }
        // When is_thumb is 2, the countdown is hidden and the adapter is marked finished. Other
        // values show the countdown again.
        if (is_thumb ==2){
            challengeDetailsHeaderHolder.challengeingDayLinear.setVisibility(View.GONE);
            challengeDetailsHeaderHolder.challengeingHourLinear.setVisibility(View.GONE);
            challengeDetailsAdapter.setFinish(true);
        }else{
            challengeDetailsHeaderHolder.challengeingDayLinear.setVisibility(View.VISIBLE);
            challengeDetailsHeaderHolder.challengeingHourLinear.setVisibility(View.VISIBLE);
            challengeDetailsAdapter.setFinish(false);
        }
        challengeDetailsHeaderHolder.challengeName.setText(LanguageUtils.castLanguage(match_info.getTitle(),"title_"));
        GlideUtils.setImageUrl(baseImageUrl+match_info.getDetail_top(),challengeDetailsHeaderHolder.challengeDetailsHeaderImage);
    }

    @Override
    public void getChallengeDetailsFailed(boolean loadMore) {
        if (loadMore && page > 1) {
            page--;
        }
        swipRefreshLayout.setRefreshing(false);
        loadMoreFooter.onError("",1);
    }

    @Override
    public void downLoadConfigurationSuccess(int configuration_id) {
        ConfigurationFragment.downloadStartConfigurationFragment(challengeDetailsRecyclerview,configuration_id);
    }

    /**
     * Holds the header's views. Its fields are filled by the binding class when it is constructed.
     */
    class ChallengeDetailsHeaderHolder {
        @BindView(R.id.challenge_name)
        TextView challengeName;

        @BindView(R.id.challenge_start_end_time)
        TextView challengeStartEndTime;

        @BindView(R.id.vote_count)
        TextView voteCount;

        @BindView(R.id.challengeing_hour)
        TextView challengeingHour;

        @BindView(R.id.challengeing_day)
        TextView challengeingDay;

        @BindView(R.id.challenge_details_html)
        WebView challengeDetailsHtml;

        @BindView(R.id.learn_more)
        LinearLayout LearnMore;

        @BindView(R.id.html_swich)
        ImageView htmlSwich;

        @BindView(R.id.challengeing_hour_linear)
        LinearLayout challengeingHourLinear;

        @BindView(R.id.challengeing_day_linear)
        LinearLayout challengeingDayLinear;

        @BindView(R.id.challenge_details_header_image)
        ImageView challengeDetailsHeaderImage;

        @BindView(R.id.challenge_details_header_image_constr)
        ConstraintLayout challengeDetailsHeaderImageConstr;

        @BindView(R.id.leam_more)
        TextView leamMore;

        @BindView(R.id.challengeing_hour_text)
        TextView challengeing_hour_text;

        @BindView(R.id.challengeing_day_text)
        TextView challengeing_day_text;

        @BindView(R.id.entries)
        TextView entries;

        @BindView(R.id.header_cardView)
        CardView header_cardView;

        @BindView(R.id.header_linear)
        LinearLayout header_linear;

        public ChallengeDetailsHeaderHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Passes the id under the "matchId" key that initArguments reads.
     */
    public static void startChallengeDetails(View view,int matchid){
        Bundle b=new Bundle();
        b.putInt("matchId",matchid);
        Navigation.findNavController(view).navigate(R.id.action_challenge_details,b);
    }

}
