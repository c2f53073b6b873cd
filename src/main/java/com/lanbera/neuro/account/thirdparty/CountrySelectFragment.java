/*
 * Shows the saved country or region code in a card row and opens a location picker when the row is
 * tapped. On view setup it wires the click handler and then reads the stored value, which is split
 * into a display code and a list position. Both parts are kept in fields so that the click handler
 * can send them to the picker.
 */
package com.lanbera.neuro.account.thirdparty;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.location.LocationFragment1;
import com.lanbera.neuro.base.BaseCardChildFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.widget.dialog.AreaCodePickerFragment;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class CountrySelectFragment extends BaseCardChildFragment {

    public AreaCodePickerFragment dialog;
    @BindView(R.id.img_country)
    ImageView imgCountry;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.ll_country)
    LinearLayout llCountry;

    /**
     * Set from the first segment of the stored value, and stays null when nothing is stored. It is
     * sent to the picker under the key "defValue".
     */
    String devValue;//国家代码
    /**
     * Stays "0" when the stored value has no second segment after the bar.
     */
    String countryPosition = "0";//国家地区，用在选择国家地区后的回显

    @Override
    public int setContentView() {
        return R.layout.fragment_country_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
        setCountryByUserInfo();
    }

    /**
     * 回显
     */
    private void setCountryByUserInfo() {
        //初始化 选择地区
        String area = User_SP.getCountry();
        String countryName = "";
        if (!TextUtils.isEmpty(area)) {
            //+970|1
            String[] areaArray = area.split("\\|");
            if (areaArray != null && areaArray.length > 0) {
                countryName = areaArray[0];
                devValue = countryName;
            }
            if (areaArray != null && areaArray.length > 1) {
                countryPosition = areaArray[1];
            }
        }

        // When nothing is stored, the layout's default text is left in place.
        if (!TextUtils.isEmpty(countryName)) {
            tvCountry.setText(countryName);
        }
    }

    public void onViewClick() {
        //选择国家/地区
        RxView.clicks(llCountry).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit o) throws Exception {
                Bundle args = new Bundle();
                args.putString("defValue", devValue);
                args.putString("countryPosition", countryPosition);
                // Passes the current code and position so the picker can show the existing choice.
                LocationFragment1.startLocationFragment(llCountry, args);
            }
        });
    }
}
