/*
 * Builds map-style expressions as Mapbox bindgen Values. A literal wraps a number, string,
 * boolean, map or array. A call is an operator followed by its argument expressions, serialized as
 * a list whose first element is the operator name. ExpressionCall collects arguments fluently,
 * either directly or through blocks that build nested calls via the shared ExpressionBuilder.
 * ExpressionBuilder has one entry point per operator, each creating a call, filling it and calling
 * build, and build normalizes selected match arguments before serializing.
 */
package app.core;

import com.mapbox.bindgen.Value;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Because Expression is itself a Value, a built expression can be placed directly inside another
 * call's argument list.
 */
public final class Expression extends Value {
    /**
     * Shared builder that the block-based add methods of ExpressionCall use to create their nested
     * sub-expressions.
     */
    public static final ExpressionBuilder builder = new ExpressionBuilder();
    /**
     * Plain Java form of a literal. It is set by the scalar, map and array constructors, copied
     * from the first argument of a literal call, and left null for every other call.
     */
    public Object value;

    /**
     * Serializes the call as [operator, args...]. For a literal call it takes value from the first
     * argument, and CollectionsKt.first throws if that call has no arguments.
     */
    public Expression(ExpressionBase builder) {
        super(builder.toValueList());
        if (Intrinsics.areEqual("literal", builder.getOperator())) {
            this.value = ((Expression) CollectionsKt.first(builder.getArguments())).value;
        }
    }

    public Expression(double value) {
        super(value);
        this.value = value;
    }

    public Expression(long value) {
        super(value);
        this.value = value;
    }


    public Expression(boolean value) {
        super(value);
        this.value = value;
    }

    public Expression(String value) {
        super(value);
        this.value = value;
    }

    public Expression(HashMap<String, Value> value) {
        super(value);
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    /**
     * Each row becomes a nested list of number Values, for example {{1, 2}, {3}} becomes [[1.0,
     * 2.0], [3.0]].
     */
    public Expression(double[][] value) {
        super(valuesOf(value));
        this.value = value;
    }

    /**
     * Each list item is converted through ValueConverter before the list is passed to Value, while
     * value keeps the original list.
     */
    public Expression(List<?> value) {
        super(valuesOf(value));
        this.value = value;
    }

    /**
     * Both levels are presized to their array lengths, and row order and element order are kept.
     */
    private static ArrayList<Value> valuesOf(double[][] value) {
        Intrinsics.checkNotNullParameter(value, "value");

        ArrayList<Value> resultList = new ArrayList<Value>(value.length);

        for (double[] innerArray : value) {
            ArrayList<Value> innerList = new ArrayList<Value>(innerArray.length);
            for (double number : innerArray) {
                innerList.add(new Value(number));
            }
            resultList.add(new Value(innerList));
        }

        return resultList;
    }

    private static ArrayList<Value> valuesOf(List<?> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // collectionSizeOrDefault yields the list's size here, so the destination is presized and
        // filled in the same order as the input.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));

        for (Object item : value) {
            destination.add(ValueConverter.INSTANCE.toValue(item));
        }

        return (ArrayList) destination;
    }

    /**
     * Mutable call builder. Each add method appends exactly one argument and returns this for
     * chaining, so the argument order equals the call order.
     */
    public static class ExpressionCall extends ExpressionBase {
        public ExpressionCall(String operator) {
            super(operator);
            Intrinsics.checkNotNullParameter(operator, "operator");
        }

        public ExpressionCall addArgument(Expression expression) {
            Intrinsics.checkNotNullParameter(expression, "expression");
            this.getArguments().add(expression);
            return this;
        }

        /**
         * Runs block on a fresh 'any' builder and appends the built result as a single argument.
         */
        public ExpressionCall addAny(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");
            super.getArguments().add(Expression.builder.buildAny(block));
            return this;
        }

        /**
         * Appends a nested '==' call whose arguments block supplies.
         */
        public ExpressionCall addEquals(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");
            super.getArguments().add(Expression.builder.buildEquals(block));
            return this;
        }

        /**
         * Appends a nested 'get' call filled by block.
         */
        public ExpressionCall addGet(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");
            super.getArguments().add(Expression.builder.buildGet(block));
            return this;
        }

        public ExpressionCall addNumber(double value) {
            super.getArguments().add(new Expression(value));
            return this;
        }

        /**
         * Uses the long constructor, so integer literals stay integral instead of becoming
         * doubles.
         */
        public ExpressionCall addInteger(long value) {
            super.getArguments().add(new Expression(value));
            return this;
        }

        public ExpressionCall addString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            super.getArguments().add(new Expression(value));
            return this;
        }

        public ExpressionCall addBoolean(boolean value) {
            super.getArguments().add(new Expression(value));
            return this;
        }


        /**
         * Appends a nested '*' call built from block.
         */
        public ExpressionCall addMultiply(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");
            super.getArguments().add(Expression.builder.buildMultiply(block));
            return this;
        }

        /**
         * Runs block against this same builder, not a new one, so whatever it adds lands directly
         * in this call's arguments, with no nesting.
         */
        public ExpressionCall addBlock(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");
            block.invoke(this);
            return this;
        }

        /**
         * Appends the argument-less zoom call, which serializes to ["zoom"].
         */
        public ExpressionCall addZoom() {
            super.getArguments().add(Expression.builder.zoom());
            return this;
        }
    }

