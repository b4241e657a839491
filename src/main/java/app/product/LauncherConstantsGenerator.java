/*
 * Generates Java constants classes from install4j project files and, when run with the argument
 * validate, checks shortcut settings instead. For each project file, generateConstantsFile parses
 * the XML and turns its compiler variables into Java string expressions held in a
 * name-to-definition map. It then uses that map through toJavaExpression to translate the
 * application name and every launcher's menu and executable names, and writes the variables,
 * launchers and accessor methods into a class under src/platform/constants. Each expression
 * carries a versioned flag, true when it uses the version constant. After all files are written,
 * main sends key strokes to the focused window and starts a task that reruns this class for
 * validation, with its output relayed by ValidationLogger.
 */
package app.product;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import app.log.Log;
import app.process.Runner;
import app.process.Task;
import app.xml.XmlElement;
import app.xml.XmlParser;

public class LauncherConstantsGenerator {

	/**
	 *
	 * program argument (optional)
	 * "validate" for running the shortcut validation
	 */
	public static void main(String[] args) {
		Log.setEnabled(true);

		// Only an exact first argument of validate selects validation; any other argument, or
		// none, runs generation.
		boolean validate = false;
		if (args.length > 0 && "validate".equals(args[0])) {
			validate = true;
		}
		if (validate) {
			// this is the run launched by main() after generating
			validateShortcuts();

			// Validation runs return here, so they neither regenerate files nor start another
			// task; without this return the launched task would launch yet another one.
			return;
		}

		// Each call writes one class. The project paths are relative, so they resolve from the
		// required working directory; a wrong directory makes every call log an error and write
		// nothing, yet execution still goes on to the key strokes and the validation task.
		generateConstantsFile(new File("../SuiteDeploy/VPSuite/suite.install4j"), "VPUMLConstants");
		generateConstantsFile(new File("../SuiteDeploy/VPUMLCE/vpumlce.install4j"), "VPUMLCEConstants");
		generateConstantsFile(new File("../SuiteDeploy/VPViewer/vpviewer.install4j"), "VPUMLVEConstants");
		generateConstantsFile(new File("../SuiteDeploy/Agilian/suite.install4j"), "AGConstants");
		generateConstantsFile(new File("../SuiteDeploy/BPVA/suite.install4j"), "BPVAConstants");
		generateConstantsFile(new File("../SuiteDeploy/ElaborView/elaborview.install4j"), "EVConstants");
		generateConstantsFile(new File("../SuiteDeploy/BPVAForWFM/suite.install4j"), "BPVAWFConstants");


		// send key strokes to refresh eclipse with the generated constant classes
		try {
			// print some empty lines for better visual
			Log.debug("\n\n\n\n");

			Log.debug("refresh eclipse...");

			// Robot sends Alt+Shift+Q, P, Backspace, F5 to whichever window has focus; its
			// constructor throws when the platform forbids synthetic input, such as in a headless
			// environment, and the catch only logs that, so validation still starts.
			java.awt.Robot r = new java.awt.Robot();
			r.keyPress(java.awt.event.KeyEvent.VK_ALT);
			r.keyPress(java.awt.event.KeyEvent.VK_SHIFT);
			r.keyPress(java.awt.event.KeyEvent.VK_Q);
			r.keyRelease(java.awt.event.KeyEvent.VK_Q);
			r.keyRelease(java.awt.event.KeyEvent.VK_SHIFT);
			r.keyRelease(java.awt.event.KeyEvent.VK_ALT);
			r.keyPress(java.awt.event.KeyEvent.VK_P);
			r.keyRelease(java.awt.event.KeyEvent.VK_P);

			r.keyPress(java.awt.event.KeyEvent.VK_BACK_SPACE);
			r.keyRelease(java.awt.event.KeyEvent.VK_BACK_SPACE);

			r.keyPress(java.awt.event.KeyEvent.VK_F5);
			r.keyRelease(java.awt.event.KeyEvent.VK_F5);

			Thread.sleep(300);

		}
		catch (Exception e) {
			Log.debugException(e);
		}

		// launch another task to perform validation
		final Task t = Runner.getInstance().createTask();
		// The task reruns this class's main with the single argument validate, so that run takes
		// the early-return branch and only checks shortcuts; its output and error lines go to
		// ValidationLogger.
		t.reset();
		t.setMainClass(LauncherConstantsGenerator.class);
		t.setArguments(new String[] {"validate"});
		t.setOutputListener(new ValidationLogger());
		t.start(true);
	}

