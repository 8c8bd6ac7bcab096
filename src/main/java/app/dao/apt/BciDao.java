/*
 * Builds a data-access object for BciDTO from db/aptSql.properties and a BciRemote, sharing one
 * instance through getInstance.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.BciDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.BciRemote;

public class BciDao extends CachedDao<BciDTO, BaseRestService<BciDTO, ?>> {
	private static BciDao instance;
	
	public BciDao() throws Exception {
		super(BciDTO.class, "db/aptSql.properties", new BciRemote());
	}
	
	/**
	 * Builds anew when the field is null or isOnline() is true; otherwise reuses it.
	 */
	public static synchronized BciDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new BciDao();
		}

		return instance;
	}
}
