/*
 * Serves HandlingContractRuleDriverDTO through a static DAO that getInstance creates on first use
 * and recreates each time the held one's isOnline() is true.
 */
package cntdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.cnt.HandlingContractRuleDriverDTO;

/**
 * Cached DAO for HandlingContractRuleDriverDTO, configured from db/srvSql.properties.
 */
public class HandlingContractRuleDriverDao extends CachedDao<HandlingContractRuleDriverDTO, BaseRestService<HandlingContractRuleDriverDTO, ?>> {

    private static HandlingContractRuleDriverDao instance;

    public HandlingContractRuleDriverDao() throws Exception {
        super(HandlingContractRuleDriverDTO.class, "db/srvSql.properties");
    }

    public static synchronized HandlingContractRuleDriverDao getInstance() throws Exception {
        // Runs under the class lock, so concurrent callers cannot interleave the check and the
        // build; an exception from the constructor goes to the caller.
        if (instance == null || instance.isOnline()) {
            instance = new HandlingContractRuleDriverDao();
        }
        return instance;
    }
}
