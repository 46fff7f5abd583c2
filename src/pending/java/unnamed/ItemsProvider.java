package unnamed;

import android.content.Context;

import java.util.List;

// Function1 item provider: checks the context parameter and returns EmptyItems.INSTANCE.
// The invoke(Object) bridge casts to Context and delegates to invoke(Context).

public final class ItemsProvider extends LambdaBase implements ThrowableCallback {
    public static final ItemsProvider INSTANCE;

    @Override
    public Object invoke(Object object) {
        return this.invoke((Context)object);
    }

    static {
        // One shared instance; invoke holds no state and always returns EmptyItems.INSTANCE.
        INSTANCE = new ItemsProvider();
    }

    public ItemsProvider() {
        // Arity one, matching invoke(Context).
        super(1);
    }

    public final List<ListItem> invoke(Context context) {
        AppInitializer.checkParameter(context, "it");
        return EmptyItems.INSTANCE;
    }
}
