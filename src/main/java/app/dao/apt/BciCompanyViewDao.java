/*
 * Builds a data-access object for BciCompanyViewDTO from db/aptSql.properties with a
 * BciCompanyViewRemote, handing callers one shared instance through the synchronized getInstance
 * method.
 */
package app.dao.apt;

import com.garsavan.db.dto.apt.BciCompanyViewDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.BciCompanyViewRemote;

public class BciCompanyViewDao extends CachedDao<BciCompanyViewDTO, BaseRestService<BciCompanyViewDTO, ?>> {
	private static BciCompanyViewDao instance;
	
	public BciCompanyViewDao() throws Exception {
		super(BciCompanyViewDTO.class, "db/aptSql.properties", new BciCompanyViewRemote());
	}
	
	/**
	 * Whenever the stored instance reports isOnline() as true, a fresh one replaces it, so callers
	 * then receive a different object than before.
	 */
	public static synchronized BciCompanyViewDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new BciCompanyViewDao();
		}
		return instance;
	}
}
