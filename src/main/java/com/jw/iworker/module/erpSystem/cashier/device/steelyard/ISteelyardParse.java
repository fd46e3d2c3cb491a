/*
 * Parser for one scale model: bytes are fed in through insertData, then the frame is queried for
 * end, connection, sign, weight, stability and errors, and reset clears the state.
 */
package com.jw.iworker.module.erpSystem.cashier.device.steelyard;

import com.jw.iworker.module.erpSystem.cashier.device.exception.SteelyardException;

import java.io.Serializable;

public interface ISteelyardParse extends Serializable {

    public void insertData(byte data);

    public void insertData(byte[] data, int size);

    public String getByteArrString();

    public boolean isEnd();

    public void setEnd(boolean end);

    public boolean checkIsEnd();

    public boolean checkIsConnected();

    public boolean checkIsMinus();

    public int getWeight();

    public void reset();

    public String getConnectCommand();

    public SteelyardException checkException();

    public boolean checkWeightIsStable();

}
