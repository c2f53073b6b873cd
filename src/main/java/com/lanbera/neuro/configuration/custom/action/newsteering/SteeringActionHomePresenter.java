/*
 * Keeps a working copy of one steering action and writes it back into the user configuration.
 * getSteeringPoseList must run first, because it sets newAction (and oldAction when editing), and
 * the split, preview, naming and save steps all read these. Edited steps reach the view through
 * the shared EVENT_BRAIN_SEND_DATA subject, and structure-match results from SocketManager arrive
 * through a second subscription; each subscribes at most once until it is disposed. Saving goes
 * from createNameActionDialog to onNameConfirmed, for validation and the duplicate-name check, and
 * then to saveActionToLocal on an IO thread, which swaps the action in mConfigurationInfo.ACTIONS
 * and restores the list if the write fails.
 */
package com.lanbera.neuro.configuration.custom.action.newsteering;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Presenter of the steering home, adapted from steering.SteeringActionEditPresenter: the action's
 * four direction steps, their editing in SteeringActionEditFragment (whose result arrives through
 * EVENT_BRAIN_SEND_DATA), the wheel preview and saving the action. oldAction is the stored action
 * (null for a new one); newAction is the working copy.
 */
public class SteeringActionHomePresenter extends RxMvpPresenter<SteeringActionHomeView> {

    /**
     * The step editor publishes its result here when it saves.
     */
    public static final Subject<StepEditData> EVENT_BRAIN_SEND_DATA = PublishSubject.<StepEditData>create().toSerialized();

    public AppDataManager mDataManager;
    public UserConfigurationOperateHelper mOperateHelper;
    /**
     * Read once in the constructor and possibly null; every use checks it, and saving changes its
     * ACTIONS list in place.
     */
    private UserConfigurationInfo mConfigurationInfo;
    public ActionInfo oldAction;
    public ActionInfo newAction;
    /**
     * Kept so mointorEditStep subscribes only once; clearData disposes it so a later call can
     * subscribe again.
     */
    private Disposable disposableEditStep;
    /**
     * Kept so monitorConfigurationStruct subscribes only once; clearData leaves it running.
     */
    private Disposable disposableMonitorConfigurationStruct;

    public SteeringActionHomePresenter() {
        mDataManager = AppDataManager.getInstance();
        // The configuration below comes from this helper, which is also what correctAction,
        // saveConfigurationInfo and the created and updated action notices go through.
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
    }

    /**
     * An id of -1 starts a new steering action (actType 2) with no steps; any other id edits a
     * copy of the stored action. The returned list is newAction.STEP itself.
     */
    public List<StepInfo> getSteeringPoseList(int oldActionId) {
        if (oldActionId == -1) {
            newAction = new ActionInfo();
            if (mConfigurationInfo != null) {
                // With no configuration, actIndex keeps its default value.
                newAction.actIndex = mConfigurationInfo.getNewActionId();
            }
            newAction.actType = 2;
            newAction.STEP = new ArrayList<>();
        } else {
            if (mConfigurationInfo != null) {
                oldAction = mConfigurationInfo.getActionById(oldActionId);
            }
            // newAction is a copy, so editing steps leaves the stored action, and the list holding
            // it, untouched until saveActionToLocal.
            newAction = (ActionInfo) ParcelHelper.copy(oldAction);
            // Ensures the returned list is never null; because it is newAction.STEP itself, steps
            // the caller adds land straight in the working copy.
            if (newAction.STEP == null) {
                newAction.STEP = new ArrayList<>();
            }
        }
        return newAction.STEP;
    }

    /**
     * Sorts each step's postures into the servo postures and the wheel rotations, by step index,
     * and tells the view which steps have data.
     */
    public void splitSteeringPose(List<StepInfo> stepList, SparseArray<ArrayList<ModelPostureInfo>> postureMap,
                                  SparseArray<ArrayList<ModelPostureInfo>> rotateMap) {
        // Both maps are cleared first so that steps missing from this list do not keep their old
        // entries; a null list leaves them empty and tells the view nothing.
        postureMap.clear();
        rotateMap.clear();
        if (stepList == null) {
            return;
        }
        for (StepInfo step : stepList) {
            ArrayList<ModelPostureInfo> postures = new ArrayList<>();
            ArrayList<ModelPostureInfo> rotates = new ArrayList<>();
            if (step.POSTURE != null) {
                for (ModelPostureInfo info : step.POSTURE) {
                    if (info.rotate) {
                        rotates.add(info);
                    } else {
                        postures.add(info);
                    }
                }
            }
            // Keyed by stepIndex, so a second step with the same index replaces the first in both
            // maps.
            postureMap.put(step.stepIndex, postures);
            rotateMap.put(step.stepIndex, rotates);
            if (getView() != null) {
                // For example, a step with two servo postures and no rotations is marked as having
                // data; a step whose POSTURE is null or empty is marked as empty.
                getView().setStepView(step.stepIndex, !postures.isEmpty() || !rotates.isEmpty());
            }
        }
    }

