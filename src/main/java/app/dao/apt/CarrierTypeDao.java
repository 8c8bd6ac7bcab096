/*
 * Builds a data-access object for CarrierTypeDTO from db/aptSql.properties alone, passing no
 * remote service, and shares it through getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.CarrierTypeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class CarrierTypeDao extends CachedDao<CarrierTypeDTO, BaseRestService<CarrierTypeDTO, ?>> {
	private static CarrierTypeDao instance;
	
	public CarrierTypeDao() throws Exception {
		super(CarrierTypeDTO.class, "db/aptSql.properties");
	}
	
	/**
	 * An online instance is replaced on each call; an offline one is returned unchanged.
	 */
	public static synchronized CarrierTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new CarrierTypeDao();
		}

		return instance;
	}
}
