package b.o;

/**
 * Stand-in for the AndroidX LiveData value holder: d() gives the value j(value) last set.
 */
public class o<T> {
    T value;

    public T d() {
        return value;
    }

    public void j(T value) {
        this.value = value;
    }
}
