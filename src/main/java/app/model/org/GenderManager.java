/*
 * Holds one shared CachedDao for GenderDTO records, created lazily and set up from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.GenderDTO;
import app.rest.BaseRestService;

public class GenderManager extends CachedDao<GenderDTO, BaseRestService<GenderDTO, ?> > {

    private static GenderManager instance;


    public GenderManager() throws Exception{
        super(GenderDTO.class,"db/orgSql.properties");
    }

    /**
     * Class-level lock stops concurrent creation; a new instance replaces the stored one when it
     * is null or reports isOnline().
     */
    public static synchronized GenderManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new GenderManager();
        }
        return instance;
    }





}
