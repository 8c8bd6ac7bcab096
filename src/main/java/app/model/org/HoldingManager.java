/*
 * Keeps a single, lazily built CachedDao for HoldingDTO records, configured from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.HoldingDTO;
import app.rest.BaseRestService;

public class HoldingManager extends CachedDao<HoldingDTO, BaseRestService<HoldingDTO, ?> > {

    private static HoldingManager instance;


    public HoldingManager() throws Exception{
        super(HoldingDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; rebuilds when the instance is null or isOnline() is true, and otherwise
     * returns the stored one.
     */
    public static synchronized HoldingManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new HoldingManager();
        }
        return instance;
    }





}
