/*
 * A per-entity CachedDao subclass. Its static getInstance keeps one shared object while that
 * object reports offline, and builds a fresh one on every call while it reports online.
 */
package contract;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.cnt.HandlingContractExceptionDTO;

/**
 * Cached DAO for HandlingContractExceptionDTO, configured from db/srvSql.properties.
 */
public class HandlingContractExceptionDao extends CachedDao<HandlingContractExceptionDTO, BaseRestService<HandlingContractExceptionDTO, ?>> {

    private static HandlingContractExceptionDao instance;

    public HandlingContractExceptionDao() throws Exception {
        super(HandlingContractExceptionDTO.class, "db/srvSql.properties");
    }

    public static synchronized HandlingContractExceptionDao getInstance() throws Exception {
        // Synchronized, so concurrent callers never build two at once. Callers must not assume two
        // calls return the same object.
        if (instance == null || instance.isOnline()) {
            instance = new HandlingContractExceptionDao();
        }
        return instance;
    }
}
