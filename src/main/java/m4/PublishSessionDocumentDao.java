/*
 * Data access for PublishSessionDocumentDTO records on top of CachedDao, built from the
 * db/hrvoSql.properties path and a new PublishSessionDocumentService.
 */
package m4;

import app.dao.CachedDao;
import app.brileno.PublishSessionDocumentService;
import com.garsavan.db.dto.hrvo.PublishSessionDocumentDTO;
import app.rest.BaseRestService;

public class PublishSessionDocumentDao extends CachedDao<PublishSessionDocumentDTO, BaseRestService<PublishSessionDocumentDTO, ?>> {

	private static PublishSessionDocumentDao instance;

	public PublishSessionDocumentDao() throws Exception {
		super(PublishSessionDocumentDTO.class, "db/hrvoSql.properties", new PublishSessionDocumentService());
	}
	
	
	/**
	 * Reuses the stored instance only while its isOnline() is false; otherwise a new one is built,
	 * and if that constructor throws, the old instance is kept.
	 */
	public static synchronized PublishSessionDocumentDao getInstance() throws Exception{
		if (instance==null || instance.isOnline()){
			instance = new PublishSessionDocumentDao();
		}
		return instance;
	}	

	

}
