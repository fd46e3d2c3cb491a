/*
 * Implements jeval "!=" at precedence 3 for both numbers and strings, giving 1.0 for true and 0.0
 * for false.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class NotEqualOperator
    extends AbstractOperator
{
    public NotEqualOperator()
    {
        super("!=", 3);
    }

    public String evaluate(final String string1, final String string2)
    {

        String result;

        // Strings are compared exactly, including case, so "a" != "A" yields "1.0". For numbers,
        // NaN != NaN also yields 1.0.
        if ((string1.compareTo(string2)) != 0)
        {
            result = "1.0";
        }
        else
        {
            result = "0.0";
        }

        return result;

    }

    public double evaluate(final double number1, final double number2)
    {

        double result;

        if (number1 != number2)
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
