package app.workflow;

/**
 * One step of a workflow. run() does the step and, to go on, calls
 * <code>getListener().actionCompleted(this)</code>; a step that does not stops the workflow.
 */
public abstract class WorkflowAction implements Runnable {
    private WorkflowListener listener;

    /**
     * Must call getListener().actionCompleted(this) to go on; the next step then runs inside that
     * call.
     */
    public abstract void run();

    /**
     * Called once the step has completed, before the next one runs.
     */
    public abstract void cleanup();

    public WorkflowListener getListener() {
        return listener;
    }

    public void setListener(WorkflowListener listener) {
        this.listener = listener;
    }
}
