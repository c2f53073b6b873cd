/*
 * Lets the user set a region either by locating the device on an AMap 2D map or by choosing it in
 * a three-level wheel picker dialog, and stores the chosen region in AppDataManager on leaving.
 * initView creates the map and subscribes throttled click streams. The map's own location layer
 * sends coordinates that are reverse-geocoded through GeocodeSearch, while the locate icon runs a
 * one-shot AMapLocationClient whose result already carries an address. Successful results from
 * either source and picker results all go through setAddressTextView, so the three text views are
 * the state that onBackPressed reads. The MapView needs each lifecycle call (create, resume,
 * pause, destroy, save state) from the matching fragment callback.
 */
package com.lanbera.neuro.account.location;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.widget.recyclerwheelpicker.dialog.WheelPickerDialogFragment;
import com.lanbera.neuro.widget.recyclerwheelpicker.parser.LocationWheelPicker;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Acts as its own listener for three callbacks: location changes from the map layer, geocode
 * search replies, and results from the one-shot location client.
 */
public class LocationFragment extends BaseFragment implements AMap.OnMyLocationChangeListener
        , GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.mv_map)
    MapView mvMap;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.img_choice_arrow)
    ImageView imgChoiceArrow;
    @BindView(R.id.cl_location)
    ConstraintLayout clLocation;
    @BindView(R.id.img_choice)
    ImageView imgChoice;

    private AMap aMap;

    private UiSettings mUiSettings;//地图控件
    /**
     * Updated each time a camera move finishes, so a located position is shown at the user's last
     * zoom and tilt; it starts at zoom 10 with tilt 0.
     */
    private float currentZoom = 10;//当前地图放大级别
    private float currentTilt = 0;//当前地图倾角

    /**
     * Recreated on every locate request; startLocation destroys the previous client first and
     * onDestroyView destroys the last one.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Read only by moveToSydney.
     */
    private static final LatLng SYDNEY = new LatLng(-33.86759, 151.2088);

    /**
     * Created in setUpMap; its reverse-geocode replies arrive in onRegeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;

    @Override
    public int setContentView() {
        return R.layout.fragment_location;
    }

    // 保存地图状态，与Activity的 onSaveInstanceState(Bundle outState)配对
    @Override
    public void saveArguments(Bundle bundle) {
        super.saveArguments(bundle);
        // State is saved into the bundle only when a map view has been bound.
        if (mvMap != null) {
            mvMap.onSaveInstanceState(bundle);
        }
    }


    @Override
    public void initView(Bundle bundle) {
        imgHelp.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.cr_user_loction_user);

        // 与Activity的 onCreate(Bundle savedInstanceState)配对
        mvMap.onCreate(bundle);

        // Guarded by aMap being null, so setUpMap and world map loading run once for each fragment
        // instance.
        if (aMap == null) {
            aMap = mvMap.getMap();
            setUpMap();
            // 加载世界地图
            MapsInitializer.loadWorldGridMap(true);
        }

        onViewClick();
    }

    @Override
    public boolean onBackPressed() {
        String country = tvCountry.getText().toString();

        // A blank country means nothing was located or picked, so the stored location is left
        // unchanged.
        if (!TextUtils.isEmpty(country.trim())){
            String province = tvProvince.getText().toString();
            String city = tvCity.getText().toString();

            // Empty parts are dropped with their dash, e.g. "China", "Guangdong", "Shenzhen" gives
            // "China-Guangdong-Shenzhen", and an empty province gives "China-Shenzhen".
            String region = country + (TextUtils.isEmpty(province) ? "" : "-"+province)
                    +(TextUtils.isEmpty(city) ? "" : "-"+city);

            // 保存所选地址
            AppDataManager.getInstance().new_location = region;
        }

        // Pops back whether or not a region was saved; returning true marks the back press as
        // handled.
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    /**
     * The back icon saves and leaves, the map icon starts a one-shot locate, and the country,
     * province and city texts and the arrow all open the picker; throttleFirst lets only the first
     * tap in each throttle window act.
     */
    public void onViewClick() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(imgMap)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        startLocation();
                    }
                });

        RxView.clicks(tvCountry)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        showLocationWheelPicker();
                    }
                });
        RxView.clicks(tvProvince)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        showLocationWheelPicker();
                    }
                });
        RxView.clicks(tvCity)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        showLocationWheelPicker();
                    }
                });
        RxView.clicks(imgChoiceArrow)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Flipped while the picker is open; the dismiss listener set in
                        // showLocationWheelPicker turns it back to 0.
                        imgChoiceArrow.setRotation(180);
                        showLocationWheelPicker();
                    }
                });
    }

    /**
     * Places the picker dialog directly under the location row, as wide as the row, and passes its
     * size and position to the dialog in a bundle.
     */
    public void showLocationWheelPicker() {
        int[] location = new int[2];
        // Screen coordinates are used for the dialog position: location[0] is the row's left x and
        // location[1] its top y.
        clLocation.getLocationOnScreen(location);

        Bundle dialogLocation = new Bundle();
        dialogLocation.putInt("width", clLocation.getWidth());
        // Height is the real screen height minus the row's bottom minus 58 dp, e.g. 2000 px minus
        // 600 px minus 174 px (58 dp at density 3) gives 1226 px.
        dialogLocation.putInt("height", ScreenUtils.getRealScreenHeight(mContext) - clLocation.getBottom() - DensityUtils.dip2px(mContext,58));
        dialogLocation.putInt("x", location[0]);
        // The row's top plus its height puts the dialog just below the row, with an 8 dp gap.
        dialogLocation.putInt("y", location[1]+clLocation.getHeight() + DensityUtils.dip2px(mContext,8));

        // The picker's data file follows the locale, as the map language and location language do.
        WheelPickerDialogFragment wheelPickerFragment = LocationWheelPicker.instance().showAllItem(true)
                .setResource(LanguageUtils.isChineseLocale() ? R.raw.location_list_zh : R.raw.location_list_en)
                .setDialogLocation(dialogLocation)
                .setPickerListener(new WheelPickerDialogFragment.OnPickerListener() {
                    @Override
                    public void onPickResult(String mPickerTag, String... value) {
                        // The picker gives country, province and city; the city is passed again as
                        // the district, so when province equals city the third field still shows
                        // that city.
                        setAddressTextView(value[0], value[1], value[2],value[2]);
                    }
                })
                .build();

        wheelPickerFragment.setDismissListener(new WheelPickerDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                imgChoiceArrow.setRotation(0);
            }
        });

        // Shown under the tag "triple_location" with the fragment manager returned by
        // getFragmentManager().
        wheelPickerFragment.show(getFragmentManager(), "triple_location");

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 与Activity的 onResume()配对
        mvMap.onResume();
    }

    @Override
    public void onPause() {
        // 与Activity的 onPause()配对
        mvMap.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (null != mLocationClient) {
            // The location client exists only if a locate was started, and it is destroyed before
            // the map.
            mLocationClient.onDestroy();
        }
        mvMap.onDestroy();
        super.onDestroyView();
    }

    /**
     * 在地图控制器添加一些事件监听
     */
    private void setUpMap() {
        // Turns on the map's own location layer, whose fixes arrive in onMyLocationChange and lead
        // to reverse geocoding.
        aMap.setMyLocationEnabled(true);//显示我的位置
        aMap.setOnMyLocationChangeListener(this);

        setupLocationStyle();

        //设置地图语种
        aMap.setMapLanguage(LanguageUtils.isChineseLocale()?"zh_cn":"en");

        mUiSettings = aMap.getUiSettings();//获取地图控件对象
        mUiSettings.setZoomControlsEnabled(false);//设置地图默认的缩放按钮是否显示
        mUiSettings.setMyLocationButtonEnabled(false); //是否显示默认的定位按钮
        mUiSettings.setScrollGesturesEnabled(true);//是否可触发滑动手势
        mUiSettings.setZoomGesturesEnabled(true);//是否可触发缩放手势

        // The geocoder has to exist before the first my-location callback, because
        // onMyLocationChange uses it with no null check.
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);


        //对amap添加移动地图事件监听器
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Remembered so that a later jump to a located position keeps the user's current
                // zoom and tilt.
                currentZoom = cameraPosition.zoom;
                currentTilt = cameraPosition.tilt;
            }
        });
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.icon_brain_red));
        // 将自定义的 myLocationStyle 对象添加到地图上
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);
    }


    /**
     * 移动到悉尼
     */
    public void moveToSydney() {
        // Moves the camera to SYDNEY at zoom 14 with no animation; invalidate redraws the map.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SYDNEY, 14));
        aMap.invalidate();//刷新地图
    }

    /**
     * Starts a single high-accuracy fix with a new client and shows a loading indicator until
     * onLocationChanged hides it.
     */
    public void startLocation() {
        // A repeated tap replaces the earlier client, destroying it first so that only the new one
        // stays live.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(mActivity.getApplicationContext());
        mLocationClient.setLocationListener(this);

        mLocationOption = new AMapLocationClientOption();

        // 获取一次定位结果
        mLocationOption.setOnceLocation(true);
        // 获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        // 设置是否开启缓存
        mLocationOption.setLocationCacheEnable(true);

        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位语种
        mLocationOption.setGeoLanguage(LanguageUtils.isChineseLocale()?
                AMapLocationClientOption.GeoLanguage.ZH:AMapLocationClientOption.GeoLanguage.EN);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(10000);

        //启动定位
        mLocationClient.startLocation();

        // The indicator is hidden only in onLocationChanged, on success or on failure.
        showLoading("");
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Timber.i(aMapLocation.toString());

        // Loading is hidden before the error check so it is cleared when the fix fails as well.
        hideLoading();
        // Any nonzero error code shows a failure toast and leaves the map and the fields
        // unchanged.
        if (aMapLocation.getErrorCode() != 0) {
            showNegativeToast(R.string.location_fail, "");
            return;
        }
        LatLng targetPos = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        if (aMap != null) {
            // Uses the zoom and tilt remembered by the camera listener, with bearing 0.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(targetPos,currentZoom,currentTilt,0.0f)));
        }

        // The client's result already holds the address, so this path sends no geocode query.
        setAddressTextView(aMapLocation.getCountry(),aMapLocation.getProvince(),aMapLocation.getCity(),aMapLocation.getDistrict());
    }

    /**
     * Called by the map's location layer with coordinates only, so the address comes from an
     * asynchronous reverse-geocode query answered in onRegeocodeSearched.
     */
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (null != location) {
            Timber.i(new AMapLocation(location).toString());
            Timber.i("onMyLocationChange 定位成功， lat: "
                    + location.getLatitude() + " lon: " + location.getLongitude());

            // A nonzero errorCode extra stops before any query is sent; missing extras do not stop
            // the query.
            if (location.getExtras() != null && location.getExtras().getInt("errorCode") != 0) {
                showNegativeToast(R.string.location_fail, "");
                return;
            }

            // 逆地理编码查询当前位置的地址
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(),
                      location.getLongitude()), 200, "autonavi");

            geocoderSearch.getFromLocationAsyn(query);

            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                int locationType = bundle.getInt("locationType");
            } else {
                showNegativeToast(R.string.location_fail, "");
            }
        } else {
            showNegativeToast(R.string.location_fail, "");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 counts as success; a result without a formatted address is also
        // reported as a reverse-geocode failure.
        if (rCode == 1000) {
           if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
               Timber.i("country : %s , province : %s , city : %s, district : %s, cityCode : %s, adCode : %s, formatAddress : %s"
                       ,regeocodeResult.getRegeocodeAddress().getCountry(),regeocodeResult.getRegeocodeAddress().getProvince()
                       ,regeocodeResult.getRegeocodeAddress().getCity(),regeocodeResult.getRegeocodeAddress().getDistrict()
                       ,regeocodeResult.getRegeocodeAddress().getCityCode(),regeocodeResult.getRegeocodeAddress().getAdCode()
                       ,regeocodeResult.getRegeocodeAddress().getFormatAddress());

               // Country, province, city and district come from the reverse-geocoded address.
               setAddressTextView(regeocodeResult.getRegeocodeAddress().getCountry(),
                       regeocodeResult.getRegeocodeAddress().getProvince(),
                       regeocodeResult.getRegeocodeAddress().getCity(),
                       regeocodeResult.getRegeocodeAddress().getDistrict());
            } else {
               showNegativeToast(R.string.location_regeocode_fail, "");
            }
        } else {
            showNegativeToast(R.string.location_regeocode_fail, "");
        }
    }

    /**
     * 地址转坐标
     */
    public void getLatlon(final String name) {
        // The query is sent asynchronously, and its reply goes to onGeocodeSearched.
        GeocodeQuery query = new GeocodeQuery(name, "010");// 第一个参数表示地址，第二个参数表示查询城市
        geocoderSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
    }

    /**
     * Fills the three fields that onBackPressed reads; province must not be null because equals is
     * called on it.
     */
    public void setAddressTextView(String country,String province,String city,String district){
        tvCountry.setText(country);
        tvProvince.setText(province);
        // When province equals city the district is shown instead, e.g. province "Beijing", city
        // "Beijing", district "Chaoyang" shows "Chaoyang".
        tvCity.setText(province.equals(city) ? district : city);
    }
}