    /**
     * Hands each step the editor saves to the view, until clearData.
     */
    public void mointorEditStep() {
        // Subscribes again only after clearData or another dispose, so repeated calls never
        // deliver an edit twice.
        if (disposableEditStep == null || disposableEditStep.isDisposed()) {
            // The subject may be fed from any thread; observeOn moves delivery to the main thread
            // before the view is touched.
            disposableEditStep = EVENT_BRAIN_SEND_DATA
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StepEditData>() {
                        @Override
                        public void accept(StepEditData stepEditData) throws Exception {
                            if (getView() != null) {
                                getView().editStepDataSuccess(stepEditData);
                            }
                        }
                    }, new DefaultErrorConsumer());
            // Also registered under LIFECYCLE_DESTROY, so the presenter's lifecycle disposes it
            // too.
            add(disposableEditStep, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Drops the edit subscription and both actions; after this, newAction must be set again by
     * getSteeringPoseList before preview or save.
     */
    public void clearData() {
        if (disposableEditStep != null) {
            disposableEditStep.dispose();
        }
        oldAction = null;
        newAction = null;
    }

    /**
     * The working copy corrected for the model, as the wheel preview runs it.
     */
    public ActionInfo getPreviewAction() {
        // Corrects a copy, so correctAction's changes never reach the working copy that is saved.
        ActionInfo previewAction = (ActionInfo) ParcelHelper.copy(newAction);
        mOperateHelper.correctAction(previewAction);
        return previewAction;
    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    public void sendLockAllModel(boolean isLock) {
        mDataManager.commStopAndLockStructure(isLock);
    }

    public void sendFullStop() {
        Timber.i("sendFullStop ");
        // Same command as sendLockAllModel(true), with a log line.
        mDataManager.commStopAndLockStructure(true);
    }

    public void sendSteeringData(int turnState, int turbo, double angle, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> orientationMap) {
        mDataManager.commSendSteeringOperateData(turnState, turbo, angle, orientationMap);
    }

    public void startPreviewSteeringWheel() {
        if (isBrainConnect()) {
            // Sent only while the brain is connected; otherwise the call does nothing.
            mDataManager.commWatchStructureChange((byte) 0x03);
        }
    }

    public void stopPreviewSteeringWheel() {
        if (isBrainConnect()) {
            // Also skipped when the brain is not connected.
            mDataManager.commWatchStructureChange((byte) 0x02);
        }
    }

    /**
     * A match result of 1 reports a rematch; any other stops the robot after 30 ms and tells the
     * view the structure changed.
     */
    public void monitorConfigurationStruct() {
        // Subscribes once; a disposed subscription is replaced on the next call.
        if (disposableMonitorConfigurationStruct == null || disposableMonitorConfigurationStruct.isDisposed()) {
            disposableMonitorConfigurationStruct = SocketManager.getStructureMatchResultEvent()
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer isMatch) throws Exception {
                            // doOnNext runs on the emitting thread, before observeOn, so the stop
                            // is scheduled 30 ms after a mismatch without waiting for the main
                            // thread.
                            if (isMatch != 1) {
                                Observable.timer(30, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        sendFullStop();
                                    }
                                });
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer isMatch) throws Exception {
                            // A result of 1 means a rematch; any other value means the structure
                            // changed, and that case also got the delayed full stop above.
                            if (getView() != null) {
                                if (isMatch == 1) {
                                    getView().onRematchSuccess();
                                } else {
                                    getView().onConfigurationStructChanged();
                                }
                            }
                        }
                    }, new DefaultErrorConsumer());
            add(disposableMonitorConfigurationStruct, LIFECYCLE_DESTROY);
        }
    }

    /**
     * The name dialog shown on saving: title asks the question, ok saves under the typed name and
     * cancle closes the dialog, or with isExit leaves without saving. isSave tells whether there
     * are edits; an unchanged name with no edits needs no writing.
     */
    public BaseNoTitleDialogFragment2 createNameActionDialog(boolean isSave, int title, int ok, int cancle, boolean isExit) {
        // Inflated with the application context and no parent, because the dialog places the view
        // itself.
        View contentView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dialog_content_action_name_edit2, null, false);
        EditText etText = contentView.findViewById(R.id.et_text);
        etText.setHint(R.string.cr_custom_action_name_input);
        // When editing, the old name is filled in with the cursor at its end; a new action starts
        // blank and shows only the hint.
        if (oldAction != null && oldAction.actName != null) {
            etText.setText(oldAction.actName);
            etText.setSelection(oldAction.actName.length());
        }
        BaseNoTitleDialogFragment2 dialog = new BaseNoTitleDialogFragment2();
        dialog.setMessage(LanguageUtils.getLanguageString(title));
        dialog.setContent(contentView);
        // Outside touches are ignored, so the dialog closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmClickListener(ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed before it is checked, so surrounding spaces never count.
                onNameConfirmed(etText.getText().toString().trim(), isSave, isExit);
            }
        });
        dialog.setCancelClickListener(cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isExit the screen closes without saving; otherwise only the dialog closes.
                if (getView() != null) {
                    getView().hideDialog(null, "name_action_dialog", true);
                    if (isExit) {
                        getView().finish();
                    }
                }
            }
        });
        return dialog;
    }

    private void onNameConfirmed(String text, boolean isSave, boolean isExit) {
        // An invalid name stops here; the check is handed the view.
        if (!CheckInput.inputCheckActionName(getView(), text)) return;
        // String.valueOf turns a missing old name into the text "null". For example, old " Left "
        // compared with typed "Left" gives no change; a new action always counts as changed.
        boolean nameChange = oldAction == null || !text.equals(String.valueOf(oldAction.actName).trim());
        if (nameChange && mConfigurationInfo != null && mConfigurationInfo.ACTIONS != null) {
            // Looks for another action with the same name, skipping the one being edited by its
            // actIndex; the first clash shows the repeat toast and nothing is saved.
            for (ActionInfo action : mConfigurationInfo.ACTIONS) {
                if (oldAction != null && action.actIndex == oldAction.actIndex) {
                    continue;
                }
                if (text.equals(action.actName)) {
                    if (getView() != null) {
                        getView().showNegativeToast(R.string.cr_name_repeat, "");
                    }
                    return;
                }
            }
        }
        // Same name and no edits: nothing is written, and the view goes on as if the save had
        // succeeded.
        if (!nameChange && !isSave) {
            if (getView() != null) {
                getView().saveAction(isExit);
            }
            return;
        }
        // The name goes onto the working copy just before it is copied for saving.
        newAction.actName = text;
        saveActionToLocal(isExit);
    }

    /**
     * Replaces the stored action with the working copy (or adds it) and writes the configuration.
     */
    public void saveActionToLocal(boolean isExit) {
        Timber.i("saveActionToLocal newAction = %s", new Gson().toJson(newAction));
        add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Without a configuration the save reports false, which shows the save-error
                // toast.
                if (mConfigurationInfo == null) {
                    emitter.onNext(false);
                    return;
                }
                if (mConfigurationInfo.ACTIONS == null) {
                    mConfigurationInfo.ACTIONS = new ArrayList<>();
                }
                // The stored action is a copy, so later edits of the working copy stay unsaved
                // until the next save.
                ActionInfo saved = (ActionInfo) ParcelHelper.copy(newAction);
                int oldIndex = -1;
                if (oldAction != null) {
                    // The old position is taken before removal so a failed write can put the
                    // action back. The saved copy is appended, so editing B in [A, B, C] gives [A,
                    // C, B'].
                    oldIndex = mConfigurationInfo.ACTIONS.indexOf(oldAction);
                    mConfigurationInfo.ACTIONS.remove(oldAction);
                }
                mConfigurationInfo.ACTIONS.add(saved);
                // The outcome of this write decides between recording the change and rolling the
                // list back.
                boolean isSaved = mOperateHelper.saveConfigurationInfo();
                if (isSaved) {
                    // A new action is reported as created and a renamed one as updated; an edit
                    // that keeps the name reports neither.
                    if (oldAction == null) {
                        mOperateHelper.setNewCreatedAction(saved);
                    } else if (!TextUtils.equals(oldAction.actName, saved.actName)) {
                        mOperateHelper.setUpdateAction(saved);
                    }
                    // oldAction now points at the instance in the list, so the next save removes
                    // this copy rather than the earlier one.
                    oldAction = saved;
                    UserConfiguration userConfiguration = mOperateHelper.getUserConfiguration();
                    // Marks the user configuration for syncing, with its XML as not synced, and
                    // stores it locally.
                    SyncUserConfigurationModel.setDBSycnState(userConfiguration);
                    userConfiguration.is_xml_sync = false;
                    mDataManager.updateUserConfigurationsOfLocal(userConfiguration);
                } else {
                    // Rollback: removes the appended copy from the end, then puts the old action
                    // back at its place, so [A, C, B'] becomes [A, C] and then [A, B, C]; a new
                    // action is simply removed.
                    mConfigurationInfo.ACTIONS.remove(mConfigurationInfo.ACTIONS.size() - 1);
                    if (oldIndex >= 0) {
                        mConfigurationInfo.ACTIONS.add(oldIndex, oldAction);
                    }
                }
                emitter.onNext(isSaved);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSaved) throws Exception {
                        if (getView() == null) return;
                        if (isSaved) {
                            // The view decides what follows a successful save, using isExit.
                            getView().saveAction(isExit);
                        } else {
                            getView().showNegativeToast(R.string.cr_save_error, "");
                        }
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
    }
}
