/*
 * Keeps one shared cached DAO for WareModelDTO records behind a synchronized getInstance.
 */
package warehouse;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareModelDTO;

/**
 * Cached DAO for WareModelDTO, configured from db/srvSql.properties.
 */
public class WareModelManager extends CachedDao<WareModelDTO, BaseRestService<WareModelDTO, ?>> {

    private static WareModelManager instance;

    public WareModelManager() throws Exception {
        super(WareModelDTO.class, "db/srvSql.properties");
    }

    /**
     * Builds and stores a new instance when none is stored or the stored one reports isOnline();
     * otherwise it returns the stored one.
     */
    public static synchronized WareModelManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareModelManager();
        }
        return instance;
    }
}
