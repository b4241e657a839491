/*
 * Runs the same product, version, build and update-program checks as the manual check, adding
 * resumable sessions and a user confirmation before a suite version upgrade. It first keeps or
 * clears a saved download session depending on whether that session's build matches the server's
 * build. A kept session's state goes into the context, and the upgrade prompt is skipped while
 * resume records exist. Any failed check or declined upgrade leaves gotoInstall false, so the
 * workflow does not advance. An outdated update program is downloaded and relaunched, and the JVM
 * exits.
 */
package app.update.action;

import java.io.File;

import app.core.AppContext;
import app.core.UpdateContext;
import app.core.UpdateSettings;
import app.download.DownloadTask;
import app.log.Log;
import app.resume.ResumeManager;
import app.resume.ResumeRecord;
import app.resume.ResumeSession;
import app.server.ServerInfo;
import app.ui.UpgradeConfirmer;
import app.update2.InstallerInfo;
import app.update2.InstallerLocator;
import app.update2.UpdateServers;
import app.workflow.WorkflowAction;

public class UpdateProgramCheck extends WorkflowAction {

    /**
     * Interface to confirm upgrade.
     */
    private UpgradeConfirmer upgradeConfirmer;

    /**
     * Constructs an <code>UpdateProgramCheck</code> action.
     * 
     * @param upgradeConfirmer asks whether to upgrade to a newer suite version
     */
    public UpdateProgramCheck(UpgradeConfirmer upgradeConfirmer) {
        // The confirmer is consulted only when the server offers a newer suite version and no
        // resumable download is pending.
        this.upgradeConfirmer = upgradeConfirmer;
    }

    public void cleanup() {}