    /**
     * Builder for interpolate calls. It adds the exponential and linear helpers to the general add
     * methods and keeps this return type for chaining.
     */
    public static final class InterpolateExpression extends ExpressionCall {


        public InterpolateExpression(String operator) {
            super(operator);

            Intrinsics.checkNotNullParameter(operator, "operator");
        }

        /**
         * Appends an 'exponential' call whose arguments block supplies.
         */
        public InterpolateExpression addExponential(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");
            super.getArguments().add(Expression.builder.buildExponential(block));
            return this;
        }

        public InterpolateExpression addLinear() {
            super.getArguments().add(Expression.builder.linear());
            return this;
        }
    }

    /**
     * Call builder fixed to the 'image' operator; buildImage passes it to its block.
     */
    public static final class ImageExpression extends ExpressionCall {
        public ImageExpression() {
            super("image");
        }
    }

    /**
     * The vararg methods add the given expressions in order. The block methods hand block a new
     * builder of the matching type and then build it.
     */
    public static final class ExpressionBuilder {

        public ExpressionBuilder() {
        }


        /**
         * For example allOf(a, b) yields ["all", a, b], and with no arguments it yields ["all"].
         */
        public final Expression allOf(Expression... expressions) {

            Intrinsics.checkNotNullParameter(expressions, "expressions");
            ExpressionCall builder = new ExpressionCall("all");
            for (Expression expression : expressions) {
                builder.addArgument(expression);
            }
            return builder.build();

        }

        /**
         * Block receives the 'all' builder, and whatever it appends becomes the arguments that
         * build serializes.
         */
        public final Expression buildAll(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");
                ExpressionBase builder = new ExpressionCall("all");
                block.invoke(builder);
                return builder.build();
        }



        public final Expression zoom() {
            return new ExpressionCall("zoom").build();
        }

        public final Expression buildAny(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");

            ExpressionBase builder = new ExpressionCall("any");
            block.invoke(builder);
            return builder.build();
        }

        public final Expression buildImage(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");
            ExpressionBase builder = new ImageExpression();
            block.invoke(builder);
            return builder.build();
        }

        /**
         * Returns a string literal, not a call; its value field holds the string itself.
         */
        public final Expression string(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return new Expression(value);
        }

        public final Expression buildMultiply(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");

            ExpressionBase builder = new ExpressionCall("*");
            block.invoke(builder);
            return builder.build();
        }


        public final Expression buildEquals(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");

            ExpressionBase builder = new ExpressionCall("==");
            block.invoke(builder);
            return builder.build();
        }


        public final Expression equalsOf(Expression... expressions) {

            Intrinsics.checkNotNullParameter(expressions, "expressions");
            ExpressionCall builder = new ExpressionCall("==");
            for (Expression expression : expressions) {
                builder.addArgument(expression);
            }
            return builder.build();

        }

        public final Expression greaterThan(Expression... expressions) {

            Intrinsics.checkNotNullParameter(expressions, "expressions");
            ExpressionCall builder = new ExpressionCall(">");
            for (Expression expression : expressions) {
                builder.addArgument(expression);
            }
            return builder.build();

        }


        /**
         * Shorthand for ["has", key], with the key wrapped as a string literal.
         */
        public final Expression hasProperty(String string) {
            Intrinsics.checkNotNullParameter(string, "string");

            return hasOf(this.string(string));
        }


        public final Expression hasOf(Expression... expressions) {

            Intrinsics.checkNotNullParameter(expressions, "expressions");
            ExpressionCall builder = new ExpressionCall("has");
            for (Expression expression : expressions) {
                builder.addArgument(expression);
            }
            return builder.build();

        }

        /**
         * For example getProperty("name") yields ["get", "name"].
         */
        public final Expression getProperty(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return getOf(this.string(key));
        }


        public final Expression getOf(Expression... expressions) {

            Intrinsics.checkNotNullParameter(expressions, "expressions");
            ExpressionCall builder = new ExpressionCall("get");
            for (Expression expression : expressions) {
                builder.addArgument(expression);
            }
            return builder.build();

        }

        public final Expression buildGet(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");

            ExpressionBase builder = new ExpressionCall("get");
            block.invoke(builder);
            return builder.build();
        }

        public final Expression greaterOrEqual(Expression... expressions) {

            Intrinsics.checkNotNullParameter(expressions, "expressions");
            ExpressionCall builder = new ExpressionCall(">=");
            for (Expression expression : expressions) {
                builder.addArgument(expression);
            }
            return builder.build();

        }


