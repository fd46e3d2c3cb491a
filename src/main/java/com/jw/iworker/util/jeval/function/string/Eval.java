/*
 * Provides the jeval function "eval": it evaluates its argument text as a nested expression with
 * the same evaluator, then marks the result as numeric or string depending on whether it parses as
 * a number.
 */
package com.jw.iworker.util.jeval.function.string;

import net.sourceforge.jeval.EvaluationException;
import net.sourceforge.jeval.Evaluator;
import net.sourceforge.jeval.function.Function;
import net.sourceforge.jeval.function.FunctionException;
import net.sourceforge.jeval.function.FunctionResult;

public class Eval implements Function
{
    public String getName()
    {
        return "eval";
    }

    public FunctionResult execute(final Evaluator evaluator, final String data)
        throws FunctionException
    {

        String result;

        try
        {
            result = evaluator.evaluate(data, false, true);
        }
        catch (EvaluationException e)
        {
            // Evaluation errors are rewrapped with the same message, so they surface as a failure
            // of this function call.
            throw new FunctionException(e.getMessage(), e);
        }

        // 1 marks a string result, 0 a numeric one
        int resultType = 1;

        try
        {
            // The parse only probes the result: "4.0" switches the type to numeric, while "abc"
            // keeps the string type.
            Double.parseDouble(result);

            resultType = 0;
        }
        catch (NumberFormatException e)
        {
            ; // do nothing
        }

        return new FunctionResult(result, resultType);
    }
}
