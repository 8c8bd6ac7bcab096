package app.labels;

import com.garsavan.db.dto.PersistentDTO;

/**
 * Labeler.
 *
 * @param <P> the DTO type to label
 */
public interface Labeler<P extends PersistentDTO> {
    
    /**
     * get the label of Codes
     */
    String getCodeLabel(P p);
    
    /**
     * get the label of Title
     */
    String getTitleLabel(P p);
    
    /**
     * get the values for the screen details.
     */
    String getDetailLabel(P p);
    
}
