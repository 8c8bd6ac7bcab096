/*
 * Keeps one shared cached DAO for WareBrandTypeDTO records, reached through a synchronized
 * getInstance.
 */
package warehousedao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareBrandTypeDTO;

/**
 * Cached DAO for WareBrandTypeDTO, configured from db/srvSql.properties.
 */
public class WareBrandTypeDao extends CachedDao<WareBrandTypeDTO, BaseRestService<WareBrandTypeDTO, ?>> {

    private static WareBrandTypeDao instance;

    public WareBrandTypeDao() throws Exception {
        super(WareBrandTypeDTO.class, "db/srvSql.properties");
    }

    /**
     * Builds and stores a new instance when none is stored or the stored one's isOnline() is true;
     * otherwise it returns the stored instance.
     */
    public static synchronized WareBrandTypeDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareBrandTypeDao();
        }
        return instance;
    }
}
