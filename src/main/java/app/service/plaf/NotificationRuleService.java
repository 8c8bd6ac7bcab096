/*
 * Serves NotificationRuleDTO records through CachedDao, set up with the DTO class and a properties
 * path.
 */
package app.service.plaf;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.NotificationRuleDTO;

/**
 * Cached DAO for NotificationRuleDTO, configured from db/orgSql.properties.
 */
public class NotificationRuleService extends CachedDao<NotificationRuleDTO, BaseRestService<NotificationRuleDTO, ?>> {

    private static NotificationRuleService instance;

    public NotificationRuleService() throws Exception {
        super(NotificationRuleDTO.class, "db/orgSql.properties");
    }

    /**
     * Synchronized, so concurrent callers cannot each construct an instance at the same time while
     * the shared field is checked and replaced.
     */
    public static synchronized NotificationRuleService getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new NotificationRuleService();
        }
        return instance;
    }
}
