package unnamed;

/**
 * Abstract type over BaseActivity that declares no members of its own.
 */
public abstract class AbstractBaseModel extends BaseActivity {
}
