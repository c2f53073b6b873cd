/*
 * Uploads the official program archive to a connected device and restores model postures, reacting
 * to the replies handed to officialProSendData. An upload begins with sendStarInquiry, which
 * announces the file name, program id and size. A 0x0003/0x03 reply then starts sendProZip at page
 * 1, and each 0x0191 acknowledgement asks for the next 1 MB page. Once the page number passes the
 * total, a closing inquiry is sent. lastPage, sendBreak and the main-looper handler are shared
 * across these steps: the handler carries a five-minute upload timeout and a twenty-second
 * restoration timeout, and clearHandler cancels both whenever a reply settles the state.
 */
package com.lanbera.neuro.configuration.official.match;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.operate.ModelMatchBean;
import com.lanbera.neuro.data.operate.OfficialConfigurationOperateHelper;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.dialog.MatchLoadingDialog;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class OfficialMatchUtils {

    /**
     * Program whose archive is uploaded. When it is null, sendInquiry and officialProSendData load
     * it from the operate helper fetched with id 1.
     */
    OfficialConfiguration2 localConfiguration;

    /**
     * Loading dialog shown while postures are restored. hideRestorationLoading stops its animation
     * and clears this field, so the next show builds a fresh dialog.
     */
    MatchLoadingDialog matchLoadingDialog;

    /**
     * Newly received configuration whose STRUCTURE supplies the target parts in sendPostureData.
     * When it is null, a 0x07/0x00 reply fills it from the operate helper.
     */
    OfficialConfigurationInfo receiveConfigurationInfo;

    //匹配动作弹窗
    BaseNoTitleDialogFragment2 restorationDialog;
    /**
     * Dialog offering a reupload, shown after a failure reply or after the five-minute timeout.
     */
    BaseNoTitleDialogFragment2 sendProResourceFailedDialog;
    /**
     * Upload progress dialog with no button. It is shown together with the start of the
     * five-minute failure timeout.
     */
    BaseNoTitleDialogFragment2 sendProResourceDialog;

    /**
     * Highest page requested so far, counted from 1. sendProZip ignores any lower page, and every
     * stop, failure, end or disconnect resets it to 1.
     */
    int lastPage = 1;

    /**
     * Cached helper used only to load localConfiguration and receiveConfigurationInfo lazily.
     */
    OfficialConfigurationOperateHelper operateHelper;

    /**
     * Owner of the Rx subscriptions. Each one is added with the destroy lifecycle, so it goes away
     * together with the presenter.
     */
    RxMvpPresenter presenter;

    /**
     * Header JSON holding only the archive file name. It is reused for every page and rebuilt when
     * it is empty or when page 1 is sent.
     */
    String subPackJson;

    /**
     * Callback run when the device reports that the upload finished (command 0x0003 with parameter
     * 0x01).
     */
    Runnable runnable;

    /**
     * While true, page acknowledgements are ignored, so no further pages go out. It is cleared
     * when an upload starts again, fails, or the connection drops.
     */
    boolean sendBreak;

    /**
     * Either configuration may be null. The local one is loaded on demand, while a null received
     * one makes sendPostureData only close dialogs.
     */
    public OfficialMatchUtils(OfficialConfiguration2 localConfiguration, OfficialConfigurationInfo receiveConfigurationInfo, RxMvpPresenter presenter) {
        this.localConfiguration = localConfiguration;
        this.receiveConfigurationInfo = receiveConfigurationInfo;
        this.presenter = presenter;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Starts or restarts an upload: it sends the inquiry and then shows the upload dialog, which
     * also arms the five-minute failure timeout. Being synchronized, two callers cannot interleave
     * these steps.
     */
    public synchronized void sendStarInquiry() {
        Timber.i("sendStarInquiry     sendInquiry==");
        MainActivity mActivity = AppDataManager.getInstance().getMainActivity();
        // sendInquiry returns false when the request was scheduled, so the dialog appears only
        // when a configuration was found.
        boolean sendInquiry = sendInquiry();
        if (!sendInquiry) {
            sendProResourceDialog(mActivity);
        }
    }

    /**
     * Called when sendProZip is asked for a page past the last one. Resetting lastPage first lets
     * a later upload start again from page 1.
     */
    private void sendEndInquiry() {
        Timber.i("sendEndInquiry");
        lastPage = 1;
        sendInquiry();
    }

    /**
     * Loads the configuration lazily, then announces the archive on an IO thread as a JSON map of
     * fileType 20, file name, program id and byte length. Returns false when the request was
     * scheduled and true when no configuration could be found.
     */
    private boolean sendInquiry() {
        boolean sendNg = true;
        if (localConfiguration == null) {
            if (operateHelper == null) {
                operateHelper = (OfficialConfigurationOperateHelper) AppDataManager.getInstance().getOperateHelper(1);
            }
            if (operateHelper != null) {
                localConfiguration = operateHelper.getOfficialConfiguration();
            }
        }
        if (localConfiguration != null) {
            Disposable inquiryDisposable = Observable.just("").subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    Timber.i("sendInquiry    ThreadName==" + Thread.currentThread().getName());
                    // The archive is resolved under the official folder. File.length() gives 0 for
                    // a missing file, so a missing archive is announced with length 0.
                    String brainPath = Constant.getOfficialPath("");
                    brainPath += localConfiguration.brain_zip;
                    File file = new File(brainPath);
                    Map<Object, Object> map = new HashMap<Object, Object>();
                    map.put("fileType", 20);
                    map.put("fileName", file.getName());
                    map.put("proId", localConfiguration.pro_num);
                    map.put("length", file.length());
                    String simpleString = JsonTricks.getSimpleString(map);
                    AppDataManager.getInstance().commGraphicSourceUpdate(simpleString, "");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Timber.d(throwable);
                }
            });
            presenter.add(inquiryDisposable, RxMvpPresenter.LIFECYCLE_DESTROY);
        } else {
            Timber.e("sendInquiry   localConfiguration==null");
            sendNg = false;
        }
        return !sendNg;
    }

    /**
     * Builds servo targets from the match list. For each new part, every matched bean whose
     * currentIndex equals the part's mIndex is joined to the old part whose mIndex equals the
     * bean's oldIndex. The restoration dialog is closed and the list goes to commServoToPosture
     * with the given command code.
     */
    public void sendPostureData(short commandCode) {
        // Without a received configuration nothing is sent. All related dialogs are closed
        // instead, so the user is not left waiting on them.
        if (receiveConfigurationInfo == null) {
            hideRestorationDialog();
            hideRestorationLoading();
            hintSendProResourceDialog();
            Timber.e("sendPostureData   receiveConfigurationInfo==null");
            return;
        }

        AppDataManager instance = AppDataManager.getInstance();
        OfficialConfigurationOperateHelper operateHelper = (OfficialConfigurationOperateHelper) instance.getOperateHelper(1);

        List<ModelStructureInfo> oldStructure = null;
        if (operateHelper.mOldConfigurationInfo == null) {
            oldStructure = null;
        } else {
            oldStructure = operateHelper.mOldConfigurationInfo.STRUCTURE;
        }

        List<ModelStructureInfo> newStructure = receiveConfigurationInfo.STRUCTURE;

        List<ModelPostureInfo> recurrenceData = new ArrayList<ModelPostureInfo>();
        // If the match list or either structure is missing, the loop is skipped and an empty
        // posture list is still sent.
        if (operateHelper.mMatchBeanList == null || oldStructure == null || newStructure == null) {
        } else {
            for (int i = 0; i < newStructure.size(); i++) {
                ModelStructureInfo structure = newStructure.get(i);
                for (int j = 0; j < operateHelper.mMatchBeanList.size(); j++) {
                    ModelMatchBean modelMatchBean = operateHelper.mMatchBeanList.get(j);
                    if (modelMatchBean != null && modelMatchBean.isMatch && modelMatchBean.currentIndex == structure.mIndex) {
                        for (int k = 0; k < oldStructure.size(); k++) {
                            ModelStructureInfo oldStructureInfo = oldStructure.get(k);
                            if (oldStructureInfo == null) {
                                continue;
                            }
                            // If several old parts share the index, each one adds a posture entry,
                            // and the last one decides structure.angle.
                            if (modelMatchBean.oldIndex == oldStructureInfo.mIndex) {
                                // The posture copy is made before the angle changes, so its angle
                                // is set again below; the new part itself is also updated.
                                // Example: old 350 plus offset 20 gives 370 % 360 = 10. Java's %
                                // keeps the sign, so -30 plus 10 gives -20, not 340.
                                ModelPostureInfo modelPostureInfo = new ModelPostureInfo(structure);
                                structure.angle = (oldStructureInfo.angle + modelMatchBean.angleOffset) % 360.0F;
                                modelPostureInfo.angle = structure.angle;
                                recurrenceData.add(modelPostureInfo);
                            }
                        }
                    }
                }
            }
        }
        Timber.i("sendRecurrenceData = %s", new Gson().toJson(recurrenceData));
        hideRestorationDialog();
        instance.commServoToPosture(recurrenceData, commandCode);
    }

    /**
     * Sends one 1-based page of the archive. A page below lastPage is dropped, so late or repeated
     * acknowledgements cannot move the upload backwards; the same page may still be sent again.
     */
    public void sendProZip(int currentPage) {
        Timber.i("sendProZip   currentPage==%d    lastPage=%s", currentPage, lastPage);
        if (lastPage > currentPage)
            return;
        lastPage = currentPage;
        Disposable disposable = Observable.just("").subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (localConfiguration != null) {
                    // Rebuilding at page 1 keeps a new upload from reusing the header of an
                    // earlier archive.
                    if (TextUtils.isEmpty(subPackJson) || currentPage == 1) {
                        Map<Object, Object> map = new HashMap<Object, Object>();
                        map.put("fileName", new File(localConfiguration.brain_zip).getName());
                        subPackJson = JsonTricks.getSimpleString(map);
                    }
                    String brainPath = Constant.getOfficialPath("");
                    brainPath += localConfiguration.brain_zip;
                    File file = new File(brainPath);

                    long length = file.length();
                    // Pages are 1048576 bytes. Above that size the total is whole megabytes plus
                    // 1: 2621440 bytes gives 2 + 1 = 3 pages, while any size up to 1 MB, including
                    // 0, gives 1 page.
                    int subPageSize = 1024 * 1024;
                    int totalPage = 1;
                    if (length > subPageSize) {
                        totalPage = (int) (length / subPageSize + 1);
                    }
                    // A request for the page after the last means every page was acknowledged, so
                    // the closing inquiry is sent instead of data.
                    if (currentPage > totalPage) {
                        sendEndInquiry();
                    } else {
                        // Slicing and sending the page is left to executeSubPackageSource, which
                        // gets the page number, the total and the page size.
                        AppDataManager.getInstance().executeSubPackageSource(subPackJson, brainPath, currentPage, totalPage, subPageSize);
                    }
                } else {
                    Timber.e("sendProZip   localConfiguration==null   currentPage==" + currentPage);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Timber.d(throwable);
            }
        });
        if (presenter != null) {
            presenter.add(disposable, RxMvpPresenter.LIFECYCLE_DESTROY);
        }
    }

    /**
     * Shows the confirm dialog for restoring postures, first cancelling any pending timeout. In
     * official mode (isOfficialPro > 0), commands 5 and 7 are sent before the dialog appears.
     */
    public void showRestorationDialog(final Runnable confirmClick, final Context mContext) {
        Timber.i("showRestorationDialog     restorationDialog==" + (restorationDialog == null ? "null" : restorationDialog.isShowing()));
        clearHandler();
        final AppDataManager mDataManager = AppDataManager.getInstance();
        final MainActivity mainActivity = mDataManager.getMainActivity();

        if (mDataManager.isOfficialPro > 0) {
            mDataManager.commExecuteOfficialBrain(5, 1, 0);
            mDataManager.commExecuteOfficialBrain(7, 1, 1);
        }


        // A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
        if (restorationDialog == null || !restorationDialog.isShowing()) {
            restorationDialog = BaseDialogFactory.createSingCustomViewDialog(mContext, LayoutInflater.from(mContext).inflate(R.layout.restoration_dialog, null), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button branches three ways. In debug mode it only runs confirmClick. In
                    // official mode it sends command 7 and posture code 0x0404, then waits for
                    // device replies. Otherwise it sends code 0x03F0, and two seconds later closes
                    // the loading dialog and runs confirmClick.
                    if (mDataManager.isBrainDebug) {
                        if (confirmClick != null)
                            confirmClick.run();
                    } else if (mDataManager.isOfficialPro > 0) {
                        mDataManager.commExecuteOfficialBrain(7, 0, 1);
                        showRestorationLoading(mContext);
                        sendPostureData((short) 0x0404);
                    } else {
                        showRestorationLoading(mContext);
                        //发送还原书
                        sendPostureData((short) 0x03F0);
                        // RxJava's delay runs on the computation scheduler, so observeOn moves the
                        // callback back to the main thread for the dialog work.
                        Disposable disposable = Observable.just("").delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                hideRestorationLoading();
                                if (confirmClick != null)
                                    confirmClick.run();
                            }
                        });
                        if (presenter != null) {
                            presenter.add(disposable, RxMvpPresenter.LIFECYCLE_DESTROY);
                        }
                    }
                }
            }, LanguageUtils.getLanguageString(R.string.cr_i_know));
            mainActivity.showDialog(restorationDialog, "name_notitle_sing_button_dialog", true);
        }
    }

    /**
     * Clears the field even when the dialog was not showing, so the next show always builds a new
     * one.
     */
    public void hideRestorationDialog() {
        MainActivity mainActivity = AppDataManager.getInstance().getMainActivity();
        if (restorationDialog != null && restorationDialog.isShowing()) {
            mainActivity.hideDialog(restorationDialog, "name_notitle_sing_button_dialog");
        }
        this.restorationDialog = null;
    }

    public void showRestorationLoading(Context context) {
        Timber.i("showRestorationLoading   matchLoadingDialog==" + (matchLoadingDialog == null ? "null" : matchLoadingDialog.isShowing()));
        MainActivity mainActivity = AppDataManager.getInstance().getMainActivity();
        if (matchLoadingDialog == null || !matchLoadingDialog.isShowing()) {
            // In official mode this arms a 20-second timeout (message 2); any reply that calls
            // clearHandler cancels it. It is skipped once removeHandler has dropped the handler.
            if (AppDataManager.getInstance().isOfficialPro > 0) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(2, 20000);
                }
            }
            matchLoadingDialog = BaseDialogFactory.creatMatchLoading(context);
            if (matchLoadingDialog != null)
                mainActivity.showDialog(matchLoadingDialog, "tag_showRestorationLoading");
        }
    }

    public void hideRestorationLoading() {
        MainActivity mainActivity = AppDataManager.getInstance().getMainActivity();
        // Hides by tag even when the field is null, then stops the animation and drops the
        // reference.
        mainActivity.hideDialog(matchLoadingDialog, "tag_showRestorationLoading");
        if (matchLoadingDialog != null) {
            matchLoadingDialog.cancleAnim();
            matchLoadingDialog = null;
        }
    }

    /**
     * Handles a failed or timed-out upload. It resets paging and closes the upload dialog, then
     * sends command 8 when isOfficialPro is not negative. Finally it shows a dialog whose button
     * restarts the inquiry.
     */
    public void sendProResourceFailed() {
        lastPage = 1;
        sendBreak = false;
        Timber.i("sendProResourceFailed   sendProResourceFailedDialog==" + (sendProResourceFailedDialog == null ? "null" : sendProResourceFailedDialog.isShowing()));
        final AppDataManager instance = AppDataManager.getInstance();
        final MainActivity mActivity = instance.getMainActivity();
        hintSendProResourceDialog();
        if (instance.isOfficialPro >= 0) {
            instance.commExecuteOfficialBrain(8, 1, 0);
        }

        // Guards against stacking a second failure dialog when failure is reported twice.
        if (sendProResourceFailedDialog == null || !sendProResourceFailedDialog.isShowing()) {
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.restoration_dialog, null);
            ImageView imageIcon = (ImageView) inflate.findViewById(R.id.image_icon);
            TextView textView = (TextView) inflate.findViewById(R.id.hintText);
            textView.setText(LanguageUtils.getLanguageString(R.string.cr_gf_command_failes));
            GlideUtils.setImageUrl(R.drawable.icon_update_failure, imageIcon);

            sendProResourceFailedDialog = BaseDialogFactory.createSingCustomViewDialog(mActivity, inflate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.hideDialog(null, "commont_notitle_dialog");
                    sendStarInquiry();
                }
            }, LanguageUtils.getLanguageString(R.string.cr_gf_command_reupload));
            mActivity.showDialog(sendProResourceFailedDialog, "name_notitle_sing_button_dialog", true);
        }
    }

    /**
     * Main-looper handler for the timeouts. Every message first removes all pending ones, so only
     * one timeout acts per cycle. Message 1 is the upload timeout and reports failure; message 2
     * is the restoration timeout, which closes the tagged dialog and restarts the upload.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            removeCallbacksAndMessages(null);
            if (what == 1) {
                sendProResourceFailed();
            } else if (what == 2) {
                Timber.i("localConfiguration==" + localConfiguration);
                MainActivity mainActivity = AppDataManager.getInstance().getMainActivity();
                mainActivity.hideDialog(null, "commont_tag_dialog");
                sendStarInquiry();
            }
        }
    };

    /**
     * Shows the button-less upload dialog and arms the five-minute (300000 ms) failure timeout.
     * Both happen only when the dialog is not already showing, so repeated calls do not add extra
     * timeouts.
     */
    public void sendProResourceDialog(Context mContext) {
        Timber.i("sendProResourceDialog   sendProResourceDialog==" + (sendProResourceDialog == null ? "null" : sendProResourceDialog.isShowing()));
        MainActivity mActivity = AppDataManager.getInstance().getMainActivity();
        if (sendProResourceDialog == null || !sendProResourceDialog.isShowing()) {
            handler.sendEmptyMessageDelayed(1, 5 * 60 * 1000);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.restoration_dialog, null);
            ImageView imageIcon = (ImageView) inflate.findViewById(R.id.image_icon);
            TextView textView = (TextView) inflate.findViewById(R.id.hintText);
            textView.setText(LanguageUtils.getLanguageString(R.string.cr_gf_command_upload));
            GlideUtils.setImageUrl(R.drawable.icon_update, imageIcon);
            sendProResourceDialog = BaseDialogFactory.createSingCustomViewDialog(mContext, inflate, null, "");
            mActivity.showDialog(sendProResourceDialog, "name_notitle_sing_button_dialog");
        }
    }

    /**
     * Hides whatever was shown under the tag that the upload, failure and restoration dialogs all
     * use.
     */
    public void hintSendProResourceDialog() {
        MainActivity mainActivity = AppDataManager.getInstance().getMainActivity();
        mainActivity.hideDialog(null, "name_notitle_sing_button_dialog");
    }

    /**
     * 处理官方协议发送数据
     */
    public void officialProSendData(Map<Object, Object> socketData, RxMvpPresenter presenter) {
        // Handles a device reply on the main thread. The presenter passed in, not the field, owns
        // this subscription. command and parameter must be present as Integer values, because the
        // int casts unbox them.
        Timber.i("monitorReplySocketData");
        final int command = (int) socketData.get("command");
        final int parameter = (int) socketData.get("parameter");
        final MainActivity mainActivity = AppDataManager.getInstance().getMainActivity();
        Disposable sendDataDisposable = Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (localConfiguration == null) {
                    if (operateHelper == null) {
                        operateHelper = (OfficialConfigurationOperateHelper) AppDataManager.getInstance().getOperateHelper(1);
                    }
                    if (operateHelper != null) {
                        localConfiguration = operateHelper.getOfficialConfiguration();
                    }
                }
                Timber.i("officialProSendData command = %d   parameter==%d   ThreadName==%s", command, parameter, Thread.currentThread().getName());
                // Command 0x0003 reports the upload outcome: 0x01 means finished, 0x03 means ready
                // for page 1, and any other value means failure.
                if (command == 0x0003) {
                    if (parameter == 0x01) {
                        sendBreak = true;
                        lastPage = 1;
                        clearHandler();
                        if (runnable != null) {
                            runnable.run();
                        }
                        hintSendProResourceDialog();
                        hideRestorationDialog();
                    } else if (parameter == 0x03) {
                        sendBreak = false;
                        sendProZip(1);
                    } else {
                        clearHandler();
                        sendProResourceFailed();
                    }
                } else if (command == 0x07) {
                    // Command 0x07 with 0x02 or 0x03 restarts the upload. With 0x00 it restores
                    // postures using code 0x0404, loading the received configuration first if none
                    // was given.
                    if (parameter == 0x02 || parameter == 0x03) {
                        clearHandler();
                        sendStarInquiry();
                    } else if (parameter == 0x00) {
                        if (receiveConfigurationInfo == null && operateHelper != null) {
                            receiveConfigurationInfo = operateHelper.getNewOfficialConfigurationInfo();
                        }
                        showRestorationLoading(mainActivity);
                        //发送还原书
                        sendPostureData((short) 0x0404);
                    }
                } else if (command == 0x08) {
                    if (parameter == 0x00) {
                        clearHandler();
                        mainActivity.hideDialog(null, "commont_notitle_dialog");
                        sendStarInquiry();
                    }
                } else if (command == 0x0191) {
                    if (parameter == 0x01) {
                        if (!sendBreak) {
                            int parameter3 = (int) socketData.get("parameter3");
                            sendProZip(parameter3 + 1);
                        }
                    } else {
                        sendBreak = true;
                        lastPage = 1;
                        clearHandler();
                        hintSendProResourceDialog();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Timber.e(throwable);
            }
        });
        presenter.add(sendDataDisposable, RxMvpPresenter.LIFECYCLE_DESTROY);
    }

    /**
     * Cancels both pending timeouts; it is called whenever a reply or dialog makes them obsolete.
     */
    public void clearHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Resets paging after the connection drops, so the next upload starts at page 1 and its
     * acknowledgements are honoured.
     */
    public void brainDisConnect() {
        this.lastPage = 1;
        sendBreak = false;
    }

    /**
     * Cancels pending timeouts and drops the handler. Afterwards showRestorationLoading and
     * clearHandler skip it.
     */
    public void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
