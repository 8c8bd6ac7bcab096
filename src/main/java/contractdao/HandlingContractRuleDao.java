/*
 * A per-entity CachedDao subclass. getInstance reuses the held DAO only while its isOnline is
 * false, and builds a new one on each call when it is online.
 */
package contractdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.cnt.HandlingContractRuleDTO;

/**
 * Cached DAO for HandlingContractRuleDTO, configured from db/srvSql.properties.
 */
public class HandlingContractRuleDao extends CachedDao<HandlingContractRuleDTO, BaseRestService<HandlingContractRuleDTO, ?>> {

    private static HandlingContractRuleDao instance;

    public HandlingContractRuleDao() throws Exception {
        super(HandlingContractRuleDTO.class, "db/srvSql.properties");
    }

    public static synchronized HandlingContractRuleDao getInstance() throws Exception {
        // The check runs under the class lock. A constructor exception reaches the caller and
        // leaves the previous instance in place.
        if (instance == null || instance.isOnline()) {
            instance = new HandlingContractRuleDao();
        }
        return instance;
    }
}
