/*
 * Keeps one shared cached DAO for DataPoolDTO records behind a synchronized getInstance.
 */
package platform;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.DataPoolDTO;

/**
 * Cached DAO for DataPoolDTO, configured from db/orgSql.properties.
 */
public class DataPoolLoader extends CachedDao<DataPoolDTO, BaseRestService<DataPoolDTO, ?>> {

    private static DataPoolLoader instance;

    public DataPoolLoader() throws Exception {
        super(DataPoolDTO.class, "db/orgSql.properties");
    }

    /**
     * A new instance replaces the stored one when none is stored or the stored one reports
     * isOnline(); otherwise the stored one is returned.
     */
    public static synchronized DataPoolLoader getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new DataPoolLoader();
        }
        return instance;
    }
}
