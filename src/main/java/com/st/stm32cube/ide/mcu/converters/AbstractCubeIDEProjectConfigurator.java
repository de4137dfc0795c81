/*
 * Converts an imported project's foreign managed-build .cproject into a native managed project.
 * Both canConfigure and configure parse .cproject and keep only the configuration elements whose
 * parent attribute is one of the subclass's foreign build configuration ids. configure then
 * creates the native project and, per configuration, converts tool chain options, tools with their
 * options and defaults, and the pre- and post-build steps, before adding natures, saving and
 * reporting. The subclass translates ids: an empty Optional means unknown and leaves a remark,
 * while "" means known but dropped. One ConvLogger per configure call collects every remark, and
 * any remark turns an OK result into a WARNING.
 */
package com.st.stm32cube.ide.mcu.converters;

import com.st.stm32cube.common.logger.MCULoggerPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.IStatusAdapterConstants;
import org.eclipse.ui.statushandlers.StatusAdapter;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.ui.wizards.datatransfer.ProjectConfigurator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Base of the project configurators that convert an imported foreign managed-build project into a
 * native one. The host's Smart Import calls canConfigure, then configure, which reads the foreign
 * .cproject, creates the native configurations, converts tool chain and tool options and build
 * steps through the subclass, adds the converter natures, saves and reports the result.
 */
@SuppressWarnings("nls")
public abstract class AbstractCubeIDEProjectConfigurator implements ProjectConfigurator {

	/**
	 * Tags the messages sent to the plug-in log and the status shown with the conversion result.
	 */
	private static final String PLUGIN_ID = "com.st.stm32cube.ide.mcu.converters";
	private static final String CPROJECT_FILE = ".cproject";

	public abstract String getProjectTypeName();

	protected abstract String getConverterName();

	protected abstract List<String> getConverterNatures();

	/**
	 * @return the native id; empty when the id has no entry, an empty string when it is known but
	 *         has no native counterpart
	 */
	protected abstract Optional<String> translateForeignId(String id);

	protected abstract ToolOptionList getForeignToolDefaults(String toolId);

	protected abstract String[] getForeignBuildConfigIds();

	/**
	 * @return true when the option is handled here, false to convert it on the generic path
	 */
	protected abstract boolean handleComplexOptionConversion(ToolOption foreignOption,
			Optional<IToolChain> nativeToolChain, ITool nativeTool, ConvLogger logger);

	protected abstract void convertToolChainOptions(IToolChain nativeToolChain,
			Map<String, List<String>> foreignToolChainOptions, ConvLogger logger);

	protected abstract void convertPreBuildStep(Element foreignConfig, IConfiguration nativeConfig, ConvLogger logger);

	protected abstract void convertPostBuildStep(Element foreignConfig, IConfiguration nativeConfig, ConvLogger logger);

	/**
	 * Maps the foreign tool chain id of a configuration to the native configuration id.
	 */
	protected Optional<String> translateForeignConfigurationId(String id) {
		return translateForeignId(id);
	}

	@Override
	public Set<File> findConfigurableLocations(File root, IProgressMonitor monitor) {
		// Proposes no folders of its own; it only acts on projects the import has already found.
		return Collections.emptySet();
	}

	@Override
	public boolean shouldBeAnEclipseProject(IContainer container, IProgressMonitor monitor) {
		// Never asks for a folder to become a project.
		return false;
	}

	@Override
	public Set<IFolder> getFoldersToIgnore(IProject project, IProgressMonitor monitor) {
		return Collections.emptySet();
	}

	@Override
	public boolean canConfigure(IProject project, Set<IPath> ignoredPaths, IProgressMonitor monitor) {
		try {
			// True only when .cproject parses and at least one configuration has a foreign parent;
			// a missing file or malformed XML answers false instead of throwing.
			return !getForeignConfigurations(readCProject(project)).isEmpty();
		} catch (IOException | ParserConfigurationException | SAXException e) {
			return false;
		}
	}

