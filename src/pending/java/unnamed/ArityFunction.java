/*
 * Base continuation that records a fixed arity. When it has no completion, it renders itself
 * through ReflectionHelper as a lambda string instead of using the inherited toString.
 */
package unnamed;

public abstract class ArityFunction extends BaseContinuation implements FunctionWithArity {
    private final int arity;

    public ArityFunction(int arity, CoroutineJob coroutineJob) {
        super(coroutineJob);
        this.arity = arity;
    }

    public ArityFunction(int i) {
        this(i, null);
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            ReflectionSupport.factory.getClass();
            String intrinsics = ReflectionHelper.renderLambdaToString(this);
            // Fails fast if the renderer returns null.
            Preconditions.checkNotNullExpressionValue(intrinsics, "renderLambdaToString(...)");
            return intrinsics;
        }
        return super.toString();
    }
}
