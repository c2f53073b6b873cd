/*
 * Shows a full-screen-styled dialog whose window size, dim level and back or outside cancel
 * behaviour come from fields set before showing, and whose content view comes from the subclass's
 * initView. Most dialogs are routed through one shared fragment tag and recorded in the list that
 * AppDataManager holds, so showing a new one replaces whatever sits under that tag. Toast,
 * loading, sync-progress and publish-success dialogs bypass both the tag and the list. show() and
 * dismiss() post their fragment transactions to the UI thread and set mShownByMe, which
 * isShowing() reports. onDismiss notifies the listener and drops this dialog from the shared list.
 */
package com.lanbera.neuro.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.UserDataSyncProgressDialog;
import com.lanbera.neuro.community.newcommunity.publish.PublishBlogSuccessDialogFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.NavigationBarUtil;
import com.lanbera.neuro.utils.Utils;

import java.util.List;
import java.util.ListIterator;

import notchtools.geek.com.notchtools.NotchTools;

import timber.log.Timber;

public abstract class BaseDialogFragment extends DialogFragment {
    public static final String TAG = "BaseDialogFragment";
    /**
     * Window size in pixels, applied each time the dialog shows; zero or a negative value keeps
     * the size that R.style.full_dialog gives.
     */
    protected int width;
    protected int height;
    /**
     * Dim behind the window, 0.6 by default; setDimAmount keeps it within 0.0 to 1.0.
     */
    protected float dimAmount;
    protected boolean isOutSideDismiss=true;
    /**
     * Drives both touch-outside cancelling and whether back or escape can cancel; true by default.
     */
    protected boolean outsideCancelAble;
    public DismissListener mDismissListener;
    /**
     * Set in onAttach and null before that, so the language calls below are skipped until then.
     */
    private Context mContext;

