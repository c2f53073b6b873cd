/*
 * Shows the blogs that match a keyword in a four-column grid, with pull-to-refresh and load-more,
 * plus a search panel that opens over the title bar. paramKeyword holds the current keyword; it is
 * read from the arguments, saved back to the bundle, shown in tvSearchTag and passed to the
 * presenter on each refresh and load-more. The presenter fills both lists and calls back through
 * the BlogSearchListView methods to stop the indicators, set the result count, show the empty
 * layout or start a new search. startSearch and stopSearch switch between the search bar and the
 * search panel. Submitting a non-empty query adds it to the search history and reloads the grid
 * with it as the new keyword.
 */
package com.lanbera.neuro.community.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogEditCache;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(BlogSearchListPresenter.class)
public class BlogSearchListFragment extends BaseFragment<BlogSearchListPresenter>
        implements BlogSearchListView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Starts empty and is replaced from the "keyword" argument and by gotoBlogSearchList; every
     * later refresh or load-more uses whatever value it holds at that time.
     */
    public String paramKeyword = "";
    @BindPresenter
    BlogSearchListPresenter mPresenter;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_publish)
    ImageView imgPublish;
    @BindView(R.id.ll_search_container)
    LinearLayout llSearchContainer;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_search_tag)
    TextView tvSearchTag;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_to_load_blog)
    SwipeToLoadLayout swipeToLoadBlog;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.rl_search_root)
    RelativeLayout rlSearchRoot;

    @BindView(R.id.layout_empty)
    ConstraintLayout layoutEmpty;

    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;

    /**
     * True while the search panel is open; set only by startSearch and stopSearch.
     */
    private boolean isSearch;

    @Override
    public int setContentView() {
        return R.layout.fragment_blog_search_list;
    }

    @Override
    public void initArguments(Bundle args) {
        if (args != null) {
            // Without the key, paramKeyword keeps its empty default.
            if (args.containsKey("keyword")) {
                paramKeyword = args.getString("keyword");
            }
        }
    }

    @Override
    public void saveArguments(Bundle args) {
        // Written under the same "keyword" key that initArguments reads, so the current keyword is
        // restored with the fragment.
        args.putString("keyword", paramKeyword);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        onViewClick();

        // This must run before setSearchViewList, which copies tvSearchTag's text into etSearch.
        tvSearchTag.setText(paramKeyword);
        swipeToLoadBlog.setOnRefreshListener(this);
        swipeToLoadBlog.setOnLoadMoreListener(this);

        // Shows a zero count until the presenter reports the real total through setTotalNum.
        setTotalNum(0);

        setSearchViewList();

        //Set layout manager
        GridLayoutManager manager = new GridLayoutManager(mContext,4,GridLayoutManager.VERTICAL,false);

        swipeTarget.setLayoutManager(manager);

        // The span count of 4 matches the GridLayoutManager above; the dp_10 dimension is cast to
        // whole pixels, dropping any fraction.
        swipeTarget.addItemDecoration(new GridSpacingItemDecoration(4,
                (int) mContext.getResources().getDimension(R.dimen.dp_10), false));

        // The presenter attaches the blog list's content to swipeTarget; the layout manager and
        // decoration are already set at this point.
        mPresenter.initBlogViewList(swipeTarget);

        // Start loading more once the list is idle at its bottom
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 checks downward scrolling, so this fires only when the list
                    // stops at its bottom. It puts swipeToLoadBlog into its loading-more state,
                    // the same state a pull-up gesture reaches.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadBlog.setLoadingMore(true);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load uses the keyword from the arguments, or the empty default if none was
        // given.
        mPresenter.refreshBlogList(paramKeyword);
    }

    @Override
    public boolean onBackPressed() {
        // The NavController is found from any view in this fragment; imgBack is used. Returning
        // true marks the back press as handled.
        NavController navController = Navigation.findNavController(imgBack);
        navController.popBackStack();
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(imgPublish)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Without a saved draft the editor opens directly. With a draft, a dialog
                        // offers two choices: resume, which passes the draft as
                        // "blog_publish_cache", or discard, which clears the cache and opens an
                        // empty editor.
                        final BlogEditCache cache = AppDataManager.getInstance().getBlogEditCache();
                        if (cache == null) {
                            Navigation.findNavController(imgPublish)
                                    .navigate(R.id.action_global_to_publish_blog);
                        } else {
                            BaseTitleDialogFragment dialogFragment = BaseDialogFactory.createBlogCacheDialog(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Both dialog buttons hide the dialog by the same tag
                                            // that showDialog uses below.
                                            hideDialog(null, "brain_connect_dialog");

                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("blog_publish_cache", cache);
                                            Navigation.findNavController(imgPublish)
                                                    .navigate(R.id.action_global_to_publish_blog, bundle);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            hideDialog(null, "brain_connect_dialog");
                                            AppDataManager.getInstance().clearBlogEditCache();

                                            Navigation.findNavController(imgPublish)
                                                    .navigate(R.id.action_global_to_publish_blog);
                                        }
                                    }
                            );
                            showDialog(dialogFragment,"brain_connect_dialog");
                        }
                    }
                });

        RxView.clicks(imgSearch)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {

                        // Input is trimmed, so whitespace-only input counts as empty: the keyboard
                        // hides, a toast shows and no search runs.
                        String input = etSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(input)) {
                            KeyboardUtils.hideSoftInput(etSearch);
                            showNegativeToast(R.string.cr_empty_input, "");
                            return;
                        }

                        // Same steps as the keyboard search action in setSearchViewList;
                        // gotoBlogSearchList calls stopSearch again.
                        stopSearch();
                        mPresenter.addToBlogSearchHistoryList(input);
                        gotoBlogSearchList(input);
                    }
                });

        // Tapping outside the search field closes the panel without searching.
        RxView.clicks(rlSearchRoot)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        stopSearch();
                    }
                });

        RxView.clicks(llSearchContainer)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        startSearch();
                    }
                });
    }

    private void startSearch() {
        isSearch = true;
        llSearchContainer.setVisibility(View.GONE);
        rlSearchRoot.setVisibility(View.VISIBLE);

        // The presenter fills rvSearch with the history before the keyboard opens.
        mPresenter.showSearchHistory();
        KeyboardUtils.showSoftInput(etSearch);
    }

    private void stopSearch() {
        isSearch = false;

        KeyboardUtils.hideSoftInput(etSearch);
        // Clearing the text also emits into the textChanges stream. After the debounce the empty
        // value is caught by the filter, which calls showSearchHistory again.
        etSearch.setText("");
        rlSearchRoot.setVisibility(View.GONE);
        llSearchContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTotalNum(int num) {
        String s = mContext.getResources().getString(R.string.search_result_num);
        // search_result_num is used as a format pattern with num as its only argument.
        tvTotalNum.setText(String.format(s,num));
    }


    @SuppressLint("CheckResult")
    public void setSearchViewList() {

        // textChanges emits the current text when subscribed, so the keyword copied here produces
        // showSearchResult(keyword) about 500 ms after the view is set up, unless the text changes
        // first.
        etSearch.setText(tvSearchTag.getText());

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                Timber.i("keyCode = %d",actionId);
                // Only the search action is handled; any other action returns false so the default
                // handling runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String input = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        KeyboardUtils.hideSoftInput(etSearch);
                        showNegativeToast(R.string.cr_empty_input, "");
                        return true;
                    }

                    stopSearch();

                    mPresenter.addToBlogSearchHistoryList(input);

                    gotoBlogSearchList(input);
                    return true;
                }

                return false;
            }
        });

        RxTextView.textChanges(etSearch)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        String input = charSequence.toString().trim();

                        // Empty or blank text shows the history and is dropped here, so only
                        // non-empty keywords reach the subscriber.
                        if (TextUtils.isEmpty(input)) {
                            mPresenter.showSearchHistory();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {

                        String keyword = charSequence.toString().trim();

                        if (TextUtils.isEmpty(keyword)) {
                            mPresenter.showSearchHistory();
                        } else {
                            mPresenter.showSearchResult(keyword);
                        }
                    }
                }, new DefaultErrorConsumer());

        // Turns off the overscroll effect on the search list.
        rvSearch.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        mPresenter.initSearchViewList(rvSearch);
    }

    @Override
    public void onGetBlogListSuccess() {
        // Clears whichever indicator is active, so this method serves both refresh and load-more
        // results.
        if (swipeToLoadBlog.isRefreshing()) {
            swipeToLoadBlog.setRefreshing(false);
        }
        if (swipeToLoadBlog.isLoadingMore()) {
            swipeToLoadBlog.setLoadingMore(false);
        }
    }

    @Override
    public void onGetBlogListFail(Throwable t) {
        // A failed load still stops the indicators, through the success path, before the error
        // toast is shown.
        onGetBlogListSuccess();
        showCommonExceptionToast(t);
    }

    @Override
    public void setSearchViewNewText(String text) {
        // Setting text here also feeds the textChanges stream, so a new non-empty text triggers
        // showSearchResult after the debounce.
        etSearch.setText(text);
    }

    @Override
    public String getSearchViewNewText() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public void gotoBlogDetailsFragment(int pos, Blog blog) {
        // The action carries the blog's list position and the Blog object to the details screen.
        NavGraphMainDirections.ActionGlobalToBlogDetails action =
                BlogSearchListFragmentDirections.actionGlobalToBlogDetails(pos,blog);
        NavController navController = Navigation.findNavController(imgBack);
        navController.navigate(action);
    }

    @Override
    public void showEmpty(boolean isShow) {
        layoutEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoBlogSearchList(String keyword) {
        // Updated first so that later onRefresh, onLoadMore and saveArguments calls use the new
        // keyword.
        paramKeyword = keyword;

        tvSearchTag.setText(keyword);
        stopSearch();

        mPresenter.refreshBlogList(keyword);
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh both query with paramKeyword, so they follow the last keyword set
        // by gotoBlogSearchList.
        mPresenter.loadMoreBlogList(paramKeyword);
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshBlogList(paramKeyword);
    }
}
