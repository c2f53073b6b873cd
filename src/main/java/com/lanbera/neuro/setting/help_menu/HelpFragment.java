/*
 * Shows the help screen: a title bar with a back button and a tab row whose selected tab decides
 * which child fragment fills the container. initView reads the FAQ list from the arguments,
 * subscribes the click handlers and then shows the starting tab. Tab clicks go through
 * switchFragmentByTabId, which records the tab, recolors the labels and swaps the child fragment.
 * Choosing an FAQ item moves to the solution screen, carrying that item and its position.
 */
package com.lanbera.neuro.setting.help_menu;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;

public class HelpFragment extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_tutorial_faq)
    TextView tvTutorialFaq;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.tv_tutorial_video)
    TextView tvTutorialVideo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Fragment currentFragment;
    /**
     * Starts on the FAQ tab, so initView first shows the FAQ list.
     */
    private int currentTabId = R.id.tv_tutorial_faq;
    /**
     * Stays null when the fragment was opened without arguments; it is passed as-is to the FAQ
     * list fragment.
     */
    List<FAQInfo> faqInfoList;

    /**
     * Pops this screen off the navigation back stack and returns true to report the back press as
     * handled.
     */
    @Override
    public boolean onBackPressed() {
        NavController controller = Navigation.findNavController(imgBack);
        controller.popBackStack();
       return  true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if(arguments!=null){
            // Must be read before switchFragmentByTabId runs below, because the FAQ list fragment
            // receives this list only when it is first created.
            faqInfoList = arguments.getParcelableArrayList("faqInfoList");
        }
        // The title and help icon are hidden with INVISIBLE rather than GONE, so they still take
        // up space in the layout.
        tvTitle.setVisibility(View.INVISIBLE);
        imgHelp.setVisibility(View.INVISIBLE);
        onViewClicked();
        switchFragmentByTabId(currentTabId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_help;
    }

    /**
     * throttleFirst lets the first click through and ignores further clicks within the throttle
     * window, so a double tap does not pop twice or rebuild the tab twice.
     */
    public void onViewClicked() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        RxView.clicks(tvTutorialVideo)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        switchFragmentByTabId(R.id.tv_tutorial_video);
                    }
                });
        RxView.clicks(tvTutorialFaq)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        switchFragmentByTabId(R.id.tv_tutorial_faq);
                    }
                });
    }
    /**
     * Order: store the tab, recolor the labels, then replace the child fragment.
     */
    public void switchFragmentByTabId(int id) {
        currentTabId = id;
        setOnTabChanged(id);
        setFragmentById(id);
    }

    /**
     * The selected tab's label gets text_white and the other gets text_hint_white; an id that
     * matches neither tab leaves both in the hint color.
     */
    public void setOnTabChanged(int id) {
        tvTutorialVideo.setTextColor(id == R.id.tv_tutorial_video ? getResources().getColor(R.color.text_white) : getResources().getColor(R.color.text_hint_white));
        tvTutorialFaq.setTextColor(id == R.id.tv_tutorial_faq ? getResources().getColor(R.color.text_white) : getResources().getColor(R.color.text_hint_white));
    }
    /**
     * Created once when the FAQ tab is first shown and reused after that, so its list and listener
     * are set only at that time.
     */
    private FAQListFragment faqListFragment;
    /**
     * Only the FAQ id builds or assigns a fragment; for any other id, currentFragment keeps
     * whatever it held before the replace.
     */
    private void setFragmentById(int id) {
        if (id == R.id.tv_tutorial_faq) {
            if(faqListFragment==null){
                faqListFragment = new FAQListFragment();
                faqListFragment.setFaqInfoList(faqInfoList);
                faqListFragment.setListener(new FAQListFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, FAQInfo faqInfo) {
                        HelpFragmentDirections.ActionHelpToFaqSolution actionHelpToFaqSolution = HelpFragmentDirections.actionHelpToFaqSolution(faqInfo);
                        // position is the index of the tapped row in the list, sent as the faqId
                        // argument next to the FAQInfo itself.
                        actionHelpToFaqSolution.setFaqId(position);
                        Navigation.findNavController(imgBack).navigate(actionHelpToFaqSolution);
                    }
                });
            }
            currentFragment = faqListFragment;
        }
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace removes whatever is in the container before adding currentFragment, so only one
        // child is shown at a time.
        fragmentTransaction.replace(R.id.fl_container, currentFragment);
        fragmentTransaction.commit();
    }
    /**
     * Any view inside the navigation host will do here, because it is only used to find the
     * NavController.
     */
    public static void startHelpFragment(View dummyView) {
        Navigation.findNavController(dummyView).navigate(R.id.action_setting_to_help);
    }
    /**
     * The bundle becomes this fragment's arguments, and initView reads the "faqInfoList" entry
     * from it.
     */
    public static void startHelpFragment(View dummyView, Bundle bundle) {
        Navigation.findNavController(dummyView).navigate(R.id.action_setting_to_help, bundle);
    }
}
