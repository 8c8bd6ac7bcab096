/*
 * Builds a data-access object for CarrierAllCodeViewDTO whose second type argument is the concrete
 * CarrierAllCodeViewRemote, not a BaseRestService wildcard, sharing one instance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.CarrierAllCodeViewDTO;

import app.dao.CachedDao;
import app.rest.apt.CarrierAllCodeViewRemote;

public class CarrierAllCodeViewDao extends CachedDao<CarrierAllCodeViewDTO, CarrierAllCodeViewRemote> {
	private static CarrierAllCodeViewDao instance = null;

	public CarrierAllCodeViewDao() throws Exception {
		super(CarrierAllCodeViewDTO.class, "db/aptSql.properties", new CarrierAllCodeViewRemote());
	}

	/**
	 * Reuses the stored instance while isOnline() is false; a null field or online instance makes
	 * each call build a new one.
	 */
	public static synchronized CarrierAllCodeViewDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new CarrierAllCodeViewDao();
		}

		return instance;
	}
}
