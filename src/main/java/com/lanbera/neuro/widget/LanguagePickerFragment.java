/*
 * Shows a small, undecorated popup dialog with six languages below an anchor view and reports the
 * tapped one to a listener. newInstance takes a Bundle with the anchor's x, y, width and height,
 * plus the language list. onCreateView reads those values into fields, inflates the layout, binds
 * it through ViewHolder and highlights the stored selection, and onStart then places the window
 * using those fields. setSelectedLanguage may be called before or after the view exists, because
 * the bean is kept in a field and applied once mHolder is set.
 */
package com.lanbera.neuro.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.setting.bean.LanguageBean;
import com.lanbera.neuro.utils.NavigationBarUtil;
import com.lanbera.neuro.utils.Utils;

import java.util.List;

import notchtools.geek.com.notchtools.NotchTools;

public class LanguagePickerFragment extends DialogFragment implements View.OnClickListener {

    private View root;
    /**
     * width and height hold the anchor's size from the arguments; x and y, filled in onCreateView,
     * are used by onStart as the window's top-left offsets.
     */
    private int width;
    private int height;
    private int x;
    private int y;


    private ViewHolder mHolder;

    private List<LanguageBean> mLanguageBeanList;
    /**
     * The language to highlight; it is kept even while no view exists, so onCreateView can apply
     * it.
     */
    private LanguageBean mLanguageBean;

