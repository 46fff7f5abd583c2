/*
 * Builds a PrimarySourceDelegate for kind 0 and a SecondarySourceDelegate for any other kind, each
 * given this factory.
 */
package unnamed;

public final class DelegateFactory extends ListSourceBase {
    
    public DelegateFactory(int i) {
        this.kind = i;
    }

    @Override 
    public final SourceDelegate createDelegate() {
        switch (kind) {
            case 0:
                return new PrimarySourceDelegate(this);
            default:
                return new SecondarySourceDelegate(this);
        }
    }
   
    public final int kind;
}
