/*
 * Implements jeval "-" at precedence 5. Because it is also flagged unary, the one-argument form
 * negates, turning 3 into -3.0.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class SubtractionOperator
    extends AbstractOperator
{
    public SubtractionOperator()
    {
        super("-", 5, true);
    }

    public double evaluate(final double number1, final double number2)
    {
        return (new Double(number1 - number2)).doubleValue();
    }

    public double evaluate(final double number2)
    {
        return -number2;
    }
}
