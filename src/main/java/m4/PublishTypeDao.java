/*
 * Data access for PublishTypeDTO records on top of CachedDao, built from the db/hrvoSql.properties
 * path.
 */
package m4;

import app.dao.CachedDao;
import com.garsavan.db.dto.hrvo.PublishTypeDTO;
import app.rest.BaseRestService;

public class PublishTypeDao extends  CachedDao<PublishTypeDTO, BaseRestService<PublishTypeDTO, ?>>{

	private static PublishTypeDao instance;

	public PublishTypeDao() throws Exception {
		super(PublishTypeDTO.class, "db/hrvoSql.properties");
	}
	
	
	/**
	 * Reuses the stored instance only while its isOnline() is false; otherwise every call builds a
	 * new one.
	 */
	public static synchronized PublishTypeDao getInstance() throws Exception{
		if (instance==null || instance.isOnline()){
			instance = new PublishTypeDao();
		}
		return instance;
	}	
}
