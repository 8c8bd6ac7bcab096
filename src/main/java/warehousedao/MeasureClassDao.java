/*
 * Keeps one shared cached DAO for MeasureClassDTO records, reached through a synchronized
 * getInstance.
 */
package warehousedao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.MeasureClassDTO;

/**
 * Cached DAO for MeasureClassDTO, configured from db/srvSql.properties.
 */
public class MeasureClassDao extends CachedDao<MeasureClassDTO, BaseRestService<MeasureClassDTO, ?>> {

    private static MeasureClassDao instance;

    public MeasureClassDao() throws Exception {
        super(MeasureClassDTO.class, "db/srvSql.properties");
    }

    /**
     * A new instance replaces the stored one when none is stored or the stored one's isOnline() is
     * true; otherwise the stored one is returned.
     */
    public static synchronized MeasureClassDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new MeasureClassDao();
        }
        return instance;
    }
}