	@Override
	public void configure(IProject project, Set<IPath> ignoredPaths, IProgressMonitor monitor) {
		// One logger for the whole project: every configuration's remarks end up in the single
		// result message.
		ConvLogger logger = new ConvLogger();
		Document foreignProject;
		try {
			foreignProject = readCProject(project);
		} catch (IOException | ParserConfigurationException | SAXException e) {
			// A read failure creates nothing; it is logged and reported as an ERROR result.
			MCULoggerPlugin.logException(PLUGIN_ID, e, "Failed to read " + CPROJECT_FILE + " of " + project.getName());
			showConversionResult(IStatus.ERROR, getConverterName(),
					"Project " + project.getName() + " could not be converted: its " + CPROJECT_FILE
					+ " could not be read (" + e.getMessage() + ")");
			return;
		}

		// Takes the first project element's projectType as the foreign project type.
		Element foreignProjectType = (Element) foreignProject.getElementsByTagName("project").item(0);
		// An unknown type leaves a remark and, like a dropped one, becomes "".
		String nativeProjectType = translate(foreignProjectType.getAttribute("projectType"), logger).orElse("");
		IManagedProject nativeProject = ManagedBuildManager.createManagedProject(project, nativeProjectType);
		// Configurations are converted in document order into the project created just above.
		for (Element foreignConfig : getForeignConfigurations(foreignProject)) {
			convertConfiguration(foreignConfig, nativeProject, logger);
		}
		// Natures are added only after every configuration has been converted.
		addConverterNatures(project, monitor, logger);

		// Any remark, even a single "No conversion known" entry, makes the result WARNING rather
		// than OK.
		int status = logger.getEntries().isEmpty() ? IStatus.OK : IStatus.WARNING;
		// A failed save overrides the status with ERROR, and log() also puts its message among the
		// listed remarks.
		if (!ManagedBuildManager.saveBuildInfo(project, true)) {
			log(IStatus.ERROR, "Failed to save the converted project " + project.getName(), logger);
			status = IStatus.ERROR;
		}
		StringBuilder message = new StringBuilder("Project ").append(project.getName());
		if (status == IStatus.ERROR) {
			message.append(" could not be converted:");
		} else if (status == IStatus.WARNING) {
			message.append(" was converted, with these remarks:");
		} else {
			message.append(" was converted.");
		}
		// Each remark goes on its own line under the headline.
		logger.getEntries().forEach(entry -> message.append("\n - ").append(entry));
		showConversionResult(status, getConverterName(), message.toString());
	}

	private void convertConfiguration(Element foreignConfig, IManagedProject nativeProject, ConvLogger logger) {
		String name = foreignConfig.getAttribute("name");
		Element foreignToolChain = (Element) foreignConfig.getElementsByTagName("toolChain").item(0);
		String foreignToolChainId = foreignToolChain.getAttribute("superClass");
		// The foreign tool chain's superClass picks the native configuration id; this path goes
		// straight to the subclass, so an unknown id leaves only the skip remark below.
		Optional<String> nativeConfigId = translateForeignConfigurationId(foreignToolChainId);
		if (!nativeConfigId.isPresent()) {
			logger.addEntry("Configuration " + name + " skipped: no native configuration for " + foreignToolChainId);
			return;
		}
		IConfiguration nativeConfig = nativeProject.createConfiguration(nativeConfigId.get(), name);
		String foreignArtefactType = foreignConfig.getAttribute("buildArtefactType");
		// An absent attribute keeps the native configuration's own artefact type; an unknown one
		// leaves a remark and no change.
		if (!foreignArtefactType.isEmpty()) {
			translate(foreignArtefactType, logger).ifPresent(nativeConfig::setBuildArtefactType);
		}

		IToolChain nativeToolChain = nativeConfig.getToolChain();
		// LinkedHashMap keeps document order; when two options share an id, the later one replaces
		// the earlier.
		Map<String, List<String>> foreignToolChainOptions = new LinkedHashMap<>();
		// Only direct option children of the tool chain are read, so the options nested inside its
		// tools are not taken as tool chain options.
		for (Element foreignOption : getChildren(foreignToolChain, "option")) {
			ToolOption option = readToolOption(foreignOption);
			foreignToolChainOptions.put(option.getOptId(), Arrays.asList(option.getValue()));
		}
		// Tool chain options go first, then the tools, then the build steps.
		convertToolChainOptions(nativeToolChain, foreignToolChainOptions, logger);
		for (Element foreignTool : getChildren(foreignToolChain, "tool")) {
			convertTool(foreignTool, nativeToolChain, logger);
		}

		convertPreBuildStep(foreignConfig, nativeConfig, logger);
		convertPostBuildStep(foreignConfig, nativeConfig, logger);
	}

