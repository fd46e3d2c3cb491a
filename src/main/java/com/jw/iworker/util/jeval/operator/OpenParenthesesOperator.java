/*
 * Registers "(" as a jeval operator symbol with precedence 0. It overrides no evaluate method.
 */
package com.jw.iworker.util.jeval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class OpenParenthesesOperator
    extends AbstractOperator
{
    public OpenParenthesesOperator()
    {
        super("(", 0);
    }
}
