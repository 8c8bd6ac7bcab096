/*
 * Builds a data-access object for FlightTimetableTypeDTO from db/aptSql.properties only, passing
 * no remote service, and exposes one shared instance via getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.FlightTimetableTypeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class FlightTimetableTypeDao extends CachedDao<FlightTimetableTypeDTO, BaseRestService<FlightTimetableTypeDTO, ?>> {
	private static FlightTimetableTypeDao instance;
	
	public FlightTimetableTypeDao() throws Exception {
		super(FlightTimetableTypeDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * The class lock serializes the check and rebuild; an online instance is replaced on each
	 * call, an offline one reused.
	 */
	public static synchronized FlightTimetableTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new FlightTimetableTypeDao();
		}

		return instance;
	}
}
