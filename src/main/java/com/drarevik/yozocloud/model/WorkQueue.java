/*
 * A process-wide singleton list of deferred Work callbacks. addWork queues one, and doAll runs and
 * drains every callback queued so far.
 */
package com.drarevik.yozocloud.model;

import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class WorkQueue {

    private static WorkQueue sharedInstance = new WorkQueue();

    public static WorkQueue getInstance() {
        return sharedInstance;
    }


    private List<Work> works;

    private WorkQueue() {
        works = new ArrayList<Work>();
    }

    public Work addWork(Work work) {
        Preconditions.checkNotNull(work);
        works.add(work);
        return work;
    }

    public void doAll() {
        Iterable<Work> iter = works;

        // The list is swapped out before the callbacks run. Work added by a callback goes to the
        // fresh list and runs on the next doAll, and removals during the run leave this iteration
        // alone.
        works = new ArrayList<Work>();

        if (iter != null) {
            for (Work w : iter) {
                w.apply();
            }
        }
    }

    public void removeWork(Work work) {
        if (work == null || works == null || works.size() == 0) {
            return;
        }
        // Removes only the first element equal to work.
        works.remove(work);
    }

    public void removeAllWorks() {
        if (works != null) {
            works.clear();
        }
    }

    public interface Work {
        public void apply();
    }

}
