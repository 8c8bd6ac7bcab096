/*
 * Repository for FlightScheduleDTO records: a CachedDao built from only the DTO class and the
 * db/fltSql.properties file, with no remote service passed to the constructor, reached through a
 * shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightScheduleDTO;
import com.garsavan.db.dto.flt.TimetableFlightDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class FlightScheduleRepository extends CachedDao<FlightScheduleDTO, BaseRestService<FlightScheduleDTO, ?>> {

    private static FlightScheduleRepository instance;

    public FlightScheduleRepository() throws Exception {
        super(FlightScheduleDTO.class,
                "db/fltSql.properties");
    }

    /**
     * The stored instance is created on the first call and replaced on each call where it reports
     * isOnline(); synchronized against concurrent replacement.
     */
    public static synchronized FlightScheduleRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightScheduleRepository();
        return instance;
    }


    public FlightScheduleDTO convertTimetableFlight(TimetableFlightDTO timetableFlightDTO) {

        return null;

    }
}
