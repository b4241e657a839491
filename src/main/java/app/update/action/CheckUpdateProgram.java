/*
 * Decides whether the update workflow may go on to install, by comparing the running installer's
 * info with the info read from the server installer. The checks run in a fixed order: product
 * match, suite version, presence of the server fields, build order, and finally the age of the
 * update program itself. Any failed check clears gotoInstall, so the listener is never told the
 * action completed and the workflow stops here. When the update program is older than the
 * server's, it downloads a new library jar, launches the updater on it and exits the JVM instead
 * of continuing.
 */
package app.update.action;

import java.io.File;

import app.core.AppContext;
import app.core.UpdateContext;
import app.core.UpdateSettings;
import app.download.DownloadTask;
import app.log.Log;
import app.server.ServerInfo;
import app.update2.InstallerInfo;
import app.update2.InstallerLocator;
import app.update2.UpdateServers;
import app.workflow.WorkflowAction;

/**
 * Action to check the update program
 *
 */
public class CheckUpdateProgram extends WorkflowAction {

    /**
     * Constructs a <code>CheckUpdateProgram</code> action.
     */
    public CheckUpdateProgram() {}

    public void cleanup() {}

    /**
     * Executes this action.
     */
    public void run() {
        Log.info("Checking Update Program...");
        UpdateContext ctx = AppContext.getInstance().getUpdateContext();
        UpdateSettings settings = ctx.getSettings();
        ServerInfo sinfo = ctx.getServer();

        InstallerInfo currentInfo = InstallerLocator.getCurrentInfo();
        String currentVersion  = currentInfo.getInstallerVersion();
        String currentBuild    = currentInfo.getReleaseName();
        String currentProduct  = currentInfo.getProductCode();

        // Stored in the shared update context so later actions in the workflow see the server
        // installer's info.
        InstallerInfo serverInfo = InstallerLocator.readInfo(ctx.getServerInstaller());
        ctx.setInstallerInfo(serverInfo);

        /* Server releases */
        String serverLicensee = serverInfo.getLicenseeName();
        String serverVersion  = serverInfo.getInstallerVersion();
        String serverBuild    = serverInfo.getReleaseName();
        String serverProduct  = serverInfo.getProductCode();
        boolean gotoInstall = true;
        Log.debug("Version --- " + sinfo.getLocation() + " \n" + "program: \n\t" +
              UpdateServers.buildDate + "\n\t" + serverLicensee + "\n" + "product: \n\t" +
              currentProduct + "\n\t" + serverProduct + "\n" + "build: \n\t" +
              currentBuild + "\n\t" + serverBuild + "\n" + "suite version: \n\t" +
              currentVersion + "\n\t" + serverVersion);
        // An exact product match passes, and so does the one accepted pair of a current "bpva"
        // with a server "lz"; anything else stops the workflow with the reason logged.
        if(!(currentProduct.equals(serverProduct) ||
             ("bpva".equals(currentProduct) && "lz".equals(serverProduct)))) {
            gotoInstall = false;
            String reason = "The selected server " + "\"" + ctx.getServer().getName() + "\"" +
                            " (" + ctx.getServer().getLocation() + ")" +
                            " does not support the current product " + "\"" +
                            currentProduct + "\"" + (serverProduct != null ? 
                                    ", it supports product \"" + serverProduct + "\" only." : ".");
            Log.debug(reason);
        } else {
            // A positive result means the local suite version is ahead of the server's, so the
            // server cannot serve it; zero or negative lets the checks continue.
            int cr = InstallerLocator.compareVersions(currentVersion, serverVersion);
            if(cr > 0) {
                gotoInstall = false;
                Log.debug("The server does not support the current suite version \"" +
                                currentVersion + "\"." + (serverVersion != null ? 
                                " It supports \"" + serverVersion + "\"." : ""));
            } else {
                // Without all three server fields, the build and program comparisons below have
                // nothing to compare, so the check stops here.
                if(serverLicensee    == null ||
                   serverBuild       == null ||
                   serverVersion     == null) {
                    gotoInstall = false;
                    Log.info("Cannot find out the update files from the server \"" + ctx.getServer().getLocation() + "\"");           
                } else {
                    int r = InstallerLocator.compareBuilds(currentVersion, currentBuild,
                                                           serverVersion, serverBuild);
                    // Zero or more means the local build is the same as or newer than the
                    // server's; for example, equal versions and equal release names give zero, and
                    // nothing is installed.
                    if(r >= 0) {
                        Log.info("Your files is newer than the files on the selected server.\nNo updates will be performed.");
                        gotoInstall = false;
                    } else {
                        // to see if the update program need to restart now or later
                        r = InstallerLocator.compareProgramVersions(UpdateServers.buildDate, serverLicensee);
                        // A negative result means the running update program is older than the
                        // server's, so it is replaced and restarted before any files are
                        // installed.
                        if(r < 0) {
                            Log.info("Your update program is out-of-date.\n" +
                                            "This program will be updated and restarted automatically.");
                            Log.info("Downloading the new update program.\n" +
                                            "It will be restarted automatically. Please wait... ");
                            gotoInstall = false;
                            // Records the selected server in the settings before the settings are
                            // saved and their launch arguments are passed to the updater.
                            settings.setServer(sinfo);
                            File f = null;
                            try {
                                // The jar is downloaded to a fresh temp file, which is deleted on
                                // both the success path and the failure path.
                                f = File.createTempFile("platformupdatelib", ".jar");
                                DownloadTask task = 
                                    new DownloadTask("Libraries", InstallerLocator.getLibrarySource(sinfo), f);
                                task.getTransfer().start(false, false, null, null, null);
                                settings.saveConnectionConfig(AppContext.getInstance().getApplication().getConnectionConfig());
                                // Once the updater is launched, the process exits with status 0,
                                // so nothing after this runs on success. On an exception the error
                                // is logged and, since gotoInstall is already false, the workflow
                                // does not advance.
                                ctx.launchUpdater(task.getTarget(), settings.getLaunchArguments(), true);
                                f.delete();
                                System.exit(0);
                            } catch(Exception e) {
                                Log.exception(e);
                                if(f != null)
                                    f.delete();
                            } 
                        }
                    }
                }
            }
        }  
        // Move to next step
        if(gotoInstall) {          
            // Reached only when every check passed and no self-update was started.
            getListener().actionCompleted(this);
        }
    }
}
