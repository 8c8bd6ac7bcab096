/*
 * Keeps one shared cached DAO for WareInstanceStatusDTO records behind a synchronized getInstance.
 */
package warehouse;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareInstanceStatusDTO;

/**
 * Cached DAO for WareInstanceStatusDTO, configured from db/srvSql.properties.
 */
public class WareInstanceStatusManager extends CachedDao<WareInstanceStatusDTO, BaseRestService<WareInstanceStatusDTO, ?>> {

    private static WareInstanceStatusManager instance;

    /**
     * Any exception here leaves getInstance's stored instance untouched, because the assignment
     * never runs.
     */
    public WareInstanceStatusManager() throws Exception {
        super(WareInstanceStatusDTO.class, "db/srvSql.properties");
    }

    /**
     * A new instance replaces the stored one when none is stored or the stored one reports
     * isOnline(); otherwise the same instance comes back.
     */
    public static synchronized WareInstanceStatusManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareInstanceStatusManager();
        }
        return instance;
    }
}
