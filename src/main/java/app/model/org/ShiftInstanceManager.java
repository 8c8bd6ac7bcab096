/*
 * Keeps one lazily built CachedDao for ShiftInstanceDTO records, configured from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.ShiftInstanceDTO;
import app.rest.BaseRestService;

public class ShiftInstanceManager extends CachedDao<ShiftInstanceDTO, BaseRestService<ShiftInstanceDTO, ?> > {

    private static ShiftInstanceManager instance;


    public ShiftInstanceManager() throws Exception{
        super(ShiftInstanceDTO.class,"db/orgSql.properties");
    }

    /**
     * Class-level lock serializes callers; a new instance replaces the stored one when it is null
     * or reports isOnline(), else it is returned.
     */
    public static synchronized ShiftInstanceManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new ShiftInstanceManager();
        }
        return instance;
    }





}
