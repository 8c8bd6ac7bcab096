/*
 * Builds a data-access object for FlightTypeDTO from db/aptSql.properties and a FlightTypeRemote,
 * handing out a single shared instance through getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.FlightTypeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightTypeRemote;

public class FlightTypeDao extends CachedDao<FlightTypeDTO, BaseRestService<FlightTypeDTO, ?>> {
	private static FlightTypeDao instance;
	
	public FlightTypeDao() throws Exception {
		super(FlightTypeDTO.class, "db/aptSql.properties", new FlightTypeRemote());
	}
	
	/**
	 * Constructs anew when the field is null or the instance reports online; constructor
	 * exceptions propagate unchanged.
	 */
	public static synchronized FlightTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new FlightTypeDao();
		}

		return instance;
	}
}
