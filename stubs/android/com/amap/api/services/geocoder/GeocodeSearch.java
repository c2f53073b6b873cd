// Stand-in for AMap search's geocoder (AMap's search SDK is not served): answers from Android's Geocoder on a worker thread and calls back on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class GeocodeSearch {
    private static final String TAG = "GeocodeSearch";
    /** AMap's codes: 1000 is success, 1900 an unknown error. */
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_FAILED = 1900;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Thread(() -> {
            Address address = null;
            try {
                address = first(new Geocoder(context).getFromLocation(
                        query.point.getLatitude(), query.point.getLongitude(), 1));
            } catch (Exception e) {
                Log.w(TAG, "reverse geocoding failed", e);
            }
            RegeocodeResult result = address == null ? null : new RegeocodeResult(new RegeocodeAddress(address));
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, result != null ? CODE_SUCCESS : CODE_FAILED);
                }
            });
        }, "GeocodeSearch").start();
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        new Thread(() -> {
            Address address = null;
            try {
                address = first(new Geocoder(context).getFromLocationName(query.locationName, 1));
            } catch (Exception e) {
                Log.w(TAG, "geocoding failed", e);
            }
            // The result here is always empty, even on success, unlike AMap's GeocodeResult, which
            // carries the list of found addresses.
            GeocodeResult result = address == null ? null : new GeocodeResult();
            mainHandler.post(() -> {
                if (listener != null) {
                    // Every failure here, whether a thrown Geocoder error or an empty list, gets
                    // the one code 1900 with a null result; AMap's search SDK reports the cause
                    // with separate error codes.
                    listener.onGeocodeSearched(result, result != null ? CODE_SUCCESS : CODE_FAILED);
                }
            });
        }, "GeocodeSearch").start();
    }

    private static Address first(List<Address> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
