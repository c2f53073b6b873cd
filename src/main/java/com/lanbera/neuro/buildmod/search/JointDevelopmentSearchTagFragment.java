/*
 * Shows a search screen for joint-development tags: a text box plus a flow of previously used tags
 * read from shared preferences. Two actions lead to the same place, startCommunityTagFlowFragment:
 * pressing the keyboard's search action after typing a query, or tapping a history tag. That
 * method stores the tag on the shared AppDataManager, adds it to history through the presenter,
 * and then leaves the screen. The popBackStack argument, read in initArguments, decides whether
 * leaving means returning to the previous screen or opening the search result screen. initView
 * wires the buttons and initData fills the history flow, while the delete button clears both the
 * stored list and the drawn tags.
 */
package com.lanbera.neuro.buildmod.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(JointDevelopmentSearchTagPresenter.class)
public class JointDevelopmentSearchTagFragment extends BaseFragment<JointDevelopmentSearchTagPresenter> implements JointDevelopmentSearchTagView {

    @BindView(R.id.editBg)
    View editBg;

    @BindPresenter
    JointDevelopmentSearchTagPresenter mPresenter;

    @BindView(R.id.challenge_back)
    ImageView challengeBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.scroll)
    NestedScrollView searchGroup;

    @BindView(R.id.flowLayout_history)
    FlowLayout flowLayoutHistory;

    @BindView(R.id.history_delete)
    ImageView historyDelete;
    @BindView(R.id.delet_search)
    ImageView delet_search;

    @BindView(R.id.histroytext)
    TextView histroyText;

    /**
     * Copy of the stored history that backs the tag views. It is only created in initData when
     * history is non-empty, so otherwise it stays null.
     */
    List<CommunityHomeResponse.MarkBean> historyFlowList;

    /**
     * When true, a selection returns to the previous screen instead of opening the result screen.
     * It is false when the argument is missing.
     */
    boolean popBackStack;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initRecyclerView();
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Checking containsKey keeps the default of false when the caller navigated without
        // arguments or without this key.
        if (arguments != null && arguments.containsKey("popBackStack")) {
            popBackStack = arguments.getBoolean("popBackStack");
        }
    }

    private void initTitle() {

        // The back button's left margin is the common margin minus the dp_5 dimension, so it sits
        // slightly further left than the other content.
        ViewLayoutUtils.setLeftMargen(challengeBack, (ViewLayoutUtils.getMargin(mActivity) - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5)));

        ViewLayoutUtils.setCommMargen(searchGroup);
        challengeBack.setImageResource(R.drawable.icon_circle_back);

        ViewClickUtils.setClick(challengeBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before popping, so it is not left open once this screen
                // is gone.
                KeyboardUtils.hideSoftInput(etSearch);
                Navigation.findNavController(challengeBack).popBackStack();
            }
        });

        ViewClickUtils.setClick(historyDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing history writes an empty list to preferences and hides the delete row
                // (the button's parent) and the heading. It then re-renders with the empty list,
                // which only removes the existing tag views.
                ArrayList<CommunityHomeResponse.MarkBean> list = new ArrayList<>();
                User_SP.setJointDevelopSearchTagHistoryList(list);
                ((View) historyDelete.getParent()).setVisibility(View.GONE);
                histroyText.setVisibility(View.GONE);
                initFlowLayout(list, flowLayoutHistory);

            }
        });

        ViewClickUtils.setClick(delet_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the query text; the stored history is untouched.
                etSearch.setText("");
            }
        });

        ViewColorUtils.setColor(editBg, getResources().getColor(R.color.white));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action lets the EditText handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommunityHomeResponse.MarkBean bean = new CommunityHomeResponse.MarkBean();
                    bean.setMark_name(v.getText().toString());
                    // A typed query becomes a MarkBean with id 100. Since 100 is none of 1 to 4,
                    // setTagData later draws it in history with the plain background and blue
                    // text.
                    bean.setMark_id(100);
                    startCommunityTagFlowFragment(bean);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // The presenter reads this list straight from User_SP. A null list and an empty list are
        // treated alike and both hide the history section.
        List<CommunityHomeResponse.MarkBean> historyList = mPresenter.getToSearchTagHistoryList();

        if (historyList != null && !historyList.isEmpty()) {
            // The stored list is copied into a fresh list, so the click handlers built in
            // initFlowLayout index into this copy rather than into the returned object.
            historyFlowList = new ArrayList<>();
            histroyText.setVisibility(View.VISIBLE);
            historyFlowList.clear();
            historyFlowList.addAll(historyList);
            histroyText.setVisibility(View.VISIBLE);
            initFlowLayout(historyFlowList, flowLayoutHistory);
            ((View) historyDelete.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) historyDelete.getParent()).setVisibility(View.GONE);
            histroyText.setVisibility(View.GONE);
        }


    }

    /**
     * Rebuilds the flow from scratch. Every child is removed first, so calling this again with the
     * same list or an empty one never duplicates tags.
     */
    private void initFlowLayout(List<CommunityHomeResponse.MarkBean> mark_list, FlowLayout flowLayout) {
        flowLayout.removeAllViews();
        for (int i = 0; i < mark_list.size(); i++) {
            CommunityHomeResponse.MarkBean bean = mark_list.get(i);

            if (bean != null) {
                View bgView = getLayoutInflater().inflate(R.layout.community_flow_tag2, flowLayout, false);
                TextView tagText = (TextView) bgView.findViewById(R.id.tag_text);
                // The view is tagged with its position in mark_list, not with its count among
                // drawn views, so null entries leave gaps. For [A, null, C] the views carry tags 0
                // and 2, and a tap on C fetches mark_list.get(2).
                bgView.setTag(i);
                tagText.setText(StringUtils.isEmpty(bean.getMark_name()));
                setTagData(bean.getMark_id(), tagText, bgView);
                ViewClickUtils.setClick(bgView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int markIndex = (Integer) bgView.getTag();
                        CommunityHomeResponse.MarkBean mark = mark_list.get(markIndex);
                        startCommunityTagFlowFragment(mark);

                    }
                });
                flowLayout.addView(bgView);
            }
        }
    }

    /**
     * Common exit for both the typed search and a history tap. The keyboard is hidden, and the
     * bean is stored on the shared data manager and added to history, before either navigation
     * branch runs.
     */
    private void startCommunityTagFlowFragment(CommunityHomeResponse.MarkBean markBean) {
        KeyboardUtils.hideSoftInput(etSearch);
        mPresenter.mDataManager.setMarkBean(markBean);
        mPresenter.addToSearchTagHistoryList(markBean);
        if (popBackStack) {
            Navigation.findNavController(challengeBack).popBackStack();
        } else {
            // The current destination id is handed to the result screen's starter together with
            // the back button as the view used to find the NavController.
            JointDevelopmentSearchResultFragment.startJointDevelopmentSearchResultFragment(challengeBack, R.id.fragment_jointdevelopmentsearchtag);
        }
    }

    private void initRecyclerView() {


    }

    /**
     * Maps a mark_id to a background and a left icon. Ids 1 to 4 each get their own pair of
     * drawables with white text. Any other id gets icon_tag_normal, color_2D83FD text and no icon,
     * because res is 0.
     */
    private void setTagData(int type, TextView tv, View bgView) {
        tv.setTextColor(getResources().getColor(R.color.white));

        int background;
        int res;
        if (type == 1) {
            background = R.drawable.icon_officialpick_tag_normal;
            res = R.drawable.icon_officialpick_tag;
        } else if (type == 2) {
            background = R.drawable.icon_winner_tag_normal;
            res = R.drawable.icon_winner_tag;
        } else if (type == 3) {
            background = R.drawable.icon_teach_tag_normal;
            res = R.drawable.icon_teach_tag;
        } else if (type == 4) {
            background = R.drawable.icon_challenge_tag_normal;
            res = R.drawable.icon_challenge_tag;
        } else {
            background = R.drawable.icon_tag_normal;
            tv.setTextColor(getResources().getColor(R.color.color_2D83FD));
            res = 0;
        }

        setTagDrawable(background, res, tv, bgView);

    }

    private void setTagDrawable(int background, int res, TextView tv, View bgView) {
        // Zero means no drawable here, since a real resource id is positive. The compound padding
        // of 4 is in pixels.
        if (res > 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(res), null, null, null);
            tv.setCompoundDrawablePadding(4);
        }
        if (background > 0) {
            bgView.setBackground(getResources().getDrawable(background));
        }
    }

    /**
     * Navigates to this screen with args, which may carry the popBackStack flag read in
     * initArguments.
     */
    public static void startJointDevelopmentSearchTagFragment(View view, Bundle args) {
        Navigation.findNavController(view).navigate(R.id.fragment_jointdevelopmentsearchtag, args);
    }

    /**
     * Without args, popBackStack stays false, so a selection on the opened screen leads to the
     * result screen.
     */
    public static void startJointDevelopmentSearchTagFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.fragment_jointdevelopmentsearchtag);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_jointdevelopment_search_tag;
    }
}
