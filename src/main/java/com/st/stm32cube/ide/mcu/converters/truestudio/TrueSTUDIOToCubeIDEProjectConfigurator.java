/*
 * Converts Atollic TrueSTUDIO managed-build projects into CubeIDE projects by overriding the hooks
 * of AbstractCubeIDEProjectConfigurator with TrueSTUDIO-specific data and rules. Foreign option
 * and value ids are mapped to native ones through TrueSTUDIOMbsDefs, and native option ids come
 * from the default toolchain info that each method fetches from ToolChainHelper. Options that
 * cannot be mapped one-to-one go through handleComplexOptionConversion, and the MCU and
 * runtime-library settings go through convertToolChainOptions. Both use lookupMcu and
 * fixPathAndQuotes. The class holds no fields of its own. configure raises a static import flag
 * before handing control to the base class, and showConversionResult records an analytics event
 * before the result is shown.
 */
package com.st.stm32cube.ide.mcu.converters.truestudio;

import com.st.stm32cube.common.logger.MCULoggerPlugin;
import com.st.stm32cube.ide.mcu.analytics.core.MCUAnalytics;
import com.st.stm32cube.ide.mcu.converters.AbstractCubeIDEProjectConfigurator;
import com.st.stm32cube.ide.mcu.converters.ConvLogger;
import com.st.stm32cube.ide.mcu.converters.ToolOption;
import com.st.stm32cube.ide.mcu.converters.ToolOptionList;
import com.st.stm32cube.ide.mcu.ide.core.TargetHelper;
import com.st.stm32cube.ide.mcu.ide.process.MCUExampleImportProcessOperationProvider;
import com.st.stm32cube.ide.mcu.productdb.core.Mcu;
import com.st.stm32cube.ide.mcu.toolchain.IToolChainInfo;
import com.st.stm32cube.ide.mcu.toolchain.ToolChainHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.cdt.managedbuilder.core.IToolChain;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;

/**
 * Import Converter to convert from TrueStudio to CubeIDE project.
 */
public class TrueSTUDIOToCubeIDEProjectConfigurator extends AbstractCubeIDEProjectConfigurator {

	@Override
	public String getProjectTypeName() {
		return "Atollic TrueSTUDIO";
	}


	/**
	 * Builds on getProjectTypeName, so the name is "Atollic TrueSTUDIO project converter".
	 */
	@Override
	protected String getConverterName() {
		return getProjectTypeName() + " project converter";
	}

	/**
	 * A one-element, fixed-size list holding the nature id added to converted projects.
	 */
	@Override
	protected List<String> getConverterNatures() {
		return Arrays.asList("com.st.stm32cube.ide.mcu.MCUTSConvertedProjectNature");
	}



	/**
	 * Maps the four TrueSTUDIO exe/lib debug/release toolchain ids to the matching configuration
	 * ids of the default native toolchain. Optional.ofNullable gives empty when the toolchain info
	 * has no id for that kind. Any other id is left to the base class.
	 */
	@SuppressWarnings("squid:MethodCyclomaticComplexity")
	@Override
	protected Optional<String> translateForeignConfigurationId(String id) {
		IToolChainInfo tcInfo = ToolChainHelper.getDefaultToolChain();
		switch (id) {
			case ("com.atollic.truestudio.exe.release.toolchain"):
				return Optional.ofNullable(tcInfo.getMcuConfigExeReleaseId());
			case ("com.atollic.truestudio.exe.debug.toolchain"):
				return Optional.ofNullable(tcInfo.getMcuConfigExeDebugId());
			case ("com.atollic.truestudio.lib.release.toolchain"):
				return Optional.ofNullable(tcInfo.getMcuConfigLibReleaseId());
			case ("com.atollic.truestudio.lib.debug.toolchain"):
				return Optional.ofNullable(tcInfo.getMcuConfigLibDebugId());
			default:
				return super.translateForeignConfigurationId(id);
		}
	}

	/**
	 * The same table serves both option ids and enumerated option values; the mbs.convert case and
	 * the runtime-library conversion pass values, not ids.
	 */
	@Override
	protected Optional<String> translateForeignId(String id) {
		return TrueSTUDIOMbsDefs.translateForeignId(id);
	}



