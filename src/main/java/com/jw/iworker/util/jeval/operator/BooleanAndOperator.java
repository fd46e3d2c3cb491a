/*
 * Implements the jeval "&&" operator at precedence 2 over numeric truth values, where only exactly
 * 1.0 counts as true.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class BooleanAndOperator
    extends AbstractOperator
{
    public BooleanAndOperator()
    {
        super("&&", 2);
    }

    public double evaluate(final double number1, final double number2)
    {

        double result;

        // A value such as 2.0 counts as false, so 1.0 && 2.0 yields 0.0.
        if ((number1 == 1.0) && (number2 == 1.0))
        {
            result = 1.0;
        }
        else
        {
            result = 0.0;
        }

        return result;
    }
}
