package app.workflow;

/**
 * Told when a workflow step has completed.
 */
public interface WorkflowListener {
    /**
     * With Workflow, each call starts the following step, so call it once.
     */
    void actionCompleted(WorkflowAction action);
}