        /**
         * Block receives an InterpolateExpression, so besides the general add methods it can call
         * addLinear and addExponential.
         */
        public final Expression buildInterpolate(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");

            ExpressionBase builder = new InterpolateExpression("interpolate");
            block.invoke(builder);
            return builder.build();
        }

        public final Expression bool(boolean value) {
            return new Expression(value);
        }


        /**
         * Block supplies the arguments of the 'rgba' call in the order it adds them.
         */
        public final Expression buildRgba(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");

            ExpressionBase builder = new ExpressionCall("rgba");
            block.invoke(builder);
            return builder.build();
        }


        public final Expression lessThan(Expression... expressions) {

            Intrinsics.checkNotNullParameter(expressions, "expressions");
            ExpressionCall builder = new ExpressionCall("<");
            for (Expression expression : expressions) {
                builder.addArgument(expression);
            }
            return builder.build();

        }

        public final Expression integer(long value) {
            return new Expression(value);
        }

        public final Expression number(double value) {
            return new Expression(value);
        }


        /**
         * Argument-less 'linear' call, serialized as ["linear"].
         */
        public final Expression linear() {
            return new ExpressionCall("linear").build();
        }

        public final Expression buildExponential(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");

            ExpressionBase builder = new ExpressionCall("exponential");
            block.invoke(builder);
            return builder.build();
        }


        /**
         * Arguments are collected as block adds them, and build then normalizes selected
         * positions; see ExpressionBase.build.
         */
        public final Expression buildMatch(Function1 block) {
            Intrinsics.checkNotNullParameter(block, "block");

            ExpressionBase builder = new ExpressionCall("match");
            block.invoke(builder);
            return builder.build();
        }


        /**
         * Wraps the given expressions, in order, as the arguments of a 'to-number' call.
         */
        public final Expression toNumber(Expression... expressions) {
            Intrinsics.checkNotNullParameter(expressions, "expressions");
            ExpressionCall call = new ExpressionCall("to-number");
            for (Expression expression : expressions) {
                call.addArgument(expression);
            }
            return call.build();
        }

        /**
         * Converts each entry value through ValueConverter into a String-keyed Value map and wraps
         * it as ["literal", map]. The resulting Expression's value field is that converted map.
         * Keys are cast to String, so a non-String key throws ClassCastException.
         */
        public final Expression literal(HashMap value) {
            Intrinsics.checkNotNullParameter(value, "value");

            HashMap<String, Value> destination = new HashMap<>();

            for (Object o : value.entrySet()) {

                Map.Entry element = (Map.Entry) o;

                String key = (String) element.getKey();
                Object entry = element.getValue();
                destination.put(key, ValueConverter.INSTANCE.toValue(entry));

            }


            return new ExpressionCall("literal").addArgument(new Expression(destination)).build();
        }


    }

    /**
     * Holds an operator and its ordered argument list. The list object never changes, but its
     * contents grow through the add methods.
     */
    public static abstract class ExpressionBase {
        public final String operator;
        public final ArrayList<Expression> arguments;


        public ExpressionBase(String operator) {
            Intrinsics.checkNotNullParameter(operator, "operator");
            this.operator = operator;
            this.arguments = new ArrayList<Expression>();
        }

        /**
         * For most operators this builder is serialized as is. For match, a separate builder is
         * filled so that selected arguments can be normalized without altering this builder's own
         * list.
         */
        public Expression build() {

            if (Intrinsics.areEqual(this.operator, "match")) {


                ExpressionCall matchBuilder = new ExpressionCall("match");
                int index = 0;
                Collection arguments = (Collection) this.arguments;


                for (Object item : arguments) {
                    Expression expression = (Expression) item;
                    // Index of the current argument before incrementing; a negative value would
                    // mean the int counter overflowed.
                    int itemIndex = index++;

                    if (itemIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }


                    // Odd positions before the fallback are the outputs of the match cases
                    if (itemIndex % 2 == 1 && itemIndex != arguments.size() - 1) {
                        // For example, with six arguments the indices 1 and 3 are normalized, and
                        // index 5 is added unchanged because it is the last.
                        expression = ExpressionUtils.normalize(expression);
                    }
                    matchBuilder.addArgument(expression);
                }


                // Wrapped directly instead of through build, so the normalization is applied only
                // once.
                return new Expression(matchBuilder);
            } else {
                return new Expression(this);
            }

        }

        /**
         * Serialized form: the operator name as a string Value, followed by the argument
         * expressions, which are Values themselves.
         */
        public final List toValueList() {
            ArrayList characters = new ArrayList();
            characters.add(new Value(this.operator));
            characters.addAll(this.arguments);
            return characters;
        }

        /**
         * Returns the live list, so anything appended to it changes this builder's arguments.
         */
        public final ArrayList getArguments() {
            return this.arguments;
        }

        public final String getOperator() {
            return this.operator;
        }
    }
}
