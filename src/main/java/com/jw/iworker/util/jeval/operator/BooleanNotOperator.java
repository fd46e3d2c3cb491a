/*
 * Implements the unary jeval "!" operator. It returns 0.0 for an operand of exactly 1.0 and 1.0
 * for any other value, such as 0.5.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class BooleanNotOperator
    extends AbstractOperator
{
    public BooleanNotOperator()
    {
        super("!", 0, true);
    }

    public double evaluate(final double number2)
    {

        double result = 1.0;

        if (number2 == 1.0)
        {
            result = 0.0;
        }

        return result;

    }
}
