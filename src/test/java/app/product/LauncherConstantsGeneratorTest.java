/*
 * Tests LauncherConstantsGenerator, which reads project XML files and writes Java constants
 * classes for their variables and launchers. The first test runs the generator's main in a child
 * JVM inside an installer folder placed next to a deploy folder, then reads the generated files.
 * The second test calls generateConstantsFile directly. The third captures what main prints in
 * validate mode while one registry entry is replaced.
 */
package app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LauncherConstantsGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Covers several cases at once: a versioned variable, a build-number variable, and a launcher
	 * with an icon and a menu name built from variables. It also has a launcher whose menu name
	 * uses an undefined variable and that has no excludeFromMenu, plus a program-group action
	 * whose string names the uninstaller.
	 */
	private static final String AGILIAN = "<install4j><application name=\"${compiler:PRODUCT_NAME} ${compiler:sys.version}\"><variables>"
			+ "<variable name=\"PRODUCT_NAME\" value=\"Agilian\"/><variable name=\"AG_VERSION\" value=\"_AG_VERSION\"/>"
			+ "<variable name=\"BUILD\" value=\"_BUILD_NUMBER\"/></variables></application><launchers>"
			+ "<launcher name=\"Agilian (main)\" id=\"3\" menuName=\"${compiler:PRODUCT_NAME} ${compiler:AG_VERSION}\" excludeFromMenu=\"false\">"
			+ "<executable name=\"${compiler:PRODUCT_NAME}\" executableDir=\"bin\" iconFile=\"ag.ico\"/></launcher>"
			+ "<launcher name=\"Tool\" id=\"17\" menuName=\"Run ${compiler:MISSING}\"><executable name=\"tool\" executableDir=\"launcher\"/></launcher>"
			+ "</launchers><installerGui><applications><application id=\"installer\"><screens>"
			+ "<screen beanClass=\"com.install4j.runtime.beans.screens.InstallationScreen\"><actions>"
			+ "<action beanClass=\"com.install4j.runtime.beans.actions.desktop.CreateProgramGroupAction\">"
			+ "<serializedBean><java><object><void><string>Tools/Uninstall ${compiler:PRODUCT_NAME}</string></void></object></java></serializedBean>"
			+ "</action></actions></screen></screens></application></applications></installerGui></install4j>";

	/**
	 * Has no program-group action, and its menu name uses an undefined variable. This exercises
	 * the fallback uninstaller name and the missing-variable warning.
	 */
	private static final String ELABORVIEW = "<install4j><application name=\"${compiler:PRODUCT_NAME}\"><variables>"
			+ "<variable name=\"PRODUCT_NAME\" value=\"ElaborView\"/></variables></application><launchers>"
			+ "<launcher name=\"Run Unknown\" id=\"4\" menuName=\"Open ${compiler:NOPE} now\" excludeFromMenu=\"false\">"
			+ "<executable name=\"ev\" executableDir=\"bin\"/></launcher></launchers></install4j>";

	/**
	 * Creates the parent folders before writing the text as UTF-8.
	 */
	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void generatesEachPresentProductAndRunsTheValidationChild() throws Exception {
		// The two folders sit side by side. The child runs with SuiteInstaller as its working
		// folder and is expected to find the deploy files from there and write into
		// src/platform/constants under it.
		File deploy = tmp.newFolder("SuiteDeploy");
		File installer = tmp.newFolder("SuiteInstaller");
		File constants = new File(installer, "src/platform/constants");
		constants.mkdirs();
		write(new File(deploy, "Agilian/suite.install4j"), AGILIAN);
		write(new File(deploy, "ElaborView/elaborview.install4j"), ELABORVIEW);
		// BPVA's file is not well-formed XML. The run must report a SAXParseException yet still
		// exit with 0 and generate the other two files.
		write(new File(deploy, "BPVA/suite.install4j"), "<broken");

		// A separate JVM lets the generator run with its own working folder. It uses this JVM's
		// java.home and class path and runs headless. Error output is merged into standard output,
		// so a single read collects both.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Djava.awt.headless=true",
				"-cp", System.getProperty("java.class.path"), LauncherConstantsGenerator.class.getName())
				.directory(installer).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot block on a full pipe.
		String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(0, p.waitFor());

		// The printed paths are compared in canonical form.
		assertTrue(out.contains("Generate Done. " + new File(constants, "AGConstants.java").getCanonicalPath()));
		assertTrue(out.contains("Generate Done. " + new File(constants, "EVConstants.java").getCanonicalPath()));
		assertTrue(out.contains("SAXParseException"));
		// The validation step is expected to run as a further child process, with its lines
		// prefixed by "[validate- in]".
		assertTrue(out.contains("[validate- in] === Validation Start ==="));

		String ag = new String(Files.readAllBytes(new File(constants, "AGConstants.java").toPath()), "UTF-8");
		// version tokens become the runtime version and mark the text versioned; _BUILD_NUMBER is left out
		assertTrue(ag.contains("agVersion = new VariableIntf(\"AG_VERSION\", PlatformConstants.VPUML_VERSION);"));
		assertFalse(ag.contains("BUILD"));
		// The field name comes from the launcher name, with "(main)" turned into "_main". The menu
		// name joins the variable values, and the executable path joins executableDir and the
		// executable name.
		assertTrue(ag.contains("Agilian_main = new LauncherIntf(\"3\", \"Agilian\" + \" \" + PlatformConstants.VPUML_VERSION, true, \"Agilian\", \"bin/\" + \"Agilian\", false, \"ag.ico\");"));
		// a launcher without excludeFromMenu is excluded; the program-group action names the uninstaller
		assertTrue(ag.contains("Tool = new LauncherIntf(\"17\", null, false, "));
		assertTrue(ag.contains("uninstaller = new LauncherIntf(\"uninstaller\", \"Tools/Uninstall \" + \"Agilian\", false, "));

		String ev = new String(Files.readAllBytes(new File(constants, "EVConstants.java").toPath()), "UTF-8");
		// without the program-group action the uninstaller falls back to "<application name> Uninstaller"
		assertTrue(ev.contains("\"ElaborView\" + \" Uninstaller\", false"));
		// an unknown variable stays as literal text
		assertTrue(ev.contains("\"Open \" + \"${compiler:NOPE}\" + \" now\", false"));
		// The unknown variable is also reported by name on the output.
		assertTrue(out.contains("Failed to find the variable: NOPE"));
	}

	@Test
	public void writesNothingOutsideTheInstallerFolder() throws Exception {
		// The path is relative, so it resolves against the test's working folder.
		// generateConstantsFile run on an empty .install4j file must not create a file there.
		File target = new File("src/platform/constants/XConstants.java");
		LauncherConstantsGenerator.generateConstantsFile(tmp.newFile("x.install4j"), "XConstants");
		assertFalse(target.exists());
	}

	/**
	 * Runs main in validate mode in this JVM and returns what it printed. System.out is restored
	 * in finally even if main throws, so later output is not lost.
	 */
	private static String validate() {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			LauncherConstantsGenerator.main(new String[] {"validate"});
		}
		finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	@Test
	public void validationWarnsOnlyWhereVersioningAndShortcutIdDisagree() {
		// With the registry as it stands, validation prints no "xxx" warning.
		assertFalse(validate().contains("xxx"));

		// Shortcut 8 is built with a versioned menu name, and shortcut 9 has none and gets a
		// variant added. Validation is expected to warn that 8 lacks a shortcut id and that 9
		// wrongly has one.
		final ProductShortcut versioned = new ProductShortcut("8", "Tool 10.1", true, "tool", "bin/tool", false, "");
		final ProductShortcut unversioned = new ProductShortcut("9", null, false, "other", "bin/other", false, "");
		unversioned.addVariant("other_launcher", true);
		// The registry is a static array shared by every user, so its first entry is saved before
		// being replaced and put back in finally.
		ProductConfig saved = ProductRegistry.allSuiteLaunchers[0];
		ProductRegistry.allSuiteLaunchers[0] = new ProductConfig() {
			public String getDisplayName() {
				return "Test";
			}

			public ProductShortcut[] getShortcuts() {
				return new ProductShortcut[] {versioned, unversioned};
			}

			public ProductConstant[] getSettings() {
				return new ProductConstant[0];
			}
		};
		try {
			String out = validate();
			assertTrue(out.contains("xxx Missing shortcut id: "));
			assertTrue(out.contains(", 8, Tool 10.1, bin/tool"));
			assertTrue(out.contains("xxx Wrongly have shortcut id: "));
			assertTrue(out.contains(", 9, null, bin/other"));
		}
		finally {
			ProductRegistry.allSuiteLaunchers[0] = saved;
		}
	}
}
