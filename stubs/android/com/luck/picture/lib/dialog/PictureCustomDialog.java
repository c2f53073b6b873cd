// Stand-in for PictureSelector's PictureCustomDialog: a dialog showing the given layout.
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.LayoutRes;

public class PictureCustomDialog extends Dialog {
    public PictureCustomDialog(Context context, @LayoutRes int layout) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
    }
}