	/**
	 * Checks, for every shortcut of every registered suite launcher, that the menu-versioned flag
	 * and the presence of a shortcut id agree: a versioned entry without an id, or an unversioned
	 * one with an id, is logged as a warning with the config class, shortcut id, menu name and
	 * executable path. Nothing is thrown or returned, so results show only in the log.
	 */
	private static void validateShortcuts() {
		// print some empty lines for better visual
		Log.debug("\n\n\n\n");
		Log.debug("=== Validation Start ===");

		for (final ProductConfig config : ProductRegistry.allSuiteLaunchers) {
			for (final ProductShortcut shortcut : config.getShortcuts()) {
				if (shortcut.isMenuVersioned() && !shortcut.hasShortcutId()) {
					// missing Shortcut Id
					Log.warn("xxx Missing shortcut id: " + config.getClass().getSimpleName() + ", "
							+ shortcut.getId() + ", " + shortcut.getMenuName() + ", " + shortcut.getExecutablePath());
				}
				else if (!shortcut.isMenuVersioned() && shortcut.hasShortcutId()) {
					// wrongly with Shortcut Id
					Log.warn("xxx Wrongly have shortcut id: " + config.getClass().getSimpleName() + ", "
							+ shortcut.getId() + ", " + shortcut.getMenuName() + ", " + shortcut.getExecutablePath());
				}
			}
		}

		Log.debug("--- Validation Done ---");
	}

