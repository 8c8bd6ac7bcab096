/*
 * Keeps one shared cached DAO for WareDTO records behind a synchronized getInstance.
 */
package warehouse;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareDTO;

/**
 * Cached DAO for WareDTO, configured from db/srvSql.properties.
 */
public class WareDao extends CachedDao<WareDTO, BaseRestService<WareDTO, ?>> {

    private static WareDao instance;

    public WareDao() throws Exception {
        super(WareDTO.class, "db/srvSql.properties");
    }

    /**
     * Stores a fresh instance when none exists or the stored one's isOnline() is true; otherwise
     * it returns the stored instance.
     */
    public static synchronized WareDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareDao();
        }
        return instance;
    }
}
