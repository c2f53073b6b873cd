/*
 * Shows a dialog with scrollable text and a confirm button whose click handler the caller
 * supplies. After layout, it moves an image so that the image's vertical middle sits on the top
 * edge of the content block.
 */
package com.lanbera.neuro.challagen;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;

public class ChallengeLearMoreDialogFragment extends BaseDialogFragment {


    /**
     * Read only once, in initView, so it must be set through setOnClickListener before the view is
     * created.
     */
    View.OnClickListener onClickListener ;

     TextView dialogOk;

    TextView dialogContent;
     String content ;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_lear_more_dialog, container, false);

        dialogOk =  view.findViewById(R.id.dialog_ok);
        final ImageView image_text =  view.findViewById(R.id.image_text);
        final LinearLayout content_linear =  view.findViewById(R.id.content_linear);
        dialogContent =  view.findViewById(R.id.dialog_content);
        // Null or empty content keeps whatever text the layout defines.
        if(!TextUtils.isEmpty(content)){
            dialogContent.setText(content);
        }
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());


        ViewClickUtils.setClick(dialogOk,onClickListener);
        // Center the image vertically on the top edge of the content area once laid out
        content_linear.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];

                content_linear.getLocationOnScreen(location);
                // Example: a content top at screen y 400 and an image height of 80 give a top
                // margin of 360, so the image spans 360 to 440.
                int marginTop =location[1] - image_text.getHeight() / 2;
                ViewLayoutUtils.setTopMargen(image_text,marginTop);

            }
        });

        return view;
    }



    /**
     * Must be called before the view is created; later calls do not change text already shown.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
