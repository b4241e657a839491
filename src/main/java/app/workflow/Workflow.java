package app.workflow;

/**
 * Runs steps in order: each step that completes hands on to the next one; the workflow ends
 * after the last step or at the first step that does not complete.
 */
public class Workflow implements WorkflowListener {
    private final WorkflowAction[] actions;

    public Workflow(WorkflowAction... actions) {
        this.actions = actions;
    }

    public void start() {
        runFrom(0);
    }

    public void actionCompleted(WorkflowAction action) {
        action.cleanup();
        // Matched by identity; a step not in this array is cleaned up but starts nothing.
        for (int i = 0; i < actions.length; i++) {
            if (actions[i] == action) {
                runFrom(i + 1);
                return;
            }
        }
    }

    private void runFrom(int index) {
        // Past the last step nothing runs, which ends the workflow.
        if (index < actions.length) {
            actions[index].setListener(this);
            actions[index].run();
        }
    }
}
