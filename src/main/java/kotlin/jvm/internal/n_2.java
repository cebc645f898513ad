package kotlin.jvm.internal;

/**
 * The property references of app/realm call {@link MutablePropertyReference1Impl} by this name: a
 * (Class, name, signature) constructor with no flags, and {@code f} for {@code set}.
 */
public abstract class n_2 extends MutablePropertyReference1Impl {
    public n_2(Class<?> owner, String name, String signature) {
        // Passes flags 0 to the four-argument MutablePropertyReference1Impl constructor.
        super(owner, name, signature, 0);
    }

    public abstract void f(Object receiver, Object value);

    @Override
    public abstract Object get(Object receiver);

    @Override
    public void set(Object receiver, Object value) {
        // set only forwards to f, so a subclass implements f and get; overriding set as well would
        // bypass f.
        f(receiver, value);
    }
}
