/*
 * Binds CachedDao to FormulaTypeDTO and the db/srvSql.properties path, and shares one instance
 * through a synchronized getInstance.
 */
package app.dao2;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.srv.FormulaTypeDTO;

public class FormulaTypeDao extends CachedDao<FormulaTypeDTO, BaseRestService<FormulaTypeDTO, ?>> {

	private static FormulaTypeDao instance = null;

	public FormulaTypeDao() throws Exception {
		super(FormulaTypeDTO.class, "db/srvSql.properties");
	}

	/**
	 * Each call made while the held instance reports isOnline() true replaces it with a fresh
	 * FormulaTypeDao.
	 */
	public static synchronized FormulaTypeDao getInstance() throws Exception {
		if (instance == null || instance.isOnline()) {
			instance = new FormulaTypeDao();
		}
		return instance;
	}

}
