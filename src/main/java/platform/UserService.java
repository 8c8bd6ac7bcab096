/*
 * Keeps one shared cached DAO for UserDTO records and hands it a newly built app.user.UserService,
 * with one query that lists the users filtered by company.
 */
package platform;

import app.dao.CachedDao;
import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.org.CompanyDTO;

import java.util.Collections;
import java.util.List;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.UserDTO;

/**
 * Cached DAO for UserDTO, configured from db/orgSql.properties.
 */
public class UserService extends CachedDao<UserDTO, app.user.UserService> {

    private static UserService instance;

    /**
     * The fully qualified name is needed because this class has the same simple name as the
     * service it wraps.
     */
    public UserService() throws Exception {
        super(UserDTO.class, "db/orgSql.properties", new app.user.UserService());
    }

    /**
     * Stores a fresh instance when none exists or when the stored one reports isOnline().
     */
    public static synchronized UserService getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new UserService();
        }
        return instance;
    }

    public List<UserDTO> findUserByCompany(CompanyDTO company) {
        return selectList(-1, null, null, null, Collections.singletonList(new DTOFilter("companyDTOList", company, UserDTO.class)));
    }
}
