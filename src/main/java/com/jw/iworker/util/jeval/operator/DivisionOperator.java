/*
 * Implements jeval "/" at precedence 6 as plain double division, so 1 / 0 gives Infinity rather
 * than an exception.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class DivisionOperator
    extends AbstractOperator
{
    public DivisionOperator()
    {
        super("/", 6);
    }

    public double evaluate(final double number1, final double number2)
    {
        return (new Double(number1 / number2)).doubleValue();
    }
}
