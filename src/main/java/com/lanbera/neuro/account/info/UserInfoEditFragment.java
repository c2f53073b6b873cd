/*
 * Lets the user edit nickname, birthday and gender, then sends them as one JSON string to the
 * presenter. On open it reads an optional skip-text argument, hides the nationality row, wires
 * throttled click handlers and asks the presenter for the current user info. setUserInfoView
 * copies that info into the rows and into the userBirth, userGender and countryPosition fields.
 * The birthday and gender pickers update the rows, and confirm reads the birthday back from the
 * row's text with the same locale date pattern that wrote it, so the display and the parse must
 * stay in step. Success shows a toast and animates the card out, while failure shows the error
 * toast.
 */
package com.lanbera.neuro.account.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseCardChildFragment;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.CommonEditTextLayout;
import com.lanbera.neuro.widget.CommonTextViewLayout;
import com.lanbera.neuro.widget.GenderPickerFragment;
import com.lanbera.neuro.widget.recyclerwheelpicker.DateWheelPicker;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;

import timber.log.Timber;

@RequiresPresenter(value = UserInfoEditPresenter.class)
public class UserInfoEditFragment extends BaseCardChildFragment<UserInfoEditPresenter> implements UserInfoEditView {

    @BindPresenter
    UserInfoEditPresenter mUserInfoEditPresenter;

