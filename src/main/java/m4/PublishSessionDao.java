/*
 * Data access for PublishSessionDTO records on top of CachedDao, built from the
 * db/hrvoSql.properties path.
 */
package m4;

import com.garsavan.db.dto.hrvo.PublishSessionDTO;
import app.dao.CachedDao;
import app.rest.BaseRestService;

public class PublishSessionDao extends  CachedDao<PublishSessionDTO, BaseRestService<PublishSessionDTO, ?>>{

	private static PublishSessionDao instance;

	public PublishSessionDao() throws Exception {
		super(PublishSessionDTO.class, "db/hrvoSql.properties");
	}
	
	
	/**
	 * Reuses the stored instance only while its isOnline() is false; otherwise every call builds a
	 * new one.
	 */
	public static synchronized PublishSessionDao getInstance() throws Exception{
		if (instance==null || instance.isOnline()){
			instance = new PublishSessionDao();
		}
		return instance;
	}	
	
}
