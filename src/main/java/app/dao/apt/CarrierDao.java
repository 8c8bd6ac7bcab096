/*
 * Builds a data-access object for CarrierDTO from db/aptSql.properties and a CarrierRemote, with
 * one shared instance handed out by getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.CarrierDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.CarrierRemote;

public class CarrierDao extends CachedDao<CarrierDTO, BaseRestService<CarrierDTO, ?>> {
	private static CarrierDao instance;
	
	public CarrierDao() throws Exception {
		super(CarrierDTO.class, "db/aptSql.properties", new CarrierRemote());
	}
	
	/**
	 * The class lock makes the null-or-online check and replacement a single step for concurrent
	 * callers.
	 */
	public static synchronized CarrierDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new CarrierDao();
		}

		return instance;
	}
}
