/*
 * Keeps one shared cached DAO for UserTypeDTO records behind a synchronized getInstance.
 */
package plafmanager;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.UserTypeDTO;

/**
 * Cached DAO for UserTypeDTO, configured from db/orgSql.properties.
 */
public class UserTypeManager extends CachedDao<UserTypeDTO, BaseRestService<UserTypeDTO, ?>> {

    private static UserTypeManager instance;

    public UserTypeManager() throws Exception {
        super(UserTypeDTO.class, "db/orgSql.properties");
    }

    /**
     * Stores a fresh instance when none exists or when the stored one's isOnline() is true; in
     * every other case it returns the stored instance unchanged.
     */
    public static synchronized UserTypeManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new UserTypeManager();
        }
        return instance;
    }
}
