/*
 * Per-vendor entry point that supplies that device's scan module and print module.
 */
package com.jw.iworker.device.pda.intf;

import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.base.BasePdaScanMoudle;

/**
 * Pda设备统一接口，用于区分厂商设备
 */

public interface IPda {

	BasePdaScanMoudle getPdaScanMoudle();

	BasePdaPrintMoudle getPdaPrintMoudle();
}
