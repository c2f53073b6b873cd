/*
 * Title bar for account cards. It hides the help icon, shows a title from a stored string
 * resource, and handles the back button. On back it clears the manually chosen location and passes
 * navigation to the parent card. setTitle can be called before or after the views are bound,
 * because the resource id is kept and initView applies it.
 */
package com.lanbera.neuro.account.title;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseCardChildFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;

import io.reactivex.functions.Consumer;

public class AccountTitleFragment extends BaseCardChildFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_help)
    ImageView imgHelp;

    @Override
    public int setContentView() {
        return R.layout.layout_title_bar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Zero means no title and is shown as empty text.
     */
    private int mTitleRes = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        imgHelp.setVisibility(View.GONE);
        if (mTitleRes == 0) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(mTitleRes);
        }
        onViewClick();

    }

    public void onViewClick() {
        //返回
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                //重置 手动选择位置
                AppDataManager.getInstance().new_location="";
                //返回上一级界面
                baseCardFragmentView.onBackPressed();
            }
        });
    }


    public void setTitle(int titleRes) {
        mTitleRes = titleRes;
        // Before binding, tvTitle is null. The id stored above is then applied later by initView.
        if (tvTitle != null) {
            if (titleRes == 0) {
                tvTitle.setText("");
            } else {
                tvTitle.setText(titleRes);
            }
        }
    }
}
