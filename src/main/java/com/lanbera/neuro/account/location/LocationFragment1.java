/*
 * Lets the user choose a region from a wheel picker embedded in the page and, on confirming with
 * the arrow, stores it in AppDataManager. initView reads the arguments defValue, countryPosition
 * and isUpData before it builds the picker, so they preset the picker's selection. Each pick
 * updates the shown text and the remembered position index, and the confirm handler joins them
 * into a "location|position" string. When isUpData is false, confirming also emits a login event,
 * saves the country and resets the ApiHelper storage services and base URL.
 */
package com.lanbera.neuro.account.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.widget.recyclerwheelpicker.LocationWheelPickerFragment;
import com.lanbera.neuro.widget.recyclerwheelpicker.dialog.WheelPickerDialogFragment;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class LocationFragment1 extends BaseFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.img_choice_arrow)
    ImageView imgChoiceArrow;
    @BindView(R.id.cl_location)
    ConstraintLayout clLocation;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.img_choice)
    ImageView imgChoice;

    /**
     * Index from the last pick, appended after "|" in the saved value.
     */
    int position;
    private String defValue;
    private String countryPosition;
    boolean isUpData;//是否修改资料
    @Override
    public int setContentView() {
        return R.layout.fragment_location1;
    }

    @Override
    public void initView(Bundle bundle) {
        imgHelp.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.cr_user_loction_user);
        onViewClick();
        // Arguments must be read before showLocationWheelPicker1, which uses defValue and
        // countryPosition.
        Bundle arguments = getArguments();
        if (arguments != null) {
            defValue = arguments.getString("defValue");
            countryPosition = arguments.getString("countryPosition");
            isUpData = arguments.getBoolean("isUpData");
        }
        showLocationWheelPicker1();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public boolean onBackPressed() {
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    public void onViewClick() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        // 确认所选地区并返回
        RxView.clicks(imgChoiceArrow)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Only the province field is read; it holds the picker's second value.
                        String location = tvProvince.getText().toString();
                        if (TextUtils.isEmpty(location)) {
                            // An empty choice clears the stored location.
                            AppDataManager.getInstance().new_location = "";
                        } else {
                            AppDataManager.getInstance().new_location = location +"|" + position;
                            if (!isUpData) {
                                // Emits 0 only when the text is exactly 中国大陆, and 2 for any other
                                // choice.
                                if (TextUtils.equals(location,"中国大陆")) {
                                    AppDataManager.EVENT_USER_LOGIN.onNext(0);
                                } else {
                                    AppDataManager.EVENT_USER_LOGIN.onNext(2);
                                }
                                // Keeps the part after the first dash, e.g. "Asia-Japan" becomes
                                // "Japan"; a value with no dash is kept whole, and text after a
                                // second dash is dropped.
                                Timber.i(location +"|" + position);                                if (!TextUtils.isEmpty(location)) {
                                    String[] split = location.split("-");
                                    if (split.length > 1) {
                                        location = split[1];
                                    }
                                }
                                AppDataManager.getInstance().setCountry(location+"|"+position);
                                // Both services are cleared and the base URL is reset only after
                                // the new country has been saved.
                                ApiHelper.getInstance().userCosXmlService = null;
                                ApiHelper.getInstance().publicCosXmlService = null;
                                ApiHelper.getInstance().setBaseServiceUrl();
                            }
                        }
                        // Leaves the page in every case, including after an empty choice.
                        onBackPressed();
                    }
                });
    }

    /**
     * Embeds the picker as a child fragment in fl_container.
     */
    public void showLocationWheelPicker1() {
        String setValue = null;
        if (!TextUtils.isEmpty(defValue)) {
            String[] split = defValue.split("-");
            // Uses the part after the first dash as the preset, e.g. defValue "Asia-Japan" presets
            // "Japan"; with no dash the whole value is used, and an empty defValue leaves the
            // preset null.
            if (split.length > 1) setValue = split[1];
            else setValue = defValue;
        }
        LocationWheelPickerFragment pickerFragment = LocationWheelPickerFragment.newInstance()
                .showAllItem(true).setDefValues(countryPosition, setValue)
                .setPickerListener(new LocationWheelPickerFragment.OnPickerListener() {
                    @Override
                    public void onPickResult(String tag,int position, String... value) {
                        // Qualified with LocationFragment1.this because the callback's position
                        // parameter shadows the field.
                        LocationFragment1.this.position = position;
                        setAddressTextView(value[0], value[1], value[2],value[2]);
                    }
                }).build();

        // replace removes any picker already in the container before adding the new one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, pickerFragment, WheelPickerDialogFragment.class.getSimpleName())
                .commit();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The null checks skip views that are not bound; city and district are accepted but not shown.
     */
    public void setAddressTextView(String country,String province,String city,String district){
        if (tvCountry != null) {
            tvCountry.setText(country);
        }
        if (tvProvince != null) {
            tvProvince.setText(province);
        }
    }

    /**
     * Opens this page through the global navigation action, passing the bundle as its arguments.
     */
    public static void startLocationFragment(View view, Bundle bundle) {
        Navigation.findNavController(view).navigate(R.id.action_global_to_location_picker, bundle);
    }
}
