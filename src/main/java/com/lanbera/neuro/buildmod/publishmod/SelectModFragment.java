/*
 * Shows the current user's stored configurations in a three-column grid and lets the user pick
 * one, either for the apply screen or for a blog post, depending on the "isPublishBlog" argument.
 * initView reads that argument, sets up the title and source checkbox, and builds the grid, and
 * initData then asks the presenter for the list. The list comes back through
 * successUserConfiguration and is kept in a field so a clicked position can be mapped back to its
 * item. The pick is not returned as a result: it is written into static fields on ApplyModFragment
 * or PublishBlogFragment before the back stack is popped.
 */
package com.lanbera.neuro.buildmod.publishmod;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.aliya.adapter.click.OnItemClickListener;
import com.aliya.adapter.divider.GridBuilder;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.community.newcommunity.publish.PublishBlogFragment;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.List;

@RequiresPresenter(SelectModPresenter.class)
public class SelectModFragment extends BaseTitleFragment implements SelectModView {
    @Override
    public int setContentView() {
        return R.layout.fragment_select_mode;
    }

    @BindView(R.id.cb_gui_source)
    CheckBox cbGuiSource;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindPresenter
    SelectModPresenter mPresenter;
    /**
     * Holds the data. decorAdapter wraps it to add the empty view and item clicks, so change
     * notifications go through decorAdapter.
     */
    SelectModAdapter selectModAdapter;
    DecorAdapter decorAdapter;
    /**
     * Stays false when the fragment is opened without an arguments bundle.
     */
    boolean isPublishBlog;
    /**
     * Defaults to true and follows the checkbox. It is copied into the target screen's static
     * field on every valid click.
     */
    boolean isShareGuiSource = true;
    /**
     * Null until the first load arrives. The click handler checks for this, so taps before loading
     * do nothing.
     */
    List<UserConfiguration> list;

    @Override
    public void initView(Bundle mInstanceState) {
        super.initView(mInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean yields false when the key is absent, so a bundle without "isPublishBlog"
            // means the apply-screen mode.
            isPublishBlog = bundle.getBoolean("isPublishBlog");
        }
        initTitle();
        initRecyclerView();
    }

    private void initTitle() {
        title.setText(LanguageUtils.getLanguageString(R.string.cr_custom_robot_selet));
        // Set before the listener is attached, so this initial value does not trigger the
        // callback.
        cbGuiSource.setChecked(isShareGuiSource);
        cbGuiSource.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShareGuiSource = isChecked;
            }
        });
    }

    private void initRecyclerView() {
        int padding = ViewLayoutUtils.getMargin();
        int paddingtop = ViewLayoutUtils.getDimensionDp(mContext,R.dimen.dp_16);
        recyclerView.setPadding(padding, paddingtop, padding, 0);
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        RecyclerView.ItemDecoration item = new GridBuilder(mContext)
                .setSpace(20.0F).setIncludeEdge(false).build();
        recyclerView.addItemDecoration(item);
        recyclerView.setLayoutManager(gridLayoutManager);

        selectModAdapter = new SelectModAdapter();
        decorAdapter = new DecorAdapter(selectModAdapter);
        recyclerView.setAdapter(decorAdapter);
        // Shown by the wrapper whenever the wrapped adapter has no items, including before the
        // first load.
        decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_cm_message_null, recyclerView));

        decorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a position past the list, for example a tap at position 5 when
                // only 5 items (0 to 4) were loaded.
                if (list != null && list.size() > position) {
                    UserConfiguration userConfiguration = list.get(position);
                    //如果不是用户点击发布社区，则是在用户配置界面点进来的选择模型
                    if (!isPublishBlog) {
                        ApplyModFragment.chooseConfiguration = userConfiguration;
                        ApplyModFragment.isShareGuiSource = isShareGuiSource;
                        Navigation.findNavController(recyclerView).popBackStack();
                    } else {
                        // The checkbox state is handed over before branching, so both publish
                        // paths carry it.
                        PublishBlogFragment.isShareGuiSource = isShareGuiSource;
                        // In publish mode, a configuration with com_from 2 is passed as a
                        // parcelable under "configuration" to SelectModActionFragment instead of
                        // being returned directly.
                        if (userConfiguration.com_from == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("configuration", userConfiguration);
                            SelectModActionFragment.startSelectModActionFragment(recyclerView, bundle);
                        } else {
                            PublishBlogFragment.chooseConfiguration = userConfiguration;
                            Navigation.findNavController(recyclerView).popBackStack();
                        }
                    }

                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this fragment does not claim the back press itself.
        return false;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The mode read in initView is passed on so the presenter applies the matching filter.
        mPresenter.getUserConfiguration(isPublishBlog);
    }

    public static void startSelectMod(View v, Bundle bundle) {
        // Callers should put "isPublishBlog" in the bundle. Without it the screen runs in apply
        // mode.
        Navigation.findNavController(v).navigate(R.id.fragment_selectmod, bundle);
    }

    @Override
    public void successUserConfiguration(List<UserConfiguration> list) {
        // The presenter passes its own reused list, which it clears and refills on the next load,
        // so this field always reflects the latest result.
        this.list = list;
        selectModAdapter.setConfigurationList(list);
        decorAdapter.notifyDataSetChanged();
    }
}
