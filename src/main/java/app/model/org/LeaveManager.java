/*
 * Holds a shared CachedDao for LeaveDTO records, built lazily and configured from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.LeaveDTO;
import app.rest.BaseRestService;

public class LeaveManager extends CachedDao<LeaveDTO, BaseRestService<LeaveDTO, ?> > {

    private static LeaveManager instance;


    public LeaveManager() throws Exception{
        super(LeaveDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; creates a new instance when none is stored or the stored one reports
     * isOnline(), else returns it.
     */
    public static synchronized LeaveManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new LeaveManager();
        }
        return instance;
    }





}
