package app.update.local;

import java.io.File;

import app.core.AppContext;
import app.core.UpdateContext;
import app.manifest.InstallerState;
import app.update2.InstallerLocator;
import app.workflow.WorkflowAction;

/**
 * Load the current local state from the extracted installer.
 */
public class LoadLocalState extends WorkflowAction {
    
    public LoadLocalState() {}
    
    public void cleanup() {}

    /**
     * Reads the installer info and state of the local installer.
     */
    public void run() {
        UpdateContext ctx = AppContext.getInstance().getUpdateContext();
        File f = ctx.getLocalInstaller();
        ctx.setInstallerInfo(InstallerLocator.readInfo(f));
        InstallerState state = InstallerLocator.loadState(f);
        ctx.setInstallerState(state);
        
        // Store the baseline manifest
        ctx.setBaseline(state.getManifest());
        
        // Go to next step 
        getListener().actionCompleted(this);
    }
}