	/**
	 * Needs the process working directory to be a folder named SuiteInstaller, otherwise it logs
	 * and writes nothing. Any exception, such as a parse error or a missing required attribute, is
	 * caught and logged at info level after the streams close, so a failed run can leave a partly
	 * written file.
	 */
	public static void generateConstantsFile(File install4jFile, String toClassName) {
		try {
			File wd = new File(".").getCanonicalFile();
			if (!"SuiteInstaller".equals(wd.getName())) {
				Log.error("WRONG WORKING DIR, it should be SuiteInstaller project folder. " + wd.getAbsolutePath() +
						", " + wd.getName());
				return;
			}

			// For toClassName AGConstants this gives <working
			// dir>/src/platform/constants/AGConstants.java; FileOutputStream truncates an existing
			// file.
			File javaFile = new File(wd.getAbsolutePath() + File.separator + "src" + File.separator + "platform" +
					File.separator + "constants" + File.separator + toClassName + ".java");
			OutputStream os = new FileOutputStream(javaFile);
			try {
				PrintStream ps = new PrintStream(os);
				try {

					// class header
					ps.print("// This class is generated by LauncherConstantsGenerator. Please DON'T modify this file.");
					ps.println();
					ps.print("package platform.constants;");
					ps.println(); ps.println();
					ps.println("import vpumlinfo.*;");
					ps.println();
					ps.print("public class " + toClassName + " implements LauncherConstantsIntf {");
					ps.println();

					// start extracts info from install4j file
					final XmlElement rootNode = new XmlParser().parse(install4jFile).getRootElement();
					final XmlElement applicationNode = rootNode.getChild("application", 0);

					// variableMap lets toJavaExpression resolve ${compiler:NAME} references, while
					// allVariables keeps file order for output; a repeated name replaces the
					// earlier entry in the map, but both stay in the list.
					Map variableMap = new HashMap();
					Collection allVariables = new ArrayList();
					for (Iterator iter = applicationNode.getChild("variables", 0).getChildren("variable");
						 iter.hasNext(); ) {
						final XmlElement variableNode = (XmlElement) iter.next();
						// Every variable needs a value attribute: a null value makes the equals
						// call below throw, which ends generation through the outer catch.
						String originalName = variableNode.getAttribute("name", null);
						String originalValue = variableNode.getAttribute("value", null);

						if (originalValue.equals("_BUILD_NUMBER")) {
							// skip _BUILD_NUMBER
							continue;
						}

						String javaExpression;
						boolean versioned;
						// Every listed version placeholder maps to the same version constant and
						// marks the variable versioned, so any text that references it becomes
						// versioned as well.
						if (originalValue.equals("_PRODUCT_VERSION")
								|| originalValue.equals("_VPUML_VERSION")
								|| originalValue.equals("_VPVIEWER_VERSION")
								|| originalValue.equals("_AG_VERSION")
								|| originalValue.equals("_BPVA_VERSION")
								|| originalValue.equals("_BPVAWFM_VERSION")
								|| originalValue.equals("_ELABORVIEW_VERSION")) {
							javaExpression = "PlatformConstants.VPUML_VERSION";
							versioned = true;
						}
						else {
							// Such a value is still written as a plain string; the warning only
							// flags it as possibly unconverted.
							if (originalValue.startsWith("_")) {
								Log.warn("Variable Value may not be 'converted'? " +
										originalName + " = " + originalValue);
							}
							// Other values become quoted Java literals as written, e.g. value Foo
							// gives the expression "Foo".
							javaExpression = "\"" + originalValue + "\"";
							versioned = false;
						}

						VariableDef variableDef = new VariableDef(originalName, javaExpression, versioned);
						allVariables.add(variableDef);
						variableMap.put(variableDef.name, variableDef);
					}

					// manually add "sys.version" variable
					{
						String name = "sys.version";
						String javaExpression = "PlatformConstants.VPUML_VERSION";
						boolean versioned = true;

						VariableDef variableDef = new VariableDef(name, javaExpression, versioned);
						allVariables.add(variableDef);
						variableMap.put(variableDef.name, variableDef);
					}

					// manually add "sys.fullName" variable
					{
						String name = "sys.fullName";
						// Requires a PRODUCT_NAME variable: without one, the lookup yields null
						// and the field access throws, ending generation. With PRODUCT_NAME as
						// "Foo", the result is "Foo" + " " + PlatformConstants.VPUML_VERSION.
						VariableDef productNameDef = (VariableDef) variableMap.get("PRODUCT_NAME");
						String javaExpression = productNameDef.expression + " + \" \" + " + "PlatformConstants.VPUML_VERSION";
						boolean versioned = true;

						VariableDef variableDef = new VariableDef(name, javaExpression, versioned);
						allVariables.add(variableDef);
						variableMap.put(variableDef.name, variableDef);
					}

					final String indent1 = "\t";

					// print out the declaration of the AllVariables array
					ps.print(indent1);
					// AllVariables is declared first but assigned in the static block written
					// after the individual constants; Java runs static initializers in text order,
					// so every constant is already set when the array is built.
					ps.print("public static final VariableIntf[] AllVariables;");
					ps.println(); // line break

					// print out the expression for each individual Variable
					for (Iterator iter = allVariables.iterator(); iter.hasNext(); ) {
						final VariableDef variable = (VariableDef) iter.next();
						ps.print(indent1);
						ps.print("public static final VariableIntf ");
						// Each variable becomes a field named by its constantName, e.g.
						// productName = new VariableIntf("PRODUCT_NAME", "Foo").
						ps.print(variable.constantName + " = " +
								"new VariableIntf(" + "\"" + variable.name + "\"" +
								", " + variable.expression + ");");
						ps.println(); // line break
					}

					// print out the expression for making AllVariables array
					ps.print(indent1);
					ps.print("static {");
					ps.println(); // line break
					ps.print(indent1); ps.print(indent1);
					ps.print("AllVariables = new VariableIntf[] {");
					ps.println(); // line break
					for (Iterator iter = allVariables.iterator(); iter.hasNext(); ) {
						final VariableDef variable = (VariableDef) iter.next();
						ps.print(indent1);
						ps.print(indent1);
						ps.print(indent1);
						ps.print(indent1);
						ps.print(variable.constantName + ", ");
						ps.println(); // line break
					}
					ps.print(indent1); ps.print(indent1);
					ps.print("};");
					ps.println(); // line break
					ps.print(indent1);
					ps.print("}");
					ps.println(); // line break


					ps.println(); // line break


					// print out getApplicationName method
					{
						// The application name may contain compiler variables; a missing name
						// attribute yields a null expression, so the generated method returns
						// null.
						String applicationName = toJavaExpression(applicationNode.getAttribute("name", null), variableMap).expression;

						final String indent = "\t";
						ps.print(indent);
						ps.print("@Override");
						ps.println(); // line break
						ps.print(indent);
						ps.print("public final String getApplicationName() {");
						ps.println(); // line break
						ps.print(indent);
						ps.print(indent);
						ps.print("return " + applicationName + ";");
						ps.println();
						ps.print(indent);
						ps.print("}");
						ps.println(); // line break
					}


					ps.println(); // line break



					// start extracts info from install for making Launcher array

					final Collection allLaunchers = new ArrayList();

					{
						{
							// add uninstaller
							final String uid = "uninstaller";
							// The uninstaller is always the first launcher: fixed id and
							// identifier uninstaller, never excluded from the menu, directory ".",
							// executable uninstall and no icon.
							final String uname = "uninstaller";
							final boolean uexcl = false;
							final String umenuName;
							final boolean umenuVersioned;
							{
								final String originalUninstallerName;
								// Reads the program-group text set in the installer's installation
								// screen; when any level of this path is absent, the fallback is
								// the application name followed by Uninstaller, which
								// toJavaExpression then resolves like any other text.
								final XmlElement uninstallerNode = findXmlElement(rootNode, new ElementMatcher[] {
										new ElementMatcher("installerGui"),
										new ElementMatcher("applications"),
										new ElementMatcher("application", "id", "installer"),
										new ElementMatcher("screens"),
										new ElementMatcher("screen", "beanClass", "com.install4j.runtime.beans.screens.InstallationScreen"),
										new ElementMatcher("actions"),
										new ElementMatcher("action", "beanClass", "com.install4j.runtime.beans.actions.desktop.CreateProgramGroupAction"),
										new ElementMatcher("serializedBean"),
										new ElementMatcher("java"),
										new ElementMatcher("object"),
										new ElementMatcher("void"),
										new ElementMatcher("string")
								});
								if (uninstallerNode != null) {
									originalUninstallerName = uninstallerNode.getContent(0).getValue();
								}
								else {
									originalUninstallerName = applicationNode.getAttribute("name", null)
											+ " " + "Uninstaller";
								}
								JavaExpression javaExpression = toJavaExpression(originalUninstallerName, variableMap);
								umenuName = javaExpression.expression;
								umenuVersioned = javaExpression.versioned;
							}
							final String uexec_dir = ".";

							final String uexec_name;
							final boolean uexec_versioned;
							{
								String originalUninstallerExecName = "uninstall";
								JavaExpression javaExpression = toJavaExpression(originalUninstallerExecName, variableMap);
								uexec_name = javaExpression.expression;
								uexec_versioned = javaExpression.versioned;
							}


							final String uicon_file = null;
							LauncherDef launcherDef = new LauncherDef(uname, uid, uexcl, umenuName, umenuVersioned, uexec_dir, uexec_name, uexec_versioned, uicon_file);
							allLaunchers.add(launcherDef);
						}

						// Launchers follow the uninstaller in the order they appear under the
						// launchers element.
						for (Iterator iter = rootNode.getChild("launchers", 0).getChildren("launcher"); iter.hasNext(); ) {
							// A launcher named My App (x64) gets the identifier My_App_x64 after
							// the replacements below.
							final XmlElement launcherElement = (XmlElement) iter.next();
							final XmlElement executionElement = launcherElement.getChild("executable", 0);

							// remove spaces, dashes and parentheses, so that it can be used as a Java variable
							final String name = launcherElement.getAttribute("name", null)
									.replace(" ", "_").replace("-", "").replace("(", "").replace(")", "");
							final String id = launcherElement.getAttribute("id", null);
							// true is passed as the default, so a launcher without excludeFromMenu
							// counts as excluded and gets a menu entry only when the attribute is
							// false.
							final boolean excluded = launcherElement.getBooleanAttribute("excludeFromMenu", /* default */ true);
							final String menuName;
							final boolean menuVersioned;
							{
								JavaExpression javaExpression = toJavaExpression(launcherElement.getAttribute("menuName", null), variableMap);
								menuName = javaExpression.expression;
								menuVersioned = javaExpression.versioned;
							}
							// The directory stays raw text and is later joined with a slash in
							// front of the executable name expression.
							final String exec_dir = executionElement.getAttribute("executableDir", null);
							final String exec_name;
							final boolean exec_versioned;
							{
								JavaExpression javaExpression = toJavaExpression(executionElement.getAttribute("name", null), variableMap);
								exec_name = javaExpression.expression;
								exec_versioned = javaExpression.versioned;
							}
							final String icon_file = executionElement.getAttribute("iconFile", null);

							LauncherDef launcherDef = new LauncherDef(name, id, excluded, menuName, menuVersioned, exec_dir, exec_name, exec_versioned, icon_file);
							allLaunchers.add(launcherDef);
						}
					}


					{
						final String indent = "\t";

						// print out the declaration of the AllLaunchers array
						ps.print(indent);
						// Filled by the static block after the launcher fields, for the same
						// text-order reason as AllVariables.
						ps.print("public static final LauncherIntf[] AllLaunchers;");
						ps.println(); // line break

						// print out the expression for each individual Launcher
						for (Iterator iter = allLaunchers.iterator(); iter.hasNext(); ) {
							final LauncherDef launcher = (LauncherDef) iter.next();
							ps.print(indent);
							ps.print("public static final LauncherIntf ");
							// Arguments are id, menu name and its versioned flag (null and false
							// when excluded), executable name, relative path, executable versioned
							// flag, and icon path with null written as empty. E.g. directory bin
							// and name "Foo" give the path expression "bin/" + "Foo".
							ps.print(launcher.identifier + " = " +
									"new LauncherIntf(" +
									"\"" + launcher.id + "\"" +
									", " + (launcher.excludeFromMenu ? "null, false" : launcher.menuName + ", " + launcher.menuNameVersioned) +
									", " + launcher.executableName +
									", " + "\"" + launcher.executableDir + "/" + "\"" + " + " + launcher.executableName +
									", " + launcher.executableNameVersioned +
									", " + "\"" + (launcher.iconFile == null ? "" : launcher.iconFile) + "\"" +
									");");
							ps.println(); // line break
						}

						// print out the expression for making AllLaunchers array
						ps.print(indent);
						ps.print("static {");
						ps.println(); // line break
						ps.print(indent); ps.print(indent);
						ps.print("AllLaunchers = new LauncherIntf[] {");
						ps.println(); // line break
						for (Iterator iter = allLaunchers.iterator(); iter.hasNext(); ) {
							final LauncherDef launcher = (LauncherDef) iter.next();
							ps.print(indent);
							ps.print(indent);
							ps.print(indent);
							ps.print(indent);
							ps.print(launcher.identifier + ", ");
							ps.println(); // line break
						}
						ps.print(indent); ps.print(indent);
						ps.print("};");
						ps.println(); // line break
						ps.print(indent);
						ps.print("}");
						ps.println(); // line break

					}


					ps.println(); // line break

					// print out getAllLaunchers method
					{
						final String indent = "\t";
						ps.print(indent);
						ps.print("@Override");
						ps.println(); // line break
						ps.print(indent);
						// Both accessors return the shared static arrays, so every instance of the
						// generated class sees the same launchers and variables.
						ps.print("public LauncherIntf[] getAllLaunchers() {");
						ps.println(); // line break
						ps.print(indent);
						ps.print(indent);
						ps.print("return AllLaunchers;");
						ps.println();
						ps.print(indent);
						ps.print("}");
						ps.println(); // line break
					}

					ps.println(); // line break


					// print out getAllVariables method
					{
						final String indent = "\t";
						ps.print(indent);
						ps.print("@Override");
						ps.println(); // line break
						ps.print(indent);
						ps.print("public VariableIntf[] getAllVariables() {");
						ps.println(); // line break
						ps.print(indent);
						ps.print(indent);
						ps.print("return AllVariables;");
						ps.println();
						ps.print(indent);
						ps.print("}");
						ps.println(); // line break
					}

					ps.println(); // line break

					// class footer
					ps.print("}");
				}
				finally {
					// Closing the PrintStream flushes buffered text and closes os too; the outer
					// finally still closes os when creating the PrintStream fails.
					ps.close();
				}
			}
			finally {
				os.close();
			}
			// Reached only when writing finished without an exception.
			Log.info("Generate Done. " + javaFile.getCanonicalPath());
		}
		catch (Exception e) {
			Log.infoException(e);
		}
	}

