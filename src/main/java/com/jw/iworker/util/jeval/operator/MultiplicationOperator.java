/*
 * Implements jeval "*" at precedence 6, the same level as "/" and "%", as plain double
 * multiplication, so 2.5 * 4 gives 10.0.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class MultiplicationOperator
    extends AbstractOperator
{
    public MultiplicationOperator()
    {
        super("*", 6);
    }

    public double evaluate(final double number1, final double number2)
    {
        return (new Double(number1 * number2)).doubleValue();
    }
}
