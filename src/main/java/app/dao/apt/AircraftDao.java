/*
 * Builds a data-access object for AircraftDTO rows from db/aptSql.properties with an
 * AircraftRemote, and hands out one shared instance through getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.AircraftDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.AircraftRemote;

public class AircraftDao extends CachedDao<AircraftDTO, BaseRestService<AircraftDTO, ?>> {
	private static AircraftDao instance;
	
	public AircraftDao() throws Exception {
		super(AircraftDTO.class, "db/aptSql.properties", new AircraftRemote());
	}
	
	/**
	 * The stored instance is reused only while isOnline() is false; a null field or an online
	 * instance makes this call construct a replacement.
	 */
	public static synchronized AircraftDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new AircraftDao();
		}

		return instance;
	}
}
