/*
 * getInstance hands out a static instance and rebuilds it when none exists or when the held one's
 * isOnline() returns true.
 */
package cntdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.cnt.HandlingContractCarrierDTO;

/**
 * Cached DAO for HandlingContractCarrierDTO, configured from db/srvSql.properties.
 */
public class HandlingContractCarrierDao extends CachedDao<HandlingContractCarrierDTO, BaseRestService<HandlingContractCarrierDTO, ?>> {

    private static HandlingContractCarrierDao instance;

    public HandlingContractCarrierDao() throws Exception {
        super(HandlingContractCarrierDTO.class, "db/srvSql.properties");
    }

    public static synchronized HandlingContractCarrierDao getInstance() throws Exception {
        // Synchronized, so the check and the replacement run as one step; a throwing constructor
        // leaves the old reference untouched.
        if (instance == null || instance.isOnline()) {
            instance = new HandlingContractCarrierDao();
        }
        return instance;
    }
}
