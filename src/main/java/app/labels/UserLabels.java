/*
 * Passes a user's nickname, code and user id through unchanged as title, code and detail labels.
 */
package app.labels;

import com.garsavan.db.dto.plaf.UserDTO;

/**
 * UserLabels.
 */
public class UserLabels implements Labeler<UserDTO> {
    
    @Override
    public String getTitleLabel(UserDTO dto) {
        return dto.getNickName();
    }
    
    @Override
    public String getCodeLabel(UserDTO dto) {
        return dto.getCode();
    }
    
    @Override
    public String getDetailLabel(UserDTO dto) {
        return dto.getUserid();
    }
}
