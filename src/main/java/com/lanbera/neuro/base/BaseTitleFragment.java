/*
 * Gives titled fragments a shared back button: reads the base file URL and, when the layout has a
 * base_back view, shifts it left and makes it pop the navigation back stack.
 */
package com.lanbera.neuro.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;

public abstract class BaseTitleFragment<P extends RxMvpPresenter> extends BaseFragment<P> {

    public String baseImageUrl;
    public ImageView baseBack;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read before the root-view check, so it is set even with no view; subclasses overriding
        // initView must call super to get it and the back button.
        baseImageUrl = AppDataManager.getInstance().getBaseFileUrl();
        if (mRootView == null) {
            return;
        }
        baseBack = mRootView.findViewById(R.id.base_back);
        if (baseBack != null) {
            int dimensionPixelSize = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_5);
            // The left margin is the activity margin from ViewLayoutUtils minus the dp_5
            // dimension.
            ViewLayoutUtils.setLeftMargen(baseBack, ViewLayoutUtils.getMargin(mActivity) - dimensionPixelSize);

            ViewClickUtils.setClick(baseBack, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.findNavController(baseBack).popBackStack();
                }
            });
        }
    }
}
