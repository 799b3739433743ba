/*
 * Evaluates audience filter conditions on string and numeric values and returns true, false, or
 * null when the filter or the value cannot be evaluated. evaluateLong and evaluateStringNumeric
 * turn their input into a BigDecimal and pass it to evaluateNumeric with an epsilon of zero.
 * evaluateString compares strings by match type, and applyNegation inverts any non-null result.
 * Instances hold a key, a type and cached result and bound fields, and subclasses supply the type,
 * the negation flag and the single-valued flag.
 */
package app.measurement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
    public final String filterKey;
    public final int filterType;
    public Boolean booleanResult;
    public Boolean negatedBooleanResult;
    public Long longMin;
    public Long longMax;

    public abstract int getType();

    public abstract boolean isNegated();

    public abstract boolean isSingleValued();

    public AudienceFilter(String filterKey, int filterType) {
        this.filterKey = filterKey;
        this.filterType = filterType;
    }

    /**
     * A long always converts exactly to BigDecimal, so the catch only matters if evaluateNumeric
     * itself throws NumberFormatException when it parses the filter's own values.
     */
    public static Boolean evaluateLong(long comparisonValue,
                                       measurementbase.NumberFilter filter) {
        try {
            return evaluateNumeric(new BigDecimal(comparisonValue), filter,
                    0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public static Boolean evaluateStringNumeric(String comparisonValue,
                                                measurementbase.NumberFilter filter) {
        // Non-numeric input gives null before any parsing, so a value such as "abc" yields null
        // instead of an exception.
        if (!ValueUtils.isNumericString(comparisonValue)) {
            return null;
        }

        try {
            return evaluateNumeric(new BigDecimal(comparisonValue), filter, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Null stays null so an unknown result is never turned into a decision; otherwise the result
     * is XORed with the flag, so true with negation gives false and false with negation gives
     * true.
     */
    public static Boolean applyNegation(Boolean result, boolean negation) {
        if (result == null) {

            return null;
        }

        return result.booleanValue() != negation;
    }

    /**
     * Returns null for a null input, a missing or unevaluable match type, or a missing expression
     * or list, and otherwise returns the match result; filterData itself must not be null.
     */
    public static Boolean evaluateString(
            String str,
            measurementbase.StringFilter filterData,
            Logger logger) {

        Objects.requireNonNull(filterData, "null reference");

        if (str == null) {

            return null;
        }

        if (!filterData.hasMatchType() || filterData.getMatchType() == 1) {

            return null;
        }

        int matchType = filterData.getMatchType();
        // Match type 7 tests membership in the expression list, so it needs a non-empty list;
        // every other type needs the single expression.
        if (matchType == 7) {
            if (filterData.getExpressionListCount() == 0) {

                return null;
            }
        } else {
            if (!filterData.hasExpression()) {

                return null;
            }
        }

        int matchTypeFinal = filterData.getMatchType();
        boolean isStrictMatching = filterData.isCaseSensitive();
        String expression;
        // Case-insensitive matching upper-cases both sides with the English locale so results do
        // not depend on the device locale; type 2 folds case through Pattern flags instead, and
        // type 7 uses the list rather than this expression.
        if (isStrictMatching || matchTypeFinal == 2 || matchTypeFinal == 7) {
            expression = filterData.getExpression();
        } else {
            expression = filterData.getExpression().toUpperCase(Locale.ENGLISH);
        }

        List<String> expressionList;
        if (filterData.getExpressionListCount() == 0) {
            expressionList = null;
        } else {
            expressionList = filterData.getExpressionList();
            // The list is upper-cased whenever matching is case-insensitive, to match
            // stringToMatch, which is also upper-cased for type 7.
            if (!isStrictMatching) {
                ArrayList<String> list = new ArrayList<>(expressionList.size());
                for (String s : expressionList) {
                    list.add(s.toUpperCase(Locale.ENGLISH));
                }

                expressionList = Collections.unmodifiableList(list);
            }
        }

        // Only match type 2 sets a pattern; for every other type patternFinal stays null.
        String patternFinal = matchTypeFinal == 2 ? expression : null;
        if (matchTypeFinal == 7) {

            if (expressionList == null || expressionList.isEmpty())
                return null;
        } else {
            if (expression == null) {

                return null;
            }
        }

        // Regular expressions keep the input's case; other case-insensitive matches compare upper case
        String stringToMatch =
                (isStrictMatching || matchTypeFinal == 2) ?
                        str :
                        str.toUpperCase(Locale.ENGLISH);

        switch (matchTypeFinal) {
            case 2:
                if (patternFinal == null) {

                return null;
            }

            // CASE_INSENSITIVE | UNICODE_CASE
            final int flags = !isStrictMatching ? 66 : 0;
            try {
                // matches() needs the whole input to match, so the pattern "ab" is false for
                // "xab", while "x?ab" is true.
                return Pattern.compile(patternFinal, flags).matcher(stringToMatch).matches();
            } catch (PatternSyntaxException e) {
                // The logger may be null; an invalid pattern then gives null without a warning.
                if (logger != null) {
                    logger
                            .warningLog
                            .log("Invalid regular expression in " +
                                            "REGEXP audience filter. expression", patternFinal);
                }
                return null;
            }

            case 3:
                // Both sides are already folded, so for a case-insensitive filter with expression
                // "pre", the input "Prefix" becomes "PREFIX", which starts with "PRE" and gives
                // true.
                return stringToMatch.startsWith(expression);

            case 4:
                return stringToMatch.endsWith(expression);

            case 5:
                return stringToMatch.contains(expression);

            case 6:
                return stringToMatch.equals(expression);

            case 7:
                if (expressionList == null) {

                return null;
            }
                // Membership is an exact equals on each list entry after any case folding; a
                // partial match does not count.
                return expressionList.contains(stringToMatch);
            default:

                return null;
        }
    }

    /**
     * Compares compared against the filter's value or range by comparison type, and returns null
     * when the type is missing or 1, or when a needed value is missing or non-numeric.
     */
    public static Boolean evaluateNumeric(BigDecimal compared,
                                          measurementbase.NumberFilter filter,
                                          double epsillon) {
        Objects.requireNonNull(filter, "null reference");
        if (!filter.hasComparisonType()) {

            return null;
        }

        int comparisonType = filter.getComparisonType();
        if (comparisonType == 1) {

            return null;
        }

        // Comparison type 5 is a range and needs both bounds; every other type needs the single
        // comparison value.
        if (filter.getComparisonType() == 5) {
            if (!filter.hasMinComparisonValue() || !filter.hasMaxComparisonValue()) {

                return null;
            }
        } else if (!filter.hasComparisonValue()) {

            return null;
        }
        int type = filter.getComparisonType();
        BigDecimal minValue;
        BigDecimal maxValue;
        BigDecimal comparisonValue;
        if (filter.getComparisonType() == 5) {
            // Both bounds must pass the numeric check, and BigDecimal parsing is still guarded in
            // case a string passes the check but cannot be parsed.
            if (!ValueUtils.isNumericString(filter.getMinComparisonValue())
                    || !ValueUtils.isNumericString(filter.getMaxComparisonValue())) {

                return null;
            }

            try {
                minValue = new BigDecimal(filter.getMinComparisonValue());
                maxValue = new BigDecimal(filter.getMaxComparisonValue());
                comparisonValue = null;
            } catch (NumberFormatException unused) {

                return null;
            }
        } else if (!ValueUtils.isNumericString(filter.getComparisonValue())) {

            return null;
        } else {
            try {
                comparisonValue = new BigDecimal(filter.getComparisonValue());
                minValue = null;
                maxValue = null;
            } catch (NumberFormatException unused2) {

                return null;
            }
        }

        if (type == 5) {
            if (minValue == null) {

                return null;
            }
        } else if (comparisonValue == null) {

            return null;
        }

        switch (type) {
            case 2:
                return compared.compareTo(comparisonValue) < 0;
            case 3:
                return compared.compareTo(comparisonValue) > 0;
            case 4:
                // With a non-zero epsilon, equality becomes an open band of twice epsilon on each
                // side: for value 10 and epsilon 0.5 the test is 9 < compared < 11, so 9 and 11
                // are excluded.
                if (epsillon != 0.0d) {
                    BigDecimal lowerBound = comparisonValue.subtract(new
                            BigDecimal(epsillon).multiply(new BigDecimal(2)));
                    return compared.compareTo(lowerBound) > 0
                            && compared.compareTo(comparisonValue.add(new
                            BigDecimal(epsillon).multiply(new BigDecimal(2))))
                            < 0;
                }
                // compareTo ignores scale, so 10.0 and 10 count as equal here, unlike
                // BigDecimal.equals.
                return compared.compareTo(comparisonValue) == 0;
            case 5:
                // Both bounds are inclusive, so a value of 5 matches the range 5 to 7; if min is
                // greater than max, no value matches.
                return compared.compareTo(minValue) >= 0
                        && compared.compareTo(maxValue) <= 0;
            default:
                return null;

        }
    }
}
