/*
 * Keeps one shared cached DAO for WareInstanceDTO records, reached through a synchronized
 * getInstance.
 */
package warehousedao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareInstanceDTO;

/**
 * Cached DAO for WareInstanceDTO, configured from db/srvSql.properties.
 */
public class WareInstanceDao extends CachedDao<WareInstanceDTO, BaseRestService<WareInstanceDTO, ?>> {

    private static WareInstanceDao instance;

    public WareInstanceDao() throws Exception {
        super(WareInstanceDTO.class, "db/srvSql.properties");
    }

    /**
     * Builds and stores a new instance when none is stored or the stored one reports isOnline();
     * otherwise it returns the stored instance.
     */
    public static synchronized WareInstanceDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareInstanceDao();
        }
        return instance;
    }
}