	private void convertTool(Element foreignTool, IToolChain nativeToolChain, ConvLogger logger) {
		String foreignToolId = foreignTool.getAttribute("superClass");
		// a tool known to have no native counterpart ("") is dropped: no tool has an empty id
		String nativeToolId = translate(foreignToolId, logger).orElse("");
		// The foreign options are read again for each matching native tool, so each native tool
		// gets its own list.
		for (ITool nativeTool : nativeToolChain.getToolsBySuperClassId(nativeToolId)) {
			ToolOptionList options = new ToolOptionList();
			getChildren(foreignTool, "option").forEach(foreignOption -> options.add(readToolOption(foreignOption)));
			// Defaults are looked up by the foreign tool id and added only for ids the tool
			// doesn't set: with foreign option A and defaults A and B, the list is the foreign A,
			// then the default B.
			for (ToolOption defaultOption : getForeignToolDefaults(foreignToolId)) {
				if (options.stream().noneMatch(option -> option.getOptId().equals(defaultOption.getOptId()))) {
					options.add(defaultOption);
				}
			}
			for (ToolOption option : options) {
				// The subclass sees each option first; only when it returns false does the generic
				// path below convert it.
				if (!handleComplexOptionConversion(option, Optional.of(nativeToolChain), nativeTool, logger)) {
					convertOption(option, nativeTool, logger);
				}
			}
		}
	}

	/**
	 * The generic path: the option id is translated; an option known to have no native
	 * counterpart ("") is dropped.
	 */
	private void convertOption(ToolOption option, ITool nativeTool, ConvLogger logger) {
		// An unknown id leaves a remark; "" or an id the tool lacks gives no option, so nothing is
		// set and nothing is logged.
		Optional<IOption> nativeOption = translate(option.getOptId(), logger)
				.flatMap(nativeOptionId -> getOptionToSet(nativeTool, nativeOptionId));
		try {
			if (nativeOption.isPresent()) {
				updateOptionWithValue(nativeOption.get(), option, logger);
			}
		} catch (BuildException e) {
			// A failed option leaves an error remark and a plug-in log entry; the remaining
			// options are still converted.
			log(IStatus.ERROR, "Failed to convert option " + option + " on tool " + nativeTool.getId() + ": "
					+ e.getMessage(), logger);
		}
	}

	private void addConverterNatures(IProject project, IProgressMonitor monitor, ConvLogger logger) {
		try {
			IProjectDescription description = project.getDescription();
			// LinkedHashSet keeps the existing natures in order and appends the converter's at the
			// end, without duplicates.
			Set<String> natures = new LinkedHashSet<>(Arrays.asList(description.getNatureIds()));
			natures.addAll(getConverterNatures());
			description.setNatureIds(natures.toArray(new String[0]));
			project.setDescription(description, monitor);
		} catch (CoreException e) {
			// A failure leaves a remark, so the result becomes WARNING, but the conversion goes
			// on.
			logger.addEntry("Failed to add the natures " + getConverterNatures());
			MCULoggerPlugin.logException(PLUGIN_ID, e, "Failed to add natures to " + project.getName());
		}
	}

