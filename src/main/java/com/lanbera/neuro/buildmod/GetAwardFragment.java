/*
 * Shows a two-column grid of users for one build, loaded twelve at a time, and lets the viewer
 * open a user's profile or pass an admin right to a listed user. Data flows from initData or the
 * refresh and load-more triggers through moduserlist to the presenter; results come back through
 * getAwardSuccess or getAwardFailed, which merge pages into listBeanAll and set the footer state.
 * The page counter is shared between the request path and those callbacks, so a failed load-more
 * gives its page back. A confirmed move goes through a small menu dialog, then a confirm dialog,
 * then the presenter, whose success callback updates auth_id and redraws the grid.
 */
package com.lanbera.neuro.buildmod;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.personalcenter.OtherPersonalCenterFragment;
import com.lanbera.neuro.account.personalcenter.PersonalCenterFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.buildmod.bean.GetAwardBean;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.CommonDialog;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.refresh.LoadMoreFooter;
import com.lanbera.neuro.widget.refresh.callback.LoadingCallBack;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(GetAwardPresenter.class)
public class GetAwardFragment extends BaseTitleFragment<GetAwardPresenter> implements GetAwardView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.base_back)
    ImageView baseBack;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.title)
    TextView title;

    DecorAdapter decorAdapter;
    GetAwardAdapter getAwardAdapter;
    /**
     * Number of the last page requested; it is reset to 0 on a refresh and pre-incremented before
     * each request, so the first request asks for page 1.
     */
    int page;
    LoadMoreFooter loadMoreListener;
    /**
     * Both ids come from the fragment arguments and stay 0 when no arguments are given.
     */
    int buildId;
    int auth_id;
    /**
     * Holds every row loaded so far, across pages; it is cleared only when a refresh result
     * arrives.
     */
    List<GetAwardBean.ListBean> listBeanAll;
    CommonDialog commonDialog;
    @BindPresenter
    GetAwardPresenter mPresenter;
    /**
     * Page size for each request; a response shorter than this marks the end of the list.
     */
    int length = 12;

    /**
     * The bundle should carry int values under "bulid_id" and "auth_id", the keys initView reads.
     */
    public static void startGetAwardFragment(View v, Bundle bundle) {
        Navigation.findNavController(v).navigate(R.id.fragment_getaward, bundle);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        listBeanAll = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is spelled "bulid_id"; a caller using any other spelling gets
            // Bundle.getInt's default of 0.
            buildId = bundle.getInt("bulid_id");
            auth_id = bundle.getInt("auth_id");
        }
        ViewLayoutUtils.setDrawableRight(rightText, R.drawable.icon_add_account);
        baseBack.setImageResource(R.drawable.icon_circle_back);
        ViewLayoutUtils.setDrawableRight(rightText, R.drawable.icon_add_account);
        int margin = ViewLayoutUtils.getMargin(mActivity);
        // The top padding of 10dp keeps the first row off the title bar, with the computed margin
        // on both sides.
        recyclerView.setPadding(margin, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_10), margin, 0);
        // The adapter is built before any data arrives, so the grid starts empty until the first
        // result.
        getAwardAdapter = new GetAwardAdapter(listBeanAll, auth_id);
        decorAdapter = new DecorAdapter(getAwardAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(decorAdapter);
        getAwardAdapter.setOnItemClickListener(new GetAwardAdapter.onClickListener() {
            @Override
            public void onMoreClick(int position) {
                // The dialog is inflated once and reused for every item, so its texts and click
                // handlers are set again on each open to bind the currently clicked position.
                if (commonDialog == null) {
                    View view = mActivity.getLayoutInflater().inflate(R.layout.report_dialog_item, null);
                    commonDialog = CommonDialog.createDialog(mActivity, view, DensityUtils.getWidth(mActivity) - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_275), ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_135));
                }
                TextView reportText = commonDialog.findViewById(R.id.report_text);
                TextView cancleText = commonDialog.findViewById(R.id.cancle_text);
                TextView saveImage = commonDialog.findViewById(R.id.save_image);
                View lineView = commonDialog.findViewById(R.id.line);
                // Hides the save option and its separator, leaving only the move action and
                // cancel.
                saveImage.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                reportText.setText(LanguageUtils.getLanguageString(R.string.cr_gj_admin_move));
                reportText.setTextColor(ContextCompat.getColor(mContext, R.color.color_4382FF));
                cancleText.setTextColor(ContextCompat.getColor(mContext, R.color.color_4382FF));
                ViewClickUtils.setClick(cancleText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
                ViewClickUtils.setClick(reportText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        // The menu is dismissed first, then the confirm dialog opens for the same
                        // position.
                        showConfirmDialog(position);
                    }
                });
                if (commonDialog != null && !commonDialog.isShowing()) {
                    commonDialog.show();
                }
            }

            @Override
            public void onHeadClick(int position, View view) {
                // The bounds check guards against a click whose position no longer exists after a
                // refresh has shrunk the list.
                if (listBeanAll != null && listBeanAll.size() > position) {
                    GetAwardBean.ListBean listBean = listBeanAll.get(position);
                    if (listBean != null) {
                        startPersonalCenter(listBean.user_id);
                    }
                }
            }
        });
        // Scrolling to the footer requests the next page by calling moduserlist with isLoadMore
        // set to true.
        loadMoreListener = new LoadMoreFooter(new LoadMoreFooter.LoadMoreListener() {
            @Override
            public void onLoadMore(LoadingCallBack callBack) {
                moduserlist(true);
            }
        });
        decorAdapter.setFooterLoadMore(loadMoreListener);
        // A pull-to-refresh reloads from page 1 and replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                moduserlist(false);
            }
        });
    }

    /**
     * Clicking one's own entry opens the personal center only when logged in, otherwise login; any
     * other user id opens that user's page.
     */
    private void startPersonalCenter(int user_id) {
        int id = User_SP.getUserId();
        if (user_id == id) {
            if (User_SP.isLogin()) {
                PersonalCenterFragment.startPersonalCenterFragment(recyclerView);
            } else {
                gotoLogin();
            }
            return;
        }
        OtherPersonalCenterFragment.startOtherPersonalCenterFragment(user_id, recyclerView);
    }

    public void gotoLogin() {
        LoginFragment.startLoginFragment(recyclerView);
    }

    /**
     * Both buttons close the dialog through the same "tag_admin_dialog" tag it is shown with.
     * Confirm checks the position again, since the list may have changed while the dialog was
     * open, then passes the position on so changeManagerSuccess can find the row.
     */
    private void showConfirmDialog(final int position) {
        BaseNoTitleDialogFragment2 baseNoTitleDialogFragment = BaseDialogFactory.createNoTitleCommontDialog(mContext, getString(R.string
                .cr_confirm), getString(R.string.cr_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog(null, "tag_admin_dialog");
                        if (listBeanAll != null && listBeanAll.size() > position) {
                            GetAwardBean.ListBean listBean = listBeanAll.get(position);
                            if (listBean != null) {
                                showLoading("");
                                mPresenter.changerManageAuth(buildId, listBean.user_id, position);
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog(null, "tag_admin_dialog");
                    }
                }, LanguageUtils.getLanguageString(R.string.cr_gj_admin_move_tip));
        baseNoTitleDialogFragment.setCancleStoreBgColor(new int[]{ContextCompat.getColor(mContext, R.color.color_3782ff)});
        baseNoTitleDialogFragment.setConfirmBgColor(new int[]{ContextCompat.getColor(mContext, R.color.color_3782ff)});
        baseNoTitleDialogFragment.setCancleTextColor(ContextCompat.getColor(mContext, R.color.color_3782ff));
        baseNoTitleDialogFragment.setMessageColor(ContextCompat.getColor(mContext, R.color.black));
        showDialog(baseNoTitleDialogFragment, "tag_admin_dialog");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        moduserlist(false);
    }

    /**
     * When offline, whichever indicator started this request is stopped, and page is left
     * untouched so nothing has to be undone later.
     */
    private void moduserlist(final boolean isLoadMore) {
        boolean availableNetwork = mPresenter.getAppDataManager().isNetworkAvailable();
        if (!availableNetwork) {
            if (!isLoadMore) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadMoreListener.onSuccess();
            }
            showNegativeToast(R.string.cr_no_internet, "");
            decorAdapter.setEmptyView(ViewLayoutUtils.getNetDisconnectView(recyclerView));
            return;
        }
        // After two loaded pages page is 2, so a load-more requests page 3, while a refresh sets
        // it to 0 and requests page 1.
        if (!isLoadMore) {
            page = 0;
            swipeRefreshLayout.setRefreshing(true);
        }
        // The page is advanced before the reply arrives; getAwardFailed steps it back for a failed
        // load-more.
        mPresenter.moduserlist(buildId, ++page, length, isLoadMore);
    }

    @Override
    public void getAwardSuccess(GetAwardBean getAwardBean, boolean isLoadmore) {
        // A refresh result re-enables load-more and clears old rows before the new page is
        // appended.
        if (!isLoadmore) {
            swipeRefreshLayout.setRefreshing(false);
            loadMoreListener.setLoadMore(true);
            listBeanAll.clear();
        }
        List<GetAwardBean.ListBean> list = null;
        if (getAwardBean != null) {
            list = getAwardBean.list;
        }
        if (list != null && !list.isEmpty()) {
            listBeanAll.addAll(list);
        }
        // An overall empty list shows the empty view; a short page, for example 7 rows against a
        // length of 12, ends paging; a full page of 12 leaves load-more available.
        if (listBeanAll.isEmpty()) {
            decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_list_null, recyclerView));
        } else if (list == null || list.isEmpty() || list.size() < length) {
            loadMoreListener.onEmpty();
        } else {
            loadMoreListener.onSuccess();
        }
        if (!isLoadmore) {
            decorAdapter.notifyDataSetChanged();
        } else if (list != null && !list.isEmpty()) {
            // New rows are announced as an insert at the end: with 12 rows held and 12 received,
            // the size becomes 24 and the range starts at 12 with count 12.
            decorAdapter.notifyItemRangeInserted(listBeanAll.size() - list.size(), list.size());
        }
    }

    @Override
    public void getAwardFailed(boolean isLoadmore) {
        // Used for both modes, so the refresh spinner and the load-more footer are both stopped.
        // A failed load-more gives its page back so the next attempt requests it again.
        if (isLoadmore && page > 0) {
            page--;
        }
        swipeRefreshLayout.setRefreshing(false);
        loadMoreListener.onError("", 1);
    }

    @Override
    public void changeManagerSuccess(int position) {
        if (listBeanAll != null && listBeanAll.size() > position) {
            GetAwardBean.ListBean listBean = listBeanAll.get(position);
            if (listBean != null) {
                auth_id = listBean.user_id;
                getAwardAdapter.setAuth_id(auth_id);
                decorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_get_award;
    }
}