    public void run() {
        Log.info("Auto Update Checking Update Program...");
        UpdateContext ctx = AppContext.getInstance().getUpdateContext();
        UpdateSettings settings = ctx.getSettings();
        ServerInfo sinfo = ctx.getServer();

        InstallerInfo currentInfo = InstallerLocator.getCurrentInfo();
        String currentVersion  = currentInfo.getInstallerVersion();
        String currentBuild    = currentInfo.getReleaseName();
        String currentProduct  = currentInfo.getProductCode();

        // Also stored in the context for later workflow actions.
        InstallerInfo serverInfo = InstallerLocator.readInfo(ctx.getServerInstaller());
        ctx.setInstallerInfo(serverInfo);

        /* Server releases */
        String serverLicensee = serverInfo.getLicenseeName();
        String serverVersion  = serverInfo.getInstallerVersion();
        String serverBuild    = serverInfo.getReleaseName();
        String serverProduct  = serverInfo.getProductCode();

        // If the build of the saved session is the same as the server's
        String resume = null;
        // A saved session survives only if its installer file still exists and that file's release
        // name equals the server's build. If the file is missing, nothing is cleared and resume
        // stays null.
        ResumeSession session = ResumeManager.getSavedSession();
        if(session != null) {
            File f = session.getFile();
            if(f.exists()) {
                InstallerInfo savedInfo = InstallerLocator.readInfo(f);
                resume = savedInfo.getReleaseName();
                // A null server build counts as a mismatch, so the saved records are cleared
                // rather than resumed.
                if(serverBuild != null && serverBuild.equals(resume)) {
                    ctx.setResumeState(session.getState());
                } else {
                    ResumeManager.clear();
                    resume = null;
                }
            }
        }

        Log.debug("Version --- " + sinfo.getLocation() + " \n" + "program: \n\t" +
              UpdateServers.buildDate + "\n\t" + serverLicensee + "\n" + "product: \n\t" +
              currentProduct + "\n\t" + serverProduct + "\n" + "build: \n\t" +
              currentBuild + "\n\t" + serverBuild + "\n" + "suite version: \n\t" +
              currentVersion + "\n\t" + serverVersion + "\n" + "resume: \n\t" +
              serverBuild + "\n\t" + resume);

        boolean gotoInstall = true;
        // An exact product match passes, as does the one accepted pair of a current "bpva" with a
        // server "lz"; any other pair stops the workflow with a warning.
        if(!(currentProduct.equals(serverProduct) ||
             ("bpva".equals(currentProduct) && "lz".equals(serverProduct)))) {
            gotoInstall = false;
            String reason = "The selected server " + "\"" + ctx.getServer().getName() + "\"" +
                            " (" + ctx.getServer().getLocation() + ")" +
                            " does not support the current product " + "\"" +
                            currentProduct + "\"" + (serverProduct != null ? 
                                    ", it supports product \"" + serverProduct + "\" only." : ".");
            Log.warn(reason);
        } else {
            // A positive result means the local suite version is newer than the server's; unlike
            // the manual check, this is logged as a warning that names the server.
            int cr = InstallerLocator.compareVersions(currentVersion, serverVersion);
            if(cr > 0) {
                gotoInstall = false;
                String reason = "The selected server " + "\"" + ctx.getServer().getName() + "\"" +
                                " (" + ctx.getServer().getLocation() + ")" +
                                " does not support the current version " + "\"" +
                                currentVersion + "\"" + (serverVersion != null ? 
                                        ", it supports version \"" + serverVersion + "\" only." : ".");
                Log.warn(reason);
            } else {
                // All three server fields are needed for the build and program comparisons that
                // follow.
                if(serverLicensee    == null ||
                   serverBuild       == null ||
                   serverVersion     == null) {
                    gotoInstall = false;
                    Log.info("Cannot find out the update files from the server \"" + ctx.getServer().getLocation() + "\"");           
                } else if(InstallerLocator.compareVersions(currentVersion, serverVersion) < 0) {
                    ResumeRecord[] record = null;
                    // Because of short-circuit evaluation, the records are read only when a resume
                    // state was set above. When a resumed session has at least one record, the
                    // prompt is skipped and the upgrade goes ahead.
                    boolean autoCancel = (ctx.getResumeState() != null) && (record = ResumeManager.getRecords()) != null &&
                                         record.length > 0;
                    // confirm with user
                    if(!autoCancel && !upgradeConfirmer.confirmUpgrade(currentVersion, serverVersion)) {
                        gotoInstall = false;
                        Log.info("Cancel upgrade version");
                    }
                }
    
                // Still true here only when the server fields are present and any needed upgrade
                // was confirmed or the prompt was skipped.
                if(gotoInstall) {
                    int r = InstallerLocator.compareBuilds(currentVersion, currentBuild,
                                                           serverVersion, serverBuild);
                    // Zero or more means the local build is already the same as or newer than the
                    // server's, so the workflow stops.
                    if(r >= 0) {
                        Log.info("You are running the latest hotfix build. No need to update.");                    
                        gotoInstall = false;
                    } else {
                        // to see if the update program need to restart now or later
                        r = InstallerLocator.compareProgramVersions(UpdateServers.buildDate, serverLicensee);
                        // A negative result means the update program is older than the server's
                        // and must be replaced before installing.
                        if(r < 0) {
                            Log.info("Your update program is out-of-date.\n" +
                                            "This program will be updated and restarted automatically.");
                            Log.info("Downloading the new update program.\n" +
                                            "It will be restarted automatically. Please wait... ");
                            gotoInstall = false;
                            settings.setServer(sinfo);
                            File f = null;
                            try {
                                f = File.createTempFile("platformupdatelib", ".jar");
                                DownloadTask task = 
                                    new DownloadTask("Libraries", InstallerLocator.getLibrarySource(sinfo), f);
                                task.getTransfer().start(false, false, null, null, null);
                                settings.saveConnectionConfig(AppContext.getInstance().getApplication().getConnectionConfig());
                                // After launching the updater, the process exits. If anything
                                // throws, the error is logged, the temp jar is deleted and the
                                // workflow stays stopped because gotoInstall is false.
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
            // Reached only when all checks passed and no self-update was started.
            getListener().actionCompleted(this);
        }
    }
}
