/*
 * Runnable bound to an a_2 processor and a work spec id. run() fetches the spec and, when c()
 * holds, records it in the processor's f map and the job from b_2.a in its g map.
 */
package talsatro;

import androidx.work.impl.model.WorkSpec;

import fa.n_2;

import app.threading.b1_2;

/** Looks up a running work spec and, if it has constraints, starts listening to them. */
public final class WorkConstraintsTask implements Runnable {

    public final androidx.work.impl.foreground.a_2 processor;
    public final String workSpecId;

    public WorkConstraintsTask(androidx.work.impl.foreground.a_2 processor, String workSpecId) {
        this.processor = processor;
        this.workSpecId = workSpecId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WorkSpec workSpec = this.processor.a.f.c(this.workSpecId);
        // A null lookup or a false c() leaves both maps untouched.
        if (workSpec != null && workSpec.c()) {
            // Both puts share the processor's c lock and the key n_2.a(workSpec), so code that
            // locks on the same object never sees an entry in f without one in g.
            synchronized (this.processor.c) {
                this.processor.f.put(n_2.a(workSpec), workSpec);
                androidx.work.impl.foreground.a_2 tracked = this.processor;
                b1_2 job = androidx.work.impl.constraints.b_2.a(tracked.h, workSpec, tracked.b.b(), this.processor);
                this.processor.g.put(n_2.a(workSpec), job);
            }
        }
    }
}
