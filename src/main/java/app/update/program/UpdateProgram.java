package app.update.program;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import app.core.AppContext;
import app.core.Application;
import app.core.UpdateContext;
import app.ui.UpgradeConfirmer;
import app.update.UpdateFilesPage;
import app.update.UpdatePanel;
import app.update.action.CheckChanges;
import app.update.action.CheckUpdateProgram;
import app.update.action.FilterUpdateList;
import app.update.action.MergeUpdateLists;
import app.update.action.UpdateProgramCheck;
import app.update.finish.ApplyUpdates;
import app.update.finish.CheckAvailableUpdates;
import app.update.finish.CompleteUpdate;
import app.update.local.LoadLocalState;
import app.update.server.ServerFinder;
import app.update.server.ServerResolver;
import app.workflow.Workflow;
import app.wizard.UpdateWizard;
import app.workflow.WorkflowAction;

/**
 * The update program: updates the installation in its home folder from an update server.
 * Arguments: <code>-auto</code> for the unattended (automatic) update, <code>-home
 * &lt;folder&gt;</code> for an installation other than the working folder, <code>-server
 * &lt;url&gt;</code> for a server other than the configured ones.
 */
public class UpdateProgram {
	public static final String NAME = "Update";

	public static void main(String[] args) {
		String home = option(args, "-home");
		// Without -home, the working folder is the installation.
		start(new Application(home != null ? home : System.getProperty("user.dir"), NAME), args);
	}

	/**
	 * Starts the update of this application's installation.
	 */
	public static void start(Application application, String[] args) {
		AppContext context = AppContext.getInstance();
		context.setApplication(application);
		// -auto may stand anywhere among the arguments and takes no value.
		UpdateContext updateContext = new UpdateContext(Arrays.asList(args).contains("-auto"));
		if (option(args, "-server") != null)
			updateContext.getSettings().setWebServer(option(args, "-server"));
		context.setUpdateContext(updateContext);
		if (updateContext.isUnattended()) {
			new Workflow(unattendedFlow(new UpgradeConfirmer())).start();
		}
		else {
			// The server is selected before the window is built, so the first page checks against
			// it.
			findServer();
			SwingUtilities.invokeLater(() -> {
				UpdateWizard wizard = UpdateWizard.getInstance();
				wizard.addPage(new UpdatePanel(wizard));
				wizard.addPage(new UpdateFilesPage());
				wizard.start();
			});
		}
	}

	/**
	 * Selects the server that the update window checks and updates from.
	 */
	public static void findServer() {
		new Workflow(new ServerFinder()).start();
	}

	/**
	 * The steps of the unattended update.
	 */
	public static WorkflowAction[] unattendedFlow(UpgradeConfirmer confirmer) {
		// This flow resolves its own server first, and the update program check comes before any
		// file is compared.
		return new WorkflowAction[] {new ServerResolver(), new UpdateProgramCheck(confirmer), new LoadLocalState(),
				new CheckChanges(false), new MergeUpdateLists(), new CheckAvailableUpdates(), new ApplyUpdates(), new CompleteUpdate()};
	}

	/**
	 * The steps of the update the window performs, from the server that its page checked.
	 */
	public static WorkflowAction[] attendedFlow() {
		// Starts from the server already in the update context, as the window selected it; there
		// is no server step here.
		return new WorkflowAction[] {new CheckUpdateProgram(), new LoadLocalState(),
				new CheckChanges(false), new FilterUpdateList(), new CheckAvailableUpdates(), new ApplyUpdates(), new CompleteUpdate()};
	}

	private static String option(String[] args, String name) {
		int i = Arrays.asList(args).indexOf(name);
		// Null when the option is absent or is the last argument, e.g. args {"-home"}.
		return i > -1 && i + 1 < args.length ? args[i + 1] : null;
	}
}