	private Optional<String> translate(String foreignId, ConvLogger logger) {
		// Every unknown id found through this method is reported; a "" result passes through
		// silently.
		Optional<String> nativeId = translateForeignId(foreignId);
		if (!nativeId.isPresent()) {
			logger.addEntry("No conversion known for " + foreignId);
		}
		return nativeId;
	}

	/**
	 * @return an empty Optional for a null or empty id or when the holder has no such option
	 */
	protected Optional<IOption> getOptionToSet(IHoldsOptions holder, String id) {
		// This guard is what drops options whose id translates to "".
		if (id == null || id.isEmpty()) {
			return Optional.empty();
		}
		return Optional.ofNullable(holder.getOptionBySuperClassId(id));
	}

	/**
	 * Sets the foreign option's value; an enumerated value is translated first and, when it
	 * can't be, the option is left as it is.
	 */
	protected void updateOptionWithValue(IOption option, ToolOption foreignOption, ConvLogger logger)
			throws BuildException {
		// Dispatches on the type chosen by readToolOption; the default branch passes a string
		// list's whole array.
		switch (foreignOption.getType()) {
			case ToolOption.TYPE_BOOLEAN:
				updateOptionWithValue(option, Boolean.parseBoolean(foreignOption.getStringValue()), logger);
				break;
			case ToolOption.TYPE_ENUMERATED:
				// An untranslatable enumerated value leaves a remark and the native option keeps
				// its current value.
				Optional<String> nativeValue = translate(foreignOption.getEnumeratedValue(), logger);
				if (nativeValue.isPresent()) {
					updateOptionWithValue(option, nativeValue.get(), logger);
				}
				break;
			case ToolOption.TYPE_STRING:
				updateOptionWithValue(option, foreignOption.getStringValue(), logger);
				break;
			default:
				updateOptionWithValue(option, foreignOption.getValue(), logger);
				break;
		}
	}

	protected void updateOptionWithValue(IOption option, boolean value, ConvLogger logger) throws BuildException {
		// The three typed overloads are the single place where values are set, so subclasses can
		// override them to adjust a value.
		option.setValue(value);
	}

	protected void updateOptionWithValue(IOption option, String value, ConvLogger logger) throws BuildException {
		option.setValue(value);
	}

	protected void updateOptionWithValue(IOption option, String[] value, ConvLogger logger) throws BuildException {
		option.setValue(value);
	}

	/**
	 * Appends the non-empty values to the list of the tool's string-list option.
	 */
	protected void addValueToStringListOption(String[] values, ITool tool, String nativeOptionId, ConvLogger logger)
			throws BuildException {
		// A missing option leaves a remark and changes nothing.
		Optional<IOption> option = getOptionToSet(tool, nativeOptionId);
		if (!option.isPresent()) {
			logger.addEntry("Failed to add " + Arrays.asList(values) + " to option " + nativeOptionId + " of tool "
					+ tool.getId());
			return;
		}
		List<String> list = new ArrayList<>();
		// Current values are kept first and the new ones appended, without removing duplicates:
		// current ["a"] with values ["b", "", "a"] gives ["a", "b", "a"].
		String[] currentValues = option.get().getStringListValue();
		if (currentValues != null) {
			list.addAll(Arrays.asList(currentValues));
		}
		Arrays.stream(values).filter(value -> value != null && !value.isEmpty()).forEach(list::add);
		option.get().setValue(list.toArray(new String[0]));
	}

