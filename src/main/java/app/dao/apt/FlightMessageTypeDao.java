/*
 * Builds a data-access object for FlightMessageTypeDTO from db/aptSql.properties alone, without a
 * remote service, shared through getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.FlightMessageTypeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class FlightMessageTypeDao extends CachedDao<FlightMessageTypeDTO, BaseRestService<FlightMessageTypeDTO, ?>> {
	private static FlightMessageTypeDao instance;
	
	public FlightMessageTypeDao() throws Exception {
		super(FlightMessageTypeDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * Replacement happens when the field is null or isOnline() is true; a failed construction
	 * keeps the previous value.
	 */
	public static synchronized FlightMessageTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new FlightMessageTypeDao();
		}

		return instance;
	}
}
