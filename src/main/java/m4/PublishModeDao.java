/*
 * Data access for PublishModeDTO records on top of CachedDao, built from the db/hrvoSql.properties
 * path.
 */
package m4;

import app.dao.CachedDao;
import com.garsavan.db.dto.hrvo.PublishModeDTO;
import app.rest.BaseRestService;

public class PublishModeDao extends CachedDao<PublishModeDTO, BaseRestService<PublishModeDTO, ?>>{

	private static PublishModeDao instance;

	public PublishModeDao() throws Exception {
		super(PublishModeDTO.class, "db/hrvoSql.properties");
	}
	
	
	/**
	 * Reuses the stored instance only while its isOnline() is false; otherwise every call builds a
	 * new one.
	 */
	public static synchronized PublishModeDao getInstance() throws Exception{
		if (instance==null || instance.isOnline()){
			instance = new PublishModeDao();
		}
		return instance;
	}	

}