	protected String getFirstMappedListValue(Map<String, List<String>> map, String key) {
		List<String> values = map.get(key);
		// Only the first value counts; an absent key or an empty list gives null.
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	protected void log(int severity, String message, ConvLogger logger) {
		// Every message becomes a user-visible remark; only ERROR messages also go to the plug-in
		// log.
		logger.addEntry(message);
		if (severity == IStatus.ERROR) {
			MCULoggerPlugin.logErrorMessage(PLUGIN_ID, message);
		}
	}

	protected boolean isHeadless() {
		// Headless means no workbench is running, as in a command-line or test run.
		return !PlatformUI.isWorkbenchRunning();
	}

	protected void showConversionResult(int convStatus, String title, String resultMsg) {
		// Both methods are protected and not final, so subclasses can override either one.
		doShowConversionResult(convStatus, title, resultMsg);
	}

	protected void doShowConversionResult(int convStatus, String title, String resultMsg) {
		if (isHeadless()) {
			// Any status other than OK or WARNING is printed as ERROR; the line takes the form
			// "title [WARNING]: message".
			String severity = convStatus == IStatus.OK ? "OK" : convStatus == IStatus.WARNING ? "WARNING" : "ERROR";
			System.out.println(title + " [" + severity + "]: " + resultMsg);
		} else {
			// In the workbench the result goes through StatusManager with SHOW, with the title set
			// as the status's title property.
			StatusAdapter result = new StatusAdapter(new Status(convStatus, PLUGIN_ID, resultMsg));
			result.setProperty(IStatusAdapterConstants.TITLE_PROPERTY, title);
			StatusManager.getManager().handle(result, StatusManager.SHOW);
		}
	}

	private static Document readCProject(IProject project)
			throws IOException, ParserConfigurationException, SAXException {
		// Reads .cproject from the project's location on disk, with the factory's default
		// settings.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(project.getLocation().append(CPROJECT_FILE).toFile());
	}

	private List<Element> getForeignConfigurations(Document cproject) {
		List<String> foreignConfigIds = Arrays.asList(getForeignBuildConfigIds());
		List<Element> foreignConfigs = new ArrayList<>();
		// getElementsByTagName searches the whole document in document order; a configuration
		// counts only when its parent attribute exactly equals one of the foreign ids.
		NodeList configs = cproject.getElementsByTagName("configuration");
		for (int i = 0; i < configs.getLength(); ++i) {
			Element config = (Element) configs.item(i);
			if (foreignConfigIds.contains(config.getAttribute("parent"))) {
				foreignConfigs.add(config);
			}
		}
		return foreignConfigs;
	}

	/**
	 * Reads a foreign option; one without a valueType is a list when it has list values or no
	 * value.
	 */
	private static ToolOption readToolOption(Element foreignOption) {
		// DOM getAttribute returns "" for an absent attribute, which the case "" below relies on.
		String id = foreignOption.getAttribute("superClass");
		List<Element> listValues = getChildren(foreignOption, "listOptionValue");
		int type;
		switch (foreignOption.getAttribute("valueType")) {
			case "boolean":
				type = ToolOption.TYPE_BOOLEAN;
				break;
			case "enumerated":
				type = ToolOption.TYPE_ENUMERATED;
				break;
			case "string":
				type = ToolOption.TYPE_STRING;
				break;
			case "":
				// Without valueType, value="x" and no list children gives STRING; no value and no
				// children gives an empty STRING_LIST.
				type = listValues.isEmpty() && foreignOption.hasAttribute("value") ? ToolOption.TYPE_STRING
						: ToolOption.TYPE_STRING_LIST;
				break;
			default:
				// Any other valueType is read as a list.
				type = ToolOption.TYPE_STRING_LIST;
				break;
		}
		if (type == ToolOption.TYPE_STRING_LIST) {
			// The list holds each listOptionValue's value attribute, in order.
			return new ToolOption(id, listValues.stream().map(value -> value.getAttribute("value"))
					.toArray(String[]::new), type);
		}
		return new ToolOption(id, foreignOption.getAttribute("value"), type);
	}

	private static List<Element> getChildren(Element parent, String tagName) {
		List<Element> children = new ArrayList<>();
		// Walks direct children only, unlike getElementsByTagName, which would also return nested
		// elements.
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && tagName.equals(child.getNodeName())) {
				children.add((Element) child);
			}
		}
		return children;
	}
}
