/*
 * Implements the jeval "||" operator at precedence 1. It returns 1.0 when either operand is
 * exactly 1.0 and 0.0 otherwise, so 0.5 || 0.0 gives 0.0.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class BooleanOrOperator
    extends AbstractOperator
{
    public BooleanOrOperator()
    {
        super("||", 1);
    }

    public double evaluate(final double number1, final double number2)
    {

        double result;

        if ((number1 == 1.0) || (number2 == 1.0))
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
