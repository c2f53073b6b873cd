/*
 * Runs a tag search screen: it shows saved history tags plus challenge and hot tags from the
 * presenter, and switches to a live result list once the search box holds text. Typing passes
 * through a 1200 ms debounce before the presenter is asked to search. Result rows and flow-layout
 * chips both end in startCommunityTagFlowFragment, which stores the chosen MarkBean, may record it
 * in history, and then either pops back or navigates on. The three argument flags are read in
 * initArguments and decide the history and navigation paths. initData must run before
 * setHotSearchResult, because the latter appends to lists that initData creates.
 */
package com.lanbera.neuro.community.newcommunity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.community.bean.BlogTag;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.http.response.CommunitySearchHotTagResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

@RequiresPresenter(CommunitySearchTagPresenter.class)
public class CommunitySearchTagFragment extends BaseFragment<CommunitySearchTagPresenter> implements CommunitySearchTagView, BlogTagAdapter.OnItemClickListener {

    /**
     * Each view field is filled by the matching _ViewBinding constructor and set back to null by
     * its unbind.
     */
    @BindView(R.id.challenge_back)
    ImageView challengeBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.scroll)
    NestedScrollView searchGroup;
    @BindView(R.id.flowLayout_history)
    FlowLayout flowLayoutHistory;
    @BindView(R.id.history_delete)
    ImageView historyDelete;
    @BindView(R.id.flowLayout_challenge)
    FlowLayout flowLayoutChallenge;
    @BindView(R.id.flowLayout_hot_search)
    FlowLayout flowLayoutHotSearch;
    @BindView(R.id.histroytext)
    TextView histroyText;
    @BindView(R.id.challengetext)
    TextView challengeText;
    @BindView(R.id.hot_search_text)
    TextView hotSearchText;


    /**
     * Created in initRecyclerView; this fragment is its item click listener.
     */
    private BlogTagAdapter mBlogTagAdapter;
    /**
     * Kept so onDestroyView can stop the text-change stream.
     */
    private Disposable textChangesDisposable;
    /**
     * Backs the history chips; stays null when isAddHistory is false, which is why the empty-text
     * branch checks it for null.
     */
    List<CommunityHomeResponse.MarkBean> historyFlowList;
    List<CommunityHomeResponse.MarkBean> challengeFlowList;
    List<CommunityHomeResponse.MarkBean> hotFlowList;
    /**
     * When true, history is shown in initData and each picked tag is added to it; when false, the
     * history section is hidden and nothing is recorded.
     */
    boolean isAddHistory = true;
    boolean isAddTag = false;
    /**
     * When true, picking a tag pops this screen instead of navigating forward.
     */
    boolean popBackStack;

    @BindPresenter
    CommunitySearchTagPresenter mPresenter;

    @Override
    public int setContentView() {
        return R.layout.fragment_community_search_tag;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title setup also starts the search stream, so the views and the presenter must be
        // ready before this call.
        initTitle();
        initRecyclerView();
        // The result list stays hidden until the search box first holds non-empty text.
        rvSearch.setVisibility(View.GONE);
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);

        // A missing key keeps the field default: popBackStack false, isAddHistory true, isAddTag
        // false.
        if (arguments != null) {
            if (arguments.containsKey("popBackStack")) {
                popBackStack = arguments.getBoolean("popBackStack");
            }

            if (arguments.containsKey("isaddhistory")) {
                isAddHistory = arguments.getBoolean("isaddhistory");
            }

            if (arguments.containsKey("isAddTag")) {
                isAddTag = arguments.getBoolean("isAddTag");
            }


        }
    }


    private void initRecyclerView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBlogTagAdapter = new BlogTagAdapter();
        mBlogTagAdapter.setOnItemClickListener(this);
        // Hands the list and adapter to the presenter, which searchBlogTag later uses to show
        // results.
        mPresenter.bindBlogTagView(rvSearch, mBlogTagAdapter);
    }


    private void initTitle() {
        // Left margin equals the shared margin minus the dp_5 dimension, which pulls the back icon
        // slightly left of the common edge.
        ViewLayoutUtils.setLeftMargen(challengeBack, ViewLayoutUtils.getMargin(mActivity) - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5));
        ViewLayoutUtils.setCommMargen(searchGroup);

        challengeBack.setImageResource(R.drawable.icon_circle_back);
        ViewClickUtils.setClick(challengeBack, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(etSearch);
                Navigation.findNavController(challengeBack).popBackStack();
            }
        });


        ViewClickUtils.setClick(historyDelete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single new empty list is saved, assigned to historyFlowList and rendered, so
                // the stored history and the screen agree.
                List<CommunityHomeResponse.MarkBean> emptyList = new ArrayList<>();
                User_SP.setSearchTagHistoryList(emptyList);
                ((View) historyDelete.getParent()).setVisibility(View.GONE);
                histroyText.setVisibility(View.GONE);
                historyFlowList = emptyList;
                initFlowLayout(emptyList, flowLayoutHistory);
            }
        });

        ViewColorUtils.setColor(etSearch, getResources().getColor(R.color.white));

        // RxBinding emits the current text on subscribe, so about 1200 ms after setup the
        // empty-text branch runs once and shows the tag groups. Typing "ab" quickly gives one
        // emission, "ab", 1200 ms after the last keystroke.
        textChangesDisposable = RxTextView.textChanges(etSearch)
                .debounce(1200, TimeUnit.MILLISECONDS)//防抖
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        Timber.i("map");
                        return charSequence.toString();
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Timber.i("doOnNext");
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String aString) throws Exception {
                        Timber.i("subscribe");

                        // Empty text brings back the tag groups. The delete row reappears only
                        // when history exists.
                        if (TextUtils.isEmpty(aString)) {
                            searchGroup.setVisibility(View.VISIBLE);
                            rvSearch.setVisibility(View.GONE);
                            if (historyFlowList != null && !historyFlowList.isEmpty()) {
                                ((View) historyDelete.getParent()).setVisibility(View.VISIBLE);
                            }
                        } else {
                            searchGroup.setVisibility(View.GONE);
                            rvSearch.setVisibility(View.VISIBLE);
                            ((View) historyDelete.getParent()).setVisibility(View.GONE);
                            // Non-empty text hides the groups and the delete row, then asks the
                            // presenter to fill the result list.
                            mPresenter.searchBlogTag(aString);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged. After onError the stream is finished, so later
                        // typing starts no new search.
                        Timber.e(throwable);
                    }
                });


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These two lists must exist before setHotSearchResult appends to them.
        challengeFlowList = new ArrayList<>();
        hotFlowList = new ArrayList<>();

        if (isAddHistory) {
            histroyText.setVisibility(View.VISIBLE);
            historyFlowList = new ArrayList<>();
            List<CommunityHomeResponse.MarkBean> list = mPresenter.getToSearchTagHistoryList();
            // A null or empty saved history hides both the title and the delete row.
            if (list != null && !list.isEmpty()) {

                historyFlowList.clear();
                historyFlowList.addAll(list);
                histroyText.setVisibility(View.VISIBLE);
                initFlowLayout(historyFlowList, flowLayoutHistory);
                ((View) historyDelete.getParent()).setVisibility(View.VISIBLE);

            } else {
                ((View) historyDelete.getParent()).setVisibility(View.GONE);
                histroyText.setVisibility(View.GONE);
            }

        } else {
            histroyText.setVisibility(View.GONE);
            flowLayoutHistory.setVisibility(View.GONE);
            ((View) historyDelete.getParent()).setVisibility(View.GONE);

        }

        // Asks the presenter for the hot tags and passes the isAddTag flag on.
        mPresenter.getHotTag(isAddTag);
    }


    @Override
    public void onBlogTagItemClick(CommunityHomeResponse.MarkBean blogTag) {
        if (blogTag != null) {
            // A search result carries its text in com_mark. Copying it into mark_name lets chips
            // render it. Id 100 is not 1 to 4, so setTagData gives it the default style.
            blogTag.setMark_name(blogTag.getCom_mark());
            blogTag.setMark_id(100);
            startCommunityTagFlowFragment(blogTag);
        }
    }

    @Override
    public void onBlogTagCreateClick(BlogTag blogTag) {

    }

    @Override
    public void setHotSearchResult(CommunitySearchHotTagResponse communitySearchHotTagResponse) {
        if (communitySearchHotTagResponse != null) {
            List<CommunityHomeResponse.MarkBean> mark_list = communitySearchHotTagResponse.getList();
            if (mark_list != null && !mark_list.isEmpty()) {

                for (int i = 0; i < mark_list.size(); i++) {
                    CommunityHomeResponse.MarkBean mark = mark_list.get(i);
                    if (mark != null) {
                        // Marks with id 4 go to the challenge group and all others to the hot
                        // group. For example, ids [4, 1, 4] give two challenge chips and one hot
                        // chip. Null entries are dropped.
                        if (mark.getMark_id() == 4) {
                            challengeFlowList.add(mark);
                        } else {
                            hotFlowList.add(mark);
                        }
                    }
                }

                // Each group's title is shown only when its list has entries.
                if (!challengeFlowList.isEmpty()) {
                    challengeText.setVisibility(View.VISIBLE);
                } else {
                    challengeText.setVisibility(View.GONE);
                }

                if (!hotFlowList.isEmpty()) {
                    hotSearchText.setVisibility(View.VISIBLE);
                } else {
                    hotSearchText.setVisibility(View.GONE);
                }


                // Both groups are rebuilt from the full lists, and entries are appended without
                // clearing, so a second call would show earlier entries again.
                initFlowLayout(challengeFlowList, flowLayoutChallenge);
                initFlowLayout(hotFlowList, flowLayoutHotSearch);
            }

        }
    }

    /**
     * Rebuilds the flow layout from scratch. Each chip is tagged with its index in mark_list, so a
     * skipped null keeps later indexes aligned: for [A, null, C], C's chip holds 2.
     */
    private void initFlowLayout(List<CommunityHomeResponse.MarkBean> mark_list, FlowLayout flowLayout) {
        flowLayout.removeAllViews();
        for (int i = 0; i < mark_list.size(); i++) {
            CommunityHomeResponse.MarkBean mark = mark_list.get(i);
            if (mark != null) {
                View bgView = getLayoutInflater().inflate(R.layout.community_flow_tag2, flowLayout, false);
                TextView tagText = bgView.findViewById(R.id.tag_text);
                bgView.setTag(i);
                tagText.setText(StringUtils.isEmpty(mark.getMark_name()));
                setTagData(mark.getMark_id(), tagText, bgView);

                ViewClickUtils.setClick(bgView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is read back from the tag and looked up in the same list
                        // object at click time.
                        int position = (int) bgView.getTag();
                        CommunityHomeResponse.MarkBean markBean = mark_list.get(position);
                        startCommunityTagFlowFragment(markBean);
                    }
                });

                flowLayout.addView(bgView);
            }

        }
    }

    private void startCommunityTagFlowFragment(CommunityHomeResponse.MarkBean mark) {
        KeyboardUtils.hideSoftInput(etSearch);

        // The chosen mark is stored in the data manager before either navigation path runs.
        mPresenter.mDataManager.setMarkBean(mark);
        if (isAddHistory) {
            mPresenter.addToSearchTagHistoryList(mark);
        }
        if (popBackStack) {
            Navigation.findNavController(challengeBack).popBackStack();
        } else {
            // This action id is the same one CommunitySearchTagFragmentDirections wraps in
            // actionToCommunityTagFlowPopuupCommunitySearchTag.
            Navigation.findNavController(challengeBack).navigate(R.id.action_to_community_tag_flow_popuup_community_search_tag);
        }
    }

    //设置 标签的背景
    private void setTagData(int mark_id, TextView tagTextView, View view) {
        // Zero means "none". Only the default branch leaves the icon at 0, and it uses the blue
        // text colour instead of white.
        int bg = 0, tagivonTextDrawable = 0;
        tagTextView.setTextColor(getResources().getColor(R.color.white));
        if (mark_id == 1) {//精选
            bg = R.drawable.icon_officialpick_tag_normal;
            tagivonTextDrawable = R.drawable.icon_officialpick_tag;
        } else if (mark_id == 2) {
            bg = R.drawable.icon_winner_tag_normal;
            tagivonTextDrawable = R.drawable.icon_winner_tag;
        } else if (mark_id == 3) {
            bg = R.drawable.icon_teach_tag_normal;
            tagivonTextDrawable = R.drawable.icon_teach_tag;
        } else if (mark_id == 4) {
            bg = R.drawable.icon_challenge_tag_normal;
            tagivonTextDrawable = R.drawable.icon_challenge_tag;
        } else {
            bg = R.drawable.icon_tag_normal;
            tagTextView.setTextColor(getResources().getColor(R.color.color_2D83FD));
        }


        setTagDrawable(bg, tagivonTextDrawable, tagTextView, view);

    }

    private void setTagDrawable(int bg, int tagivon, TextView tagTextView, View view) {

        // The icon goes on the left. The padding value is in pixels, not dp.
        if (tagivon > 0) {
            tagTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(tagivon), null, null, null);
            tagTextView.setCompoundDrawablePadding(4);
        }

        // The background is replaced only for a non-zero resource, so a zero keeps the inflated
        // layout's own background.
        if (bg > 0) {
            view.setBackground(getResources().getDrawable(bg));
        }

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops a pending debounced value from reaching the subscriber, which
        // touches view fields, once the view is gone. The field is then nulled so a repeated call
        // does nothing.
        if (textChangesDisposable != null) {
            textChangesDisposable.dispose();
            textChangesDisposable = null;
        }
        super.onDestroyView();
    }

}
