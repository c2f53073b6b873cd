/*
 * Loads a role model's graphical programs from local storage, keeps those whose sync state is
 * neither 2 nor 3 in mGraphicList, and pushes them to RoleMenuView. It also marks a program for
 * deletion by changing its sync state and writing it back locally. deleteGraphical indexes into
 * mGraphicList, so it relies on an earlier getProgramList load having filled that list.
 */
package com.lanbera.neuro.role.program;

import com.google.gson.Gson;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.RoleConfiguration;
import com.lanbera.neuro.data.entity.RoleGraphicalProgram;
import com.lanbera.neuro.data.operate.RoleConfigurationOperateHelper;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class RoleMenuPresenter extends RxMvpPresenter<RoleMenuView> {
    private AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Programs currently shown in the view. It is rebuilt on every load, and deleteGraphical
     * removes entries from it by position.
     */
    private List<RoleGraphicalProgram> mGraphicList = new ArrayList<>();
    /**
     * Helper obtained through getOperateHelper(2) and cast. It receives each freshly loaded list
     * before that list is filtered.
     */
    public RoleConfigurationOperateHelper mOperateHelper = (RoleConfigurationOperateHelper) mDataManager.getOperateHelper(2);

    /**
     * Role whose model_id selects the programs to load. While it is null, getProgramList starts no
     * load.
     */
    private RoleConfiguration mConfiguration;

    /**
     * Starts an asynchronous load of the role's programs and returns at once. The returned list is
     * not the loaded data but ten new programs whose gui_name runs from gui-0 to gui-9. The real
     * result reaches the view later through refreshGraphicalProgramList.
     */
    public List<RoleGraphicalProgram> getProgramList() {
        List<RoleGraphicalProgram> list = new ArrayList<>();
        if (null != mConfiguration) {
            mDataManager.getLocalRoleGraphicalProgramsOfModel(mConfiguration.model_id)
                    .compose(SchedulerTransformer.<List<RoleGraphicalProgram>>IO2MainThread())
                    .subscribe(new Consumer<List<RoleGraphicalProgram>>() {
                        @Override
                        public void accept(List<RoleGraphicalProgram> roleGraphicalPrograms) throws Exception {
                            // The helper gets the whole loaded list before the loop below removes
                            // the displayable programs from that same list object.
                            mOperateHelper.setGraphicList(roleGraphicalPrograms);
                            // Clearing first keeps repeated loads from piling duplicate entries
                            // into the shown list.
                            mGraphicList.clear();
                            if (null != roleGraphicalPrograms && roleGraphicalPrograms.size() > 0) {
                                Iterator<RoleGraphicalProgram> iterator = roleGraphicalPrograms.iterator();
                                while (iterator.hasNext()) {
                                    RoleGraphicalProgram program = iterator.next();
                                    // Entries with state 2 or 3 stay in the source list and are
                                    // not shown. Every other entry moves into mGraphicList in load
                                    // order.
                                    if (program.db_sync_state != 2 && program.db_sync_state != 3) {//是否需要展示
                                        iterator.remove();
                                        mGraphicList.add(program);
                                    }
                                }
                            }
                            Timber.i("programList : %s", (null == mGraphicList ? "null" : new Gson().toJson(mGraphicList)));
                            // The view may have detached while the load ran, in which case the
                            // refresh is skipped.
                            if (getView() != null) {
                                getView().refreshGraphicalProgramList(mGraphicList);
                            }
                        }
                    }, new DefaultErrorConsumer());
        }

        for (int i = 0; i < 10; i++) {
            RoleGraphicalProgram program = new RoleGraphicalProgram();
            program.gui_name = "gui-" + i;
            list.add(program);
        }
        return list;
    }

    /**
     * Treats position as one-based: position 3 on a list of 3 removes index 2. The entry leaves
     * mGraphicList at once, but the view is not refreshed here.
     */
    public void deleteGraphical(int position) {
        Timber.i("position = %d size = %d", position, mGraphicList.size());
        if (mGraphicList.size() > position - 1) {
            RoleGraphicalProgram program = mGraphicList.remove(position - 1);
            Timber.i("position = %d delete GraphicalProgram = %s ", position, new Gson().toJson(program));
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // State 0 becomes 2 and any other state becomes 3. Both are values the load
                    // filter hides, so the program drops out of later loads.
                    if (program.db_sync_state == 0) {//未同步到服务器 --- 直接删除
                        program.db_sync_state = 2;
                    } else {
                        program.db_sync_state = 3;
                    }
                    // The local update runs only when the subscription below starts this
                    // Observable.
                    mDataManager.updateRoleGraphicalProgramsOfLocal(program);
                }
            }).compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    }, new DefaultErrorConsumer());
        }
    }
}
