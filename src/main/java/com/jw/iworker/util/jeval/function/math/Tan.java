/*
 * Provides the jeval function "tan": it parses the whole argument text as one number, treats it as
 * radians and returns the tangent as a numeric result string.
 */
package com.jw.iworker.util.jeval.function.math;

import net.sourceforge.jeval.Evaluator;
import net.sourceforge.jeval.function.Function;
import net.sourceforge.jeval.function.FunctionException;
import net.sourceforge.jeval.function.FunctionResult;

public class Tan implements Function
{
    /**
     * @see net.sourceforge.jeval.function.Function#getName()
     */
    public String getName()
    {
        return "tan";
    }

    /**
     * @see net.sourceforge.jeval.function.Function#execute(Evaluator, String)
     */
    public FunctionResult execute(final Evaluator evaluator, final String data)
        throws FunctionException
    {

        Double number;

        try
        {
            // Text that is not a single number, including an empty argument, fails to parse and is
            // reported as an invalid argument.
            number = new Double(data);
        }
        catch (Exception e)
        {
            throw new FunctionException("Invalid argument.", e);
        }

        // Math.tan takes radians, so tan(0) gives "0.0".
        number = new Double(Math.tan(number.doubleValue()));

        // result type 0 marks a numeric result
        return new FunctionResult(number.toString(), 0);
    }
}
