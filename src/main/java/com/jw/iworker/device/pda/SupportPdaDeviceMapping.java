package com.jw.iworker.device.pda;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a device model (Build.MODEL) to the BasePDA class that drives its scanner and printer. A
 * model without an entry is no PDA: mapping gives null and the screens use the camera scanner and
 * no built-in printer.
 */
public class SupportPdaDeviceMapping {

    private static final Map<String, Class> MODELS = new HashMap<>();

    public static Class mapping(String model) {
        return model == null ? null : MODELS.get(model);
    }
}
