package com.jw.iworker.util.jeval;

import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.jeval.function.math.Sum;

import net.sourceforge.jeval.EvaluationException;
import net.sourceforge.jeval.Evaluator;

import java.util.List;

/**
 * Evaluates the formulas of the linked form fields with JEval, with the app's sum function added.
 */
public class IworkerJevalUtil {

    private static Evaluator newEvaluator() {
        Evaluator evaluator = new Evaluator();
        evaluator.putFunction(new Sum());
        return evaluator;
    }

    /** The value of the expression ("2*3" gives "6.0"); "" when it can't be evaluated. */
    public static String handleJevalExpression(String expression) {
        if (StringUtils.isBlank(expression)) {
            return "";
        }
        try {
            return newEvaluator().evaluate(expression);
        } catch (EvaluationException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The sum of the values; blank values count as 0. */
    public static String handleSumJevalExpression(List<String> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        StringBuilder expression = new StringBuilder("sum(");
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                expression.append(',');
            }
            expression.append(StringUtils.isBlank(values.get(i)) ? "0" : values.get(i));
        }
        expression.append(')');
        return handleJevalExpression(expression.toString());
    }
}