	/**
	 * Turns text that may contain ${compiler:NAME} references into a Java string expression,
	 * joining literal pieces and variable expressions with +. Text without a reference is just
	 * quoted, and null stays null. Example: with PRODUCT_NAME mapped to "Foo", the text
	 * ${compiler:PRODUCT_NAME} Viewer gives "Foo" + " Viewer". The result is versioned when any
	 * resolved variable is versioned.
	 */
	private static JavaExpression toJavaExpression(String originalText, Map variables) {
		final String VAR_HEADER = "${compiler:";
		if (originalText == null || originalText.length() == 0 || originalText.indexOf(VAR_HEADER) == -1) {
			// simple case, not containing variable
			return new JavaExpression(originalText == null ? null : "\"" + originalText + "\"", false);
		}
		else {
			final StringBuffer sb = new StringBuffer();
			boolean versioned = false;
			int start = 0;
			int index1 = -1;
			int index2 = -1;
			// Each search starts just after the previous closing brace; index2 starts at -1, so
			// the first search begins at 0.
			for (index1 = originalText.indexOf(VAR_HEADER, index2+1);
				 index1 > -1; // loop while we found a case
				 index1 = originalText.indexOf(VAR_HEADER, index2+1)) {

				// Literal text between the previous reference and this one is emitted only when
				// non-empty, so adjacent references produce no empty "" pieces.
				if (index1 > start) {
					if (sb.length() > 0) {
						sb.append(" + ");
					}
					sb.append("\"" + originalText.substring(start, index1) + "\"");
				}

				// find the end of the variable
				index2 = originalText.indexOf("}", index1);
				if (index2 > -1) {
					start = index2 + 1;

					// The name is the text between the header and the brace, e.g. PRODUCT_NAME for
					// ${compiler:PRODUCT_NAME}.
					final String variableName = originalText.substring(index1+VAR_HEADER.length(), index2);
					final VariableDef variableDef = (VariableDef) variables.get(variableName);
					if (variableDef != null) {
						versioned = versioned | variableDef.versioned;
						if (sb.length() > 0) {
							sb.append(" + ");
						}
						sb.append(variableDef.expression);
					}
					else {
						// An unknown name keeps the whole reference, braces included, as a literal
						// piece and leaves versioned unchanged.
						Log.warn("Failed to find the variable: " + variableName);
						if (sb.length() > 0) {
							sb.append(" + ");
						}
						sb.append("\"" + originalText.substring(index1, index2+1) + "\"");
					}
				}
				else {
					// no closing "}" char found
					start = index1;
					// With no closing brace, the tail step below emits everything from this header
					// on as a literal; e.g. a ${compiler:X gives "a " + "${compiler:X".
					break;
				}
			}

			// Appends the literal after the last reference; skipped when the text ends with a
			// closing brace.
			if (start < originalText.length()) {
				if (sb.length() > 0) {
					sb.append(" + ");
				}
				sb.append("\"" + originalText.substring(start) + "\"");
			}

			return new JavaExpression(sb.toString(), versioned);
		}
	}

