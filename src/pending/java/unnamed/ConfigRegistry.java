/*
 * The static initializer calls AnimationBase.create with FactoryProvider kinds 3, 0, 1 and 2, in
 * that order. Only the last result is kept, as defaultAdapter.
 */
package unnamed;

public abstract class ConfigRegistry
{
  public static final ValueAdapter defaultAdapter;
  
  static
  {
    AnimationBase.create(new FactoryProvider(3));
    AnimationBase.create(new FactoryProvider(0));
    AnimationBase.create(new FactoryProvider(1));
    int defaultValue = Defaults.DEFAULT_VALUE;
    defaultAdapter = AnimationBase.create(new FactoryProvider(2));
  }
}
