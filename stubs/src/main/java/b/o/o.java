package b.o;

/**
 * Stand-in for the AndroidX LiveData value holder: d() gives its value. Nothing in the app sets
 * one, so it is null, as a LiveData that was never set.
 */
public class o<T> {
    public T d() {
        return null;
    }
}
