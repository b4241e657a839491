package app.update.action;

import java.util.ArrayList;
import java.util.Collection;

import app.core.AppContext;
import app.core.UpdateContext;
import app.manifest.FileEntry;
import app.workflow.WorkflowAction;

/**
 * Joins updated and protected files into one update list with no filtering, updated files first. A
 * null list counts as empty; the deleted list is passed on as is, null included.
 */
public class MergeUpdateLists extends WorkflowAction {

    public void cleanup() {}

    public void run() {
        // Merge into a single list
        UpdateContext ctx   = AppContext.getInstance().getUpdateContext();
        FileEntry[] updated = ctx.getUpdatedFiles();
        FileEntry[] protectedFiles = ctx.getProtectedFiles();
        FileEntry[] deleted = ctx.getDeletedFiles();
        Collection<FileEntry> c = new ArrayList<FileEntry>();

        // Store Files that need to be updated at this time.
        int n = (updated == null) ? 0 : updated.length;
        for (int i = 0; i < n; i++) {
            c.add(updated[i]);
        }

        // Store Protected Files that need to be updated at this time.
        n = (protectedFiles == null) ? 0 : protectedFiles.length;
        for (int i = 0; i < n; i++) {
          c.add(protectedFiles[i]);
        }

        ctx.setFilesToUpdate(c.toArray(new FileEntry[c.size()]));

        // Store Files that need to be deleted.
        ctx.setFilesToDelete(deleted);

        getListener().actionCompleted(this);
    }
}
