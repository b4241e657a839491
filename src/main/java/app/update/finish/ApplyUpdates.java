package app.update.finish;

import app.core.AppContext;
import app.core.Installer;
import app.core.UpdateContext;
import app.log.Log;
import app.workflow.WorkflowAction;

/**
 * Downloads the files to update from the server into the installation and removes the files
 * to delete; a failure aborts the update.
 */
public class ApplyUpdates extends WorkflowAction {

    public void cleanup() {}

    public void run() {
        Log.info("Updating files...");
        UpdateContext ctx = AppContext.getInstance().getUpdateContext();
        Installer installer = ctx.getInstaller();
        // Server and home are set on the shared installer before every install.
        installer.setServer(ctx.getServer());
        installer.setHomePath(AppContext.getInstance().getApplication().getHomePath());
        try {
            installer.install(ctx.getFilesToUpdate(), ctx.getFilesToDelete(), ctx.getServerInstaller());
        } catch(Exception e) {
            Log.error("Update failed: " + e);
            Log.debug(e);
            ctx.setAborted(true);
        }
        // Reached on failure too, so the workflow goes on; the failure is left in the context's
        // aborted flag.
        getListener().actionCompleted(this);
    }
}