    /**
     * Create a new instance of LanguagePickerFragment.
     *
     * @param args         Arguments to pass to the fragment.
     * @param languageList The list of LanguageBean instances: index 0 is Chinese, 1 is English,
     *                     2 is Japanese, 3 is German, 4 is Russian and 5 is traditional Chinese.
     */
    public static LanguagePickerFragment newInstance(Bundle args, List<LanguageBean> languageList, OnSelectedListener listener) {
        // Only the Bundle goes through setArguments; the list and the listener are stored directly
        // in fields of the new instance.
        LanguagePickerFragment fragment = new LanguagePickerFragment();
        fragment.setArguments(args);
        fragment.mListener = listener;
        fragment.mLanguageBeanList = languageList;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous Dialog wraps super.show() so that the window state set by the two calls
        // before it is in place when the window first appears, and the focus change is undone
        // right after.
        return new Dialog(getContext(), R.style.full_dialog) {
            @Override
            public void show() {
                // Set the dialog to not focusable
                Window window = getWindow();
                NavigationBarUtil.focusNotAle(window);
                NotchTools.getFullScreenTools().fullScreenUseStatus(window);
                super.show();
                // Set the dialog to focusable again.
                NavigationBarUtil.clearFocusNotAle(window);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        // Missing keys read as 0 from getInt. x centres the popup on the anchor: with anchor x
        // 400, width 100 and dp_125 resolving to 250 px, the window's left edge is 400 + 50 - 250
        // = 200.
        Bundle arguments = getArguments();
        width = arguments.getInt("width");
        height = arguments.getInt("height");
        x = arguments.getInt("x") + width / 2 - Utils.getApp().getResources().getDimensionPixelSize(R.dimen.dp_125);
        y = arguments.getInt("y");
        root = inflater.inflate(R.layout.layout_language_picker, container, false);

        // The binding requires every view field, so a layout missing one of these ids fails here
        // rather than on a later click.
        mHolder = new ViewHolder(root);
        mHolder.tvChinese.setOnClickListener(this);
        mHolder.tvEnglish.setOnClickListener(this);
        mHolder.tvJapanese.setOnClickListener(this);
        mHolder.tvGermany.setOnClickListener(this);
        mHolder.tvRussia.setOnClickListener(this);
        mHolder.tvTw.setOnClickListener(this);
        // Applies any language set before the view existed; mHolder is non-null from here on.
        setSelectedLanguage(mLanguageBean);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // With gravity TOP|LEFT, lp.x and lp.y act as offsets from the top-left, so y + height
            // puts the popup right under the anchor: anchor y 80 and height 40 give 120.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = x;//The new position of the X coordinate
            lp.y = y + height;//The new position of the Y coordinate
            lp.height = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.dp_160);
            lp.width = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.dp_146);
            lp.dimAmount = 0.0f;//Dim
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.translucent)));
        }
    }


    @Override
    public void onClick(View v) {
        // All six highlights are cleared before the listener is notified. Nothing here marks the
        // tapped view, so a highlight shows again only when setSelectedLanguage is called.
        mHolder.tvChinese.setSelected(false);
        mHolder.tvEnglish.setSelected(false);
        mHolder.tvJapanese.setSelected(false);
        mHolder.tvGermany.setSelected(false);
        mHolder.tvRussia.setSelected(false);
        mHolder.tvTw.setSelected(false);
        // Each view maps to a fixed list index from 0 to 5. If the list is null or too short for
        // that index, the listener receives null; with no listener, the tap only clears the
        // highlights.
        switch (v.getId()) {
            case R.id.tv_chinese:
                if (null != mListener) {
                    mListener.onLanguageSelected(this, mLanguageBeanList != null && mLanguageBeanList.size() > 0 ? mLanguageBeanList.get(0) : null);
                }
                break;
            case R.id.tv_english:
                if (null != mListener) {
                    mListener.onLanguageSelected(this, mLanguageBeanList != null && mLanguageBeanList.size() > 1 ? mLanguageBeanList.get(1) : null);
                }
                break;
            case R.id.tv_japanese:
                if (null != mListener) {
                    mListener.onLanguageSelected(this, mLanguageBeanList != null && mLanguageBeanList.size() > 2 ? mLanguageBeanList.get(2) : null);
                }
                break;
            case R.id.tv_germany:
                if (null != mListener) {
                    mListener.onLanguageSelected(this, mLanguageBeanList != null && mLanguageBeanList.size() > 3 ? mLanguageBeanList.get(3) : null);
                }
                break;
            case R.id.tv_russia:
                if (null != mListener) {
                    mListener.onLanguageSelected(this, mLanguageBeanList != null && mLanguageBeanList.size() > 4 ? mLanguageBeanList.get(4) : null);
                }
                break;
            case R.id.tv_tw:
                if (null != mListener) {
                    mListener.onLanguageSelected(this, mLanguageBeanList != null && mLanguageBeanList.size() > 5 ? mLanguageBeanList.get(5) : null);
                }
                break;
        }

    }


    /**
     * Stores the bean first, then returns early while the view is not yet created or the bean is
     * null. Otherwise it marks the view matching bean.index, and an index outside 0 to 5 marks
     * nothing.
     */
    public void setSelectedLanguage(LanguageBean languageBean) {
        mLanguageBean = languageBean;
        if (mHolder == null || languageBean == null) {
            return;
        }
        switch (languageBean.index) {
            case 0:
                mHolder.tvChinese.setSelected(true);
                break;

            case 1:
                mHolder.tvEnglish.setSelected(true);
                break;
            case 2:
                mHolder.tvJapanese.setSelected(true);
                break;
            case 3:
                mHolder.tvGermany.setSelected(true);
                break;
            case 4:
                mHolder.tvRussia.setSelected(true);
                break;
            case 5:
                mHolder.tvTw.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any listener given to newInstance.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        /**
         * Called when the user picks a language; the bean is null if the list has no entry for it.
         */
        void onLanguageSelected(DialogFragment dialogFragment, LanguageBean languageBean);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * LanguagePickerFragment$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.img_arrow)
        ImageView imgArrow;
        @BindView(R.id.tv_chinese)
        TextView tvChinese;
        @BindView(R.id.tv_english)
        TextView tvEnglish;
        @BindView(R.id.tv_japanese)
        TextView tvJapanese;
        @BindView(R.id.tv_germany)
        TextView tvGermany;
        @BindView(R.id.tv_russia)
        TextView tvRussia;
        @BindView(R.id.tv_tw)
        TextView tvTw;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
