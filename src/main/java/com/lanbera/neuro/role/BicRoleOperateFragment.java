/*
 * Lets the user draw a path on a TrailBoardView and sends it as a JSON command, next to a steering
 * wheel bound to an empty ActionInfo. The play button either asks the board to start or stops it.
 * The board's onStart callback turns the drawn points into scaled offsets, sends one JSON string
 * through AppDataManager, and only then marks the path as playing. The isPathPlaying flag and the
 * play icon are kept in step by that callback, by onStop and by the two buttons.
 */
package com.lanbera.neuro.role;

import android.graphics.PointF;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.widget.SteeringWheelLayout;
import com.lanbera.neuro.widget.TrailBoardView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class BicRoleOperateFragment extends BaseFragment{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_brain)
    ImageView imgBrain;
    @BindView(R.id.v_path)
    TrailBoardView vPath;
    @BindView(R.id.v_steering_wheel)
    SteeringWheelLayout vSteeringWheel;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_full_stop)
    ImageView imgFullStop;

    /**
     * Becomes true only after a successful send in onStart, and is cleared by onStop or the play
     * button; it decides what the play and full stop buttons do.
     */
    public boolean isPathPlaying = false;

    /**
     * The distance that the board's full valid width maps to; changing it rescales every sent
     * point in proportion.
     */
    public float actualWidth = 500.0f;  //实际长度

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
        vPath.setListener(new TrailBoardView.MyListener() {
            @Override
            public void onStop() {
                imgPlay.setImageResource(R.drawable.icon_play);
                isPathPlaying = false;
            }

            @Override
            public void onStart(List<TrailBoardView.PointResource> list) {
                // With fewer than two points nothing is sent, and the icon and flag stay as they
                // were.
                if (list != null && list.size() > 1){
                    Timber.d("PointResourceList = %s", new Gson().toJson(list));
                    int validWidth = vPath.getValidWidthInPx();  //有效宽度（单位：px）
                    float scaleFactor = actualWidth / validWidth;  //像素变换比例值

                    List<PointF> pointList = new ArrayList<>(list.size());
                    // The first entry is always the origin. Element 0 of the input is never read,
                    // and each later element becomes one scaled point.
                    pointList.add(new PointF(0, 0));
                    for (int i = 1; i < list.size(); i ++){
                        TrailBoardView.PointResource resource = list.get(i);
                        // X is end minus start and Y is start minus end, because screen Y grows
                        // downward. For example, with validWidth 250 the factor is 2.0, and a
                        // resource from (100,200) to (130,180) becomes (60, 40).
                        float endX = (resource.mEndX -resource.mStartX) * scaleFactor;
                        float endY = (resource.mStartY - resource.mEndY) * scaleFactor;
                        PointF pointF = new PointF(endX, endY);
                        pointList.add(pointF);
                    }
                    //将List转化成Json数组
                    String listStr = new Gson().toJson(pointList);
                    //拼接数据整体的Json字符串
                    String dataList = "{\"jsonType\":111,\"list\":" + listStr + "}";
                    Timber.d("validWidth = %d , scaleFactor = %f ，\n dataList = %s", validWidth, scaleFactor, dataList);
                    // The sent string looks like
                    // {"jsonType":111,"list":[{"x":0.0,"y":0.0},{"x":60.0,"y":40.0}]}, because
                    // Gson writes PointF's x and y fields. The flag and the stop icon change only
                    // after this call returns.
                    AppDataManager.getInstance().commSendJsonData(dataList);
                    isPathPlaying = true;
                    imgPlay.setImageResource(R.drawable.icon_stop);
                }
            }
        });
        // The wheel is set to state 1 and its centre key is given an empty ActionInfo and the
        // icon_role_bic drawable, after the path listener is in place.
        vSteeringWheel.setState(1);
        vSteeringWheel.bindMotion2CenterKey(new ActionInfo(), R.drawable.icon_role_bic);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_bic_role;
    }

    /**
     * Only pops the stack; unlike BacRoleOperateFragment, no Unity blur call is made here.
     */
    @Override
    public boolean onBackPressed() {
        NavController controller = Navigation.findNavController(imgBack);
        controller.popBackStack();
        return true;
    }


    private void onViewClick(){
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        RxView.clicks(imgPlay)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // When a path is playing, this stops the board and resets the icon and
                        // flag directly. Otherwise it calls startAction, and the flag stays false
                        // until onStart runs with at least two points.
                        if (isPathPlaying){
                            vPath.stopAction();
                            imgPlay.setImageResource(R.drawable.icon_play);
                            isPathPlaying = false;
                        } else {
                            vPath.startAction();
                        }
                    }
                });
        RxView.clicks(imgFullStop)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Does nothing unless a path is playing. It stops the board and restores
                        // the play icon, but leaves isPathPlaying for onStop or the play button to
                        // clear.
                        if (isPathPlaying){
                            vPath.stopAction();
                            imgPlay.setImageResource(R.drawable.icon_play);
                        }
                    }
                });
    }
}
