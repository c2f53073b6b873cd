/*
 * Base for MVP fragments that inflate the layout id from setContentView, bind views with
 * ButterKnife and then call the subclass hooks in a fixed order: init during onCreateView, then
 * initArguments, initView and initData during onViewCreated. Visibility to the user is worked out
 * from resume, pause, hidden changes and the pager visibility hint, and onVisibleToUserChanged
 * fires only when that derived value flips. While resumed inside MainActivity the fragment
 * registers a back-press callback that forwards to onBackPressed. The BaseView toast, loading,
 * dialog and fragment calls delegate to MainActivity, and only the toasts fall back to a plain
 * Toast under any other activity.
 */
package com.lanbera.neuro.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.utils.LanguageUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;
import com.briritia.damon.rxjava.support.RxMvpSupportFragment;

import timber.log.Timber;

public abstract class BaseFragment<P extends RxMvpPresenter> extends RxMvpSupportFragment<P> implements BaseView {
    Unbinder unbinder;
    public Context mContext;
    public Activity mActivity;
    public View mRootView;
    /**
     * Despite the name, this is false until the first onResume finishes and true from then on.
     */
    private boolean isFirstResume;
    /**
     * Set by onHiddenChanged, like isSetUserVisibleHint by setUserVisibleHint; onPause resets
     * both, so they only cover changes since the last pause.
     */
    private boolean isHiddenChanged;
    private boolean isSetUserVisibleHint;
    /**
     * Current derived visibility; setVisibleToUser compares against it, so callbacks fire only on
     * a real change.
     */
    public boolean isVisibleToUsers;
    public OnBackPressedCallback mOnBackPressedCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Assumes the host context is an Activity; the cast throws ClassCastException otherwise.
        mActivity = (Activity) context;
        LanguageUtils.applyLanguage(context);
        Timber.d("applyLanguage");
    }

    public abstract int setContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.applyLanguage(mContext);
    }

    public void initArguments(Bundle arguments) {
    }

    public void saveArguments(Bundle outState) {
    }

    protected void init() {
    }

    public void restoreArguments(Bundle savedInstanceState) {
    }

    /**
     * When true, the root view is taken out of its previous parent before being returned, so a
     * kept view can be attached again.
     */
    public boolean isRemoveAlreadyChild;
    /**
     * When false, the layout is not inflated, the hooks in onViewCreated are skipped, and
     * unbinding moves from onDestroyView to onDestroy.
     */
    public boolean isOnViewCreated = true;
    private boolean isOnCreateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.i("onCreateView==" + getClass().getName());
        if (isOnViewCreated) {
            isOnCreateView = true;
            // Inflated with attachToRoot false because the FragmentManager attaches the returned
            // view itself.
            mRootView = inflater.inflate(setContentView(), container, false);
            unbinder = ButterKnife.bind(BaseFragment.this, mRootView);
            init();
        }
        // removeAllViewsInLayout clears every child of that parent, not only mRootView.
        if (isRemoveAlreadyChild && mRootView != null) {
            ViewParent parent = mRootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViewsInLayout();
            }
        }
        // With isOnViewCreated false this returns whatever mRootView already holds, which is null
        // if it was never inflated.
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (isOnViewCreated) {
            super.onViewCreated(view, savedInstanceState);
            LanguageUtils.applyLanguage(mContext);
            // Arguments are read only for a view created before the first resume; a view recreated
            // later, e.g. on return from the back stack, keeps the values read earlier.
            if (!isFirstResume) {
                initArguments(getArguments());
            }
            initView(savedInstanceState);
            initData(savedInstanceState);
        }
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.i("onDestroyView==" + getClass().getName());
        if (isOnViewCreated) {
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isOnViewCreated) {
            if (unbinder != null) {
                unbinder.unbind();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records that the pager decided visibility, so onResume does not fire the callback again
        // in this resume cycle.
        this.isSetUserVisibleHint = true;
        this.setVisibleToUser(isVisibleToUser);
    }

    @Override
    public void onResume() {
        LanguageUtils.applyLanguage(getContext());
        super.onResume();
        if (mActivity instanceof MainActivity) {
            // A new callback is made on each resume and the same object is removed in onPause,
            // which keeps registration paired with resume and pause.
            mOnBackPressedCallback = new OnBackPressedCallback() {

                @Override
                public boolean handleOnBackPressed() {
                    return BaseFragment.this.onBackPressed();
                }
            };
            ((MainActivity) mActivity).addOnBackPressedCallback(mOnBackPressedCallback);
        }
        // The first resume sets the flag in the next block without calling onVisibleToUserChanged.
        // Later resumes fire it unless a hidden change or hint already decided visibility. A
        // hidden fragment or an off-screen pager page stays not visible.
        if (!this.isHiddenChanged && !this.isSetUserVisibleHint && this.isFirstResume && !isHidden() && getUserVisibleHint()) {
            setVisibleToUser(true);
        }
        // Updates the field without calling onVisibleToUserChanged; e.g. on the first resume with
        // no hidden change, isVisibleToUsers becomes true silently, and the next onPause then
        // reports false.
        if ((this.isSetUserVisibleHint || (!this.isFirstResume && !this.isHiddenChanged)) && !isHidden() && getUserVisibleHint()) {
            isVisibleToUsers = true;
        }
        // Set only at the end, so both checks above still see the value from before this resume.
        this.isFirstResume = true;
    }

    public abstract boolean onBackPressed();

    @Override
    public void onPause() {
        super.onPause();
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).removeOnBackPressedCallback(mOnBackPressedCallback);
        }
        this.isHiddenChanged = false;
        this.isSetUserVisibleHint = false;
        // Each pause reports not visible if the fragment was visible and clears the change flags,
        // so the next resume starts from a known state.
        this.setVisibleToUser(false);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restore runs only with saved state, after the views have restored their own state.
            restoreArguments(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Subclass values are written into the same bundle before the superclass saves its state.
        saveArguments(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag stops the next onResume from overriding this decision until a pause clears it.
        this.isHiddenChanged = true;
        this.setVisibleToUser(!hidden);
    }

    private void setVisibleToUser(boolean isVisibleToUser) {
        // isOnCreateView is set only when the layout is inflated, so visibility changes before
        // that are dropped and onVisibleToUserChanged never runs before the views exist.
        if (!isOnCreateView) {
            return;
        }
        if (isVisibleToUser == isVisibleToUsers) {
            return;
        }
        this.isVisibleToUsers = isVisibleToUser;
        this.onVisibleToUserChanged(isVisibleToUser);
    }

    /**
     * Empty hook for subclasses, called only from setVisibleToUser with the new value.
     */
    protected void onVisibleToUserChanged(@NonNull Boolean isVisibleToUser) {

    }

    @Override
    public Activity getAttachedActivity() {
        return this.mActivity;
    }

    @Override
    public void showPositiveToast(String message, String tag) {
        Timber.e("showPositiveToast");
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showPositiveToast(message, tag);
        } else {
            // Outside MainActivity the tag is ignored and a short system Toast shows instead.
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPositiveToast(int messageRes, String tag) {
        Timber.e("showPositiveToast");
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showPositiveToast(messageRes, tag);
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(messageRes), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNegativeToast(String message, String tag) {
        Timber.e("showNegativeToast");
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showNegativeToast(message, tag);
        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNegativeToast(int messageRes, String tag) {
        Timber.e("showNegativeToast");
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showNegativeToast(messageRes, tag);
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(messageRes), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading(String message) {
        Timber.d("showLoading = %s ", message);
        // Loading, dialog and fragment requests do nothing outside MainActivity.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showLoading(message);
        }
    }

    @Override
    public void showLoading(@StringRes int messageRes) {
        Timber.d("showLoading = %d ", messageRes);
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showLoading(messageRes);
        }
    }

    @Override
    public void showLoading(String message, int duration) {
        Timber.d("showLoading = %s ", message);
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showLoading(message, duration);
        }

    }

    @Override
    public void showLoading(@StringRes int messageRes, int duration) {
        // Unlike the other overloads this resolves the string for the log, so messageRes must be a
        // valid string resource or getString throws.
        Timber.d("showLoading = %s", getResources().getString(messageRes));
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showLoading(messageRes, duration);
        }
    }

    @Override
    public void hideLoading() {
        Timber.d("hideLoading");
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).hideLoading();
        }
    }

    @Override
    public void showDialog(BaseDialogFragment dialog, String tag) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showDialog(dialog, tag);
        }
    }

    @Override
    public void hideDialog(BaseDialogFragment dialog, String tag) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).hideDialog(dialog, tag);
        }
    }

    @Override
    public void showDialog(BaseDialogFragment dialog, String tag, boolean openBlur) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showDialog(dialog, tag, openBlur);
        }
    }

    @Override
    public void hideDialog(BaseDialogFragment dialog, String tag, boolean closeBlur) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).hideDialog(dialog, tag, closeBlur);
        }
    }

    @Override
    public void addFragment(Fragment fragment, String tag) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).addFragment(fragment, tag);
        }
    }

    @Override
    public void removeFragment(Fragment fragment, String tag) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).removeFragment(fragment, tag);
        }
    }
}
