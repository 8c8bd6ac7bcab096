/*
 * Keeps one shared cached DAO for UnitMeasureDTO records behind a synchronized getInstance.
 */
package warehousedao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.UnitMeasureDTO;

/**
 * Cached DAO for UnitMeasureDTO, configured from db/srvSql.properties.
 */
public class UnitMeasureDao extends CachedDao<UnitMeasureDTO, BaseRestService<UnitMeasureDTO, ?>> {

    private static UnitMeasureDao instance;

    public UnitMeasureDao() throws Exception {
        super(UnitMeasureDTO.class, "db/srvSql.properties");
    }

    /**
     * Stores a fresh instance when none exists or the stored one reports isOnline(); otherwise it
     * returns the stored instance unchanged.
     */
    public static synchronized UnitMeasureDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new UnitMeasureDao();
        }
        return instance;
    }
}
