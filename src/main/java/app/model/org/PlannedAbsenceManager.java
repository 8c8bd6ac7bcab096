/*
 * Provides a shared CachedDao for PlannedAbsenceDTO records, created lazily and set up from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.PlannedAbsenceDTO;
import app.rest.BaseRestService;

public class PlannedAbsenceManager extends CachedDao<PlannedAbsenceDTO, BaseRestService<PlannedAbsenceDTO, ?> > {

    private static PlannedAbsenceManager instance;


    public PlannedAbsenceManager() throws Exception{
        super(PlannedAbsenceDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; rebuilds when the instance is null or isOnline() returns true, and otherwise
     * hands back the stored instance unchanged.
     */
    public static synchronized PlannedAbsenceManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new PlannedAbsenceManager();
        }
        return instance;
    }





}