    public BaseDialogFragment() {
        super();
        outsideCancelAble = true;
        dimAmount = 0.6f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is sized and dimmed in show() rather than at creation, so values set through
        // setWidth, setHeight or setDimAmount take effect on the next show.
        return new Dialog(getActivity(), R.style.full_dialog) {
            @Override
            public void show() {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // For example, width 0 leaves lp.width as the style gave it, while width 800 makes
                // the window 800 px wide.
                if (width > 0) {
                    lp.width = width;
                }
                if (height > 0) {
                    lp.height = height;
                }
                lp.gravity = Gravity.CENTER;
                lp.dimAmount = dimAmount;
                window.setAttributes(lp);
                // The NavigationBarUtil pair brackets super.show(), and the notch full-screen
                // setup runs before the window appears, so this order must be kept.
                NavigationBarUtil.focusNotAle(window);
                NotchTools.getFullScreenTools().fullScreenUseStatus(window);
                super.show();
                NavigationBarUtil.clearFocusNotAle(window);
            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_ESCAPE:
                        // Dialog's onKeyUp cancels only on a tracked back press, so without
                        // startTracking the key is swallowed and the dialog stays open.
                        if (outsideCancelAble) {
                            event.startTracking();
                        }
                        // Returning true for both keys ends handling of the key-down whether or
                        // not cancelling is allowed; every other key is left unhandled.
                        return true;
                    default:
                        return false;
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog() can be null here, and then the window setup is skipped.
            dialog.setCanceledOnTouchOutside(outsideCancelAble);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.translucent)));
        }
        if (mContext != null) {
            // The language is applied before initView so the subclass inflates after
            // LanguageUtils.applyLanguage has run; onViewCreated applies it again.
            LanguageUtils.applyLanguage(mContext);
        }
        return initView(inflater, container, savedInstanceState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mContext != null) {
            LanguageUtils.applyLanguage(mContext);
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both overloads are called in turn, so a listener that implements both gets two callbacks
        // for each dismissal.
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
            mDismissListener.onDismiss(isOutSideDismiss);
        }
        List<BaseDialogFragment> dialogFragments = AppDataManager.getInstance().dialogFragments;
        // The flags change only when this instance was in the shared list; exempt dialogs never
        // join it, so only show() and dismiss() set their flags.
        if (dialogFragments != null && dialogFragments.remove(this)) {
            mDismissed = true;
            mShownByMe = false;
        }
        super.onDismiss(dialog);
    }

    public void show(final FragmentManager manager, String tag) {
        // Returns silently while the app is in the background, so nothing is added to the list or
        // to the manager.
        if (!Utils.isAppForeground()) {
            return;
        }
        final String finalTag;
        // These four types keep the caller's tag and stay out of the shared list, so they can show
        // over a tracked dialog instead of replacing it.
        if (this instanceof PublishBlogSuccessDialogFragment ||this instanceof BaseToastFragment || this instanceof BaseLoadingFragment||
                this instanceof UserDataSyncProgressDialog) {
            finalTag = tag;
        } else {
            List<BaseDialogFragment> dialogFragments = AppDataManager.getInstance().dialogFragments;
            Timber.i(TAG + "    show   dialogFragments.size()==%d    tag = %s  currentFragmentName==%s", dialogFragments.size(), tag, getClass().getName());
            // A caller passing the shared tag itself is neither recorded nor retagged; any other
            // tag is replaced, e.g. show(fm, "rate") records this dialog and adds it under
            // "commont_tag_dialog".
            if (!TextUtils.equals(tag, "commont_tag_dialog")) {
                dialogFragments.add(this);
                finalTag = "commont_tag_dialog";
            } else {
                finalTag = tag;
            }
        }
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment oldFragment = manager.findFragmentByTag(finalTag);
                Timber.i(TAG + "    tag = %s ,  isAdded = %b isShowing = %b   oldFragmentName==%s   currentFragmentName==%s", finalTag,
                        isAdded(), isShowing(), oldFragment == null ? "null" : oldFragment, BaseDialogFragment.this.getClass().getName());
                // Whatever fragment holds the tag now is removed first, so a tracked dialog shown
                // under the shared tag replaces the one already there.
                if (oldFragment != null) {
                    manager.beginTransaction().remove(oldFragment).commitAllowingStateLoss();
                }
                // Removing this instance first avoids the exception FragmentManager throws when
                // adding a fragment that is already added; commitAllowingStateLoss lets these
                // commits run after state is saved, at the cost of their being lost on restore.
                if (isAdded()) {
                    manager.beginTransaction().remove(BaseDialogFragment.this).commitAllowingStateLoss();
                }
                manager.beginTransaction().add(BaseDialogFragment.this, finalTag).commitAllowingStateLoss();
                mDismissed = false;
                mShownByMe = true;
            }
        });
    }

    /**
     * Flags kept by this class; isShowing returns mShownByMe.
     */
    boolean mDismissed;
    boolean mShownByMe;

    public void dismiss() {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Timber.i(TAG + "    dimss   currentFragmentName==%s", BaseDialogFragment.this.getClass().getName());
                // Without a FragmentManager there is nothing to dismiss, but the flags below are
                // still cleared.
                if (getFragmentManager() != null) {
                    BaseDialogFragment.super.dismissAllowingStateLoss();
                }
                mDismissed = true;
                mShownByMe = false;
                // Exempt types leave the shared list alone.
                if (BaseDialogFragment.this instanceof PublishBlogSuccessDialogFragment || BaseDialogFragment.this instanceof BaseToastFragment || BaseDialogFragment.this instanceof BaseLoadingFragment||
                        BaseDialogFragment.this instanceof UserDataSyncProgressDialog) {
                } else {
                    List<BaseDialogFragment> dialogFragments = AppDataManager.getInstance().dialogFragments;
                    if (dialogFragments != null) {
                        Timber.i(TAG + "    dimss   dialogFragments.size()==%d    currentFragmentName==%s", dialogFragments.size(), BaseDialogFragment.this.getClass().getName());
                        // Clears the whole shared list and marks every tracked dialog dismissed,
                        // so isShowing() turns false for all of them though only this dialog's
                        // window is dismissed here.
                        ListIterator<BaseDialogFragment> dialogFragmentListIterator = dialogFragments.listIterator();
                        while (dialogFragmentListIterator.hasNext()) {
                            BaseDialogFragment next = dialogFragmentListIterator.next();
                            // Null entries are skipped and stay in the list.
                            if (next != null) {
                                next.mDismissed = true;
                                next.mShownByMe = false;
                                dialogFragmentListIterator.remove();
                            }
                        }
                    }
                }
            }
        });
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 设置背景昏暗度
     *
     * @param dimAmount 0.0f-1.0f
     */
    public void setDimAmount(float dimAmount) {
        // Clamps out-of-range values: 1.5f becomes 1.0f and -0.2f becomes 0.0f.
        if (dimAmount < 0.0f) {
            dimAmount = 0.0f;
        } else if (dimAmount > 1.0f) {
            dimAmount = 1.0f;
        }
        this.dimAmount = dimAmount;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.outsideCancelAble = cancel;
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    /**
     * Reflects this class's show()/dismiss() calls and a tracked dialog's dismissal, not whether
     * the window is visible.
     */
    public boolean isShowing() {
        return mShownByMe;
    }

    public interface DismissListener {
        void onDismiss();


        /**
         * The default body lets implementers override only the no-argument callback; onDismiss
         * calls this one right after it.
         */
        default void onDismiss(boolean isOutSideDismiss) {
        }
    }
}
