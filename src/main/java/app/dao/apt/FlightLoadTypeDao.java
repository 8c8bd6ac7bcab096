/*
 * Builds a data-access object for FlightLoadTypeDTO from db/aptSql.properties with a
 * FlightLoadTypeRemote, giving callers one shared instance through getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.FlightLoadTypeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightLoadTypeRemote;

public class FlightLoadTypeDao extends CachedDao<FlightLoadTypeDTO, BaseRestService<FlightLoadTypeDTO, ?>> {
	private static FlightLoadTypeDao instance;
	
	public FlightLoadTypeDao() throws Exception {
		super(FlightLoadTypeDTO.class, "db/aptSql.properties", new FlightLoadTypeRemote());
	}
	
	/**
	 * While isOnline() returns true, every call constructs a fresh instance and discards the old
	 * one; while false, the same object is returned.
	 */
	public static synchronized FlightLoadTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new FlightLoadTypeDao();
		}

		return instance;
	}
}
