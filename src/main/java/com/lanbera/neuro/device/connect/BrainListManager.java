/*
 * Keeps a list of at most ten brain names and mirrors it into a BrainListLayout held through a
 * weak reference, so the manager does not keep that layout alive. setBrainList clears both the
 * names and the views, then feeds each name through addBrain. addBrain inflates an item whose
 * layout alternates right and left by position, and gives it a pulsing fade and a click handler
 * that reports the position to the callback. When no layout is bound or it has been collected,
 * names are still stored but no views are made.
 */
package com.lanbera.neuro.device.connect;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.BrainBackgroundView;
import com.lanbera.neuro.widget.BrainListLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 管理脑列表时需要的所有方法
 */
public class BrainListManager {
    private static final String TAG = BrainListManager.class.getSimpleName();
    /**
     * Weak, so a destroyed layout can be collected; every use checks get() for null.
     */
    public WeakReference<BrainListLayout> mViewReference;
    public List<String> brains = new ArrayList<>();
    private BrainListManagerCallBack mCallback;

    public BrainListManager() {

    }

    public BrainListManager(BrainListLayout view) {
        mViewReference = new WeakReference<>(view);
    }

    public void bindBrainListLayout(BrainListLayout view) {
        mViewReference = new WeakReference<>(view);
    }

    /**
     * Clearing first removes old names and views. Names past the tenth are dropped by addBrain,
     * and a null list throws.
     */
    public void setBrainList(List<String> brains) {
        clearView();
        for (int i = 0; i < brains.size(); i++) {
            addBrain(brains.get(i));
        }
    }

    public int getCount() {
        return brains.size();
    }

    /**
     * Returns the stored name at the position and throws for an index out of range.
     */
    public String getView(int position) {
        return brains.get(position);
    }

    public void clearView() {
        brains.clear();
        if (mViewReference != null) {
            BrainListLayout view = mViewReference.get();
            if (view != null) {
                view.removeAllViews();
            }
        }
    }

    public void addBrain(String name) {
        if (brains == null) {
            brains = new ArrayList<>();
        }
        // Caps the list at ten. Extra names are logged and ignored, not queued.
        if (brains.size() >= 10) {
            Log.i(TAG, "addBrain: 只能显示10个！");
            return;
        }
        brains.add(name);
        if (mViewReference != null && mViewReference.get() != null) {
            // The index just appended becomes the view's position: the third name is index 2,
            // which is even, so it gets the right layout.
            View view = createAndBindView(brains.size() - 1, name);
            mViewReference.get().addView(view);
            view.findViewById(R.id.v_brain_background).setAnimation(getAnimation());
        }
    }

    public View createAndBindView(int position, String name) {
        View rootView;
        // Even positions (0, 2, 4…) inflate the right-side item and odd positions the left-side
        // item. The background direction below follows the same parity.
        if (position % 2 == 0) {
            rootView = LayoutInflater.from(mViewReference.get().getContext()).inflate(R.layout.item_brain_right, mViewReference.get(), false);
        } else {
            rootView = LayoutInflater.from(mViewReference.get().getContext()).inflate(R.layout.item_brain_left, mViewReference.get(), false);
        }

        TextView brainName = rootView.findViewById(R.id.tv_brain_name);
        brainName.setText(name);
        // The position is captured when the view is made. Since names are only appended and are
        // cleared together with the views, it stays aligned with the list.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onBrainSelected(position);
                }
            }
        });

        if (position % 2 == 0) {
            BrainBackgroundView brainBackgroundView = rootView.findViewById(R.id.v_brain_background);
            brainBackgroundView.setDirection(BrainBackgroundView.RIGHT);
        } else {
            BrainBackgroundView brainBackgroundView = rootView.findViewById(R.id.v_brain_background);
            brainBackgroundView.setDirection(BrainBackgroundView.LEFT);
        }
        return rootView;
    }

    public void setCallback(BrainListManagerCallBack callback) {
        mCallback = callback;
    }

    public String getBrain(int position) {
        // Returns null for positions at or past the end, while a negative position still throws.
        if (position >= brains.size()) return null;
        return brains.get(position);
    }

    public Animation getAnimation() {
        // Fades from 0.4 to full opacity over one second, then reverses, repeating forever: a
        // two-second pulse.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        return alphaAnimation;
    }

    public interface BrainListManagerCallBack {
        void onBrainSelected(int position);
    }
}
