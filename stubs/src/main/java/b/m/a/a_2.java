package b.m.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for the AndroidX fragment transaction: collects add (op 1) and replace (op 2) steps and
 * runs them on commit (f).
 */
public class a_2 {
    final i manager;
    final ArrayList<Integer> containerIds = new ArrayList<>();
    final ArrayList<Fragment> fragments = new ArrayList<>();
    final ArrayList<Integer> ops = new ArrayList<>();

    public a_2(i manager) {
        this.manager = manager;
    }

    public void c(int containerId, Fragment fragment, String tag, int op) {
        containerIds.add(containerId);
        fragments.add(fragment);
        ops.add(op);
    }

    public void f() {
        for (int k = 0; k < ops.size(); k++) {
            ViewGroup container = manager.host.findViewById(containerIds.get(k));
            if (ops.get(k) == 2) {
                for (Fragment old : new ArrayList<>(manager.added)) {
                    if (old.mContainer == container) {
                        manager.remove(old);
                    }
                }
            }
            manager.add(fragments.get(k), container);
        }
        containerIds.clear();
        fragments.clear();
        ops.clear();
    }
}
