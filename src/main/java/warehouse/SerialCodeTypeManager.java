/*
 * Keeps one shared cached DAO for SerialCodeTypeDTO records, reached through a synchronized
 * getInstance or built separately through the public constructor.
 */
package warehouse;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.SerialCodeTypeDTO;

/**
 * Cached DAO for SerialCodeTypeDTO, configured from db/srvSql.properties.
 */
public class SerialCodeTypeManager extends CachedDao<SerialCodeTypeDTO, BaseRestService<SerialCodeTypeDTO, ?>> {

    private static SerialCodeTypeManager instance;

    public SerialCodeTypeManager() throws Exception {
        super(SerialCodeTypeDTO.class, "db/srvSql.properties");
    }

    /**
     * Builds and stores a new instance when none is stored or the stored one's isOnline() is true;
     * otherwise it returns the stored instance.
     */
    public static synchronized SerialCodeTypeManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new SerialCodeTypeManager();
        }
        return instance;
    }
}
