// Stand-in for RxPermissions: asks through a headless fragment's permission API and emits the answers on the main thread.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** One Permission per name, in order, after the user has answered; then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final RequestFragment requester = requester();
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    // Unlike RxPermissions, a permission revoked by policy is not reported as
                    // denied up front here; it is put in the request like any other that is not
                    // granted.
                    if (!requester.isGranted(p) && !missing.contains(p)) {
                        missing.add(p);
                    }
                }
                Runnable answer = new Runnable() {
                    @Override
                    public void run() {
                        for (String p : permissions) {
                            boolean granted = requester.isGranted(p);
                            emitter.onNext(new Permission(p, granted,
                                    !granted && requester.shouldShowRequestPermissionRationale(p)));
                        }
                        emitter.onComplete();
                    }
                };
                if (missing.isEmpty()) {
                    answer.run();
                } else {
                    requester.ask(missing.toArray(new String[0]), answer);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** One Permission for all names: granted only if all are. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> answers) {
                StringBuilder names = new StringBuilder();
                boolean granted = true;
                boolean rationale = false;
                for (Permission p : answers) {
                    names.append(names.length() == 0 ? "" : ", ").append(p.name);
                    granted &= p.granted;
                    rationale |= p.shouldShowRequestPermissionRationale;
                }
                return new Permission(names.toString(), granted, rationale);
            }
        }).toObservable();
    }

    private RequestFragment requester() {
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager()
                : activity.getSupportFragmentManager();
        RequestFragment requester = (RequestFragment) manager.findFragmentByTag(TAG);
        if (requester == null) {
            requester = new RequestFragment();
            manager.beginTransaction().add(requester, TAG).commitNow();
        }
        return requester;
    }

    /**
     * Unlike the RxPermissions fragment, this one is not retained, so a request still pending when
     * the activity is recreated gets no answer and its Observable never completes.
     */
    public static class RequestFragment extends Fragment {
        private final SparseArray<Runnable> pending = new SparseArray<>();
        private int nextCode = 1;


        boolean isGranted(String permission) {
            return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }

        void ask(String[] permissions, Runnable answer) {
            int code = nextCode++ & 0xFF;
            pending.put(code, answer);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Runnable answer = pending.get(requestCode);
            pending.remove(requestCode);
            if (answer != null) {
                answer.run();
            }
        }
    }
}
