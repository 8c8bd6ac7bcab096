/*
 * Supplies one shared CachedDao for StaffDTO records, built on demand and configured from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.StaffDTO;
import app.rest.BaseRestService;

public class StaffManager extends CachedDao<StaffDTO, BaseRestService<StaffDTO, ?> > {

    private static StaffManager instance;


    public StaffManager() throws Exception{
        super(StaffDTO.class,"db/orgSql.properties");
    }

    /**
     * Class-level lock serializes callers; rebuilds when none is stored or the stored one reports
     * isOnline().
     */
    public static synchronized StaffManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new StaffManager();
        }
        return instance;
    }





}
