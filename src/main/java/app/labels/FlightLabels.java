/*
 * Labels a flight by its carrier's full code, its flight number and its short description.
 */
package app.labels;

import com.garsavan.db.dto.flt.FlightDTO;

/**
 * FlightLabels.
 */
public class FlightLabels implements Labeler<FlightDTO> {
    
    @Override
    public String getTitleLabel(FlightDTO dto) {
        String ret = "ERROR";
        try {
            // A null carrier makes this throw, and the catch leaves the title as "ERROR".
            ret = dto.getCarrierDTO().getFullCode();
        }
        catch (Exception e) {
            // keeps the "ERROR" fallback
        }
        return ret;
    }
    
    @Override
    public String getCodeLabel(FlightDTO dto) {
        return dto.getFlightNumber();
    }
    
    @Override
    public String getDetailLabel(FlightDTO dto) {
        return dto.getShortDescription();
    }
}
