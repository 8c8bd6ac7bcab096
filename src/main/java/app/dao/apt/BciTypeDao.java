/*
 * Builds a data-access object for BciTypeDTO from db/aptSql.properties with a BciTypeRemote,
 * exposing a single shared instance via getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.BciTypeDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.BciTypeRemote;

public class BciTypeDao extends CachedDao<BciTypeDTO, BaseRestService<BciTypeDTO, ?>> {
	private static BciTypeDao instance;
	
	public BciTypeDao() throws Exception {
		super(BciTypeDTO.class, "db/aptSql.properties", new BciTypeRemote());
	}
	
	/**
	 * Construction errors propagate as Exception; because assignment follows construction, the
	 * previous instance survives a failure.
	 */
	public static synchronized BciTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new BciTypeDao();
		}

		return instance;
	}
}
