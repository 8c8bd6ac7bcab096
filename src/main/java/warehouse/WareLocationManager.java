/*
 * Keeps one shared cached DAO for WareLocationDTO records, reached through a synchronized
 * getInstance.
 */
package warehouse;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareLocationDTO;

/**
 * Cached DAO for WareLocationDTO, configured from db/srvSql.properties.
 */
public class WareLocationManager extends CachedDao<WareLocationDTO, BaseRestService<WareLocationDTO, ?>> {

    private static WareLocationManager instance;

    public WareLocationManager() throws Exception {
        super(WareLocationDTO.class, "db/srvSql.properties");
    }

    /**
     * Stores a fresh instance when none exists or the stored one's isOnline() is true; otherwise
     * it returns the stored instance unchanged.
     */
    public static synchronized WareLocationManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareLocationManager();
        }
        return instance;
    }
}
