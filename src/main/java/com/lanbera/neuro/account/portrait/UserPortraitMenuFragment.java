/*
 * Shows the user's round portrait and display name on a read-only card. Data setup asks the
 * presenter for user info. The presenter then calls setUserName and setUserPortrait back on the
 * main thread once the record arrives.
 */
package com.lanbera.neuro.account.portrait;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseCardChildFragment;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

@RequiresPresenter(UserPortraitMenuPresenter.class)
public class UserPortraitMenuFragment extends BaseCardChildFragment<UserPortraitMenuPresenter> implements UserPortraitMenuView {
    @BindPresenter
    UserPortraitMenuPresenter mPresenter;

    @BindView(R.id.img_user_portrait)
    RCImageView imgUserPortrait;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @Override
    public int setContentView() {
        return R.layout.fragment_user_portrait_menu;
    }

    /**
     * Nothing is wired here, because the card has no click handling.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.getUserInfo();
    }

    /**
     * Glide loads the URL with a circle crop and shows the default portrait icon if loading fails.
     */
    @Override
    public void setUserPortrait(String portrait_url) {
        GlideApp.with(mContext)
                .load(portrait_url)
                .error(R.drawable.icon_portrait_default)
                .apply(new RequestOptions().transforms(new CircleCrop()))
                .into(imgUserPortrait);
    }

    @Override
    public void setUserName(String name) {
        tvUserName.setText(name);
    }
}
