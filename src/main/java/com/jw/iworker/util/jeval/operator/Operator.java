/*
 * Declares what an expression operator offers: whether it is unary, its symbol, precedence and
 * length, and evaluation on one number, two numbers or two strings.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.EvaluationException;

public interface Operator
{
    boolean isUnary();

    String getSymbol();

    int getPrecedence();

    int getLength();

    double evaluate(final double value);

    double evaluate(final double value1, final double value2);

    String evaluate(final String value1, final String value2) throws EvaluationException;
}
