/*
 * Shows nine action tiles that each send a numbered action command through the shared
 * AppDataManager, plus a back arrow that leaves the screen. Opening the view hides the save icon,
 * calls UnityInterface.tellUnityOpenBlur(1) and wires throttled click streams. Leaving by the back
 * arrow or by the back path calls tellUnityCloseBlur and then pops the navigation stack, so the
 * open and close calls stay paired. Tile N sends the short value N; for example, ll_action_5 sends
 * 5.
 */
package com.lanbera.neuro.role;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.unity.UnityInterface;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class BacRoleOperateFragment extends BaseFragment{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_action_1)
    LinearLayout llAction1;
    @BindView(R.id.ll_action_2)
    LinearLayout llAction2;
    @BindView(R.id.ll_action_3)
    LinearLayout llAction3;
    @BindView(R.id.ll_action_4)
    LinearLayout llAction4;
    @BindView(R.id.ll_action_5)
    LinearLayout llAction5;
    @BindView(R.id.ll_action_6)
    LinearLayout llAction6;
    @BindView(R.id.ll_action_7)
    LinearLayout llAction7;
    @BindView(R.id.ll_action_8)
    LinearLayout llAction8;
    @BindView(R.id.ll_action_9)
    LinearLayout llAction9;


    /**
     * Taken once when the fragment is constructed; every tile handler uses this same instance.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * The views must already be bound here, because each RxView.clicks call uses a bound field;
     * clicks are wired only after the save icon is hidden and the blur call is made.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        imgSave.setVisibility(View.GONE);
        UnityInterface.tellUnityOpenBlur(1);
        onViewClick();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The returned layout must contain img_back, img_save, title_bar and ll_action_1 to
     * ll_action_9, or binding fails.
     */
    @Override
    public int setContentView() {
        return R.layout.fragment_bac_role_operate;
    }

    /**
     * The blur is closed before the pop, so the Unity side is told before this screen leaves the
     * stack. The controller is found from imgBack, so the view must still be attached to a
     * navigation host.
     */
    @Override
    public boolean onBackPressed() {
        UnityInterface.tellUnityCloseBlur();
        NavController controller = Navigation.findNavController(imgBack);
        controller.popBackStack();
        return true;
    }


    /**
     * Each stream uses throttleFirst with the shared Constant time and unit. The first click
     * passes and later clicks inside that window are dropped, so a quick double tap sends one
     * command.
     */
    private void onViewClick(){
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Reuses onBackPressed, so the arrow and the back path both close the blur
                        // before popping.
                        onBackPressed();
                    }
                });
        RxView.clicks(llAction1)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The literal is cast to short to match commExecuteBacRoleAction; tiles 2
                        // to 9 below follow the same pattern with their own number.
                        mDataManager.commExecuteBacRoleAction((short)1);
                    }
                });
        RxView.clicks(llAction2)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mDataManager.commExecuteBacRoleAction((short)2);
                    }
                });

        RxView.clicks(llAction3)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mDataManager.commExecuteBacRoleAction((short)3);
                    }
                });
        RxView.clicks(llAction4)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mDataManager.commExecuteBacRoleAction((short)4);
                    }
                });
        RxView.clicks(llAction5)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mDataManager.commExecuteBacRoleAction((short)5);
                    }
                });

        RxView.clicks(llAction6)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mDataManager.commExecuteBacRoleAction((short)6);
                    }
                });
        RxView.clicks(llAction7)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mDataManager.commExecuteBacRoleAction((short)7);
                    }
                });

        RxView.clicks(llAction8)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        mDataManager.commExecuteBacRoleAction((short)8);
                    }
                });
        RxView.clicks(llAction9)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // This is the last tile. Adding a tile needs a new bound field, a layout
                        // id and another stream here with the next number.
                        mDataManager.commExecuteBacRoleAction((short)9);
                    }
                });
    }
}
