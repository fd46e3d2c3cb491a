package com.jw.iworker.util.jeval.function.math;

import com.jw.iworker.util.jeval.Evaluator;
import com.jw.iworker.util.jeval.function.Function;
import com.jw.iworker.util.jeval.function.FunctionException;
import com.jw.iworker.util.jeval.function.FunctionResult;

public class ToDegrees implements Function
{
    /**
     * @see com.jw.iworker.util.jeval.function.Function#getName()
     */
    public String getName()
    {
        return "toDegrees";
    }

    /**
     * @see com.jw.iworker.util.jeval.function.Function#execute(Evaluator, String)
     */
    public FunctionResult execute(final Evaluator evaluator, final String data)
        throws FunctionException
    {

        Double number;

        try
        {
            // Any text Double cannot parse, including null, is rethrown as a FunctionException.
            number = new Double(data);
        }
        catch (Exception e)
        {
            throw new FunctionException("Invalid argument.", e);
        }

        // The input is in radians, so 3.141592653589793 gives 180.0.
        number = new Double(Math.toDegrees(number.doubleValue()));

        // result type 0 marks a numeric result
        return new FunctionResult(number.toString(), 0);
    }
}
