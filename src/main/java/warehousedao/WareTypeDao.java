/*
 * Keeps one shared cached DAO for WareTypeDTO records behind a synchronized getInstance.
 */
package warehousedao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareTypeDTO;

/**
 * Cached DAO for WareTypeDTO, configured from db/srvSql.properties.
 */
public class WareTypeDao extends CachedDao<WareTypeDTO, BaseRestService<WareTypeDTO, ?>> {

    private static WareTypeDao instance;

    public WareTypeDao() throws Exception {
        super(WareTypeDTO.class, "db/srvSql.properties");
    }

    /**
     * A new instance replaces the stored one when none is stored or the stored one's isOnline() is
     * true; otherwise the stored one is returned.
     */
    public static synchronized WareTypeDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareTypeDao();
        }
        return instance;
    }
}
