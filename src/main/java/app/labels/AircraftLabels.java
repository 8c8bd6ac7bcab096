/*
 * Builds display labels for an aircraft. The title prefers the model acronym ("MOD: …") and falls
 * back to the default seat count. Weight and registration fill the code and detail labels.
 */
package app.labels;

import android.util.Log;

import com.garsavan.db.dto.apt.AircraftDTO;

/**
 * AircraftLabels.
 */
public class AircraftLabels implements Labeler<AircraftDTO> {
    
    private static final String TAG = "a";
    
    @Override
    public String getTitleLabel(AircraftDTO dto) {
        String ret = "SEATS: " + dto.getDefMaxSeat();
        try {
            // Both the model and its acronym must be non-null to replace the seat text. Any
            // exception while reading them restores that text and is logged.
            if (dto.getAircraftModelDTO() != null && (dto.getAircraftModelDTO().getAcronym() != null)) {
                ret = "MOD: " + dto.getAircraftModelDTO().getAcronym();
            }
        }
        catch (Exception e) {
            ret = "SEATS: " + dto.getDefMaxSeat();
            Log.e(TAG, e.getMessage(), e);
        }
        return ret;
    }
    
    @Override
    public String getCodeLabel(AircraftDTO dto) {
        return "WEIGHT: " + dto.getDefTonnageKg();
    }
    
    @Override
    public String getDetailLabel(AircraftDTO dto) {
        return "REG: " + dto.getRegistration();
    }
    
}
