/*
 * Keeps a local SQLite copy of one entity type and, when a remote service of type P is given,
 * keeps it in step with that service. The constructor reads the table name, column list and column
 * types from a properties file, using keys prefixed with the entity's simple class name.
 * Reflection maps each listed column to the entity's get/set pair: readDto uses it for cursor
 * rows, and toContentValues uses it for writes. Reads and counts query the local table first when
 * the entity carries DTOCachedItem and a table name is set. The remote result then replaces the
 * local one, and each remote item is written back through saveDto with localSaveOnly true. The
 * static cacheTimeout and userOid are shared by every instance and subclass.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garsavan.db.annotation.DTOCachedItem;
import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;
import com.torratia.j_imsmobile.application.AppHolder;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import database.DatabaseHolder;
import m5.PropertiesLoader;
import app.rest.BaseRestService;

/**
 * T is the cached entity type. P is the remote service whose count, countPages, selectList,
 * findByOid, insert, update, delete and getCacheTimeout calls this DAO makes.
 */
public abstract class CachedDao<T extends PersistentDTO, P extends BaseRestService<T, ?>> {
    protected String tableName;
    /**
     * Column names, in the same order as fieldTypes. Each name with its first letter capitalized
     * also names the entity's getter and setter, e.g. column oid maps to getOid and setOid.
     */
    protected String[] selectFields;
    /**
     * SQLite type text for each column. readColumn only checks whether it contains TEXT, INTEGER
     * or REAL, so a value such as INTEGER NOT NULL also matches.
     */
    protected String[] fieldTypes;
    protected Class<T> entityClass;
    protected P remote;
    protected String className;
    protected Properties properties;
    /**
     * Static, so every DAO sees one value. Besides being the timeout, it is the page size in
     * selectList and the divisor in countItems.
     */
    protected static long cacheTimeout;
    protected static Long userOid;

    private static final String TAG = "a";


    public CachedDao(Class<T> entityClass,
                     String classProperties) throws Exception {
        // Passes no remote, so this DAO reads and writes only the local table.
        this(entityClass, classProperties, 0, null);
    }

    public static int getSchemaVersion() {
        return 1;
    }

    public CachedDao(Class<T> entityClass,
                     String classProperties,
                     P remote) throws Exception {
        this(entityClass, classProperties, 0, remote);
    }


