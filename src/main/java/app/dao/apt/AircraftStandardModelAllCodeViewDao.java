/*
 * Builds a data-access object for AircraftStandardModelAllCodeViewDTO, combining the shared
 * db/aptSql.properties resource with an AircraftStandardModelAllCodeViewRemote; callers obtain it
 * through getInstance rather than constructing it directly.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.AircraftStandardModelAllCodeViewDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.AircraftStandardModelAllCodeViewRemote;

public class AircraftStandardModelAllCodeViewDao extends CachedDao<AircraftStandardModelAllCodeViewDTO, BaseRestService<AircraftStandardModelAllCodeViewDTO, ?>> {
	private static AircraftStandardModelAllCodeViewDao instance;
	
	public AircraftStandardModelAllCodeViewDao() throws Exception {
		super(AircraftStandardModelAllCodeViewDTO.class, "db/aptSql.properties", new AircraftStandardModelAllCodeViewRemote());
	}
	
	/**
	 * Returns the existing instance while it reports not online; when it is null or isOnline() is
	 * true, a fresh one is built, so online calls never reuse the previous object.
	 */
	public static synchronized AircraftStandardModelAllCodeViewDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new AircraftStandardModelAllCodeViewDao();
		}

		return instance;
	}
}
