package app.core;

/**
 * Callback that takes two Operand values and an Outcome, returning nothing.
 */
public interface OperandCombiner {
    void combine(Operand operand, Operand operand2, Outcome outcome);
}
