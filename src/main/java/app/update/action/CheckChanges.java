package app.update.action;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.core.AppContext;
import app.core.UpdateContext;
import app.log.Log;
import app.manifest.FileEntry;
import app.manifest.InstallerState;
import app.update2.InstallerLocator;
import app.workflow.WorkflowAction;

/** Compares the local state with the installer state and stores the resulting change lists. */
public class CheckChanges extends WorkflowAction {
    
    /**
     * Whether to include all lib files in coming update list.
     */
    private final boolean includeAll;
    
    /**
     * Constructs a <code>CheckChanges</code> action.
     */
    public CheckChanges(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void cleanup() {}
    
    /**
     * Executes this action.
     */
    public void run() {
        Log.info("Checking changes...");
        UpdateContext ctx = AppContext.getInstance().getUpdateContext();
        File installer = ctx.getServerInstaller();
        ctx.setInstallerInfo(InstallerLocator.readInfo(installer));
        InstallerState local = InstallerLocator.loadLocalState();
        InstallerState remote = InstallerLocator.loadState(installer);
        ctx.setInstallerState(remote);

        // true if there was no error
        Collection<FileEntry> addList = new ArrayList<FileEntry>(); // store add list
        Collection<FileEntry> updateList = new ArrayList<FileEntry>(); // store update list
        Collection<FileEntry> deleteList = new ArrayList<FileEntry>(); // store delete list
        // The baseline, the local manifest and the server manifest are compared. addList becomes
        // the updated files and updateList the protected files.
        boolean result = InstallerLocator.computeChanges(ctx.getBaseline(), local.getManifest(), remote.getManifest(),
                                                         addList, updateList, deleteList, remote.getSource(), 
                                                         includeAll, null);
        if(result) {
            // Store files that needs to be updated.
            if(addList.size() > 0) {
                // An empty list is stored as null, not as an empty array, so readers of these
                // fields must check for null.
                ctx.setUpdatedFiles(addList.toArray(new FileEntry[addList.size()]));
            } else {
                ctx.setUpdatedFiles(null);
            }
    
            // Store Protected Files that needs to be updated.
            if(updateList.size() > 0) {
                ctx.setProtectedFiles(updateList.toArray(new FileEntry[updateList.size()]));
            } else {
                ctx.setProtectedFiles(null);
            }
            
            // Store Files that needs to be deleted.
            if(deleteList.size() > 0) {
                ctx.setDeletedFiles(deleteList.toArray(new FileEntry[deleteList.size()]));
            } else {
                ctx.setDeletedFiles(null);
            }
            
            //Go to the next step
            getListener().actionCompleted(this);
        } else {
            // The lists are not stored and the listener is not notified, so the workflow stops
            // here and keeps whatever lists were set before.
            Log.info("Checking process failed.");
        }
    }
}