	/**
	 * Follows a path of matchers from the given element, one child level per matcher, and returns
	 * the element reached, or null as soon as a level has no match; an empty path returns the
	 * starting element. A matcher with an attribute picks the first child of that name whose
	 * attribute equals the value, otherwise the child from getChild with index 0.
	 */
	private static XmlElement findXmlElement(XmlElement xmlElement, ElementMatcher[] elementNameHierarchy) {
		XmlElement result = null;
		for (int i = 0; i < elementNameHierarchy.length; i++) {
			final ElementMatcher m = elementNameHierarchy[i];

			if (m.attributeName != null) {
				// result is reset so a failed attribute search is not mistaken for the previous
				// level's element.
				result = null;
				for (Iterator iter = xmlElement.getChildren(m.elementName); iter.hasNext(); ) {
					XmlElement node = (XmlElement) iter.next();
					String name = node.getAttribute(m.attributeName, null);
					// equals is called on the expected value, so a child lacking the attribute,
					// which gives null, simply does not match.
					if (m.attributeValue.equals(name)) {
						result = node;
						break;
					}
				}
			}
			else {
				result = xmlElement.getChild(m.elementName, 0);
			}

			if (result == null) {
				Log.debug(">>> failed to retrieve xml element: " + xmlElement + ", " + m.elementName + ", " + m.attributeName + ", " + m.attributeValue);
				// For attribute matchers the log lists each candidate's attribute value, showing
				// what was found instead.
				if (m.attributeName != null) {
					for (Iterator iter = xmlElement.getChildren(m.elementName); iter.hasNext(); ) {
						XmlElement node = (XmlElement) iter.next();
						String name = node.getAttribute(m.attributeName, null);
						Log.debug(">> " + m.attributeName + " = " + name);
					}
				}
				return null;
			}
			else {
				xmlElement = result;
			}
		}
		return xmlElement;
	}

