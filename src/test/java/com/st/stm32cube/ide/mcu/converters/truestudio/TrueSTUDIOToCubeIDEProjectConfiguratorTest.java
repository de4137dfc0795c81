/*
 * Tests the conversion end to end by importing a sample project copied into a temporary folder,
 * then reading the rewritten .cproject and .project with XPath. Expected ids and values come from
 * the default tool chain info instead of being written out. runImport captures standard output
 * into a field, so tests can check the headless result line. Other tests cover the plugin.xml
 * wizard registration, projects that must be left unchanged, MCU name fallback, id translation and
 * tool defaults.
 */
package com.st.stm32cube.ide.mcu.converters.truestudio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.st.stm32cube.ide.mcu.converters.ToolOption;
import com.st.stm32cube.ide.mcu.toolchain.IToolChainInfo;
import com.st.stm32cube.ide.mcu.toolchain.ToolChainHelper;

import example.SmartImportExample;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.eclipse.ui.internal.wizards.datatransfer.SmartImportWizard;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressWarnings("nls")
class TrueSTUDIOToCubeIDEProjectConfiguratorTest {

	/**
	 * runImport is expected to return this name when the configurator applies.
	 */
	private static final String CONFIGURATOR = TrueSTUDIOToCubeIDEProjectConfigurator.class.getName();
	/**
	 * Ids are derived from the tool chain info, so the assertions follow its naming.
	 */
	private static final IToolChainInfo TC = ToolChainHelper.getDefaultToolChain();

	/**
	 * JUnit supplies a fresh empty folder for each test method.
	 */
	@TempDir
	Path projectDir;

	/**
	 * Standard output of the last runImport, read by the assertions on the result line.
	 */
	private String output;

	@Test
	void smartImportConvertsTrueSTUDIOProject() throws Exception {
		copySample();
		// The import has to report this configurator and no other.
		assertEquals(List.of(CONFIGURATOR), runImport());

		Document cproject = parse(".cproject");
		assertEquals("STM32F407VGTx", value(cproject, "Debug", TC.getBuildOptionMcuId()));
		// The board option takes the same MCU name as the MCU option.
		assertEquals("STM32F407VGTx", value(cproject, "Debug", TC.getBuildOptionBoardId()));
		assertEquals(TC.getBuildOptionRuntimeLibraryValueNanoC(), value(cproject, "Debug", TC.getBuildOptionRuntimeLibraryCId()));
		assertEquals(TC.getBuildOptionFloatabiValueHard(), value(cproject, "Debug", TC.getBuildOptionFloatabiId()));
		assertEquals(TC.getBuildOptionFpuValueFpv4SpD16(), value(cproject, "Debug", TC.getBuildOptionFpuId()));
		assertEquals(TC.getToolCCompilerOptimizationlevelValueOg(), value(cproject, "Debug", TC.getToolCCompilerOptimizationlevelId()));
		assertEquals(TC.getToolCCompilerDebuglevelValueG3(), value(cproject, "Debug", TC.getToolCCompilerDebuglevelId()));
		assertEquals(TC.getToolAssemblerDebuglevelValueG3(), value(cproject, "Debug", TC.getToolAssemblerDebuglevelId()));
		assertEquals(List.of("STM32F407xx", "USE_HAL_DRIVER"), listValues(cproject, "Debug", TC.getToolCCompilerSymbolsId()));
		assertEquals(List.of("../Drivers/CMSIS/Include", "\"../Inc\""),
				listValues(cproject, "Debug", TC.getToolCCompilerIncludepathId()));
		assertEquals("../STM32F407VG_FLASH.ld", value(cproject, "Debug", TC.getToolCLinkerScriptId()));
		assertEquals("true", value(cproject, "Debug", TC.getBuildOptionPrintfFloatNanoId()));
		assertEquals(List.of("-std=gnu11"), listValues(cproject, "Debug", TC.getToolCCompilerOtherflagsId()));
		assertEquals(TC.getToolCCompilerLanguagestandardValueDefault(),
				value(cproject, "Debug", TC.getToolCCompilerLanguagestandardId()));
		assertEquals("true", value(cproject, "Debug", TC.getBuildOptionConverthexId()));
		assertEquals("true", value(cproject, "Debug", TC.getBuildOptionListfileId()));
		Element debug = configuration(cproject, "Debug");
		// The Debug configuration now has the native executable debug configuration as its parent.
		assertEquals(TC.getMcuConfigExeDebugId(), debug.getAttribute("parent"));
		assertEquals("arm-none-eabi-gcc --version", debug.getAttribute("prebuildStep"));
		assertEquals("arm-none-eabi-size ${ProjName}.elf", debug.getAttribute("postbuildStep"));
		// Release: its own level, and the list file from the secondary output tool's defaults
		assertEquals(TC.getMcuConfigExeReleaseId(), configuration(cproject, "Release").getAttribute("parent"));
		// Release keeps its own optimization level, not Debug's.
		assertEquals(TC.getToolCCompilerOptimizationlevelValueOs(), value(cproject, "Release", TC.getToolCCompilerOptimizationlevelId()));
		assertEquals("true", value(cproject, "Release", TC.getBuildOptionListfileId()));

		// Order matters: the existing natures come first, then the converter's.
		assertEquals(List.of("org.eclipse.cdt.core.cnature", "org.eclipse.cdt.managedbuilder.core.managedBuildNature",
				"com.st.stm32cube.ide.mcu.MCUTSConvertedProjectNature"), natures());
		assertEquals(List.of("../Lib/libextra.a"), listValues(cproject, "Debug", TC.getToolCLinkerAdditionalobjectsId()));
		// The result is WARNING because the conversion left remarks.
		assertTrue(output.contains("Atollic TrueSTUDIO project converter [WARNING]: Project truestudio-sample was converted"),
				output);
	}