    @BindView(R.id.v_nick_name)
    CommonEditTextLayout vNickName;
    @BindView(R.id.v_birthday)
    CommonTextViewLayout vBirthday;
    @BindView(R.id.v_gender)
    CommonTextViewLayout vGender;
    @BindView(R.id.v_nationality)
    CommonTextViewLayout vNationality;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_skip_this_step)
    TextView tvSkipThisStep;
    /**
     * Position half of the area string. It stays "0" until setUserInfoView finds one and is sent
     * before the '|' in the area field.
     */
    String countryPosition = "0";


    public Locale locale;

    /**
     * Mapped to text by setGender and sent as a bare number on confirm.
     */
    public int userGender = 0;
    /**
     * Birth time in milliseconds. It starts at now so the date picker has a default before user
     * info loads.
     */
    public long userBirth = System.currentTimeMillis();
    public String skip_text = null;


    @Override
    public int setContentView() {
        return R.layout.fragment_user_info_edit;
    }


    /**
     * Stores skip_text under the key that initArguments reads. A null value is stored too, and
     * getString then returns null.
     */
    public static UserInfoEditFragment getInstance(String skip_text) {
        UserInfoEditFragment fragment = new UserInfoEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skip_text", skip_text);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initArguments(Bundle arguments) {
        if (arguments != null && arguments.containsKey("skip_text")) {
            skip_text = arguments.getString("skip_text");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A null or empty value keeps the layout's own skip text.
        if (!TextUtils.isEmpty(skip_text)) {
            tvSkipThisStep.setText(skip_text);
        }
        vNationality.setVisibility(View.GONE);
        onViewClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeps the device locale as it was when the screen opened.
        locale = Utils.getApp().getResources().getConfiguration().locale;
        // Asks the presenter for the user's data, and the rows stay empty until setUserInfoView
        // fills them.
        mUserInfoEditPresenter.getUserInfo();
    }

    public void onViewClick() {
        // throttleFirst passes the first click and drops the rest inside the Constant window, so a
        // double tap opens only one picker.
        RxView.clicks(vBirthday).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        showCalenderPickerDialog();
                    }
                });
        RxView.clicks(vGender).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        showGenderPickerDialog();
                    }
                });

        RxView.clicks(tvSkipThisStep).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        baseCardFragmentView.layoutOutAnimator();
                    }
                });
        // Still wired even though initView hides the row. It hands the current text and
        // countryPosition to the location picker with isUpData set.
        RxView.clicks(vNationality).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {

                        Bundle bundle = new Bundle();
                        bundle.putString("defValue", vNationality.getText().toString());
                        bundle.putString("countryPosition", countryPosition);
                        bundle.putBoolean("isUpData", true);
                        baseCardFragmentView.setNavActionId(R.id.action_global_to_location_picker, bundle);
                        baseCardFragmentView.layoutOutAnimator();
                    }
                });

        RxView.clicks(btnConfirm).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        modifyUserInfo();
                    }
                });

    }

    @Override
    public void setUserInfoView(UserInfo userInfo) {
        // Null info leaves every row untouched, icons and hints included.
        if (userInfo == null) {
            return;
        }
        vNickName.setLeftIcon(R.drawable.icon_nick_name);
        vNickName.setHint(R.string.cr_user_nickname);
        if (userInfo.nick_name != null && !userInfo.nick_name.isEmpty()) {
            vNickName.setText(userInfo.nick_name);
        }
        vBirthday.setLeftIcon(R.drawable.icon_birthday);
        vBirthday.setHint(R.string.cr_user_birthday);
        // birth is in seconds. The long cast before multiplying keeps large values from
        // overflowing int, so for example 984096000 s becomes 984096000000 ms.
        userBirth = (long) userInfo.birth * 1000;
        String birthday = TimeUtils.millis2String(userBirth, getLocaleDatePattern());
        vBirthday.setText(birthday);
        Timber.i("birthday : %s ,millis : %d, userBirth : %d", birthday, userBirth, userInfo.birth);

        vGender.setLeftIcon(R.drawable.icon_gender);
        vGender.setHint(R.string.gender);
        try {
            // A non-numeric gender falls back to 0. Values 0 to 2 are shown, while any other value
            // leaves the row text as it was but is still kept in userGender and sent on confirm.
            userGender = Integer.valueOf(userInfo.gender);
        } catch (NumberFormatException e) {
            userGender = 0;
            e.printStackTrace();
        }
        if (userGender >= 0 && userGender <= 2) {
            setGender(userGender);
        }

        vNationality.setLeftIcon(R.drawable.icon_nationality);
        vNationality.setHint(R.string.cr_user_region);
        // A locally picked location wins over the stored area. Its form is name|position, so "X|3"
        // shows X and sets countryPosition to "3"; without a '|' the whole string is shown.
        String new_location = AppDataManager.getInstance().new_location;
        if (!TextUtils.isEmpty(new_location)) {
            // The bar is escaped because split takes a regex, where a bare | would match the empty
            // string.
            String[] locationArr = new_location.split("\\|");
            if (locationArr != null && locationArr.length > 1) {
                countryPosition = locationArr[1];
                vNationality.setText(locationArr[0]);
            } else {
                vNationality.setText(new_location);
            }

        } else {
            // The stored area uses the opposite order, position|name, which matches what
            // modifyUserInfo sends: "3|X" sets countryPosition to "3" and shows X.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.area)) {
                String[] locationArr = userInfo.area.split("\\|");
                if (locationArr != null && locationArr.length > 1) {
                    countryPosition = locationArr[0];
                    vNationality.setText(locationArr[1]);
                } else {
                    vNationality.setText(userInfo.area);
                }
            }
        }


    }

    @Override
    public void onModifySuccess() {
        // Only after the presenter reports success does the card animate out. On failure it stays
        // open with the user's inputs kept.
        showPositiveToast(R.string.cr_user_update_success,"");
        baseCardFragmentView.layoutOutAnimator();
    }

    @Override
    public void onModifyFail(Throwable t) {
        showCommonExceptionToast(t);
    }

    /**
     * 展示生日选择弹框
     */
    void showCalenderPickerDialog() {
        Timber.d("userBirth = %d", userBirth);
        int[] location2 = new int[2] ;
        vBirthday.getLocationOnScreen(location2);
        Bundle args = new Bundle();
        args.putInt("width", vBirthday.getWidth());
        // The picker opens just below the field: y is the field's bottom edge plus 4dp, and height
        // is whatever remains of the screen. For example, with a field at 500px that is 120px
        // high, 4dp = 12px at density 3 and a 2000px screen, y is 632 and height is 1368.
        args.putInt("height", ScreenUtils.getRealScreenHeight(mContext) - (location2[1] + vBirthday.getHeight() + DensityUtils.dip2px(mContext, 4)));
        args.putInt("x", location2[0]);
        args.putInt("y", location2[1] + vBirthday.getHeight() + DensityUtils.dip2px(mContext, 4));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(userBirth);
        int defYear = calendar.get(Calendar.YEAR);
        int defMonth = calendar.get(Calendar.MONTH);
        // Calendar months start at 0, so the increment gives 1 to 12 before zero-padding.
        defMonth++;
        int defDate = calendar.get(Calendar.DATE);
        String[] defArr = {defYear + "", defMonth < 10 ? "0" + defMonth + "" : defMonth + "",
                defDate < 10 ? "0" + defDate + "" : defDate + ""};

        Timber.d(new Gson().toJson(defArr));

        DateWheelPicker.instance().setSelectListener(new DateWheelPicker.SelectListener() {
            @Override
            public void onSelect(String tag, String... result) {
                Timber.d("Birthday : %s %s %s", result[0], result[1], result[2]);
                if (vBirthday != null) {
                    // The picker gives "2001年", "03月", "09日" in Chinese and "2001", "Mar", "9"
                    // otherwise. The date is shown with getLocaleDatePattern, which confirm uses
                    // to read it back as the birth seconds.
                    boolean chinese = result[0].endsWith("年");
                    SimpleDateFormat picked = chinese ? new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
                            : new SimpleDateFormat("yyyy MMM d", Locale.ENGLISH);
                    String separator = chinese ? "" : " ";
                    // userBirth is not updated here, so reopening the picker starts from the
                    // loaded date rather than the last pick.
                    long millis = TimeUtils.string2Millis(result[0] + separator + result[1] + separator + result[2], picked);
                    vBirthday.setText(TimeUtils.millis2String(millis, getLocaleDatePattern()));
                }

            }
        }).setDefTimeInMillis(userBirth)
                .showAllItem(true)
                .setDialogLocation(args)
                .build()
                .show(getFragmentManager(), "triple_date");
    }

    /**
     * 展示性别选择框
     */
    void showGenderPickerDialog() {
        int[] location2 = new int[2] ;
        vGender.getLocationOnScreen(location2);
        Bundle args = new Bundle();
        args.putInt("width", vGender.getWidth());
        args.putInt("height", vGender.getHeight());
        args.putInt("x", location2[0]);
        args.putInt("y", location2[1]);
        GenderPickerFragment.newInstance(args, new GenderPickerFragment.OnGenderSelectedListener() {
            @Override
            public void onGenderSelected(GenderPickerFragment dialog, int which) {
                // Stored for confirm before the row text changes. which is used as given, so a
                // value outside 0 to 2 is shown with the male text.
                userGender = which;
                setGender(which);
                dialog.dismiss();
            }
        }).show(getFragmentManager(), "gender");
    }

    /**
     * 设置性别
     *
     * @param userGender 性别类型
     */
    void setGender(int userGender) {
        int genderString;
        // 0 maps to cr_cm_report_Text4, 1 to male and 2 to female, and any other value falls back
        // to the male text.
        switch (userGender) {
            case 0:
                genderString = R.string.cr_cm_report_Text4;
                break;
            case 1:
                genderString = R.string.cr_user_male;
                break;
            case 2:
                genderString = R.string.cr_user_female;
                break;
            default:
                genderString = R.string.cr_user_male;
                break;
        }
        vGender.setText(genderString);
    }


    private void modifyUserInfo() {

        String userName = vNickName.getText();
        // The checks run in order and stop at the first failure: first an empty nickname, then
        // CheckInput's rule. When one fails, nothing is sent to the presenter.
        if (TextUtils.isEmpty(userName)) {
            showNegativeToast(R.string.cr_usr_nick_name_empty,"");
            return;
        }
        if (!CheckInput.checkNickname(userName)) {
            showNegativeToast(R.string.cr_user_nickname_error,"");
            return;
        }
        String birthday = vBirthday.getText();
        String location = vNationality.getText();

        int birth = 0;
        try {
            // Parses with the same pattern the row was written with. If it throws
            // NumberFormatException, birth stays 0 and is left out of the JSON. For example, "Mar
            // 9, 2001" at UTC gives 984096000000 ms and birth 984096000.
            long millis = TimeUtils.string2Millis(birthday, getLocaleDatePattern());
            birth = (int) (millis / 1000);
            Timber.i("birthday : %s ,millis : %d, userBirth : %d", birthday, millis, birth);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // nick_name always comes first and is non-empty after the checks above, so every later key
        // can start with a comma. An example result is
        // {"nick_name":"Bo","birth":"984096000","area":"3|X","gender":1}, with birth quoted and
        // gender written as a bare number.
        StringBuilder builder = new StringBuilder("{");

        // string values are written as escaped JSON strings
        if (!TextUtils.isEmpty(userName)) {
            builder.append("\"nick_name\":").append(new Gson().toJson(userName));
        }
        if (!TextUtils.isEmpty(birthday) && birth != 0) {
            builder.append(",\"birth\":\"").append(birth).append("\"");
        }

        if (!TextUtils.isEmpty(location)) {
            // Sent as position|name, the same order in which the stored area is read in
            // setUserInfoView.
            builder.append(",\"area\":").append(new Gson().toJson(countryPosition + "|" + location));
        }
        builder.append(",\"gender\":" + userGender + "}");

        mUserInfoEditPresenter.modifyUserInfo(builder.toString());

    }


    private SimpleDateFormat getLocaleDatePattern() {

        SimpleDateFormat dateFormat;
        // The choice follows the context's current country code, upper-cased, looked up on every
        // call.
        String country = mContext.getResources().getConfiguration().locale.getCountry().toUpperCase();
        Timber.i("country : %s", country);
        // CN, HK and TW get the Chinese pattern, such as 2001年03月09日. Every other country, EN
        // included, gets the English form "Mar 9, 2001".
        switch (country) {
            case "CN":
            case "HK":
            case "TW":
                dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                break;
            case "EN":
                dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
                break;
            default:
                dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        }

        return dateFormat;
    }
}
