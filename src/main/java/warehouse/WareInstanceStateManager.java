/*
 * Keeps one shared cached DAO for WareInstanceStateDTO records behind a synchronized getInstance.
 */
package warehouse;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareInstanceStateDTO;

/**
 * Cached DAO for WareInstanceStateDTO, configured from db/srvSql.properties.
 */
public class WareInstanceStateManager extends CachedDao<WareInstanceStateDTO, BaseRestService<WareInstanceStateDTO, ?>> {

    private static WareInstanceStateManager instance;

    /**
     * If this throws, getInstance passes the exception on and the stored instance stays as it was.
     */
    public WareInstanceStateManager() throws Exception {
        super(WareInstanceStateDTO.class, "db/srvSql.properties");
    }

    /**
     * Builds and stores a new instance when none is stored or the stored one's isOnline() is true;
     * otherwise it returns the stored instance.
     */
    public static synchronized WareInstanceStateManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareInstanceStateManager();
        }
        return instance;
    }
}
