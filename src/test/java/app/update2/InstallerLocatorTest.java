/*
 * Checks InstallerLocator's static helpers. computeChanges sorts files into add, update and delete
 * lists from a baseline, a local and a remote manifest; the other helpers compare versions and
 * builds. Manifests are written as compact strings and parsed by a helper.
 */
package app.update2;

import static org.junit.Assert.*;
import static app.update2.InstallerLocator.*;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import app.manifest.FileEntry;

public class InstallerLocatorTest {

	/** "path=sum,path=sum" */
	private static Map<String, FileEntry> manifest(String files) {
		// A TreeMap keeps entries ordered by path; an empty string splits into one empty item,
		// which is skipped, so it gives an empty manifest.
		Map<String, FileEntry> m = new TreeMap<String, FileEntry>();
		for (String f : files.split(",")) {
			if (f.length() > 0)
				m.put(f.split("=")[0], new FileEntry(f.split("=")[0], f.split("=")[1], false, null));
		}
		return m;
	}

	private static String changes(String baseline, String local, String remote, boolean includeAll) throws Exception {
		List<FileEntry> add = new ArrayList<FileEntry>(), update = new ArrayList<FileEntry>(), delete = new ArrayList<FileEntry>();
		assertTrue(computeChanges(manifest(baseline), manifest(local), manifest(remote), add, update, delete,
				new URL("http://127.0.0.1:1/files/"), includeAll, null));
		// The update list is labelled protect because, in every case below, it holds files whose
		// local copy differs from the baseline.
		return "add" + add + " protect" + update + " delete" + delete;
	}

	@Test
	public void computeChangesSortsFiles() throws Exception {
		// Traces: a file changed only on the server is added; changed both locally and remotely it
		// is protected; a local copy already equal to remote needs nothing; a local edit the
		// server left unchanged is ignored unless includeAll; a new remote file is added, or
		// protected if a different local copy exists; a file dropped by the server is deleted even
		// if edited, and nothing happens if it is gone locally too.
		assertEquals("add[] protect[] delete[]", changes("a=1", "a=1", "a=1", false));
		assertEquals("add[a] protect[] delete[]", changes("a=1", "a=1", "a=2", false));
		assertEquals("add[] protect[a] delete[]", changes("a=1", "a=9", "a=2", false));
		assertEquals("add[] protect[] delete[]", changes("a=1", "a=2", "a=2", false));
		assertEquals("add[] protect[] delete[]", changes("a=1", "a=9", "a=1", false));
		assertEquals("add[] protect[a] delete[]", changes("a=1", "a=9", "a=1", true));
		assertEquals("add[n] protect[] delete[]", changes("", "", "n=1", false));
		assertEquals("add[] protect[n] delete[]", changes("", "n=9", "n=1", false));
		assertEquals("add[] protect[] delete[g]", changes("g=1", "g=9", "", false));
		assertEquals("add[] protect[] delete[]", changes("g=1", "", "", false));
	}

	@Test
	public void computeChangesNeedsBothManifestsAndASource() throws Exception {
		List<FileEntry> l = new ArrayList<FileEntry>();
		List<String> errors = new ArrayList<String>();
		// A null remote manifest or a null source URL each fails with one error message and leaves
		// the lists empty.
		assertFalse(computeChanges(null, manifest("a=1"), null, l, l, l, new URL("http://127.0.0.1:1/"), false, errors));
		assertFalse(computeChanges(null, manifest("a=1"), manifest("a=2"), l, l, l, null, false, errors));
		assertEquals(2, errors.size());
		assertTrue(l.isEmpty());
	}

	@Test
	public void comparisonsGoNumberByNumber() {
		// Versions compare number by number, so 10.1 comes before 10.10, a trailing .0 changes
		// nothing, and a missing version ranks lowest; compareBuilds weighs the version before the
		// build date, so 10.0 of 2014 is still older than 10.1 of 2013.
		assertTrue(compareVersions("10.1", "10.10") < 0);
		assertEquals(0, compareVersions("10.1", "10.1.0"));
		assertTrue(compareVersions("10.1", null) > 0);
		assertTrue(compareBuilds("10.0", "20140101", "10.1", "20130101") < 0);
		assertTrue(compareBuilds("10.1", "20130420", "10.1", "20130310") > 0);
		assertTrue(compareProgramVersions("20130301", "20991231") < 0);
	}
}
