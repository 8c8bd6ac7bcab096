/*
 * Keeps one shared CachedDao for StaffDailyTimestampDTO records, built lazily by getInstance and
 * configured from db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.StaffDailyAvailabilityDTO;
import com.garsavan.db.dto.org.StaffDailyTimestampDTO;
import app.rest.BaseRestService;

public class StaffDailyTimestampManager extends CachedDao<StaffDailyTimestampDTO, BaseRestService<StaffDailyTimestampDTO, ?> > {

    /**
     * Assigned only within the synchronized getInstance, so replacements of the shared instance
     * happen under the class lock.
     */
    private static StaffDailyTimestampManager instance;


    /**
     * Public, so separate instances can also be made outside the shared one; exceptions from the
     * superclass constructor propagate unchanged.
     */
    public StaffDailyTimestampManager() throws Exception{
        super(StaffDailyTimestampDTO.class,"db/orgSql.properties");
    }

    /**
     * Rebuilds when none is stored or the stored one reports isOnline(); if construction fails,
     * the previous instance stays stored.
     */
    public static synchronized StaffDailyTimestampManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new StaffDailyTimestampManager();
        }
        return instance;
    }
    public StaffDailyTimestampDTO findTimestampByAvailability(StaffDailyAvailabilityDTO availability){return null;}



}
