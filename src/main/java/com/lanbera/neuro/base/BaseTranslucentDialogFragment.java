/*
 * Dialog that wraps a caller-supplied view inside the dialog_translucent_base layout.
 */
package com.lanbera.neuro.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanbera.neuro.R;

public class BaseTranslucentDialogFragment extends BaseDialogFragment {
    private LinearLayout contentView;
    private View view;

    /**
     * Must be called before the view is created; a view that already has a parent makes addView
     * throw.
     */
    public void setView(View view) {
        this.view = view;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_translucent_base, container, false);
        contentView = root.findViewById(R.id.content_view);
        // With no view set, the container is shown empty.
        if (view != null) {
            contentView.addView(view);
        }
        return root;
    }

}