    @SuppressWarnings("unused")
    public CachedDao(Class<T> entityClass,
                     String classProperties,
                     long cacheTimeout,
                     P remote) throws Exception {
        try {
            this.entityClass = entityClass;
            this.remote = remote;
            this.className = this.entityClass.getSimpleName();
            // Properties come from the file named by classProperties; the keys below are read as,
            // for example, Customer_TABLE for an entity class named Customer.
            this.properties = PropertiesLoader.loadProperties(AppHolder.getInstance(), classProperties);

            // A missing key gives the empty-string default, and splitting it yields a one-element
            // array holding an empty string, not an empty array.
            this.selectFields = properties.getProperty(className + "_SELECT_FIELDS", "").split(",");
            this.fieldTypes = properties.getProperty(className + "_FIELDS_TYPE", "").split(",");
            this.tableName = properties.getProperty(className + "_TABLE", "");

            if (this.selectFields == null)
                throw new Exception("Null fieldsArray value not allowed");
            if (this.fieldTypes == null)
                throw new Exception("Null fieldsTypeArray value not allowed");
            if (this.tableName == null)
                throw new Exception("Null table value not allowed");
            // readDto and toContentValues read both arrays in parallel by the same index, so their
            // lengths must match.
            if (this.selectFields.length != this.fieldTypes.length)
                throw new Exception("Fields lenght not equals FIelds type lenght");

            // Applies the default of 300 only while no value is set, so a value set earlier
            // through setCacheTimeout is kept for all instances.
            if (CachedDao.cacheTimeout == 0)
                CachedDao.cacheTimeout = 300; //300 secondi di Timeout default

        } catch (Exception e) {

            // Logs and rethrows, so a DAO with a mismatched configuration is never returned to the
            // caller.
            Log.e(TAG, e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Accepts null and already-closed cursors, so callers can call it without checking first.
     */
    protected void closeCursor(Cursor c) {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    /**
     * Builds one entity from the cursor's current row. For each configured column it finds the
     * getter, then uses the getter's return type both to pick the setter and to tell readColumn
     * how to convert the value. Columns without a getter are skipped. Any reflection failure,
     * including a missing no-argument constructor, makes the result null rather than a partly
     * filled entity.
     */
    private T readDto(Cursor c) {
        T o = null;
        try {
            if (c != null) {
                o = this.entityClass.newInstance();

                Method m;
                Method s;
                Object v;
                for (int i = 0; i < this.selectFields.length; i++) {
                    int colIndex = c.getColumnIndex(this.selectFields[i]);
                    String capColumnaName = this.selectFields[i].substring(0, 1).toUpperCase() + this.selectFields[i].substring(1);


                    m = findMethod("get" + capColumnaName, null);
                    if (m != null) {

                        s = findMethod("set" + capColumnaName, m.getReturnType());
                        v = this.readColumn(c, this.selectFields[i], this.fieldTypes[i], m.getReturnType());

                        // A getter without a matching setter leaves that field at the value the
                        // constructor gave it.
                        if (s != null)
                            s.invoke(o, v);
                    }
                }
            }
        } catch (Exception e) {
            o = null;
            Log.e(TAG, e.getMessage(), e);
        }

        return o;
    }

    /**
     * Converts bind values into the strings that rawQuery and delete expect. Booleans become 1 or
     * 0, and Date and Calendar become epoch milliseconds, e.g. a Date one second after the epoch
     * becomes 1000. A null array gives an empty array. A null element or an unlisted type leaves a
     * null slot, because instanceof is false for null.
     */
    private String[] toStringArgs(Object[] args) {
        String[] stringArgs = new String[0];

        if (args != null) {
            stringArgs = new String[args.length];
        }

        for (int i = 0; i < stringArgs.length; i++) {

            if (args[i] instanceof String) {
                stringArgs[i] = (args[i] != null ? (String) args[i] : "");
            } else if (args[i] instanceof Integer) {
                stringArgs[i] = (args[i] != null ? "" + (Integer) args[i] : "");
            } else if (args[i] instanceof Long) {
                stringArgs[i] = (args[i] != null ? "" + (Long) args[i] : "");
            } else if (args[i] instanceof Short) {
                stringArgs[i] = (args[i] != null ? "" + (Short) args[i] : "");
            } else if (args[i] instanceof Boolean) {
                stringArgs[i] = (args[i] != null ? ((boolean) (Boolean) args[i] ? "1" : "0") : "0");
            } else if (args[i] instanceof Date) {
                stringArgs[i] = (args[i] != null ? "" + ((Date) args[i]).getTime() : "");
            } else if (args[i] instanceof Calendar) {
                stringArgs[i] = (args[i] != null ? "" + ((Calendar) args[i]).getTime().getTime() : "");
            }
        }

        return stringArgs;
    }

    /**
     * Picks the cursor getter from the pair of the entity's return type and the declared column
     * type. A pair not listed here, such as an Integer field over a TEXT column, returns null. SQL
     * NULL also returns null, and a cursor or parse error is logged and returns null instead of
     * failing the whole row.
     */
    private Object readColumn(Cursor c, String column, String type, Class<?> returnType) {
        Object v = null;

        try {
            if (!c.isNull(c.getColumnIndex(column))) {
                if (returnType.equals(String.class) && type.contains("TEXT")) {
                    v = c.getString(c.getColumnIndex(column));
                } else if (returnType.equals(Integer.class) && (type.contains("INTEGER") || type.contains("REAL"))) {
                    v = c.getInt(c.getColumnIndex(column));
                } else if (returnType.equals(Long.class) && (type.contains("INTEGER") || type.contains("REAL"))) {
                    v = c.getLong(c.getColumnIndex(column));
                } else if (returnType.equals(Short.class) && (type.contains("INTEGER") || type.contains("REAL"))) {
                    v = c.getShort(c.getColumnIndex(column));
                } else if (returnType.equals(Boolean.class) && (type.contains("INTEGER") || type.contains("REAL"))) {
                    // Any nonzero stored value reads as true, matching the 1 and 0 that
                    // toStringArgs binds.
                    v = new Boolean(c.getShort(c.getColumnIndex(column)) != 0);
                } else if (returnType.equals(Date.class)) {
                    // A stored value of 0 or below counts as no date and leaves null. Positive
                    // INTEGER or REAL values are taken as epoch milliseconds.
                    if (c.getLong(c.getColumnIndex(column)) > 0) {
                        if (type.contains("INTEGER") || type.contains("REAL")) {
                            v = new Date(c.getLong(c.getColumnIndex(column)));
                        } else if (type.contains("TEXT")) {
                            // Text must match this pattern, for example hours, minutes, seconds
                            // and milliseconds after the date. Otherwise parse throws, the catch
                            // below logs it, and the result stays null. Parsing uses the default
                            // time zone.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                            v = format.parse(c.getString(c.getColumnIndex(column)));
                        }
                    }
                } else if (returnType.equals(Calendar.class)) {
                    if (c.getLong(c.getColumnIndex(column)) > 0) {
                        // A new Calendar in the default zone and locale; its instant is then
                        // replaced by the stored one.
                        v = Calendar.getInstance();

                        if (type.contains("INTEGER") || type.contains("REAL")) {
                            ((Calendar) v).setTime(new Date(c.getLong(c.getColumnIndex(column))));
                        } else if (type.contains("TEXT")) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                            ((Calendar) v).setTime(format.parse(c.getString(c.getColumnIndex(column))));
                        }
                    }
                }
            }

        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);

        }

        return v;
    }

    /**
     * Searches the entity class, then each superclass, for a declared method of any visibility
     * with this name. It looks for one parameter of parameterType, or no parameters when
     * parameterType is null. The nearest declaration wins, and null comes back when no class in
     * the chain declares the method.
     */
    private Method findMethod(String methodName, Class parameterType) {

        Class cls = this.entityClass;

        Class[] parametri = new Class[]{parameterType};

        Method m = null;

        while (cls != null && m == null) {
            try {
                if (parametri[0] != null) {
                    m = cls.getDeclaredMethod(methodName, parametri);
                } else {
                    m = cls.getDeclaredMethod(methodName);
                }
            } catch (Exception ignored) {
            }

            cls = cls.getSuperclass();
        }

        return m;
    }

    /**
     * Applies the 300 default lazily, so static callers get it even before any DAO is built. A
     * value set to 0 is therefore replaced by 300 on the next read.
     */
    public static long getCacheTimeout() {
        if (CachedDao.cacheTimeout == 0) {
            CachedDao.cacheTimeout = 300; //300 secondi di Timeout default
        }

        return CachedDao.cacheTimeout;
    }

    /**
     * Takes effect for every DAO at once, including the page size used by selectList.
     */
    public static void setCacheTimeout(long timeout) {
        CachedDao.cacheTimeout = timeout;
    }

    /**
     * The oid of the signed-in user, shared by every CachedDao instance.
     */
    public static void setUserOid(Long userOid) {
        CachedDao.userOid = userOid;
    }



    /**
     * Counts local rows matching the FilterSqlBuilder clause plus an optional raw fragment. When a
     * remote is set, it then asks the remote, which receives only the filters and extra
     * parameters, not rawWhereClause or entity. The remote number is returned; without a remote
     * the local count stands, and an exception gives 0.
     */
    public long count(String rawWhereClause,
                      T entity,
                      List<DTOFilter> filters,
                      Object... additionalParameters) {

        Long rowCount = null;

        try {
            // cerco prima in locale
            if (
                    this.tableName != null &&
                            !this.tableName.isEmpty() &&
                            this.entityClass.isAnnotationPresent(DTOCachedItem.class)

                    ) {

                SQLiteDatabase db = DatabaseHolder.getInstance().getReadableDatabase();

                // Build where
                String sql = "SELECT * FROM " + this.tableName;

                FilterSqlBuilder<T> filterSqlBuilder = new FilterSqlBuilder<>(this.entityClass, this.properties, entity, filters, additionalParameters);
                // The raw fragment is appended directly after any filter clause, with no AND
                // added, so it must carry its own connector when filters are present, e.g. AND oid
                // = 5.
                sql += filterSqlBuilder.getWhereClause();

                if (rawWhereClause != null && rawWhereClause.length() > 0) {
                    if (sql.indexOf("WHERE") < 0)
                        sql = sql + " WHERE ";

                    sql += rawWhereClause;
                }

                // Counts by loading the matching rows and reading the cursor size. Bind values
                // come only from filterSqlBuilder.
                Cursor c = db.rawQuery(sql, this.toStringArgs(filterSqlBuilder.getParams()));
                rowCount = (long) c.getCount();
                closeCursor(c);
            }

            // poi cerco in remoto
            if (this.remote != null) {
                // verifico il totale remoto

                Long remoteCount = this.remote.count(filters, additionalParameters);

                if (rowCount != null) {
                    // Any mismatch clears the whole local table. Example: 12 local rows against a
                    // remote count of 15 clears the table and returns 15. A null remote count also
                    // differs, so it clears the table and the method returns 0.
                    if (!rowCount.equals(remoteCount)) {
                        // resetto tutta la cache
                        deleteAll();
                    }
                }

                rowCount = remoteCount;

            }

        } catch (Exception e) {

            rowCount = 0L;

            Log.e(TAG, e.getMessage(), e);

        }

        return rowCount != null ? rowCount : 0L;
    }

    /**
     * Deletes from the local table only, never from the remote. A null where clause removes every
     * row. The extra parameters are bound through toStringArgs to the clause's ? placeholders, and
     * any failure is logged and reported as 0 rows.
     */
    public long deleteRows(String rawWhereClause,
                           Object... additionalParameters) {
        long affectedRows = 0;

        try {
            if (this.tableName != null && !this.tableName.isEmpty()) {

                affectedRows = DatabaseHolder.getInstance().getWritableDatabase().delete(this.tableName, rawWhereClause, this.toStringArgs(additionalParameters));

            }
        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);

        }

        return affectedRows;
    }

    public long deleteAll() {

        // The empty varargs array binds nothing, which suits the null clause.
        return this.deleteRows(null);
    }

    /**
     * Deletes on the remote first and touches the local row only when the remote reports success.
     * Without a remote, or when the remote call fails, nothing is deleted and the result is false.
     * Otherwise the result is true only if at least one local row was removed.
     */
    public boolean deleteEntity(T entity,
                                Object... additionalParameters) {
        boolean deleted = false;

        try {
            // cancello prima in remoto
            if (this.remote != null) {
                try {

                    deleted = this.remote.delete(entity, additionalParameters);

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            if (deleted) {
                if (this.tableName != null && !this.tableName.isEmpty()) {
                    SQLiteDatabase db = DatabaseHolder.getInstance().getWritableDatabase();

                    // The server oid takes priority. Example: oid 42 with cacheOid 7 deletes where
                    // oid = 42, while a null oid falls back to cacheOid = 7.
                    String sql = "cacheOid = " + entity.getCacheOid();

                    if (entity.getOid() != null)
                        sql = "oid = " + entity.getOid();

                    long n = db.delete(this.tableName, sql, null);

                    deleted = n > 0;

                }
            }
        } catch (Exception e) {

            deleted = false;

            Log.e(TAG, e.getMessage(), e);

        }

        return deleted;
    }

    /**
     * Reads each configured column's getter and stores the value under the column name. Date and
     * Calendar are stored as epoch milliseconds, so readColumn can rebuild them from INTEGER or
     * REAL columns. Columns without a getter, and values of other types, are left out. A null
     * entity or any reflection error returns null.
     */
    public ContentValues toContentValues(T entity) {
        ContentValues cv = null;

        try {

            if (entity != null) {
                cv = new ContentValues();

                Method m;
                Object v;
                for (int i = 0; i < this.selectFields.length; i++) {
                    String capColumnName = this.selectFields[i].substring(0, 1).toUpperCase() + this.selectFields[i].substring(1);


                    m = findMethod("get" + capColumnName, null);
                    if (m != null) {

                        v = m.invoke(entity);

                        if (v == null)
                            cv.putNull(this.selectFields[i]);
                        else if (v instanceof String)
                            cv.put(this.selectFields[i], (String) v);
                        else if (v instanceof Integer)
                            cv.put(this.selectFields[i], (Integer) v);
                        else if (v instanceof Long)
                            cv.put(this.selectFields[i], (Long) v);
                        else if (v instanceof Short)
                            cv.put(this.selectFields[i], (Short) v);
                        else if (v instanceof Boolean)
                            cv.put(this.selectFields[i], (Boolean) v);
                        else if (v instanceof Date)
                            cv.put(this.selectFields[i], ((Date) v).getTime());
                        else if (v instanceof Calendar)
                            cv.put(this.selectFields[i], ((Calendar) v).getTime().getTime());

                    }
                }

            }

        } catch (Exception e) {

            cv = null;

            Log.e(TAG, e.getMessage(), e);

        }

        return cv;
    }

    /**
     * With a remote, the value it reports replaces the shared timeout for every DAO, and a failure
     * falls back to 300. Without a remote, only the 0-to-300 default applies.
     */
    public long fetchCacheTimeout() {
        if (CachedDao.cacheTimeout == 0)
            CachedDao.cacheTimeout = 300; //300 secondi di Timeout default

        if (this.remote != null) {
            try {

                CachedDao.cacheTimeout = this.remote.getCacheTimeout();

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                CachedDao.cacheTimeout = 300; // 5 minuti
            }
        }

        return CachedDao.cacheTimeout;
    }

    /**
     * Asks the remote for its page count first. The count is computed locally only when there is
     * no remote, or the call failed or returned null: the local count divided by the shared
     * cacheTimeout, rounded up. Example: 601 rows with a timeout of 300 gives ceil(2.003) = 3. The
     * local count goes through count, which still calls the remote when one is set.
     */
    public long countItems(List<DTOFilter> filters, Object... additionalParameters) {
        Long rowCount = null;

        try {
            if (this.remote != null) {
                try {
                    rowCount = this.remote.countPages(filters, additionalParameters);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            if (rowCount == null) {
                // cerco prima in locale
                if (
                        this.tableName != null &&
                                !this.tableName.isEmpty() &&
                                this.entityClass.isAnnotationPresent(DTOCachedItem.class)
                        ) {
                    long lr = this.count(null, null, filters, additionalParameters);
                    long lx = CachedDao.getCacheTimeout();

                    float rows = lr;

                    float fx = rows / lx;

                    rowCount = (long) Math.ceil(fx);
                }
            }

        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);

        }

        return rowCount != null ? rowCount : 0L;
    }

    public P getRemote() {
        return this.remote;
    }


    /**
     * Unless localSaveOnly is set, it inserts through the remote when the entity has no oid and
     * updates it otherwise, then continues with the object the remote returns. A remote failure is
     * logged, and the local copy is still saved. For cached entity types it then stamps
     * lastCacheUpdateTs and writes the row to the table.
     */
    public T saveDto(boolean localSaveOnly, T entity,
                     Object... additionalParameters) {

        T savedEntity = null;

        try {
            if (!localSaveOnly && this.remote != null) {
                try {
                    // If the remote returns null, the local step below throws. That exception is
                    // caught, and the method returns null.
                    if (entity.getOid() == null) {
                        entity = this.remote.insert(entity, additionalParameters);
                    } else {
                        entity = this.remote.update(entity, additionalParameters);
                    }

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            if (
                    this.tableName != null &&
                            !this.tableName.isEmpty() &&
                            this.entityClass.isAnnotationPresent(DTOCachedItem.class)
                    ) {
                // storicizzazione momento cache
                entity.setLastCacheUpdateTs(new Date());

                // salvataggio in db
                SQLiteDatabase db = DatabaseHolder.getInstance().getWritableDatabase();
                ContentValues cv = this.toContentValues(entity);

                if (entity.getCacheOid() == null) {
                    // The new row id becomes cacheOid. SQLiteDatabase.insert returns -1 when the
                    // insert fails, and that value is stored as well.
                    entity.setCacheOid(db.insert(this.tableName, null, cv));
                } else {

                    long n;

                    String sql = "cacheOid = " + entity.getCacheOid();

                    if (entity.getOid() != null)
                        sql = "oid = " + entity.getOid();

                    n = db.update(this.tableName, cv, sql, null);

                    // Any count other than exactly one row clears cacheOid, e.g. 0 when no row
                    // matched, so the next save inserts a new row.
                    if (n != 1) {
                        entity.setCacheOid(null);
                    }

                }

            }

            savedEntity = entity;

        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);

        }

        return savedEntity;
    }

    /**
     * False without a remote; otherwise the remote decides.
     */
    public boolean isOnline() {
        return this.getRemote() != null ? this.getRemote().isOnline() : false;
    }

    /**
     * Looks in the local table first and uses the result only when exactly one row matches and it
     * has not expired. Otherwise it asks the remote, and a found entity is written to the cache
     * without another remote call.
     */
    public T findByOid(Long oid) {
        T dto = null;
        try {
            if (
                    this.tableName != null &&
                            !this.tableName.isEmpty() &&
                            this.entityClass.isAnnotationPresent(DTOCachedItem.class)
                    ) {

                // Page -1 skips the LIMIT. With entity and filters null, the raw oid clause is the
                // only local condition.
                List<T> list = this.selectList(-1, null, "oid = " + oid, null, null);
                if (list.size() == 1) {
                    dto = list.get(0);
                }
            }

            if (dto == null || dto.isCacheExpired()) {

                if (this.remote != null) {

                    dto = this.remote.findByOid(oid);

                    if (dto != null) {
                        this.saveDto(true, dto);
                    }

                }

            }
        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);

        }

        return dto;
    }

    /**
     * Queries the local table with the filters, the raw clause, ORDER BY and, for page 0 or above,
     * a LIMIT window. When a remote is set, its list replaces the local one entirely. With no
     * remote and no matching local row, the result is null rather than an empty list.
     */
    public List<T> selectList(final long page, final String orderBy, final String rawWhereClause, T entity, List<DTOFilter> filters, final Object... additionalParameters) {
        List<T> list = null;

        try {
            // cerco prima in locale
            if (
                    this.tableName != null &&
                            !this.tableName.isEmpty() &&
                            this.entityClass.isAnnotationPresent(DTOCachedItem.class)
                    ) {

                SQLiteDatabase db = DatabaseHolder.getInstance().getReadableDatabase();

                // Build where and orderBy
                String sql = "SELECT * FROM " + this.tableName;

                FilterSqlBuilder<T> filterSqlBuilder = new FilterSqlBuilder<>(this.entityClass, this.properties, entity, filters, additionalParameters);
                sql += filterSqlBuilder.getWhereClause();

                if (rawWhereClause != null && rawWhereClause.length() > 0) {
                    if (sql.indexOf("WHERE") < 0)
                        sql = sql + " WHERE ";

                    sql += rawWhereClause;
                }

                if (orderBy != null && orderBy.length() > 0)
                    sql += " ORDER BY " + orderBy;

                if (page >= 0) {
                    // The page size is the shared cacheTimeout. With 300 and page 2, the window is
                    // LIMIT 600,300, that is rows 600 to 899.
                    long startIndex = page * CachedDao.cacheTimeout;
                    long endIndex = startIndex + CachedDao.cacheTimeout;

                    sql += " LIMIT " + startIndex + "," + (endIndex - startIndex);
                }

                Cursor c = db.rawQuery(sql, this.toStringArgs(filterSqlBuilder.getParams()));

                if (c.getCount() > 0) {
                    list = new ArrayList<T>();
                    // A fresh cursor sits before the first row, so it must be moved first. A row
                    // that readDto cannot build is added as null.
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        list.add(this.readDto(c));
                        c.moveToNext();
                    }
                }

                closeCursor(c);

            }

            // poi cerco in remoto
            if (this.remote != null) {
                // The remote receives page, orderBy and filters, but not rawWhereClause or entity.
                list = this.remote.selectList(page, orderBy, filters, additionalParameters);

                for (T dto : list) {
                    // localSaveOnly true refreshes each cached row without sending the item back
                    // to the remote.
                    saveDto(true, dto);
                }
            }
        } catch (Exception e) {

            Log.e(TAG, e.getMessage(), e);

        }

        return list;
    }
}
