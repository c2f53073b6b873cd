/*
 * Holds the database name, schema version and table names that DAO queries build their SQL from;
 * AvLibraryDao, for example, writes its queries with TABLE_CRAVINFO.
 */
package com.lanbera.neuro.data.db;

public class DBConstant {
    public static final String DB_NAME = "Neuro";
    public static final int DB_VERSION = 1;

    public static final String TABLE_USERS = "users";
    public static final String TABLE_COURSE = "courses";
    public static final String TABLE_ROLE_CONFIGURATION = "role_configurations";
    public static final String TABLE_OFFICIAL_CONFIGURATION = "official_configurations";
    public static final String TABLE_NEW_OFFICIAL_CONFIGURATION = "new_official_configurations";
    public static final String TABLE_USER_GRAPHICAL_PROGRAM = "user_graphical_program";
    public static final String TABLE_ROLE_GRAPHICAL_PROGRAM = "role_graphical_program";
    public static final String TABLE_USER_CONFIGURATION = "user_configurations";

    /**
     * Must equal the CRAVInfo name written literally in AvLibraryDao_Impl's SQL strings, which do
     * not read this constant.
     */
    public static final String TABLE_CRAVINFO = "CRAVInfo";
    public static final String TABLE_SYSTEM_MESSAGE = "system_message";
}
