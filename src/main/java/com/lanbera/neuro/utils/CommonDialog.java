package com.lanbera.neuro.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that shows a given view at a given size in pixels.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Activity activity) {
        super(activity);
    }

    public static CommonDialog createDialog(Activity activity, View view, int width, int height) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setSize(width, height);
        return dialog;
    }

    /** Changes the height of the dialog, e.g. once its text has been measured. */
    public void setDialogHeight(CommonDialog dialog, int height) {
        dialog.setSize(dialog.getWindow().getAttributes().width, height);
    }

    private void setSize(int width, int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);
    }
}
