/*
 * Keeps one shared cached DAO for WareFormatDTO records behind a synchronized getInstance.
 */
package warehousedao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareFormatDTO;

/**
 * Cached DAO for WareFormatDTO, configured from db/srvSql.properties.
 */
public class WareFormatDao extends CachedDao<WareFormatDTO, BaseRestService<WareFormatDTO, ?>> {

    private static WareFormatDao instance;

    public WareFormatDao() throws Exception {
        super(WareFormatDTO.class, "db/srvSql.properties");
    }

    /**
     * Stores a fresh instance when none exists or the stored one's isOnline() is true; otherwise
     * it returns the stored instance unchanged.
     */
    public static synchronized WareFormatDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareFormatDao();
        }
        return instance;
    }
}
