/*
 * Hosts a card screen built from three child fragments (a title bar, a left menu card and a right
 * form) inside one layout, and slides the two cards in and out horizontally. The arguments name
 * each child by its simple class name. initView builds the children through the subclass factory
 * methods, sizes the cards from the screen width and a height resource, creates the four slide
 * animators and plays the entry slide. A back press plays the exit slide, and its end picks the
 * navigation: a stored NavDirections, a destination id, a pop, or a return to the main scene. The
 * animated replace methods slide a card out, swap its fragment and slide it back in, reporting
 * each stage to the registered BaseCardViewListener objects.
 */
package com.lanbera.neuro.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDirections;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.account.thirdparty.CountrySelectFragment;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.ScreenUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 卡片view,使用fragment的join方式完成左边和右边的fragment替换
 */
public abstract class BaseCardFragment<P extends RxMvpPresenter> extends BaseFragment<P> implements BaseCardFragmentView {

    /**
     * When true, entering asks Unity to open the blur and finishing the exit asks it to close it.
     */
    public boolean isBlur; //是否是模糊
    /**
     * Simple class names of the child fragments; each replace method compares them with
     * getClass().getSimpleName() of the fragment in place and skips the swap on a match.
     */
    public String titleBarClass;
    public String leftMenuClass;
    public String rightFormClass;

    /**
     * Child fragments now in each slot; the subclass factory methods must assign these, since the
     * replace methods commit whatever the field holds after the factory call.
     */
    protected Fragment currentTitleBarFragment = null;
    protected Fragment currentRightFormFragment = null;
    protected Fragment currentLeftMenuFragment = null;

    /**
     * A dimension resource id, not pixels; setCardLayout resolves it to the card height.
     */
    protected int card_height = R.dimen.card_height;
    /**
     * Target used after the exit slide when navAction is null: -1 returns to the main scene, 0
     * pops back one page, and any other value is a navigation destination id.
     */
    protected int navActionId;
    protected NavDirections navAction;

    /**
     * Pixel sizes and translations, all filled in by setCardLayout.
     */
    private int windowWidth;
    private int leftMenuWidth;
    private int leftMenuHeight;
    private int rightFormWidth;
    private int rightFormHeight;

    float leftMenuStartX;
    float leftMenuEndX;

    float rightFormStartX;
    float rightFormEndX;

    private int margin;
    /**
     * Milliseconds for every slide, set on each animator or set before it starts.
     */
    long animDuration = 300;
    /**
     * Built in setCardLayout and null before it runs; the in and out animators of one card share
     * the same target view and run the same range in opposite directions.
     */
    private ObjectAnimator menuInAnimator;
    private ObjectAnimator menuOutAnimator;
    private ObjectAnimator formInAnimator;
    private ObjectAnimator formOutAnimator;

    /**
     * Observers told of each stage of an animated left or right swap.
     */
    public List<BaseCardViewListener> viewListeners = new ArrayList<>();

    /**
     * The child fragment manager, so the three slots belong to this fragment and are found again
     * by container id after recreation.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @BindView(R.id.title_bar)
    public FrameLayout titleBar;
    @BindView(R.id.fl_left_menu)
    public FrameLayout flLeftMenu;
    @BindView(R.id.ll_left_card)
    public LinearLayout llLeftCard;
    @BindView(R.id.fl_right_form)
    public FrameLayout flRightForm;
    @BindView(R.id.tv_policy_message)
    public TextView tvPolicyMessage;
    @BindView(R.id.tv_input_rule)
    public TextView tvInputRule;
    @BindView(R.id.rl_root_view)
    public RelativeLayout rlRootView;
    @BindView(R.id.img_blur_background)
    public ImageView imgBlurBackground;
    /**
     * Arguments passed along when navigating to navActionId after the exit slide.
     */
    private Bundle bundle;
    /**
     * Set by the first back press and cleared only by layoutInAnimator, so repeated presses during
     * the exit do not start it again.
     */
    private boolean isExiting;

