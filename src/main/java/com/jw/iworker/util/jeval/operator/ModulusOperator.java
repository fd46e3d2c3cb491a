/*
 * Implements jeval "%" at precedence 6 using Java's remainder, which keeps the sign of the
 * dividend: -7 % 3 gives -1.0.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class ModulusOperator
    extends AbstractOperator
{
    public ModulusOperator()
    {
        super("%", 6);
    }

    public double evaluate(final double number1, final double number2)
    {
        return (new Double(number1 % number2)).doubleValue();
    }
}
