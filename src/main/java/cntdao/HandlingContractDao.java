/*
 * getInstance hands out a single static DAO and replaces it whenever it is missing or its
 * isOnline() is true.
 */
package cntdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.cnt.HandlingContractDTO;

/**
 * Cached DAO for HandlingContractDTO, configured from db/srvSql.properties.
 */
public class HandlingContractDao extends CachedDao<HandlingContractDTO, BaseRestService<HandlingContractDTO, ?>> {

    private static HandlingContractDao instance;

    public HandlingContractDao() throws Exception {
        super(HandlingContractDTO.class, "db/srvSql.properties");
    }

    public static synchronized HandlingContractDao getInstance() throws Exception {
        // The class lock makes the test and the assignment atomic; if construction throws, the
        // earlier instance stays stored.
        if (instance == null || instance.isOnline()) {
            instance = new HandlingContractDao();
        }
        return instance;
    }
}
