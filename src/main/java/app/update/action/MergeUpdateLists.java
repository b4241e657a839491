package app.update.action;

import java.util.ArrayList;
import java.util.Collection;

import app.core.AppContext;
import app.core.UpdateContext;
import app.manifest.FileEntry;
import app.workflow.WorkflowAction;

public class MergeUpdateLists extends WorkflowAction {

    public void cleanup() {}

    public void run() {
        // Merge into a single list
        UpdateContext ctx   = AppContext.getInstance().getUpdateContext();
        FileEntry[] updated = ctx.getUpdatedFiles();
        FileEntry[] old     = ctx.getProtectedFiles();
        FileEntry[] fupdt   = ctx.getDeletedFiles();
        Collection c = new ArrayList();

        // Store Files that need to be updated at this time.
        int n = (updated == null) ? 0 : updated.length;
        for (int i = 0; i < n; i++) {
            c.add(updated[i]);
        }

        // Store Protected Files that need to be updated at this time.
        n = (old == null) ? 0 : old.length;
        for (int i = 0; i < n; i++) {
          c.add(old[i]);
        }

        FileEntry[] ua = new FileEntry[c.size()];
        ua = (FileEntry[]) c.toArray(ua);
        ctx.setFilesToUpdate(ua);

        // Store Files that need to be deleted.
        ctx.setFilesToDelete(fupdt);

        getListener().actionCompleted(this);
    }
}
