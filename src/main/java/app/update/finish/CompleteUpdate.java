package app.update.finish;

import app.core.AppContext;
import app.core.UpdateContext;
import app.log.Log;
import app.workflow.WorkflowAction;

/**
 * Performs cleanup and displays a goodbye message.
 */
public class CompleteUpdate extends WorkflowAction {
    
    public void cleanup() {}

    /**
     * Reports completion and shuts the application down unless the update was aborted.
     */
    public void run() {
        UpdateContext ctx = AppContext.getInstance().getUpdateContext();
        // When aborted, there is no message, no shutdown and no listener call.
        if(!ctx.isAborted()) {
            Log.info("Update Completed.");
            AppContext.getInstance().getApplication().shutdown();
        }
    }
}
