/*
 * Backs the portrait edit screen using state in the AppDataManager singleton. getUserInfo fetches
 * the user on an IO thread and shows the server portrait, unless the fragment left a picked image
 * in portrait_uri; in that case it shows the local file and uploads it. An upload copies the image
 * into the portrait folder under a random name, sends it through ApiHelper, saves the returned
 * user info and toasts on success. clearTempPortrait resets the shared portrait fields so a later
 * visit does not repeat the upload.
 */
package com.lanbera.neuro.account.portrait;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.http.response.UserInfoModifyResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class UserPortraitEditMenuPresenter extends RxMvpPresenter<UserPortraitEditMenuView> {
    private AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Subscription of the most recent upload; each uploadNewPortrait call overwrites it.
     */
    public Disposable uploadDisposable;

    public UserPortraitEditMenuPresenter() {
    }

    public void getUserInfo() {
        mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // By default the server copy is shown, addressed as the base file URL plus
                        // the record's head_path.
                        String portrait_url = AppDataManager.getInstance().getBaseFileUrl() + userInfo.head_path;
                        // A pending local Uri replaces the server URL for display and starts the
                        // upload with the freshly fetched record.
                        if (mDataManager.portrait_uri != null) {
                            portrait_url = mDataManager.portrait_uri.getPath();
                            uploadNewPortrait(portrait_url, userInfo);
                        }
                        // The view may be detached by the time the result reaches the main thread,
                        // so it is checked first.
                        if (getView() != null)
                            getView().setUserPortrait(portrait_url);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * Each portrait change event pushes its URL straight to the view until LIFECYCLE_DESTROY.
     */
    public void monitorUserPortraitChange() {
        add(AppDataManager.getUserPortraitChangeEvent()
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String portrait_url) throws Exception {
                                if (getView() != null)
                                    getView().setUserPortrait(portrait_url);
                            }
                        })
                , LIFECYCLE_DESTROY);
    }

    public void uploadNewPortrait(String portrait_url, UserInfo userInfo) {
        // The extension runs from the last dot and keeps the dot, so "x/pic.jpg" gives ".jpg".
        // With no dot in the file name it falls back to ".png".
        int dotIndex = portrait_url.lastIndexOf(".");
        // Comparing with the last slash ignores dots in folder names. In /a.b/pic the dot is at 2
        // and the slash at 4, so the type falls back to .png.
        String imgType = dotIndex > portrait_url.lastIndexOf('/') ? portrait_url.substring(dotIndex) : "";
        if (TextUtils.isEmpty(imgType)) {
            imgType = ".png";
        }

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // The random base name keeps each copy distinct; the same name and the copy's path are
        // what the upload call receives.
        String imgName = FileManager.createRandomName() + imgType;
        String local_portrait_path = Constant.USER_PORTRAIT_LOCAL_PATH + imgName;
        Timber.d("imgType = %s , \nportrait_url = %s , \nlocal_portrait_path = %s", imgType, portrait_url, local_portrait_path);
        // With an empty path no copy is made, and the upload below still runs with the generated
        // local path.
        if (!TextUtils.isEmpty(portrait_url)) {
            AssetManager assetManager = Utils.getApp().getAssets();
            try {
                if (portrait_url.contains("file:///android_asset/portrait/"))//本地相册
                    inputStream = assetManager.open(portrait_url.replace("file:///android_asset/", ""));
                else
                    inputStream = new FileInputStream(portrait_url);//图库
                File file = new File(local_portrait_path);
                file.createNewFile();
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int read = -1;
                while ((read = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                inputStream.close();
                fileOutputStream.close();
            } catch (IOException e) {
                // On an I/O failure, any opened stream is closed and the error is shown, and the
                // method returns before an upload starts.
                try {
                    if (inputStream != null)
                        inputStream.close();
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                e.printStackTrace();
                if (getView() != null)
                    getView().showCommonExceptionToast(e);
                return;
            }
        }

        // handleResult unwraps the server response. The flatMap then reduces it to whether the
        // returned user_info was saved locally, which is false when the response or its user_info
        // is null.
        uploadDisposable = ApiHelper.getInstance().modifyUserPortrait(imgName, local_portrait_path)
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<UserInfoModifyResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(UserInfoModifyResponse userInfoModifyResponse) throws Exception {
                        Timber.i("userInfoModifyResponse : %s", new Gson().toJson(userInfoModifyResponse));
                        boolean saved = false;
                        if (userInfoModifyResponse != null && userInfoModifyResponse.user_info != null) {
                            saved = mDataManager.saveUserInfo(userInfoModifyResponse.user_info);
                        }
                        return Observable.just(saved);
                    }
                }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) throws Exception {
                        // Success is toasted only when the new info was saved and the view is
                        // still attached; a failure anywhere in the chain reaches the error
                        // consumer.
                        if (saved && getView() != null)
                            getView().showPositiveToast(R.string.cr_user_update_success, "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null)
                            getView().showCommonExceptionToast(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * portrait_url is treated as a temporary file, so it is deleted and emptied. Nulling
     * portrait_uri stops the next getUserInfo from uploading the same picture again.
     */
    public void clearTempPortrait() {
        if (!TextUtils.isEmpty(mDataManager.portrait_url)) {
            FileManager.delFile(mDataManager.portrait_url);
            mDataManager.portrait_url = "";
        }
        if (mDataManager.portrait_uri != null) {
            mDataManager.portrait_uri = null;
        }
    }

}
