/*
 * Shows a searchable country list in an undimmed dialog placed directly beneath an anchor area
 * whose width, height, x and y arrive in the arguments bundle. onCreateView reads that geometry,
 * loads every country into allCountries and copies it into selectedCountries, the list the adapter
 * displays. Typing rebuilds selectedCountries in place and refreshes the adapter, and onStart then
 * sizes and positions the window. Tapping a row dismisses the dialog and passes the country to the
 * callback given to newInstance.
 */
package com.lanbera.countrypicker;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CountryPicker extends DialogFragment {
    private ArrayList<Country> allCountries = new ArrayList<>();
    /**
     * Filtered subset shown by the adapter. The adapter keeps this same list object, so it must be
     * cleared and refilled, never reassigned.
     */
    private ArrayList<Country> selectedCountries = new ArrayList<>();
    private OnPick onPick;
    private int width, height, x, y;

    public static CountryPicker newInstance(Bundle bundle, OnPick onPick) {
        CountryPicker countryPicker = new CountryPicker();
        countryPicker.setArguments(bundle);
        // The callback lives in a plain field, not in the arguments, so an instance built any
        // other way has it null; the pick handler checks for that.
        countryPicker.onPick = onPick;
        return countryPicker;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Arguments must already be set, as newInstance does, and any missing geometry key reads
        // as 0.
        width = arguments.getInt("width");
        height = arguments.getInt("height");
        x = arguments.getInt("x");
        y = arguments.getInt("y");

        final View view = inflater.inflate(R.layout.dialog_country_picker, container, false);
        final EditText etSearch = view.findViewById(R.id.et_search);
        RecyclerView rvCountry = view.findViewById(R.id.rv_country);

        // Clearing first keeps a recreated view from doubling the list.
        allCountries.clear();
        allCountries.addAll(Country.getAll(getContext(),null,null));
        selectedCountries.clear();
        selectedCountries.addAll(allCountries);

        final Adapter adapter = new Adapter(getContext());
        adapter.setOnPick(new OnPick() {
            @Override
            public void onPick(Country country) {
                // Dismissal is requested before the callback runs.
                dismiss();
                if (onPick != null) {
                    onPick.onPick(country);
                }
            }
        });
        adapter.setSelectedCountries(selectedCountries);
        rvCountry.setAdapter(adapter);
        rvCountry.setLayoutManager(new LinearLayoutManager(getContext()));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                selectedCountries.clear();

                for (Country country : allCountries) {
                    // Case-insensitive substring match. An empty query matches every country,
                    // which restores the full list.
                    if (country.name.toLowerCase().contains(search.toLowerCase()))
                        selectedCountries.add(country);
                }

                adapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.x = x;                                                                  //X坐标
            // The window's top sits at the anchor's bottom edge and its height fills the rest of
            // the screen: with y 200, height 100 and a real screen height of 1920, the top is 300
            // and the height 1620.
            wlp.y = y + height;                                                    //Y坐标
            wlp.height = ScreenUtils.getRealScreenHeight(getContext()) - y - height;   //窗口高度
            wlp.width = width;                                                          //窗口宽度
            wlp.dimAmount = 0f;                                                             //背景不变暗
            Log.i("lpstone", "onCreateView: width:" + width + " height:" + height + " x:" + x + " y:" + y);
            // With LEFT|TOP gravity, wlp.x and wlp.y are offsets from the screen's top-left corner
            // rather than from its center.
            window.setGravity(Gravity.LEFT | Gravity.TOP);//设置显示的位置
            window.setAttributes(wlp);
            window.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_write_corner_rect1));
        }
    }
}