	@Test
	void importWizardIsRegisteredAsSmartImport() throws Exception {
		// plugin.xml is read relative to the working directory and has to declare exactly one
		// wizard.
		NodeList wizards = parse(new File("plugin.xml")).getElementsByTagName("wizard");
		assertEquals(1, wizards.getLength());
		// The class is loaded without being initialized.
		Class<?> wizard = Class.forName(((Element) wizards.item(0)).getAttribute("class"), false,
				getClass().getClassLoader());
		assertTrue(SmartImportWizard.class.isAssignableFrom(wizard));
		// The wizard has to declare performFinish itself, not inherit it.
		assertEquals(wizard, wizard.getMethod("performFinish").getDeclaringClass());
	}

	@Test
	void projectsThatAreNoTrueSTUDIOOnesAreLeftUntouched() throws Exception {
		Files.writeString(projectDir.resolve(".project"), "<projectDescription><natures/></projectDescription>");
		// With no .cproject, no configurator applies.
		assertEquals(List.of(), runImport());

		copySample();
		// After this conversion the configurations have native parents, so a second import finds
		// nothing to convert and leaves both files byte for byte the same.
		runImport();
		String converted = Files.readString(projectDir.resolve(".cproject"));
		String dotProject = Files.readString(projectDir.resolve(".project"));
		assertEquals(List.of(), runImport());
		assertEquals(converted, Files.readString(projectDir.resolve(".cproject")));
		assertEquals(dotProject, Files.readString(projectDir.resolve(".project")));
	}

	@Test
	void mcuMissingFromTheListKeepsTheRawValue() throws Exception {
		copySample();
		Path cprojectFile = projectDir.resolve(".cproject");
		// The closing quote in the search text limits the replacement to that exact attribute
		// value.
		Files.writeString(cprojectFile, Files.readString(cprojectFile).replace("STM32F407VG\"", "STM32X999\""));
		runImport();

		Document cproject = parse(".cproject");
		assertEquals("STM32X999", value(cproject, "Debug", TC.getBuildOptionMcuId()));
		// With no MCU found, the raw name stays in the MCU option and the board option ends up
		// empty.
		assertEquals("", value(cproject, "Debug", TC.getBuildOptionBoardId()));
		assertTrue(output.contains("[WARNING]"), output);
		assertTrue(output.contains("Warning: Failed to find matching mcu for STM32X999"), output);

		// an empty MCU name matches no MCU of the list
		copySample();
		Files.writeString(cprojectFile, Files.readString(cprojectFile).replace("\"STM32F407VG\"", "\"\""));
		runImport();
		assertEquals("", value(parse(".cproject"), "Debug", TC.getBuildOptionMcuId()));
	}

