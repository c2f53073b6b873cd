package com.lanbera.neuro.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanbera.neuro.community.bean.SystemMessage;
import com.lanbera.neuro.data.entity.AvLibrary;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.entity.RoleConfiguration;
import com.lanbera.neuro.data.entity.RoleGraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;

/**
 * The app's Room database "Neuro". The schema and the DAOs are implemented by NeuroDatabase_Impl.
 */
@Database(entities = {UserInfo.class, OfficialConfiguration2.class, UserConfiguration.class, GraphicalProgram.class,
        SystemMessage.class, RoleConfiguration.class, RoleGraphicalProgram.class, AvLibrary.class}, version = 9, exportSchema = false)
public abstract class NeuroDatabase extends RoomDatabase {

    private static final String DB_NAME = "Neuro";

    private static volatile NeuroDatabase INSTANCE;

    public abstract UserDao userDao();

    public abstract OfficialConfigurationNewDao officialConfigurationDao();

    public abstract RoleConfigurationDao roleConfigurationDao();

    public abstract UserConfigurationDao userConfigurationDao();

    public abstract GraphicalProgramDao graphicalProgramDao();

    public abstract SystemMessageDao systemMessageDao();

    public abstract RoleGraphicalProgramDao roleGraphicalProgramDao();

    public abstract AvLibraryDao avLibraryDao();

    /**
     * DbHelper queries synchronously, also from the main thread.
     */
    public static NeuroDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (NeuroDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), NeuroDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
