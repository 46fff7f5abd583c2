package unnamed;

/**
 * A page whose selection can be set by index.
 */
public abstract class SelectableColorPage extends BaseViewPage implements Selectable, Scrollable
{
    public abstract void setSelectedIndex(int n);
}
