/*
 * Holds a shared CachedDao for ShiftDTO records, created lazily and configured from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.ShiftDTO;
import app.rest.BaseRestService;

public class ShiftManager extends CachedDao<ShiftDTO, BaseRestService<ShiftDTO, ?> > {

    private static ShiftManager instance;


    public ShiftManager() throws Exception{
        super(ShiftDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; rebuilds when none is stored or the stored one reports isOnline(), otherwise
     * returns it.
     */
    public static synchronized ShiftManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new ShiftManager();
        }
        return instance;
    }





}
