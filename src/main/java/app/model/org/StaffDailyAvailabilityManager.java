/*
 * Provides a single shared CachedDao for StaffDailyAvailabilityDTO records, created on first use
 * and set up from db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.StaffDailyAvailabilityDTO;
import app.rest.BaseRestService;

public class StaffDailyAvailabilityManager extends CachedDao<StaffDailyAvailabilityDTO, BaseRestService<StaffDailyAvailabilityDTO, ?> > {

    private static StaffDailyAvailabilityManager instance;


    public StaffDailyAvailabilityManager() throws Exception{
        super(StaffDailyAvailabilityDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; a fresh instance replaces the stored one when it is null or reports
     * isOnline(), and if the constructor throws, the exception propagates and the old one remains.
     */
    public static synchronized StaffDailyAvailabilityManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new StaffDailyAvailabilityManager();
        }
        return instance;
    }





}