	/**
	 * A variable of the install4j file: its name, the Java expression of its value, whether that
	 * value carries the version, and the constant it is written as (PRODUCT_NAME becomes
	 * productName, sys.fullName becomes sysFullName).
	 */
	private static class VariableDef {
		final String name;
		final String expression;
		final boolean versioned;
		final String constantName;

		/**
		 * The constant name comes from the words between runs of non-alphanumeric characters:
		 * all-capital words are lowercased, then words are camel-cased, and empty words from
		 * leading separators are skipped. E.g. HTTP_port gives httpPort, and mixed-case words keep
		 * their inner capitals.
		 */
		VariableDef(String name, String expression, boolean versioned) {
			this.name = name;
			this.expression = expression;
			this.versioned = versioned;
			StringBuffer sb = new StringBuffer();
			for (String word : name.split("[^A-Za-z0-9]+")) {
				if (word.length() == 0) {
					continue;
				}
				if (word.equals(word.toUpperCase())) {
					word = word.toLowerCase();
				}
				sb.append(sb.length() == 0 ? Character.toLowerCase(word.charAt(0)) : Character.toUpperCase(word.charAt(0)));
				sb.append(word.substring(1));
			}
			this.constantName = sb.toString();
		}
	}

	/**
	 * A Java string expression and whether any variable it uses is versioned.
	 */
	private static class JavaExpression {
		final String expression;
		final boolean versioned;

