package app.session;

import com.garsavan.db.dto.plaf.UserDTO;
import com.torratia.j_imsmobile.application.AppHolder;

import app.user.UserService;

/**
 * The session of the credentials AppHolder holds: the user REST service that signs in with them,
 * and the oid of the user they identify.
 */
public class SessionManager {

    private static SessionManager instance;

    private UserService service;
    private String credentials;
    private Long userOid;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * A new service is made when the credentials have changed or the old one is closed.
     */
    public synchronized UserService getService() throws Exception {
        String current = AppHolder.getInstance().getUserIdentifier() + "\n" + AppHolder.getInstance().getSessionToken()
                + "\n" + AppHolder.getInstance().getBaseUrl();
        if (this.service == null || this.service.isClosed() || !current.equals(this.credentials)) {
            this.service = new UserService();
            this.credentials = current;
            this.userOid = null;
        }
        return this.service;
    }

    /**
     * The oid of the user the session's credentials sign in as; null when they are refused.
     */
    public synchronized Long getUserOid() throws Exception {
        UserService userService = getService();
        if (this.userOid == null) {
            UserDTO user = userService.login();
            this.userOid = user != null ? user.getOid() : null;
        }
        return this.userOid;
    }
}
