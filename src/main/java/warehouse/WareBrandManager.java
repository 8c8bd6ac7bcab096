/*
 * Keeps one shared cached DAO for WareBrandDTO records behind a synchronized getInstance.
 */
package warehouse;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareBrandDTO;

/**
 * Cached DAO for WareBrandDTO, configured from db/srvSql.properties.
 */
public class WareBrandManager extends CachedDao<WareBrandDTO, BaseRestService<WareBrandDTO, ?>> {

    private static WareBrandManager instance;

    public WareBrandManager() throws Exception {
        super(WareBrandDTO.class, "db/srvSql.properties");
    }

    /**
     * A new instance replaces the stored one when none is stored or the stored one reports
     * isOnline(); otherwise the stored one is returned.
     */
    public static synchronized WareBrandManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareBrandManager();
        }
        return instance;
    }
}