	@Override
	protected ToolOptionList getForeignToolDefaults(String toolId) {
		return TrueSTUDIOMbsDefs.getToolDefaults(toolId);
	}

	/**
	 * A new array is built on each call, so a caller may change it without affecting later calls.
	 */
	@Override
	protected String[] getForeignBuildConfigIds() {
		return new String[] {
				"com.atollic.truestudio.exe.debug",
				"com.atollic.truestudio.configuration.release",
				"com.atollic.truestudio.lib.debug",
				"com.atollic.truestudio.lib.release" };
	}

	/**
	 * Returns true for every option id listed in a case, even when the conversion failed, and
	 * false only through the default branch. BuildExceptions never escape: each failure is written
	 * both to the user-facing ConvLogger and to the plug-in error log.
	 */
	@SuppressWarnings("squid:MethodCyclomaticComplexity")
	@Override
	protected boolean handleComplexOptionConversion(ToolOption foreignOption, Optional<IToolChain> nativeToolChain,
													ITool nativeTool, ConvLogger logger) {
		boolean ret = true;
		IToolChainInfo tcInfo = ToolChainHelper.getDefaultToolChain();
		switch (foreignOption.getOptId()) {
			// The list-file and version options live on the toolchain, not the tool, so nothing is
			// done when no native toolchain is given.
			case ("com.atollic.truestudio.secoutput.general.listfile"):
			case ("com.atollic.truestudio.secoutput.general.version"): {
				if (nativeToolChain.isPresent()) {
					try {
						String nativeOptionId = translateForeignId(foreignOption.getOptId()).orElse(null);
						IOption nativeOption = getOptionToSet(nativeToolChain.get(), nativeOptionId)
								.orElse(null);
						if (nativeOption != null) {
							updateOptionWithValue(nativeOption, foreignOption, logger);
						} else {
							logger.addEntry("Failed to update enablement for "+foreignOption.getOptId()
									+" on toolchain "+nativeToolChain.get().getId());
							MCULoggerPlugin.logErrorMessage("com.st.stm32cube.ide.mcu.converters", "Failed to convert "
									+foreignOption.getOptId()+" to a usable native option id on toolchain "
									+nativeToolChain.get().getId());
						}
					} catch (BuildException e) {
						logger.addEntry("Failed to update update enablement for "+foreignOption.getOptId()
								+" on toolchain "+nativeToolChain.get().getId());
						MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e,
								"Failed to convert "+foreignOption.getOptId()
								+" to a usable native option id on toolchain "+nativeToolChain.get().getId());
					}
				}
				break;
			}
			// Here the foreign enumerated value, not the option id, is translated into the native
			// option id. That native option is then forced to true whatever the foreign setting
			// was.
			case ("com.atollic.truestudio.mbs.convert"): {
				//Nothing to import, we want to set this to our desired behavior.
				if (nativeToolChain.isPresent()) {
					try {
						String nativeOptionId = translateForeignId(foreignOption.getEnumeratedValue()).orElse(null);
						IOption nativeOption = getOptionToSet(nativeToolChain.get(), nativeOptionId)
								.orElse(null);
						if (nativeOption != null) {
							updateOptionWithValue(nativeOption, true, logger);
						} else {
							logger.addEntry("Failed to update output conversion option");
							MCULoggerPlugin.logErrorMessage("com.st.stm32cube.ide.mcu.converters", "Failed to convert "
									+foreignOption.getOptId()+" to a usable native option id");
						}
					} catch (BuildException e) {
						logger.addEntry("Failed to update output conversion option");
						MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e, "Failed to convert "
								+foreignOption.getOptId()+" to a usable native option id");
					}
				}
				break;
			}
			// The linker script path is set on the current tool after fixPathAndQuotes has
			// normalized it.
			case ("com.atollic.truestudio.ld.general.scriptfile"):
			case ("com.atollic.truestudio.ldcc.general.scriptfile"):{
				try {
					String nativeOptionId = translateForeignId(foreignOption.getOptId()).orElse(null);
					IOption nativeOption = getOptionToSet(nativeTool, nativeOptionId).orElse(null);
					if (nativeOption != null) {
						String scriptPath = foreignOption.getStringValue();
						scriptPath = fixPathAndQuotes(scriptPath);
						updateOptionWithValue(nativeOption, scriptPath, logger);
					} else {
						logger.addEntry("Failed to update value for "+foreignOption.getOptId()
								+" on toolchain "+nativeTool.getId());
						MCULoggerPlugin.logErrorMessage("com.st.stm32cube.ide.mcu.converters", "Failed to convert "
								+foreignOption.getOptId()+" to a usable native option id on toolchain "
								+nativeTool.getId());
					}
				} catch (BuildException e) {
					logger.addEntry("Failed to update update value for "+foreignOption.getOptId()
							+" on toolchain "+nativeTool.getId());
					MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e,
							"Failed to convert "+foreignOption.getOptId()
							+" to a usable native option id on toolchain "+nativeTool.getId());
				}
				break;
			}
			// Defined symbols are copied as they are through the ToolOption overload of
			// updateOptionWithValue.
			case ("com.atollic.truestudio.gcc.symbols.defined"):
			case ("com.atollic.truestudio.gpp.symbols.defined"): {
				try {
					String nativeOptionId = translateForeignId(foreignOption.getOptId()).orElse(null);
					IOption nativeOption = getOptionToSet(nativeTool, nativeOptionId).orElse(null);
					if (nativeOption != null) {
						updateOptionWithValue(nativeOption, foreignOption, logger);
					} else {
						logger.addEntry("Failed to update value for "+foreignOption.getOptId()
								+" on toolchain "+nativeTool.getId());
						MCULoggerPlugin.logErrorMessage("com.st.stm32cube.ide.mcu.converters", "Failed to convert "
								+foreignOption.getOptId()+" to a usable native option id on toolchain "
								+nativeTool.getId());
					}
				} catch (BuildException e) {
					logger.addEntry("Failed to update update value for "+foreignOption.getOptId()
							+" on toolchain "+nativeTool.getId());
					MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e,
							"Failed to convert "+foreignOption.getOptId()
							+" to a usable native option id on toolchain "+nativeTool.getId());
				}
				break;
			}
			// Only an empty native MCU option is filled from this per-tool option; an MCU name
			// already set is left unchanged. The board is set only when lookupMcu finds a match.
			// On a miss, the raw foreign value goes into the MCU option and the board stays as it
			// was.
			case ("com.atollic.truestudio.common_options.target.mcpu"): {
				if (nativeToolChain.isPresent()) {
					IOption mcuOption = getOptionToSet(nativeToolChain.get(), tcInfo.getBuildOptionMcuId()).orElse(null);
					IOption boardOption = getOptionToSet(nativeToolChain.get(), tcInfo.getBuildOptionBoardId()).orElse(null);
					if (mcuOption == null || boardOption == null) {
						// The message shows only the MCU option, even when it is the board option
						// that was not found.
						logger.addEntry("Failed to get mcu option; mcuOpt="+mcuOption);
					} else {
						try {
							String mcuName = mcuOption.getStringValue();
							if (mcuName == null || mcuName.isEmpty()) {
								//check for old mcu naming scheme, and attempt to lookup a new one
								String foreignMcuVal = foreignOption.getEnumeratedValue();
								Mcu mcu = lookupMcu(foreignMcuVal, logger).orElse(null);
								if (mcu != null) {
									mcuOption.setValue(mcu.getName());
									boardOption.setValue(mcu.getName());
								} else {
									mcuOption.setValue(foreignMcuVal);
									logger.addEntry("Warning: Failed to find matching mcu for " + foreignMcuVal);
								}
							}
						} catch (BuildException e) {
							MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e, "Failed to set MCU/board on toolchain "
									+ nativeToolChain.get().getId());
						}
					}
				}
				break;
			}
			// Include, library search and extra-object lists: each entry is normalized in place in
			// the array returned by getValue, and a null array is passed on unchanged.
			case ("com.atollic.truestudio.gcc.directories.select"):
			case ("com.atollic.truestudio.gpp.directories.select"):
			case ("com.atollic.truestudio.as.general.incpath"):
			case ("com.atollic.truestudio.ld.libraries.searchpath"):
			case ("com.atollic.truestudio.ldcc.libraries.searchpath"):
			case ("com.atollic.truestudio.ld.misc.additional_objects"):
			case ("com.atollic.truestudio.ldcc.misc.additional_objects"): {
				try {
					String nativeOptionId = translateForeignId(foreignOption.getOptId()).orElse(null);
					IOption nativeOption = getOptionToSet(nativeTool, nativeOptionId).orElse(null);
					if (nativeOption != null) {
						String[] values = foreignOption.getValue();
						if (values != null) {
							for (int i = 0; i < values.length; ++i) {
								values[i] = fixPathAndQuotes(values[i]);
							}
						}

						updateOptionWithValue(nativeOption, values, logger);
					} else {
						logger.addEntry("Failed to update value for "+foreignOption.getOptId()
								+" on toolchain "+nativeTool.getId());
						MCULoggerPlugin.logErrorMessage("com.st.stm32cube.ide.mcu.converters",
								"Failed to convert "+foreignOption.getOptId()
								+" to a usable native option id on toolchain "+nativeTool.getId());
					}
				} catch (BuildException e) {
					logger.addEntry("Failed to update update value for "+foreignOption.getOptId()
							+" on toolchain "+nativeTool.getId());
					MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e,
							"Failed to convert "+foreignOption.getOptId()
							+" to a usable native option id on toolchain "+nativeTool.getId());
				}
				break;
			}
			// Example: ["-Wall -u _printf_float"] matches the printf pattern, the replaceAll and
			// trim leave ["-Wall"], the printf-float option is set to true, and only "-Wall" is
			// appended to the tool's flags. An entry reduced to nothing is dropped. "-u" must be
			// followed by whitespace to be detected.
			case ("com.atollic.truestudio.ld.misc.linkerflags"):
			case ("com.atollic.truestudio.ldcc.misc.linkerflags"):
			case ("com.atollic.truestudio.ar.general.flags"):
			case ("com.atollic.truestudio.gcc.misc.otherflags"):
			case ("com.atollic.truestudio.gpp.misc.otherflags"):
			case ("com.atollic.truestudio.as.general.otherflags"): {
				//We need to scan the string for "_printf_float" for the enablement of printf/scanf float
				String[] values = null;
				try {
					values = foreignOption.getValue();
					// matches() must cover the whole entry, hence the leading and trailing ".*".
					boolean usePrintfFloat = Arrays.stream(values).anyMatch(miscLine -> miscLine.matches(".*-u\\s+_printf_float.*"));
					boolean useScanfFloat = Arrays.stream(values).anyMatch(miscLine -> miscLine.matches(".*-u\\s+_scanf_float.*"));
					if (usePrintfFloat || useScanfFloat) {
						//we need to remove these flags from the option set we forward on to the next step
						values = Arrays.stream(values)
								.map(val -> val.replaceAll("-u\\s+_(print|scan)f_float", "").trim())
								.filter(val -> !val.isEmpty())
								.toArray(String[]::new);
						if (usePrintfFloat) {
							IOption nativeOption = 
									getOptionToSet(nativeToolChain.get(), tcInfo.getBuildOptionPrintfFloatNanoId())
									.orElse(null);
							if (nativeOption != null) {
								updateOptionWithValue(nativeOption, true, logger);
							}
						}
						if (useScanfFloat) {
							IOption nativeOption = 
									getOptionToSet(nativeToolChain.get(), tcInfo.getBuildOptionScanfFloatNanoId())
									.orElse(null);
							if (nativeOption != null) {
								updateOptionWithValue(nativeOption, true, logger);
							}
						}
					}

					// Appends the remaining flags, with any float flags removed, to the tool's
					// string-list option.
					addValueToStringListOption(values, nativeTool, translateForeignId(foreignOption.getOptId())
							.orElse(null), logger);
					// if -std is in misc value, update language standard to default as it is not
					// possible to get the value back without parsing
					if (Arrays.stream(foreignOption.getValue()).anyMatch(miscLine -> miscLine.contains("-std="))) {
						try {
							// The C compiler option is set directly, while the C++ one goes
							// through updateOptionWithValue with the logger; for any other tool
							// the flag is only reported.
							if (nativeTool.getBaseId().equals(tcInfo.getToolCCompilerId())) {
								IOption optLangStd = 
										getOptionToSet(nativeTool, tcInfo.getToolCCompilerLanguagestandardId())
										.orElse(null);
								if (optLangStd != null) {
									optLangStd.setValue(tcInfo.getToolCCompilerLanguagestandardValueDefault());
								}
							} else if (nativeTool.getBaseId().equals(tcInfo.getToolCppCompilerId())) {
								IOption optLangStd = 
										getOptionToSet(nativeTool, tcInfo.getToolCppCompilerLanguagestandardId())
										.orElse(null);
								if (optLangStd != null) {
									updateOptionWithValue(optLangStd, tcInfo
											.getToolCppCompilerLanguagestandardValueDefault(), logger);
								}
							} else {
								logger.addEntry("Language standard option ignored (-std=) for tool "
										+ nativeTool.getId());
							}
						} catch (BuildException e) {
							logger.addEntry("Failed to update language options to default, "
									+ "please make sure that language standard is set to default.");
							MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e,
									"Failed to set language standard to default for tool: " + nativeTool.getId());
						}
					}
				} catch (BuildException e) {
					logger.addEntry("Failed to update other flags options with "+Arrays.asList(foreignOption.getValue()));
					MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e,
							"Failed to set other flags for tool: "+nativeTool.getId());
				}
				break;
			}

			// The option is looked up on the toolchain before the tool is checked, so for a tool
			// other than the C compiler the lookup result is unused and the case still returns
			// true.
			case ("com.atollic.truestudio.common_options.target.fpu"):
			case ("com.atollic.truestudio.common_options.target.fpucore"): {
				//only handled for the C compiler tool
				if (nativeToolChain.isPresent()) {
					IOption nativeOption = getOptionToSet(nativeToolChain.get(),
							translateForeignId(foreignOption.getOptId()).orElse(null)).orElse(null);
					if (nativeTool.getBaseId().equals(tcInfo.getToolCCompilerId())) {
						if (nativeOption != null) {
							try {
								updateOptionWithValue(nativeOption, foreignOption, logger);
							} catch (BuildException e) {
								logger.addEntry("Failed to update Fpu/Float-abi");
								MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e,
										"Failed to update option " + nativeOption.getId() + " on "
												+ nativeToolChain.get().getId() + " with option " + foreignOption);
							}
						} else {
							logger.addEntry("Failed to update Fpu/Float-abi");
							MCULoggerPlugin.logErrorMessage("com.st.stm32cube.ide.mcu.converters", "Failed to convert "
									+ foreignOption.getOptId() + " to a usable native option id");
						}
					}
				}
				break;
			}

			// Returning false tells the caller this option was not handled here.
			default:
				// not a complex option
				ret = false;
				break;
		}

		return ret;
	}

	/**
	 * Normalizes a Windows path, keeping surrounding quotes if there were any
	 * @param string a path to check for windows file path compliance
	 * @return a possibly-transformed, equivalent path
	 */
	private String fixPathAndQuotes(String string) {
		// Example: "\"C:\\dir\\a.ld\"" loses its quotes, is found to be a valid Windows path,
		// becomes "C:/dir/a.ld" through IPath.toString, and is wrapped in quotes again. Every
		// quote in the string is removed, not only the outer pair, and at most one pair is
		// restored.
		boolean isQuoted = false;
		if (string.contains("\"")) {
			isQuoted = true;
			string = string.replaceAll("\"", "");
		}
		if (Path.isValidWindowsPath(string)) {
			string = Path.forWindows(string).toString();
		}
		if (isQuoted) {
			string = "\"" + string + "\"";
		}
		return string;
	}

	/**
	 * Sets the toolchain-level MCU and board, a fixed Thumb2 instruction set, CPUID and COREID,
	 * and then the runtime library. Everything except the runtime library shares one try block, so
	 * a BuildException from an earlier setValue skips all the steps after it.
	 */
	@Override
	protected void convertToolChainOptions(IToolChain nativeToolChain,
										   Map<String, List<String>> foreignToolChainOptions, ConvLogger logger) {
		IToolChainInfo tcInfo = ToolChainHelper.getDefaultToolChain();
		//convert all mcu related options
		try {
			//option by option
			IOption tmpOption = getOptionToSet(nativeToolChain, tcInfo.getBuildOptionMcuId()).orElse(null);
			IOption boardOption = getOptionToSet(nativeToolChain, tcInfo.getBuildOptionBoardId()).orElse(null);
			if (tmpOption == null || boardOption == null) {
				logger.addEntry("Failed to get mcu option; mcuOpt="+tmpOption);
			} else {
				// lookupMcu returns empty for a null value, so a missing foreign MCU option ends
				// in the warning branch.
				String foreignMcuVal = getFirstMappedListValue(foreignToolChainOptions,
						"com.atollic.truestudio.toolchain_options.mcu");
				Mcu mcu = lookupMcu(foreignMcuVal, logger).orElse(null);
				if (mcu != null) {
					tmpOption.setValue(mcu.getName());
					boardOption.setValue(mcu.getName());
				} else {
					tmpOption.setValue(foreignMcuVal);
					logger.addEntry("Warning: Failed to find matching mcu for "+foreignMcuVal);
				}
			}

			tmpOption = getOptionToSet(nativeToolChain, tcInfo.getBuildOptionInstructionSetId()).orElse(null);
			if (tmpOption != null) {
				tmpOption.setValue(tcInfo.getBuildOptionInstructionSetValueThumb2());
			} else {
				log(IStatus.ERROR, "Failed to get CubeIDE instruction set option", logger);
			}

			tmpOption = getOptionToSet(nativeToolChain, tcInfo.getBuildOptionCpuId()).orElse(null);
			if (tmpOption != null) {
				// CPUID, and COREID below, are set to the fixed string "0" whatever the foreign
				// project had.
				tmpOption.setValue("0");
			} else {
				log(IStatus.ERROR, "Failed to get CubeIDE CPUID option", logger);
			}

			tmpOption = getOptionToSet(nativeToolChain, tcInfo.getBuildOptionCoreId()).orElse(null);
			if (tmpOption != null) {
				tmpOption.setValue("0");
			} else {
				log(IStatus.ERROR, "Failed to get CubeIDE COREID option", logger);
			}


			// The translated value decides which option receives it. A standard or nano C value
			// goes to the C runtime option, any of the four C/C++ combinations goes to the C++
			// runtime option, and any other value is only logged. When the value cannot be
			// translated, nothing is set or logged.
			String foreignRuntimeLibraryValue = getFirstMappedListValue(foreignToolChainOptions,
					"com.atollic.truestudio.general.runtimelib");
			if (foreignRuntimeLibraryValue != null) {
				try {
					String nativeEnumValue = translateForeignId(foreignRuntimeLibraryValue).orElse(null);
					if (nativeEnumValue != null) {
						IOption nativeOption = null;

						List<String> runtimeLibraryC = Arrays.asList(
								tcInfo.getBuildOptionRuntimeLibraryValueStandardC(),
								tcInfo.getBuildOptionRuntimeLibraryValueNanoC());
						List<String> runtimeLibraryCpp = Arrays.asList(
								tcInfo.getBuildOptionRuntimeLibraryValueStandardCStandardCpp(),
								tcInfo.getBuildOptionRuntimeLibraryValueStandardCNanoCpp(),
								tcInfo.getBuildOptionRuntimeLibraryValueNanoCStandardCpp(),
								tcInfo.getBuildOptionRuntimeLibraryValueNanoCNanoCpp());
						if (runtimeLibraryC.contains(nativeEnumValue)) {
							nativeOption = getOptionToSet(
									nativeToolChain, tcInfo.getBuildOptionRuntimeLibraryCId()).orElse(null);
						} else if (runtimeLibraryCpp.contains(nativeEnumValue)) {
							nativeOption = getOptionToSet(
									nativeToolChain, tcInfo.getBuildOptionRuntimeLibraryCppId()).orElse(null);
						} else {
							logger.addEntry("No valid conversion possible from " +
									foreignRuntimeLibraryValue + " = " + nativeEnumValue);
						}
						if (nativeOption != null) {
							nativeOption.setValue(nativeEnumValue);
						}
					}
				} catch (BuildException e) {
					// A failure here is logged to the plug-in log only, not to the ConvLogger.
					MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e, "Failed to set runtime library on toolchain "+nativeToolChain.getId());
				}
			}
		} catch (BuildException e) {
			//simply log build exceptions
			MCULoggerPlugin.logException("com.st.stm32cube.ide.mcu.converters", e, "Failed to set option");
		}
	}


	@Override
	protected void convertPreBuildStep(Element foreignConfig, IConfiguration nativeConfig, ConvLogger logger) {
		// DOM getAttribute returns an empty string for a missing attribute, so a foreign
		// configuration without a pre-build step writes an empty step and adds no warning.
		String prebuildStep = foreignConfig.getAttribute("prebuildStep");
		IToolChainInfo tcInfo = ToolChainHelper.getDefaultToolChain();
		String nativePrefix = tcInfo.getPrefix();
		// String.replace swaps every occurrence of the TrueSTUDIO tool prefix. For example, with a
		// native prefix P, "arm-atollic-eabi-size x.elf" becomes "Psize x.elf". Without a native
		// prefix the text is kept as it is.
		if (nativePrefix != null) {
			prebuildStep = prebuildStep
					.replace("arm-atollic-eabi-", nativePrefix);
		}
		if (!prebuildStep.isEmpty()) {
			logger.addEntry("Pre-build step might need some manual actions.");
		}
		nativeConfig.setPrebuildStep(prebuildStep);
	}

	/**
	 * Same rules as convertPreBuildStep, applied to the post-build attribute.
	 */
	@Override
	protected void convertPostBuildStep(Element foreignConfig, IConfiguration nativeConfig, ConvLogger logger) {
		String foreignPostBuild = foreignConfig.getAttribute("postbuildStep");
		IToolChainInfo tcInfo = ToolChainHelper.getDefaultToolChain();
		String nativePrefix = tcInfo.getPrefix();
		if (nativePrefix != null) {
			foreignPostBuild = foreignPostBuild
					.replace("arm-atollic-eabi-", nativePrefix);
		}
		if (!foreignPostBuild.isEmpty()) {
			logger.addEntry("Post-build step might need some manual actions.");
		}
		nativeConfig.setPostbuildStep(foreignPostBuild);
	}

	/**
	 * Accepts either a bare MCU name or the full mcpu option value. Example:
	 * "com.atollic.truestudio.common_options.target.mcpu.X" is reduced to "X" before the fuzzy
	 * lookup.
	 */
	private Optional<Mcu> lookupMcu(String truestudioMcuName, ConvLogger logger) {
		if (truestudioMcuName == null) {
			return Optional.empty();
		}

		//strip option prefix if found
		if (truestudioMcuName.startsWith("com.atollic.truestudio.common_options.target.mcpu.")) { //$NON-NLS-1$
			// replace removes every occurrence of the prefix text, not just the leading one.
			truestudioMcuName = truestudioMcuName.replace("com.atollic.truestudio.common_options.target.mcpu.",
					""); //$NON-NLS-1$
		}

		List<String> logMessages = new ArrayList<>();
		// The fuzzy lookup is told whether the conversion runs headless and writes its messages to
		// a local list, which is then copied in order into the ConvLogger.
		Optional<Mcu> foundMcu = TargetHelper.lookupMcuFuzzy(truestudioMcuName, this.isHeadless(), logMessages);
		logMessages.forEach(msg -> logger.addEntry(msg));

		return foundMcu;
	}

	/**
	 * The static flag is set before the base conversion runs so the import operation can see it;
	 * this class never resets it.
	 */
	@Override
	public void configure(IProject project, Set<IPath> ignoredPaths, IProgressMonitor monitor) {
		// Set a variable to mark for the import operation that this import process comes from a project converter
		MCUExampleImportProcessOperationProvider.setProjectConverterUsage(true);
		super.configure(project, ignoredPaths, monitor);
	}

	/**
	 * The analytics event is recorded each time a result is shown, and then display is handed to
	 * doShowConversionResult.
	 */
	@Override
	protected void showConversionResult(int convStatus, String title, String resultMsg) {
		MCUAnalytics.registerEvent(null, "CubeIDE_importTrueStudioProject");
		doShowConversionResult(convStatus, title, resultMsg);
	}
}