		JavaExpression(String expression, boolean versioned) {
			this.expression = expression;
			this.versioned = versioned;
		}
	}

	/**
	 * A launcher as written into the generated class; identifier is its name made a Java name.
	 */
	private static class LauncherDef {
		final String identifier;
		final String id;
		final boolean excludeFromMenu;
		/**
		 * menuName and executableName hold Java expressions from toJavaExpression and are written
		 * without further quoting, whereas executableDir and iconFile are raw text quoted at write
		 * time.
		 */
		final String menuName;
		final boolean menuNameVersioned;
		final String executableDir;
		final String executableName;
		final boolean executableNameVersioned;
		final String iconFile;

		LauncherDef(String identifier, String id, boolean excludeFromMenu, String menuName, boolean menuNameVersioned,
				String executableDir, String executableName, boolean executableNameVersioned, String iconFile) {
			this.identifier = identifier;
			this.id = id;
			this.excludeFromMenu = excludeFromMenu;
			this.menuName = menuName;
			this.menuNameVersioned = menuNameVersioned;
			this.executableDir = executableDir;
			this.executableName = executableName;
			this.executableNameVersioned = executableNameVersioned;
			this.iconFile = iconFile;
		}
	}

	/**
	 * One level of an element path: the element name, and optionally the attribute value that
	 * the element must have.
	 */
	private static class ElementMatcher {
		final String elementName;
		/**
		 * A null attributeName means match by element name alone; findXmlElement checks only this
		 * field, so attributeValue must be set whenever attributeName is.
		 */
		final String attributeName;
		final String attributeValue;

		ElementMatcher(String elementName) {
			this(elementName, null, null);
		}

		ElementMatcher(String elementName, String attributeName, String attributeValue) {
			this.elementName = elementName;
			this.attributeName = attributeName;
			this.attributeValue = attributeValue;
		}
	}
}