	@Test
	void translateForeignIdTellsMappedDroppedAndUnknownIds() {
		// Covers the three outcomes: mapped to an id, known but dropped (""), and unknown (empty).
		assertEquals(Optional.of(TC.getToolCCompilerOptimizationlevelId()),
				TrueSTUDIOMbsDefs.translateForeignId(TrueSTUDIOMbsDefs.c_optimizationLevelOptId));
		assertEquals(Optional.of(""), TrueSTUDIOMbsDefs.translateForeignId(TrueSTUDIOMbsDefs.c_miscLongCallsId));
		assertEquals(Optional.empty(), TrueSTUDIOMbsDefs.translateForeignId(TrueSTUDIOMbsDefs.c_slowFlashDataOptId));
	}

	@Test
	void toolDefaultsApplyToGenericToolIdsOnly() {
		List<String> defaults = TrueSTUDIOMbsDefs.getToolDefaults(TrueSTUDIOMbsDefs.toolCcompilerId).stream()
				.map(ToolOption::toString).collect(Collectors.toList());
		assertEquals(List.of(TrueSTUDIOMbsDefs.c_prepDeadCodeRemOptId + "=[true]",
				TrueSTUDIOMbsDefs.c_prepDeadDataRemOptId + "=[true]",
				TrueSTUDIOMbsDefs.c_optimizationLevelOptId + "=[" + TrueSTUDIOMbsDefs.c_optimizationLevelNone + "]"),
				defaults);
		// Defaults are keyed by the generic tool id, so a configuration-specific id gets none.
		assertTrue(TrueSTUDIOMbsDefs.getToolDefaults(TrueSTUDIOMbsDefs.toolCcompilerExeDebugId).isEmpty());
	}

	private void copySample() throws Exception {
		for (String file : new String[] { ".project", ".cproject" }) {
			Files.copy(Path.of("src/test/resources/truestudio-sample", file), projectDir.resolve(file),
					StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private List<String> runImport() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Everything printed during the import goes into the buffer; the finally block restores
		// the stream even when the import throws.
		System.setOut(new PrintStream(captured, true));
		try {
			return SmartImportExample.importProject(projectDir.toFile());
		} finally {
			System.setOut(stdout);
			output = captured.toString();
		}
	}

	private List<String> natures() throws Exception {
		// Nature ids in the order they appear in .project.
		NodeList natures = parse(".project").getElementsByTagName("nature");
		List<String> natureIds = new ArrayList<>();
		for (int i = 0; i < natures.getLength(); ++i) {
			natureIds.add(natures.item(i).getTextContent());
		}
		return natureIds;
	}

	private Document parse(String file) throws Exception {
		return parse(projectDir.resolve(file).toFile());
	}

	private static Document parse(File file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	private static Element configuration(Document cproject, String name) throws Exception {
		// Returns the first configuration with that name anywhere in the document, or null.
		return (Element) XPathFactory.newInstance().newXPath()
				.evaluate("//configuration[@name='" + name + "']", cproject, XPathConstants.NODE);
	}

	private static String value(Document cproject, String config, String superClass) throws Exception {
		// Evaluated as a string, so an option that is missing and one with an empty value both
		// give "".
		return XPathFactory.newInstance().newXPath().evaluate(
				"//configuration[@name='" + config + "']//option[@superClass='" + superClass + "']/@value", cproject);
	}

	private static List<String> listValues(Document cproject, String config, String superClass) throws Exception {
		// Values in document order, empty when the option is missing.
		NodeList values = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//configuration[@name='" + config
				+ "']//option[@superClass='" + superClass + "']/listOptionValue/@value", cproject, XPathConstants.NODESET);
		List<String> result = new ArrayList<>();
		for (int i = 0; i < values.getLength(); ++i) {
			result.add(values.item(i).getNodeValue());
		}
		return result;
	}
}