    public BaseCardFragment() { }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        ((MainActivity)requireActivity()).removeOnBackPressedCallback(mOnBackPressedCallback);
        super.onPause();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_base_card;
    }

    @Override
    public void initArguments(Bundle arguments) {
        // Each key is read only if present, so absent keys keep the field defaults, and the stored
        // height falls back to the default resource.
        if (arguments != null) {
            if (arguments.containsKey(TAG_CARD_HEIGHT)) {
                card_height = arguments.getInt(TAG_CARD_HEIGHT, R.dimen.card_height);
            }
            if (arguments.containsKey(TAG_IS_BLUR)) {
                isBlur = arguments.getBoolean(TAG_IS_BLUR);
            }
            if (arguments.containsKey(TAG_TITLE_BAR)) {
                titleBarClass = arguments.getString(TAG_TITLE_BAR);
            }
            if (arguments.containsKey(TAG_RIGHT_FORM)) {
                rightFormClass = arguments.getString(TAG_RIGHT_FORM);
            }
            if (arguments.containsKey(TAG_LEFT_MENU)) {
                leftMenuClass = arguments.getString(TAG_LEFT_MENU);
            }
        }
    }

    /**
     * Reads the same "nav_action_id" key that saveArguments writes, so a saved destination
     * survives recreation; without that key navActionId stays 0, which means a plain pop.
     */
    private void getBackNavActionId() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("nav_action_id")) {
            navActionId = arguments.getInt("nav_action_id");
        }
    }

    @Override
    public void restoreArguments(Bundle arguments) {
        // Drops the fragment's arguments entirely.
        setArguments(null);
    }

    @Override
    public void saveArguments(Bundle arguments) {
        // Writes every card setting under the keys initArguments reads, plus the navigation id;
        // navAction and the navigation bundle are not saved.
        if (arguments != null) {
            arguments.putInt(TAG_CARD_HEIGHT, card_height);
            arguments.putBoolean(TAG_IS_BLUR, isBlur);
            arguments.putString(TAG_TITLE_BAR, titleBarClass);
            arguments.putString(TAG_RIGHT_FORM, rightFormClass);
            arguments.putString(TAG_LEFT_MENU, leftMenuClass);

            arguments.putInt("nav_action_id", navActionId);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before anything reads navActionId.
        getBackNavActionId();
        fragmentManager = getChildFragmentManager();
        // After recreation the child manager already holds the three fragments, so they are looked
        // up by container id instead of being rebuilt.
        if (savedInstanceState != null) {
            currentTitleBarFragment = fragmentManager.findFragmentById(R.id.title_bar);
            currentRightFormFragment = fragmentManager.findFragmentById(R.id.fl_right_form);
            currentLeftMenuFragment = fragmentManager.findFragmentById(R.id.fl_left_menu);
        } else {
            // A fresh start builds each slot from the names taken from the arguments;
            // replaceLeftMenuView calls equals on its argument, so leftMenuClass must be non-null
            // here.
            replaceTitleBar(titleBarClass);
            replaceRightFormView(rightFormClass);
            replaceLeftMenuView(leftMenuClass);
        }
        // The screen width must be known before setCardLayout, which centres the cards on it.
        windowWidth = ScreenUtils.getRealScreenWidth(mContext);

        //设置默认card高度
        setCardLayout(card_height);

        // setCardLayout creates the animators this entry slide plays, so these calls must stay in
        // this order.
        layoutInAnimator();
    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard first so it does not stay over the departing card; the method returns
        // true in every case, consuming the press.
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            KeyboardUtils.hideSoftInput(mActivity);
        }
        if (isExiting) {
            return true;
        }
        isExiting = true;
        layoutOutAnimator();
        return true;
    }

    /**
     *  卡片根据输入高度动态调整宽高布局
     * * @param card_height card高度,寸（dimens）
     */
    private void setCardLayout(int card_height) {
        // Example with a 1080 px screen and a 900 px card width: margin is 90 and the right form
        // is 600 wide. The left card starts at -990 and rests at 0, and the form starts at 600 and
        // rests at -90.
        leftMenuWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.card_width);
        leftMenuHeight = mContext.getResources().getDimensionPixelOffset(card_height);
        margin = (windowWidth - leftMenuWidth) / 2;
        rightFormWidth = 2 * leftMenuWidth / 3;
        rightFormHeight = leftMenuHeight;

        // Computed with the first margin, before the CountrySelectFragment adjustment below.
        leftMenuStartX = -(windowWidth - margin);
        leftMenuEndX = 0;
        // With the country list in the left slot the left card is hidden, so the margin centres
        // the narrower right form instead; with the numbers above it becomes 240 and the form
        // rests at -240.
        if (TextUtils.equals(CountrySelectFragment.class.getSimpleName(), leftMenuClass)) {
            margin = (windowWidth - rightFormWidth) / 2;
        }

        rightFormStartX = rightFormWidth;
        rightFormEndX = -margin;

        // In that case the hidden left card keeps its layout size.
        if (!TextUtils.equals(CountrySelectFragment.class.getSimpleName(), leftMenuClass)) {
            ViewGroup.LayoutParams leftLayoutParams = llLeftCard.getLayoutParams();
            leftLayoutParams.width = leftMenuWidth;
            leftLayoutParams.height = leftMenuHeight;
            llLeftCard.setLayoutParams(leftLayoutParams);
        }

        ViewGroup.LayoutParams rightLayoutParams = flRightForm.getLayoutParams();
        rightLayoutParams.width = rightFormWidth;
        rightLayoutParams.height = rightFormHeight;
        flRightForm.setLayoutParams(rightLayoutParams);

        // Places both cards at their hidden positions before the entry slide; the animators then
        // move translationX between the same start and end values.
        llLeftCard.setX(leftMenuStartX);
        flRightForm.setX(rightFormStartX);

        Timber.i("rightFormWidth==" + rightFormWidth + "    margin==" + margin + "   rightFormWidth==" + windowWidth);
        menuInAnimator = ObjectAnimator.ofFloat(llLeftCard, "translationX", leftMenuStartX, leftMenuEndX);
        menuOutAnimator = ObjectAnimator.ofFloat(llLeftCard, "translationX", leftMenuEndX, leftMenuStartX);
        formInAnimator = ObjectAnimator.ofFloat(flRightForm, "translationX", rightFormStartX, rightFormEndX);
        formOutAnimator = ObjectAnimator.ofFloat(flRightForm, "translationX", rightFormEndX, rightFormStartX);
    }

    @Override
    public void setCardLayout() {
        setCardLayout(card_height);
    }

    /**
     * Only stores the resource id; it takes effect on the next setCardLayout call.
     */
    public void setCardHeight(int card_height) {
        this.card_height = card_height;
    }

    @Override
    public void setNavActionId(int navActionId, Bundle arguments) {
        // Both are kept until the exit slide ends, where onLayoutOutAnimatorEnd uses them.
        this.navActionId = navActionId;
        this.bundle = arguments;
    }

    @Override
    public void setNavAction(NavDirections navDirections) {
        // Takes precedence over navActionId when the exit slide ends.
        this.navAction = navDirections;
    }

    @Override
    public void onLayoutOutAnimatorEnd() {
        // Undoes the blur that layoutInAnimator turned on.
        if (isBlur) {
            UnityInterface.tellUnityCloseBlur();
        }

        FragmentActivity activity = null;
        // requireActivity throws when the fragment is detached; activity then stays null and the
        // method returns without navigating.
        try {
            activity = requireActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity == null || !(activity instanceof MainActivity)) {
            return;
        }

        MainActivity mainActivity = (MainActivity) requireActivity();
        // navAction is cleared after use, so a later exit falls back to navActionId.
        if (navAction != null) {
            mainActivity.mainNavFragment.getNavController().navigate(navAction); //退出动画结束后跳转
            navAction = null;
        } else if (navActionId == -1) {
            UnityInterface.tellUnityLoadScene("MainScene_1"); //退出动画结束后返回首页
            mainActivity.mainNavFragment.getNavController().popBackStack();
        } else if (navActionId == 0) {
            mainActivity.mainNavFragment.getNavController().popBackStack(); //退出动画结束后返回上一页面
        } else {
            mainActivity.mainNavFragment.getNavController().navigate(navActionId, bundle); //退出动画结束后跳转
        }
    }

    @Override
    public void replaceTitleBar(String identifier) {
        titleBarClass = identifier;
        // Skips the swap when the fragment in place already has this simple class name.
        if (currentTitleBarFragment == null ||
                !currentTitleBarFragment.getClass().getSimpleName().equals(identifier)) {
            // The return value is ignored; the subclass must store the new fragment in
            // currentTitleBarFragment, which the transaction then uses.
            getTitleFragment(identifier);
            //title_bar
            fragmentTransaction = fragmentManager.beginTransaction();
            // commit() is asynchronous, so the new fragment is attached on a later pass of the
            // main thread, not before this method returns.
            fragmentTransaction.replace(R.id.title_bar, currentTitleBarFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void replaceTitleBarWithAnim(String identifier) {
        // Performs the same plain replacement as replaceTitleBar; no animator is involved.
        titleBarClass = identifier;
        if (currentTitleBarFragment == null ||
                !currentTitleBarFragment.getClass().getSimpleName().equals(identifier)) {
            getTitleFragment(identifier);
            //title_bar
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.title_bar, currentTitleBarFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * 由子类返回对应的titleBar
     */
    public abstract Fragment getTitleFragment(String identifier);

    @Override
    public Fragment getCurrentTitleBarFragment() {
        return currentTitleBarFragment;
    }

    @Override
    public void replaceRightFormView(String identifier) {
        rightFormClass = identifier;
        if (currentRightFormFragment == null ||
                !currentRightFormFragment.getClass().getSimpleName().equals(identifier)) {
            getRightFormFragment(identifier);
            //termsOfUseFragment -> right_form
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fl_right_form, currentRightFormFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void replaceRightFormViewWithAnim(String identifier) {
        // The name is recorded at once, so a save during the slide already keeps the new form.
        rightFormClass = identifier;
        if (currentRightFormFragment == null ||
                !currentRightFormFragment.getClass().getSimpleName().equals(identifier)) {
            // The same animator is reused for every swap, so removeAllListeners drops the
            // callbacks of earlier swaps before this one is attached.
            formOutAnimator.setDuration(animDuration);
            formOutAnimator.removeAllListeners();
            formOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Fires beforeRightFormChange as the old form starts leaving.
                    if (viewListeners != null && viewListeners.size() > 0) {
                        for (BaseCardViewListener listener : viewListeners) {
                            listener.beforeRightFormChange();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener removes itself, swaps the fragment while the form sits at its
                    // hidden position, and then slides it back in.
                    animation.removeListener(this);
                    replaceRightFormView(identifier);
                    formInAnimator.setDuration(animDuration);
                    formInAnimator.removeAllListeners();
                    formInAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (viewListeners != null && viewListeners.size() > 0) {
                                for (BaseCardViewListener listener : viewListeners) {
                                    listener.afterRightFormChanged();
                                }
                            }
                        }
                    });
                    formInAnimator.start();
                    // onRightFormChanging fires just after the slide-in starts, and
                    // afterRightFormChanged fires when it ends.
                    if (viewListeners != null && viewListeners.size() > 0) {
                        for (BaseCardViewListener listener : viewListeners) {
                            listener.onRightFormChanging();
                        }
                    }
                }
            });
            formOutAnimator.start();
        }
    }

    /**
     * 由子类返回对应的RightForm
     */
    public abstract Fragment getRightFormFragment(String identifier);

    @Override
    public Fragment getCurrentRightForm() {
        return currentRightFormFragment;
    }

    @Override
    public void replaceLeftMenuView(String identifier) {
        // The country list is never placed in the slot: the whole left card is hidden, and
        // leftMenuClass and the current fragment stay as they were.
        if (identifier.equals(CountrySelectFragment.class.getSimpleName())) {
            llLeftCard.setVisibility(View.GONE);
        } else {
            llLeftCard.setVisibility(View.VISIBLE);
            leftMenuClass = identifier;
            if (currentLeftMenuFragment == null ||
                    !currentLeftMenuFragment.getClass().getSimpleName().equals(identifier)) {
                getLeftMenuFragment(identifier);
                // Unlike the other slots, a null from the factory leaves the old fragment in place
                // and skips the transaction.
                if (currentLeftMenuFragment != null) {
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fl_left_menu, currentLeftMenuFragment);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    @Override
    public void replaceLeftMenuViewWithAnim(String identifier) {
        // Uses the same out, swap, in sequence as the right form, with the menu animators and the
        // left-menu callbacks; the visibility rule of replaceLeftMenuView applies at the swap.
        leftMenuClass = identifier;
        if (currentLeftMenuFragment == null ||
                !currentLeftMenuFragment.getClass().getSimpleName().equals(identifier)) {
            menuOutAnimator.setDuration(animDuration);
            menuOutAnimator.removeAllListeners();
            menuOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (viewListeners != null && viewListeners.size() > 0) {
                        for (BaseCardViewListener listener : viewListeners) {
                            listener.beforeLeftMenuChange();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeListener(this);
                    replaceLeftMenuView(identifier);
                    menuInAnimator.setDuration(animDuration);
                    menuInAnimator.removeAllListeners();
                    menuInAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (viewListeners != null && viewListeners.size() > 0) {
                                for (BaseCardViewListener listener : viewListeners) {
                                    listener.afterLeftMenuChanged();
                                }
                            }
                        }
                    });
                    menuInAnimator.start();
                    if (viewListeners != null && viewListeners.size() > 0) {
                        for (BaseCardViewListener listener : viewListeners) {
                            listener.onLeftMenuChanging();
                        }
                    }
                }
            });
            menuOutAnimator.start();
        }
    }

    /**
     * 由子类返回对应的LeftMenu
     */
    public abstract Fragment getLeftMenuFragment(String identifier);

    @Override
    public Fragment getCurrentLeftMenu() {
        return currentLeftMenuFragment;
    }

    /**
     * 卡片view进入
     */
    @Override
    public void layoutInAnimator() {
        // Reopens back handling for a card that is shown again.
        isExiting = false;
        if (isBlur) {
            UnityInterface.tellUnityOpenBlur(1);
        }
        AnimatorSet animSet = new AnimatorSet();
        // Both cards slide in together, and the set's duration overrides each animator's own.
        animSet.play(menuInAnimator).with(formInAnimator);
        animSet.setDuration(animDuration);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animSet.start();
    }

    /**
     *  卡片view退出
     */
    @Override
    public void layoutOutAnimator() {
        AnimatorSet animSet = new AnimatorSet();
        // Both cards slide out together, and navigation runs only once both reach their hidden
        // positions.
        animSet.play(menuOutAnimator).with(formOutAnimator);
        animSet.setDuration(animDuration);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onLayoutOutAnimatorEnd();
            }
        });
        animSet.start();
    }

    /**
     * 卡片动画退出后从外部接入，带动画backEvent，
     * @param adapter
     */
    @Override
    public void jumpToOtherFragment(AnimatorListenerAdapter adapter) {
        // Plays the same exit slide but hands its end to the caller's adapter instead of
        // onLayoutOutAnimatorEnd, and does not set isExiting.
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(menuOutAnimator).with(formOutAnimator);
        animSet.setDuration(animDuration);
        animSet.addListener(adapter);
        animSet.start();
    }

    @Override
    public void addBaseCardViewListener(BaseCardViewListener listener) {
        // contains uses equals, so an equal listener is added only once.
        if (viewListeners != null && !viewListeners.contains(listener)) {
            viewListeners.add(listener);
        }
    }

    @Override
    public void removeBaseCardViewListener(BaseCardViewListener listener) {
        if (viewListeners != null && viewListeners.contains(listener)) {
            viewListeners.remove(listener);
        }
    }

    @Override
    public void clearBaseCardViewListeners() {
        if (viewListeners != null) {
            viewListeners.clear();
        }
    }

    /**
     * Call order for one animated swap: before... when the old view starts sliding out,
     * ...Changing right after the new one starts sliding in, and after... when that slide ends.
     */
    public interface BaseCardViewListener {
        void onRightFormChanging(); //右边view即将改变
        void onLeftMenuChanging(); //左边view即将改变

        void beforeRightFormChange(); //右边view改变前
        void beforeLeftMenuChange(); //左边view改变前

        void afterRightFormChanged(); //右边view改变完成后
        void afterLeftMenuChanged(); //左边view改变完成后
    }


}
