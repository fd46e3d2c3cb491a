/*
 * Implements jeval "<" at precedence 4 for both numbers and strings, giving 1.0 for true and 0.0
 * for false.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class LessThanOperator
    extends AbstractOperator
{
    public LessThanOperator()
    {
        super("<", 4);
    }

    public String evaluate(final String string1, final String string2)
    {

        String result;

        // The comparison uses char codes, so case matters: "A" < "a" yields "1.0" because 'A' is
        // 65 and 'a' is 97.
        if ((string1.compareTo(string2)) < 0)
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

        if (number1 < number2)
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
