/*
 * Builds display labels for an aircraft model. The title prefers the standard model's full code
 * over the seat count. The code label prefers the family acronym over the default weight, and the
 * detail shows the acronym description.
 */
package app.labels;

import android.util.Log;

import com.garsavan.db.dto.apt.AircraftModelDTO;

/**
 * AircraftModelLabels.
 */
public class AircraftModelLabels implements Labeler<AircraftModelDTO> {
    
    private static final String TAG = "b";
    
    @Override
    public String getTitleLabel(AircraftModelDTO dto) {
        String ret = "SEATS: " + dto.getDefMaxSeat();
        try {
            // If the standard model or its full code is null, the title stays "SEATS: …". An
            // exception while reading them also restores it and is logged.
            if (dto.getAircraftStandardModelDTO() != null && (dto.getAircraftStandardModelDTO().getFullCode() != null)) {
                ret = "SMOD: " + dto.getAircraftStandardModelDTO().getFullCode();
            }
        }
        catch (Exception e) {
            ret = "SEATS: " + dto.getDefMaxSeat();
            Log.e(TAG, e.getMessage(), e);
        }
        return ret;
    }
    
    @Override
    public String getCodeLabel(AircraftModelDTO dto) {
        String ret = "WEIGHT: " + dto.getDefTonnageKg();
        try {
            // Same rule for the family: without a non-null family and acronym the label stays
            // "WEIGHT: …".
            if (dto.getAircraftFamilyDTO() != null && (dto.getAircraftFamilyDTO().getAcronym() != null)) {
                ret = "FAM: " + dto.getAircraftFamilyDTO().getAcronym();
            }
        }
        catch (Exception e) {
            ret = "WEIGHT: " + dto.getDefTonnageKg();
            Log.e(TAG, e.getMessage(), e);
        }
        return ret;
    }
    
    @Override
    public String getDetailLabel(AircraftModelDTO dto) {
        return "MOD: " + dto.getAcronymDescription();
    }
}
