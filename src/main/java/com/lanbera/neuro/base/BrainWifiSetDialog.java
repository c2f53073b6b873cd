/*
 * Shows a dialog whose one action button closes it and, when the host is MainActivity, opens
 * BrainSearchConnectFragment in that activity's content container. initView inflates the layout,
 * binds a ViewHolder to it and wires the throttled click, then returns the view to
 * BaseDialogFragment.
 */
package com.lanbera.neuro.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;
import com.lanbera.neuro.main.MainActivity;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class BrainWifiSetDialog extends BaseDialogFragment {


    @Override
    protected View initView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_brain_wifi_set, container, false);
        onViewClick(new ViewHolder(v));
        return v;
    }

    private void onViewClick(final ViewHolder viewHolder) {
        // throttleFirst lets the first click through and drops any others within
        // BUTTON_THROTTLE_TIME (300 ms), so a double tap starts the search screen only once.
        RxView.clicks(viewHolder.tvGoSet)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Set before dismiss(), so any code that runs during the dismissal already
                        // reads false.
                        isOutSideDismiss = false;
                        dismiss();
                        // With any other host activity the dialog just closes. A failure while
                        // starting the fragment is printed and swallowed.
                        if (getActivity() instanceof MainActivity){
                            try {
                                BrainSearchConnectFragment.startBrainSearchConnectFragment(((MainActivity)getActivity()).flContentContainer);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    static class ViewHolder {
        @BindView(R.id.v_background)
        View vBackground;
        @BindView(R.id.img_image)
        ImageView imgImage;
        @BindView(R.id.tv_go_set)
        TextView tvGoSet;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
