/*
 * Resolution state whose status is always ERROR, carrying the target descriptor given at
 * construction.
 */
package app.core;

public final class ErrorState2 extends ResolutionState
{
    public final TargetDescriptor target;

    public ErrorState2(final TargetDescriptor target) {
        super();
        this.target = target;
    }

    @Override
    public ResolutionStatus getStatus() {
        return ResolutionStatus.ERROR;
    }
}
