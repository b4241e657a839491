/*
 * Lets the workflow continue only when there is at least one file to update or delete; otherwise
 * it logs that no updates exist and stops.
 */
package app.update.finish;

import app.core.AppContext;
import app.core.UpdateContext;
import app.log.Log;
import app.manifest.FileEntry;
import app.workflow.WorkflowAction;

/**
 * Checks for Available Updates
 */
public class CheckAvailableUpdates extends WorkflowAction {

    public void cleanup() {}
    
    /**
     * Goes on only if there are files to update or delete.
     */
    public void run() {
        UpdateContext ctx = AppContext.getInstance().getUpdateContext();
        FileEntry[] toUpdate = ctx.getFilesToUpdate();
        FileEntry[] toDelete = ctx.getFilesToDelete();
        // Null arrays count as empty; for example, no update list and two deletions give 0 + 2, so
        // the workflow continues.
        int updateCount = (toUpdate == null) ? 0 : toUpdate.length;
        int deleteCount = (toDelete == null) ? 0 : toDelete.length;
        if(updateCount + deleteCount > 0) {
            getListener().actionCompleted(this);
        } else {
            Log.info("There are no updates available at this time.");
            Log.info("Please check back later.");
        }
    }    
}
