/*
 * A CachedDao subclass for one DTO. getInstance reuses the held object while it is offline and
 * constructs a new one on each call while it reports online.
 */
package geodao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.geo.NationalityDTO;

/**
 * Cached DAO for NationalityDTO, configured from db/orgSql.properties.
 */
public class NationalityDao extends CachedDao<NationalityDTO, BaseRestService<NationalityDTO, ?>> {

    private static NationalityDao instance;

    public NationalityDao() throws Exception {
        super(NationalityDTO.class, "db/orgSql.properties");
    }

    public static synchronized NationalityDao getInstance() throws Exception {
        // Runs under the class lock. Constructor exceptions propagate and leave the previous
        // instance in place.
        if (instance == null || instance.isOnline()) {
            instance = new NationalityDao();
        }
        return instance;
    }
}
