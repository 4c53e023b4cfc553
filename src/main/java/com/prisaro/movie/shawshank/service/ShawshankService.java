package com.prisaro.movie.shawshank.service;

import com.prisaro.movie.shawshank.Shawshank;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of the gateway services. Each caller (owner id, such as a presenter's hashCode) gets its
 * own Shawshank, kept while it has running requests, so that the owner can cancel them all.
 */
public abstract class ShawshankService {
    private final Map<Integer, Shawshank> shawshanks = new HashMap<>();

    private final Shawshank.ShawshankLifeCallback idleCallback = new Shawshank.ShawshankLifeCallback() {
        @Override
        public void onAllTaskFinished(Shawshank shawshank) {
            synchronized (shawshanks) {
                // Matched by identity over the values, since the callback gets the Shawshank and
                // not its id.
                Iterator<Shawshank> it = shawshanks.values().iterator();
                while (it.hasNext()) {
                    if (it.next() == shawshank) {
                        it.remove();
                    }
                }
            }
        }
    };

    protected Shawshank prepareShawshank(int id) {
        synchronized (shawshanks) {
            Shawshank shawshank = shawshanks.get(id);
            if (shawshank == null) {
                // Every Shawshank shares idleCallback. It drops itself when its last task ends,
                // and the next call for that id makes a new one.
                shawshank = new Shawshank(idleCallback);
                shawshanks.put(id, shawshank);
            }
            return shawshank;
        }
    }

    /**
     * Cancels the running requests of the owner with this id.
     */
    public void cancel(int id) {
        Shawshank shawshank;
        synchronized (shawshanks) {
            // The Shawshank is removed first. cancelAll runs outside the lock so that its
            // callbacks can take the lock.
            shawshank = shawshanks.remove(id);
        }
        if (shawshank != null) {
            shawshank.cancelAll();
        }
    }
}
