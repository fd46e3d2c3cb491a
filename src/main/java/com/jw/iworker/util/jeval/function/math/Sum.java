/*
 * Adds up a comma-separated list of numbers for the jeval expression evaluator under the function
 * name "sum", and returns the total as the text of a numeric result.
 */
package com.jw.iworker.util.jeval.function.math;

import net.sourceforge.jeval.Evaluator;
import net.sourceforge.jeval.function.Function;
import net.sourceforge.jeval.function.FunctionException;
import net.sourceforge.jeval.function.FunctionHelper;
import net.sourceforge.jeval.function.FunctionResult;

import java.util.ArrayList;

public class Sum implements Function
{
    /**
     * @see net.sourceforge.jeval.function.Function#getName()
     */
    public String getName()
    {
        return "sum";
    }

    /**
     * @see net.sourceforge.jeval.function.Function#execute(Evaluator, String)
     */
    public FunctionResult execute(final Evaluator evaluator, final String data)
        throws FunctionException
    {

        Double sum = 0d;

        // FunctionHelper splits the raw argument text on commas into a list. For "1,2.5" the loop
        // adds 1.0 and 2.5 and returns "3.5".
        ArrayList doubles = FunctionHelper.getDoubles(data, ',');

        // Only an empty list is rejected here, so a single value is enough to produce a sum.
        if (doubles.size() < 1)
        {
            throw new FunctionException("Two numeric arguments are required.");
        }

        try
        {
            for (int i = 0; i < doubles.size(); i++)
            {
                // An entry that is not a Double makes this cast throw, and the catch turns that
                // into a FunctionException.
                sum += (Double) doubles.get(i);
            }
        }
        catch (Exception e)
        {
            throw new FunctionException("Two numeric arguments are required.", e);
        }

        // result type 0 marks a numeric result
        return new FunctionResult(sum.toString(), 0);
    }

}
