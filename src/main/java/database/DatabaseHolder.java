/*
 * Builds the local SQLite cache schema from property assets. On first creation, onCreate scans
 * each listed properties file and, for every non-empty X_TABLE entry, issues CREATE TABLE from the
 * matching field and type lists. getInstance makes one shared helper on AppHolder.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torratia.j_imsmobile.application.AppHolder;

import java.util.Properties;

import m5.PropertiesLoader;

/**
 * The local SQLite database of CachedDao. Its tables are those the db/*.properties assets name:
 * for an entity X, X_TABLE with the columns X_SELECT_FIELDS of types X_FIELDS_TYPE.
 */
public class DatabaseHolder extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "j-ims-cache.db";
    /**
     * onUpgrade does nothing, so raising this number runs no change on an existing database.
     * onCreate runs only when the database file does not yet exist.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String[] SQL_PROPERTIES = {"db/aptSql.properties", "db/fltSql.properties",
            "db/hrvoSql.properties", "db/orgSql.properties", "db/srvSql.properties"};

    private static DatabaseHolder instance;

    private final Context context;

    private DatabaseHolder(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized DatabaseHolder getInstance() {
        if (instance == null) {
            // AppHolder serves as the Context here, so it must already be available when the first
            // caller arrives.
            instance = new DatabaseHolder(AppHolder.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String file : SQL_PROPERTIES) {
            Properties properties = PropertiesLoader.loadProperties(this.context, file);
            for (String key : properties.stringPropertyNames()) {
                String table = properties.getProperty(key);
                // Keys not ending in _TABLE, and table entries with an empty name, create nothing.
                if (!key.endsWith("_TABLE") || table.isEmpty()) {
                    continue;
                }
                // For example, key CITY_TABLE gives entity CITY. CITY_SELECT_FIELDS "OID,NAME"
                // with CITY_FIELDS_TYPE "INTEGER,TEXT" then builds "(OID INTEGER, NAME TEXT)".
                String entity = key.substring(0, key.length() - "_TABLE".length());
                String[] fields = properties.getProperty(entity + "_SELECT_FIELDS", "").split(",");
                String[] types = properties.getProperty(entity + "_FIELDS_TYPE", "").split(",");
                StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (");
                // The loop runs over the fields, so the type list needs at least as many entries,
                // or types[i] throws ArrayIndexOutOfBoundsException.
                for (int i = 0; i < fields.length; i++) {
                    sql.append(i > 0 ? ", " : "").append(fields[i]).append(' ').append(types[i]);
                }
                db.execSQL(sql.append(')').toString());
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
