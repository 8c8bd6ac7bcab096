/*
 * Labels staff by name and surname, with a code label that prefers the work rule's company code.
 */
package app.labels;

import com.garsavan.db.dto.org.FullStaffViewDTO;

/**
 * StaffLabels.
 */
public class StaffLabels implements Labeler<FullStaffViewDTO> {
    
    @Override
    public String getTitleLabel(FullStaffViewDTO dto) {
        return dto.getName();
    }
    
    @Override
    public String getCodeLabel(FullStaffViewDTO dto) {
        String ret = dto.getCode();
        try {
            // A null work rule throws here and falls back to the staff code. A null company code
            // is returned as is.
            ret = dto.getStaffWorkRuleDTO().getCompanyCode();
        }
        catch (Exception e) {
            ret = dto.getCode();
        }
        return ret;
    }
    
    @Override
    public String getDetailLabel(FullStaffViewDTO dto) {
        return dto.getSurname();
    }
}
