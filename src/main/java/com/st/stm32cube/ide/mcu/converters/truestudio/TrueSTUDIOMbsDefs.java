/*
 * Translates TrueSTUDIO managed-build ids into the ids of the default toolchain that
 * ToolChainHelper provides, and supplies the option defaults that some TrueSTUDIO tools imply. The
 * translated ids cover toolchains, project types, configurations, tools, options and option
 * values. The public constants are the foreign ids. The static initializer asks IToolChainInfo for
 * the matching target ids and fills mbsIdMap once, at class load, using getFpuCoreOptionId to
 * choose the FPU value for each FpuCoreEnum. translateForeignId is the only read path into that
 * map. getToolDefaults does not read the map; it builds a fresh list of TrueSTUDIO-side option
 * values for a base tool id.
 */
package com.st.stm32cube.ide.mcu.converters.truestudio;

import com.st.stm32cube.ide.mcu.converters.ToolOption;
import com.st.stm32cube.ide.mcu.converters.ToolOptionList;
import com.st.stm32cube.ide.mcu.productdb.core.FpuCoreEnum;
import com.st.stm32cube.ide.mcu.toolchain.IToolChainInfo;
import com.st.stm32cube.ide.mcu.toolchain.ToolChainHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Every field and method here is static, so nothing depends on an instance. The string constants
 * are both the keys of mbsIdMap and the option ids and values that getToolDefaults emits.
 */
@SuppressWarnings("nls")
public class TrueSTUDIOMbsDefs {
	// Root BuildTools
	public static final String AtollicARMToolsToolchainId = "com.atollic.truestudio.toolchain.base";
	/**
	 * The ARM toolchain variants follow base prefix + exe|lib + debug|release + toolchain. The exe
	 * debug and exe release strings are identical to debugExeToolchain and releaseExeToolchain
	 * further down. None of these root toolchain ids is a key of mbsIdMap, so translateForeignId
	 * returns an empty Optional for them.
	 */
	public static final String AtollicARMToolsToolchainExeDebugId = "com.atollic.truestudio.exe.debug.toolchain";
	public static final String AtollicARMToolsToolchainExeReleaseId = "com.atollic.truestudio.exe.release.toolchain";
	public static final String AtollicARMToolsToolchainLibDebugId = "com.atollic.truestudio.lib.debug.toolchain";
	public static final String AtollicARMToolsToolchainLibReleaseId = "com.atollic.truestudio.lib.release.toolchain";
	/**
	 * The PC toolchain ids use CDT's GNU MinGW naming rather than the TrueSTUDIO prefix. They
	 * cover exe, shared object and static library, each in debug and release.
	 */
	public static final String AtollicPCToolsToolchainExeDebugId = "cdt.managedbuild.toolchain.gnu.mingw.exe.debug";
	public static final String AtollicPCToolsToolchainExeReleaseId = "cdt.managedbuild.toolchain.gnu.mingw.exe.release";
	public static final String AtollicPCToolsToolchainSoDebugId = "cdt.managedbuild.toolchain.gnu.mingw.so.debug";
	public static final String AtollicPCToolsToolchainSoReleaseId = "cdt.managedbuild.toolchain.gnu.mingw.so.release";
	public static final String AtollicPCToolsToolchainLibDebugId = "cdt.managedbuild.toolchain.gnu.mingw.lib.debug";
	public static final String AtollicPCToolsToolchainLibReleaseId = "cdt.managedbuild.toolchain.gnu.mingw.lib.release";

	// Target Platform Setting Defs
	public final static String endianOptId = "com.atollic.truestudio.common_options.target.endianess";
	/**
	 * Although it is listed with the target settings, this is the C compiler include-path option:
	 * mbsIdMap sends it to the target C compiler include path id.
	 */
	public final static String c_includeDirectoriesId = "com.atollic.truestudio.gcc.directories.select";
	public final static String instrSetOptId = "com.atollic.truestudio.common_options.target.instr_set";
	/**
	 * fpuCoreOptId chooses the FPU core and fpuChoiceOptId chooses the float ABI. The map keeps
	 * them apart, sending the first to the target FPU option id and the second to the float-ABI
	 * option id.
	 */
	public final static String fpuCoreOptId = "com.atollic.truestudio.common_options.target.fpucore";
	public final static String fpuChoiceOptId = "com.atollic.truestudio.common_options.target.fpu";
	public final static String mcuOptId = "com.atollic.truestudio.common_options.target.mcpu";

	// Tool Assembler Settings Defs
	public final static String as_defSymbolsOptId = "com.atollic.truestudio.as.symbols.defined";
	public final static String as_undefinedSymbolsOptId = "com.atollic.truestudio.as.symbols.undefined";
	public final static String as_suppressWarningsOptId = "com.atollic.truestudio.as.general.warnings";
	public final static String as_includeDirectoriesId = "com.atollic.truestudio.as.general.incpath";
	public final static String as_otherOptionsId = "com.atollic.truestudio.as.general.otherflags";
	public final static String as_debugLevelOptId = "com.atollic.truestudio.as.debug.flags";
	/**
	 * Each per-configuration variant is the generic option id with the owning toolchain id
	 * inserted. For example, the exe debug form is "com.atollic.truestudio.exe.debug.toolchain"
	 * followed by ".as.debug.flags". The initializer sends the generic id and all four variants to
	 * one target debug-level id, so per-configuration settings land on the same option.
	 */
	public final static String as_debugLevelExeDebugOptId = "com.atollic.truestudio.exe.debug.toolchain.as.debug.flags";
	public final static String as_debugLevelExeReleaseOptId = "com.atollic.truestudio.exe.release.toolchain.as.debug.flags";
	public final static String as_debugLevelLibDebugOptId = "com.atollic.truestudio.lib.debug.toolchain.as.debug.flags";
	public final static String as_debugLevelLibReleaseOptId = "com.atollic.truestudio.lib.release.toolchain.as.debug.flags";
	public final static String as_alwaysPreprocessOptId = "com.atollic.truestudio.as.general.preprocess";

	// GCC Settings Defs
	public final static String c_prepDeadCodeRemOptId = "com.atollic.truestudio.gcc.optimization.prep_garbage";
	public final static String c_prepDeadDataRemOptId = "com.atollic.truestudio.gcc.optimization.prep_data";
	public final static String c_slowFlashDataOptId = "com.atollic.truestudio.gcc.optimization.slow_flash_data";
	public final static String c_defSymbolsOptId = "com.atollic.truestudio.gcc.symbols.defined";
	public final static String c_otherOptionsId = "com.atollic.truestudio.gcc.misc.otherflags";
	public final static String c_languageStandardId = "com.atollic.truestudio.gcc.cstandard";
	public final static String c_optimizationLevelOptId = "com.atollic.truestudio.gcc.optimization.level";
	/**
	 * Optimization level and debug info follow the same scheme as the assembler debug flags: one
	 * generic id plus exe/lib debug/release variants, all collapsing to a single target option in
	 * mbsIdMap.
	 */
	public final static String c_optimizationLevelExeDebugOptId = "com.atollic.truestudio.exe.debug.toolchain.gcc.optimization.level";
	public final static String c_optimizationLevelExeReleaseOptId = "com.atollic.truestudio.exe.release.toolchain.gcc.optimization.level";
	public final static String c_optimizationLevelLibDebugOptId = "com.atollic.truestudio.lib.debug.toolchain.gcc.optimization.level";
	public final static String c_optimizationLevelLibReleaseOptId = "com.atollic.truestudio.lib.release.toolchain.gcc.optimization.level";
	public final static String c_debugLevelOptId = "com.atollic.truestudio.gcc.debug.info";
	public final static String c_debugLevelExeDebugOptId = "com.atollic.truestudio.exe.debug.toolchain.gcc.debug.info";
	public final static String c_debugLevelExeReleaseOptId = "com.atollic.truestudio.exe.release.toolchain.gcc.debug.info";
	public final static String c_debugLevelLibDebugOptId = "com.atollic.truestudio.lib.debug.toolchain.gcc.debug.info";
	public final static String c_debugLevelLibReleaseOptId = "com.atollic.truestudio.lib.release.toolchain.gcc.debug.info";
	public final static String c_undefinedSymbolOptId = "com.atollic.truestudio.gcc.symbols.undefined";
	public final static String c_miscLongCallsId = "com.atollic.truestudio.gcc.misc.longcalls";

	// G++ Additional Settings Defs
	public final static String cc_slowFlashDataOptId = "com.atollic.truestudio.gpp.optimization.slow_flash_data";
	/**
	 * The G++ block mirrors the GCC block with "gpp" in place of "gcc". It adds RTTI and exception
	 * switches with no C counterpart, both of which getToolDefaults turns on for the C++ compiler.
	 */
	public final static String cc_languageStandardId = "com.atollic.truestudio.gpp.cppstandard";
	public final static String cc_prepDeadCodeRemOptId = "com.atollic.truestudio.gpp.optimization.prep_garbage";
	public final static String cc_prepDeadDataRemOptId = "com.atollic.truestudio.gpp.optimization.prep_data";
	public final static String cc_includeDirectoriesId = "com.atollic.truestudio.gpp.directories.select";
	public final static String cc_defSymbolsOptId = "com.atollic.truestudio.gpp.symbols.defined";
	public final static String cc_disableRttiOptId = "com.atollic.truestudio.gpp.optimization.fno_rtti";
	public final static String cc_disableExceptionsOptId = "com.atollic.truestudio.gpp.optimization.fno_exceptions";
	public final static String cc_otherOptionsId = "com.atollic.truestudio.gpp.misc.otherflags";
	public final static String cc_optimizationLevelOptId = "com.atollic.truestudio.gpp.optimization.level";
	public final static String cc_optimizationLevelExeDebugOptId = "com.atollic.truestudio.exe.debug.toolchain.gpp.optimization.level";
	public final static String cc_optimizationLevelExeReleaseOptId = "com.atollic.truestudio.exe.release.toolchain.gpp.optimization.level";
	public final static String cc_optimizationLevelLibDebugOptId = "com.atollic.truestudio.lib.debug.toolchain.gpp.optimization.level";
	public final static String cc_optimizationLevelLibReleaseOptId = "com.atollic.truestudio.lib.release.toolchain.gpp.optimization.level";
	public final static String cc_debugLevelOptId = "com.atollic.truestudio.gpp.debug.info";
	public final static String cc_debugLevelExeDebugOptId = "com.atollic.truestudio.exe.debug.toolchain.gpp.debug.info";
	public final static String cc_debugLevelExeReleaseOptId = "com.atollic.truestudio.exe.release.toolchain.gpp.debug.info";
	public final static String cc_debugLevelLibDebugOptId = "com.atollic.truestudio.lib.debug.toolchain.gpp.debug.info";
	public final static String cc_debugLevelLibReleaseOptId = "com.atollic.truestudio.lib.release.toolchain.gpp.debug.info";
	public final static String cc_undefinedSymbolOptId = "com.atollic.truestudio.gpp.symbols.undefined";
	public final static String cc_miscOptId = "com.atollic.truestudio.gpp.misc";
	public static final String cc_miscLongCallsId = "com.atollic.truestudio.gpp.misc.longcalls";

	// Linker Settings Defs
	public final static String ld_linkScriptOptId = "com.atollic.truestudio.ld.general.scriptfile";
	/**
	 * C linker option ids. The C++ linker block below repeats each one under "ldcc".
	 * ld_deadCodeRemOptId is the only option getToolDefaults sets for the C linker.
	 */
	public final static String ld_deadCodeRemOptId = "com.atollic.truestudio.ld.optimization.do_garbage";
	public final static String ld_librariesListOptId = "com.atollic.truestudio.ld.libraries.list";
	public final static String ld_librariesSearchPathOptId = "com.atollic.truestudio.ld.libraries.searchpath";
	public final static String ld_endianOptIdLd = "com.atollic.truestudio.ld.target.endianess";
	public final static String ld_syscallsLibOptId = "com.atollic.truestudio.ld.general.syscall_lib";
	public final static String ld_additionalObjectsOptId = "com.atollic.truestudio.ld.misc.additional_objects";
	public final static String ld_otherOptionsId = "com.atollic.truestudio.ld.misc.linkerflags";
	public final static String ld_genMapFileOptId = "com.atollic.truestudio.ld.misc.genmapfile";
	public final static String ld_noStartFilesOptId = "com.atollic.truestudio.ld.general.nostartfiles";
	public final static String ld_noDefaultLibsOptId = "com.atollic.truestudio.ld.general.nodefaultlibs";
	public final static String ld_noStdLibOptId = "com.atollic.truestudio.ld.general.nostdlib";
	public final static String ld_staticOptId = "com.atollic.truestudio.ld.general.static";

	// G++ Linker Settings Defs
	public final static String ldcc_librariesListOptId = "com.atollic.truestudio.ldcc.libraries.list";
	public final static String ldcc_librariesSearchPathOptId = "com.atollic.truestudio.ldcc.libraries.searchpath";
	public final static String ldcc_deadCodeRemOptId = "com.atollic.truestudio.ldcc.optimization.do_garbage";
	public final static String ldcc_linkScriptOptId = "com.atollic.truestudio.ldcc.general.scriptfile";
	public final static String ldcc_syscallsLibOptId = "com.atollic.truestudio.ldcc.general.syscall_lib";
	public final static String ldcc_additionalObjectsOptId = "com.atollic.truestudio.ldcc.misc.additional_objects";
	public final static String ldcc_otherOptionsId = "com.atollic.truestudio.ldcc.misc.linkerflags";
	public final static String ldcc_genMapFileOptId = "com.atollic.truestudio.ldcc.misc.genmapfile";
	public final static String ldcc_noStartFilesOptId = "com.atollic.truestudio.ldcc.general.nostartfiles";
	public final static String ldcc_noDefaultLibsOptId = "com.atollic.truestudio.ldcc.general.nodefaultlibs";
	public final static String ldcc_noStdLibOptId = "com.atollic.truestudio.ldcc.general.nostdlib";
	public final static String ldcc_staticOptId = "com.atollic.truestudio.ldcc.general.static";

	// ARchiver Settings Defs
	public final static String ar_flagsOptId = "com.atollic.truestudio.ar.general.flags";

	// Other
	public final static String interworkOptId = "com.atollic.truestudio.common_options.target.interwork";
	/**
	 * Runtime library selectors: c_libOptId takes the C-only values and cc_libOptId the combined
	 * C++/C values defined under the option values. The map translates those values, not these
	 * selector ids.
	 */
	public final static String c_libOptId = "com.atollic.truestudio.ld.general.clib";
	public final static String cc_libOptId = "com.atollic.truestudio.ld.general.cclib";
	public final static String general_libOptId = "com.atollic.truestudio.general.runtimelib";
	/**
	 * The link-time optimisation switches sit under an "mbs" segment rather than under a tool
	 * segment like the other option ids.
	 */
	public final static String ld_linkLTO = "com.atollic.truestudio.mbs.ld.lto";
	public final static String c_gcc_LTO = "com.atollic.truestudio.mbs.gcc.lto";

	// Option Values Defs
	public final static String endianOptValLittle = "com.atollic.truestudio.common_options.target.endianess.little";
	public final static String endianOptValBig = "com.atollic.truestudio.common_options.target.endianess.big";
	/**
	 * The instruction set values end in arm, thumb or thumb2. In the map, both thumb and thumb2
	 * translate to the target's Thumb-2 value, so the two cannot be told apart after translation.
	 */
	public final static String instrSetOptValArm = "com.atollic.truestudio.common_options.target.instr_set.arm";
	public final static String instrSetOptValThumb = "com.atollic.truestudio.common_options.target.instr_set.thumb";
	public final static String instrSetOptValThumb2 = "com.atollic.truestudio.common_options.target.instr_set.thumb2";
	/**
	 * The float ABI values soft, softfp and hard each map one-to-one onto the target's float-ABI
	 * values.
	 */
	public final static String fpuChoiceOptValSoft = "com.atollic.truestudio.common_options.target.fpu.soft";
	public final static String fpuChoiceOptValSoftfp = "com.atollic.truestudio.common_options.target.fpu.softfp";
	public final static String fpuChoiceOptValHard = "com.atollic.truestudio.common_options.target.fpu.hard";
	/**
	 * FPU core values end in the lower-case core name. The None value maps straight to the
	 * toolchain's no-FPU value, while every other core is resolved through getFpuCoreOptionId.
	 */
	public final static String fpuCoreOptVal_None = "com.atollic.truestudio.common_options.target.fpucore.None";
	public final static String fpuCoreOptVal_FPv4_SP_D16 = "com.atollic.truestudio.common_options.target.fpucore.fpv4-sp-d16";
	public final static String fpuCoreOptVal_FPv5_SP_D16 = "com.atollic.truestudio.common_options.target.fpucore.fpv5-sp-d16";
	public final static String fpuCoreOptVal_FPv5_D16 = "com.atollic.truestudio.common_options.target.fpucore.fpv5-d16";
	public final static String fpuCoreOptVal_VFPv3_D32 = "com.atollic.truestudio.common_options.target.fpucore.vfpv3-d32";
	public final static String fpuCoreOptVal_VFPv3_D16 = "com.atollic.truestudio.common_options.target.fpucore.vfpv3-d16";
	public final static String fpuCoreOptVal_VFPv4_D32 = "com.atollic.truestudio.common_options.target.fpucore.vfpv4-d32";
	public final static String fpuCoreOptVal_VFPv4_D16 = "com.atollic.truestudio.common_options.target.fpucore.vfpv4-d16";
	public final static String fpuCoreOptVal_NEON_VFPv3 = "com.atollic.truestudio.common_options.target.fpucore.neon-vfpv3";
	public final static String fpuCoreOptVal_NEON_VFPv4 = "com.atollic.truestudio.common_options.target.fpucore.neon-vfpv4";

	public final static String general_libOptValUndefinedId = "com.atollic.truestudio.general.runtimelib.undefined";
	public final static String c_libOptValStd = "com.atollic.truestudio.ld.general.clib.standard";
	public final static String c_libOptValSmall = "com.atollic.truestudio.ld.general.clib.small";
	/**
	 * C++ runtime library values name the C++ library first and the C library second. For example,
	 * CCSmallCStandard (small C++, standard C) is translated to the StandardC-NanoCpp value, with
	 * "small" read as "nano".
	 */
	public final static String cc_libOptValCCStdCStd = "com.atollic.truestudio.ld.general.cclib.CCStandardCStandard";
	public final static String cc_libOptValCCStdCSmall = "com.atollic.truestudio.ld.general.cclib.CCStandardCSmall";
	public final static String cc_libOptValCCSmallCStd = "com.atollic.truestudio.ld.general.cclib.CCSmallCStandard";
	public final static String cc_libOptValCCSmallCSmall = "com.atollic.truestudio.ld.general.cclib.CCSmallCSmall";

	/**
	 * Optimisation value ids end in a zero followed by the level. In the map, ".00" becomes O0,
	 * ".0s" becomes Os, ".0g" becomes Og and ".0fast" becomes Ofast; the C++ values below follow
	 * the same rule.
	 */
	public final static String c_optimizationLevelNone = "com.atollic.truestudio.gcc.optimization.level.00";
	public final static String c_optimizationLevelSize = "com.atollic.truestudio.gcc.optimization.level.0s";
	public final static String c_optimizationLevelOne = "com.atollic.truestudio.gcc.optimization.level.01";
	public final static String c_optimizationLevelTwo = "com.atollic.truestudio.gcc.optimization.level.02";
	public final static String c_optimizationLevelThree = "com.atollic.truestudio.gcc.optimization.level.03";
	public final static String c_optimizationLevelDebug = "com.atollic.truestudio.gcc.optimization.level.0g";
	public final static String c_optimizationLevelFast = "com.atollic.truestudio.gcc.optimization.level.0fast";

	public final static String cc_optimizationLevelNone = "com.atollic.truestudio.gpp.optimization.level.00";
	public final static String cc_optimizationLevelSize = "com.atollic.truestudio.gpp.optimization.level.0s";
	public final static String cc_optimizationLevelOne = "com.atollic.truestudio.gpp.optimization.level.01";
	public final static String cc_optimizationLevelTwo = "com.atollic.truestudio.gpp.optimization.level.02";
	public final static String cc_optimizationLevelThree = "com.atollic.truestudio.gpp.optimization.level.03";
	public final static String cc_optimizationLevelDebug = "com.atollic.truestudio.gpp.optimization.level.0g";
	public final static String cc_optimizationLevelFast = "com.atollic.truestudio.gpp.optimization.level.0fast";
	/**
	 * Thread-safe statics switch for C++. It is mapped to the target's no-thread-safe-statics
	 * option id.
	 */
	public final static String cc_optimizationNoThreadSafeStatics = "com.atollic.truestudio.gpp.optimization.fno_threadsafe_statics";

	/**
	 * The C stack-usage and warning switches are boolean option ids. Each maps to one target C
	 * compiler id of the same meaning, and the C++ set below does the same with "gpp".
	 */
	public static final String c_miscStackUsage = "com.atollic.truestudio.gcc.misc.stackusage";
	public static final String c_warningsAll = "com.atollic.truestudio.gcc.warnings.all";
	public static final String c_warningsExtra = "com.atollic.truestudio.gcc.warnings.extra";
	public static final String c_warningsFatal = "com.atollic.truestudio.gcc.warnings.fatal";
	public static final String c_warningsPedantic = "com.atollic.truestudio.gcc.warnings.pedantic";
	public static final String c_warningsPedanticErrors = "com.atollic.truestudio.gcc.warnings.pedanticerrors";
	public static final String c_warningsMissingIncludeDirs = "com.atollic.truestudio.gcc.warnings.missing_include_dirs";
	public static final String c_warningsSwitchDefault = "com.atollic.truestudio.gcc.warnings.w_switch_default";
	public static final String c_warningsSwitchEnum = "com.atollic.truestudio.gcc.warnings.w_switch_enum";

	/**
	 * Debug level values end in 0 to 3. The map turns ".0" into G0, ".1" into G1, ".2" into the
	 * plain G value and ".3" into G3, the same way for the assembler, C and C++.
	 */
	public static final String as_debugLevelNone = "com.atollic.truestudio.as.debug.flags.0";
	public static final String as_debugLevelMin = "com.atollic.truestudio.as.debug.flags.1";
	public static final String as_debugLevelDefault = "com.atollic.truestudio.as.debug.flags.2";
	public static final String as_debugLevelMax = "com.atollic.truestudio.as.debug.flags.3";

	public static final String c_debugLevelNone = "com.atollic.truestudio.gcc.debug.info.0";
	public static final String c_debugLevelMin = "com.atollic.truestudio.gcc.debug.info.1";
	public static final String c_debugLevelDefault = "com.atollic.truestudio.gcc.debug.info.2";
	public static final String c_debugLevelMax = "com.atollic.truestudio.gcc.debug.info.3";

	public static final String cc_debugLevelNone = "com.atollic.truestudio.gpp.debug.info.0";
	public static final String cc_debugLevelMin = "com.atollic.truestudio.gpp.debug.info.1";
	public static final String cc_debugLevelDefault = "com.atollic.truestudio.gpp.debug.info.2";
	public static final String cc_debugLevelMax = "com.atollic.truestudio.gpp.debug.info.3";

	public static final String c_languageStandardC90 = "com.atollic.truestudio.gcc.cstandard.c90";
	public static final String c_languageStandardC99 = "com.atollic.truestudio.gcc.cstandard.c99";
	/**
	 * The "c1x" and "gnu1x" values are translated to the target ISO C11 and GNU11 values. ISO
	 * 9899:199409 has its own target value.
	 */
	public static final String c_languageStandardC11 = "com.atollic.truestudio.gcc.cstandard.c1x";
	public static final String c_languageStandardGnu90 = "com.atollic.truestudio.gcc.cstandard.gnu90";
	public static final String c_languageStandardGnu99 = "com.atollic.truestudio.gcc.cstandard.gnu99";
	public static final String c_languageStandardGnu11 = "com.atollic.truestudio.gcc.cstandard.gnu1x";
	public static final String c_languageStandardIso9899_199409 = "com.atollic.truestudio.gcc.cstandard.iso9899_199409";

	public static final String cc_languageStandardCpp98 = "com.atollic.truestudio.gpp.cppstandard.cpp98";
	/**
	 * In the C++ standards, "cpp0x" and "gnupp0x" are translated to the target C++11 and GNU++11
	 * values.
	 */
	public static final String cc_languageStandardCpp11 = "com.atollic.truestudio.gpp.cppstandard.cpp0x";
	public static final String cc_languageStandardCpp14 = "com.atollic.truestudio.gpp.cppstandard.cpp14";
	public static final String cc_languageStandardGnupp98 = "com.atollic.truestudio.gpp.cppstandard.gnupp98";
	public static final String cc_languageStandardGnupp11 = "com.atollic.truestudio.gpp.cppstandard.gnupp0x";
	public static final String cc_languageStandardGnupp14 = "com.atollic.truestudio.gpp.cppstandard.gnupp14";

	public static final String cc_miscStackUsage = "com.atollic.truestudio.gpp.misc.stackusage";
	public static final String cc_warningsAll = "com.atollic.truestudio.gpp.warnings.all";
	public static final String cc_warningsExtra = "com.atollic.truestudio.gpp.warnings.extra";
	public static final String cc_warningsFatal = "com.atollic.truestudio.gpp.warnings.fatal";
	public static final String cc_warningsPedantic = "com.atollic.truestudio.gpp.warnings.pedantic";
	public static final String cc_warningsPedanticErrors = "com.atollic.truestudio.gpp.warnings.pedanticerrors";
	public static final String cc_warningsMissingIncludeDirs = "com.atollic.truestudio.gpp.warnings.missing_include_dirs";
	public static final String cc_warningsSwitchDefault = "com.atollic.truestudio.gpp.warnings.w_switch_default";
	public static final String cc_warningsSwitchEnum = "com.atollic.truestudio.gpp.warnings.w_switch_enum";

	public final static String ld_syscallsMinimal = "com.atollic.truestudio.ld.general.syscalls_lib.nosys";
	public final static String ld_syscallsNothing = "com.atollic.truestudio.ld.general.syscalls_lib.nothing";

	/**
	 * These hold the same strings as the C linker syscall values, so both pairs are a single key
	 * each in mbsIdMap. The value stored is the one put in the C++ linker section.
	 */
	public final static String ldcc_syscallsMinimal = "com.atollic.truestudio.ld.general.syscalls_lib.nosys";
	public final static String ldcc_syscallsNothing = "com.atollic.truestudio.ld.general.syscalls_lib.nothing";

	/**
	 * Secondary output ids. showSize and listfile have target option ids, while convert enable and
	 * map-file generation are put into the map with empty strings.
	 */
	public final static String secoutput_showSizeId = "com.atollic.truestudio.secoutput.general.version";
	public final static String secoutput_generateMapFileId = "com.atollic.truestudio.secoutput.general.mapfile";
	public final static String secoutput_convertEnableId = "com.atollic.truestudio.secoutput.general.convert";
	/**
	 * The format values share the ".mbs.convert" prefix. Hex, srec, bin, srecsym and verilog each
	 * map to a target id from a separate IToolChainInfo getter.
	 */
	public final static String secoutput_convertId = "com.atollic.truestudio.mbs.convert";
	public final static String secoutput_convertHex = "com.atollic.truestudio.mbs.convert.hex";
	public final static String secoutput_convertSrec = "com.atollic.truestudio.mbs.convert.srec";
	public final static String secoutput_convertBinary = "com.atollic.truestudio.mbs.convert.bin";
	public final static String secoutput_convertSrecSym = "com.atollic.truestudio.mbs.convert.srecsym";
	public final static String secoutput_convertIAR = "com.atollic.truestudio.mbs.convert.simple";
	public final static String secoutput_convertVerilog = "com.atollic.truestudio.mbs.convert.verilog";

	/**
	 * getToolDefaults sets this list-file option to true for both secondary output tools.
	 */
	public final static String secoutput_listfileId = "com.atollic.truestudio.secoutput.general.listfile";

	/* Builders */
	public static String buildArtifactTypeLib = "org.eclipse.cdt.build.core.buildArtefactType.staticLib";
	public static String buildArtifactTypeExe = "org.eclipse.cdt.build.core.buildArtefactType.exe";

	// BuildSystems
	public static final String projectTypeExe = "com.atollic.truestudio.exe";
	/**
	 * Project type ids for exe and lib. Each maps to the target's MCU exe or lib project type id.
	 */
	public static final String projectTypeLib = "com.atollic.truestudio.lib";

	// Configurations Defs
	public static final String debugExeConfiguration = "com.atollic.truestudio.exe.debug";
	/**
	 * This id reads "configuration.release" rather than "exe.release", so lookups must use this
	 * exact string. mbsIdMap maps it to the target exe release configuration.
	 */
	public static final String releaseExeConfiguration = "com.atollic.truestudio.configuration.release";
	public static final String debugLibConfiguration = "com.atollic.truestudio.lib.debug";
	public static final String releaseLibConfiguration = "com.atollic.truestudio.lib.release";

	// Toolchain Settings Defs
	public static final String toolchainVendor = "com.atollic.truestudio.toolchain_options.vendor";
	/**
	 * Vendor and MCU ids under toolchain_options. The two deprecated ids below are the same
	 * settings under common_options.target.
	 */
	public static final String toolchainMcu = "com.atollic.truestudio.toolchain_options.mcu";
	@Deprecated
	public static final String targetVendor = "com.atollic.truestudio.common_options.target.vendor";
	@Deprecated
	public static final String targetMcu = "com.atollic.truestudio.common_options.target.mcu";

	// Toolchain Option Defs
	public static final String debugExeToolchain = "com.atollic.truestudio.exe.debug.toolchain";
	public static final String releaseExeToolchain = "com.atollic.truestudio.exe.release.toolchain";

	public static final String toolUnitTestBuilderSuperClassId = "com.atollic.truestudio.mbs.unittest";

	// Tool Asm
	public static final String toolAssemblerSuperClassId = "com.atollic.truestudio.as.base";
	/**
	 * Each tool has a superclass id, a generic id and per-configuration ids, and the map sends all
	 * of them to one target tool id. The assembler and both compilers have exe and lib variants.
	 */
	public static final String toolAssemblerId = "com.atollic.truestudio.as";
	public static final String toolAssemblerExeDebugId = "com.atollic.truestudio.exe.debug.toolchain.as";
	public static final String toolAssemblerExeReleaseId = "com.atollic.truestudio.exe.release.toolchain.as";
	public static final String toolAssemblerLibDebugId = "com.atollic.truestudio.lib.debug.toolchain.as";
	public static final String toolAssemblerLibReleaseId = "com.atollic.truestudio.lib.release.toolchain.as";

	// Tool C Compiler
	public static final String toolCcompilerSuperClassId = "com.atollic.truestudio.gcc.base";
	public static final String toolCcompilerId = "com.atollic.truestudio.gcc";
	public static final String toolCcompilerExeDebugId = "com.atollic.truestudio.exe.debug.toolchain.gcc";
	public static final String toolCcompilerExeReleaseId = "com.atollic.truestudio.exe.release.toolchain.gcc";
	public static final String toolCcompilerLibDebugId = "com.atollic.truestudio.lib.debug.toolchain.gcc";
	public static final String toolCcompilerLibReleaseId = "com.atollic.truestudio.lib.release.toolchain.gcc";

	// Tool CC Compiler
	public static final String toolCCcompilerSuperClassId = "com.atollic.truestudio.gpp.base";
	public static final String toolCCcompilerId = "com.atollic.truestudio.gpp";
	public static final String toolCCcompilerExeDebugId = "com.atollic.truestudio.exe.debug.toolchain.gpp";
	public static final String toolCCcompilerExeReleaseId = "com.atollic.truestudio.exe.release.toolchain.gpp";
	public static final String toolCCcompilerLibDebugId = "com.atollic.truestudio.lib.debug.toolchain.gpp";
	public static final String toolCCcompilerLibReleaseId = "com.atollic.truestudio.lib.release.toolchain.gpp";

	// C Linker
	public static final String toolClinkerSuperClassId = "com.atollic.truestudio.ld.base";
	/**
	 * The linkers have only exe configuration variants. toolClinkerId and toolCClinkerId are the
	 * ids that getToolDefaults matches, not the per-configuration ids.
	 */
	public static final String toolClinkerId = "com.atollic.truestudio.ld";
	public static final String toolClinkerExeDebugId = "com.atollic.truestudio.exe.debug.toolchain.ld";
	public static final String toolClinkerExeReleaseId = "com.atollic.truestudio.exe.release.toolchain.ld";

	// C++ Linker
	public static final String toolCClinkerSuperClassId = "com.atollic.truestudio.ldcc.base";
	public static final String toolCClinkerId = "com.atollic.truestudio.ldcc";
	public static final String toolCClinkerExeDebugId = "com.atollic.truestudio.exe.debug.toolchain.ldcc";
	public static final String toolCClinkerExeReleaseId = "com.atollic.truestudio.exe.release.toolchain.ldcc";

	// Tool Archiver (AR)
	public static final String toolArchiverSuperClassId = "com.atollic.truestudio.ar.base";
	/**
	 * The archiver has only lib configuration variants, and all four of its ids translate to the
	 * target archiver id.
	 */
	public static final String toolArchiverId = "com.atollic.truestudio.ar";
	public static final String toolArchiverLibDebugId = "com.atollic.truestudio.lib.debug.toolchain.ar";
	public static final String toolArchiverLibReleaseId = "com.atollic.truestudio.lib.release.toolchain.ar";

	// Tool Secondary outputs
	public static final String toolSecondaryExeDebugId = "com.atollic.truestudio.exe.debug.toolchain.secoutput";
	public static final String toolSecondaryExeReleaseId = "com.atollic.truestudio.exe.release.toolchain.secoutput";

	//@formatter:off
	private static final Map<String, String> mbsIdMap ;
	static {
		// This is fetched once for the whole initializer; getFpuCoreOptionId fetches the default
		// toolchain again for each FPU entry. An exception from any getter aborts class
		// initialization, after which every use of this class fails.
		IToolChainInfo tcInfo = ToolChainHelper.getDefaultToolChain();
		// Keys are foreign ids and values are target ids. A key put more than once keeps its last
		// value, which matters wherever two constants hold the same string.
		mbsIdMap = new HashMap<>();
		// build artifact type
		mbsIdMap.put(tcInfo.getBuildExecutableId(),    tcInfo.getBuildExecutableId());
		mbsIdMap.put(tcInfo.getBuildStaticLibId(),     tcInfo.getBuildStaticLibId());

		mbsIdMap.put(projectTypeExe,    tcInfo.getMcuToolchainExeProjectId());
		mbsIdMap.put(projectTypeLib,    tcInfo.getMcuToolchainLibProjectId());
		// build Config
		mbsIdMap.put(debugExeConfiguration,       tcInfo.getMcuConfigExeDebugId());
		mbsIdMap.put(releaseExeConfiguration,     tcInfo.getMcuConfigExeReleaseId());
		mbsIdMap.put(debugLibConfiguration,       tcInfo.getMcuConfigLibDebugId());
		mbsIdMap.put(releaseLibConfiguration,     tcInfo.getMcuConfigLibReleaseId());
		//Target platform section
		mbsIdMap.put(mcuOptId,                                           "");

		mbsIdMap.put(endianOptId, "");
		mbsIdMap.put(instrSetOptId, "");
		mbsIdMap.put(instrSetOptValThumb, tcInfo.getBuildOptionInstructionSetValueThumb2()); // equivalent value
		mbsIdMap.put(instrSetOptValThumb2, tcInfo.getBuildOptionInstructionSetValueThumb2());
		// The float-ABI option id and its three values are mapped, so both the option and the
		// chosen value can be translated by separate lookups.
		mbsIdMap.put(fpuChoiceOptId, tcInfo.getBuildOptionFloatabiId());
		mbsIdMap.put(fpuChoiceOptValSoft, tcInfo.getBuildOptionFloatabiValueSoft());
		mbsIdMap.put(fpuChoiceOptValSoftfp, tcInfo.getBuildOptionFloatabiValueSoftfp());
		mbsIdMap.put(fpuChoiceOptValHard, tcInfo.getBuildOptionFloatabiValueHard());

		// The FPU option id maps to the target FPU option, and its value ids are mapped one by one
		// below.
		mbsIdMap.put(fpuCoreOptId, tcInfo.getBuildOptionFpuId());
		mbsIdMap.put(fpuCoreOptVal_None, tcInfo.getBuildOptionFpuValueNone());
		mbsIdMap.put(fpuCoreOptVal_FPv4_SP_D16,   getFpuCoreOptionId(FpuCoreEnum.FPv4_SP_D16));
		mbsIdMap.put(fpuCoreOptVal_FPv5_D16,      getFpuCoreOptionId(FpuCoreEnum.FPv5_D16));
		mbsIdMap.put(fpuCoreOptVal_FPv5_SP_D16,   getFpuCoreOptionId(FpuCoreEnum.FPv5_SP_D16));
		mbsIdMap.put(fpuCoreOptVal_NEON_VFPv3,    getFpuCoreOptionId(FpuCoreEnum.NEON_VFPv3));
		mbsIdMap.put(fpuCoreOptVal_NEON_VFPv4,    getFpuCoreOptionId(FpuCoreEnum.NEON_VFPv4));
		mbsIdMap.put(fpuCoreOptVal_VFPv3_D16,     getFpuCoreOptionId(FpuCoreEnum.VFPv3_D16));
		mbsIdMap.put(fpuCoreOptVal_VFPv3_D32,     getFpuCoreOptionId(FpuCoreEnum.VFPv3_D32));
		mbsIdMap.put(fpuCoreOptVal_VFPv4_D16,     getFpuCoreOptionId(FpuCoreEnum.VFPv4_D16));
		mbsIdMap.put(fpuCoreOptVal_VFPv4_D32,     getFpuCoreOptionId(FpuCoreEnum.VFPv4_D32));
		// Bare core names are also keys and give the same values as the full option value ids
		// above. For example, both fpuCoreOptVal_VFPv4_D16 and "VFPv4-D16" yield the target
		// VFPv4-D16 value. Lookups are case-sensitive, so "vfpv4-d16" on its own would not match.
		mbsIdMap.put("FPv4-SP-D16",               getFpuCoreOptionId(FpuCoreEnum.FPv4_SP_D16));
		mbsIdMap.put("FPv5-D16",                  getFpuCoreOptionId(FpuCoreEnum.FPv5_D16));
		mbsIdMap.put("FPv5-SP-D16",               getFpuCoreOptionId(FpuCoreEnum.FPv5_SP_D16));
		mbsIdMap.put("NEON-VFPv3",                getFpuCoreOptionId(FpuCoreEnum.NEON_VFPv3));
		mbsIdMap.put("NEON-VFPv4",                getFpuCoreOptionId(FpuCoreEnum.NEON_VFPv4));
		mbsIdMap.put("VFPv3-D16",                 getFpuCoreOptionId(FpuCoreEnum.VFPv3_D16));
		mbsIdMap.put("VFPv3-D32",                 getFpuCoreOptionId(FpuCoreEnum.VFPv3_D32));
		mbsIdMap.put("VFPv4-D16",                 getFpuCoreOptionId(FpuCoreEnum.VFPv4_D16));
		mbsIdMap.put("VFPv4-D32",                 getFpuCoreOptionId(FpuCoreEnum.VFPv4_D32));

		// Toolchains MBS paths
		// C & CC library
		mbsIdMap.put(c_libOptValStd, tcInfo.getBuildOptionRuntimeLibraryValueStandardC());
		mbsIdMap.put(c_libOptValSmall, tcInfo.getBuildOptionRuntimeLibraryValueNanoC());
		mbsIdMap.put(cc_libOptValCCStdCStd, tcInfo.getBuildOptionRuntimeLibraryValueStandardCStandardCpp());
		mbsIdMap.put(cc_libOptValCCSmallCSmall, tcInfo.getBuildOptionRuntimeLibraryValueNanoCNanoCpp());
		mbsIdMap.put(cc_libOptValCCSmallCStd, tcInfo.getBuildOptionRuntimeLibraryValueStandardCNanoCpp());
		mbsIdMap.put(cc_libOptValCCStdCSmall, tcInfo.getBuildOptionRuntimeLibraryValueNanoCStandardCpp());
		// Tools

		// Assembler
		mbsIdMap.put(toolAssemblerSuperClassId, tcInfo.getToolAssemblerId());
		mbsIdMap.put(toolAssemblerId, tcInfo.getToolAssemblerId());
		mbsIdMap.put(toolAssemblerExeDebugId, tcInfo.getToolAssemblerId());
		mbsIdMap.put(toolAssemblerExeReleaseId, tcInfo.getToolAssemblerId());
		mbsIdMap.put(toolAssemblerLibDebugId, tcInfo.getToolAssemblerId());
		mbsIdMap.put(toolAssemblerLibReleaseId, tcInfo.getToolAssemblerId());
		// C compiler
		mbsIdMap.put(toolCcompilerSuperClassId, tcInfo.getToolCCompilerId());
		mbsIdMap.put(toolCcompilerId, tcInfo.getToolCCompilerId());
		mbsIdMap.put(toolCcompilerExeDebugId, tcInfo.getToolCCompilerId());
		mbsIdMap.put(toolCcompilerExeReleaseId, tcInfo.getToolCCompilerId());
		mbsIdMap.put(toolCcompilerLibDebugId, tcInfo.getToolCCompilerId());
		mbsIdMap.put(toolCcompilerLibReleaseId, tcInfo.getToolCCompilerId());
		// Cpp compiler
		mbsIdMap.put(toolCCcompilerSuperClassId, tcInfo.getToolCppCompilerId());
		mbsIdMap.put(toolCCcompilerId, tcInfo.getToolCppCompilerId());
		mbsIdMap.put(toolCCcompilerExeDebugId, tcInfo.getToolCppCompilerId());
		mbsIdMap.put(toolCCcompilerExeReleaseId, tcInfo.getToolCppCompilerId());
		mbsIdMap.put(toolCCcompilerLibDebugId, tcInfo.getToolCppCompilerId());
		mbsIdMap.put(toolCCcompilerLibReleaseId, tcInfo.getToolCppCompilerId());
		// C Linker
		mbsIdMap.put(toolClinkerSuperClassId, tcInfo.getToolCLinkerId());
		mbsIdMap.put(toolClinkerId, tcInfo.getToolCLinkerId());
		mbsIdMap.put(toolClinkerExeDebugId, tcInfo.getToolCLinkerId());
		mbsIdMap.put(toolClinkerExeReleaseId, tcInfo.getToolCLinkerId());
		// C++ Linker
		mbsIdMap.put(toolCClinkerSuperClassId, tcInfo.getToolCppLinkerId());
		mbsIdMap.put(toolCClinkerId, tcInfo.getToolCppLinkerId());
		mbsIdMap.put(toolCClinkerExeDebugId, tcInfo.getToolCppLinkerId());
		mbsIdMap.put(toolCClinkerExeReleaseId, tcInfo.getToolCppLinkerId());
		// Archiver
		mbsIdMap.put(toolArchiverSuperClassId, tcInfo.getToolArchiverId());
		mbsIdMap.put(toolArchiverId, tcInfo.getToolArchiverId());
		mbsIdMap.put(toolArchiverLibDebugId, tcInfo.getToolArchiverId());
		mbsIdMap.put(toolArchiverLibReleaseId, tcInfo.getToolArchiverId());
		// objcopy
		mbsIdMap.put(toolSecondaryExeDebugId, tcInfo.getToolObjcopyBinaryId());
		mbsIdMap.put(toolSecondaryExeReleaseId, tcInfo.getToolObjcopyBinaryId());

		// C compiler options
		mbsIdMap.put(c_debugLevelOptId, tcInfo.getToolCCompilerDebuglevelId());
		mbsIdMap.put(c_debugLevelExeDebugOptId, tcInfo.getToolCCompilerDebuglevelId());
		mbsIdMap.put(c_debugLevelExeReleaseOptId, tcInfo.getToolCCompilerDebuglevelId());
		mbsIdMap.put(c_debugLevelLibDebugOptId, tcInfo.getToolCCompilerDebuglevelId());
		mbsIdMap.put(c_debugLevelLibReleaseOptId, tcInfo.getToolCCompilerDebuglevelId());
		// The debug values end in .0 to .3 and map to G0, G1, G and G3. For example,
		// c_debugLevelDefault (".2") becomes the plain G value.
		mbsIdMap.put(c_debugLevelNone, tcInfo.getToolCCompilerDebuglevelValueG0());
		mbsIdMap.put(c_debugLevelMin, tcInfo.getToolCCompilerDebuglevelValueG1());
		mbsIdMap.put(c_debugLevelDefault, tcInfo.getToolCCompilerDebuglevelValueG());
		mbsIdMap.put(c_debugLevelMax, tcInfo.getToolCCompilerDebuglevelValueG3());
		mbsIdMap.put(c_includeDirectoriesId, tcInfo.getToolCCompilerIncludepathId());
		mbsIdMap.put(c_defSymbolsOptId, tcInfo.getToolCCompilerSymbolsId());
		mbsIdMap.put(c_undefinedSymbolOptId, tcInfo.getToolCCompilerUndefsymbolsId());
		mbsIdMap.put(c_languageStandardId, tcInfo.getToolCCompilerLanguagestandardId());
		// Each C standard value maps to the target value of the same standard, so "c90" becomes
		// the ISO C90 value and "gnu1x" the GNU11 value.
		mbsIdMap.put(c_languageStandardC90, tcInfo.getToolCCompilerLanguagestandardValueIsoc90());
		mbsIdMap.put(c_languageStandardIso9899_199409, tcInfo.getToolCCompilerLanguagestandardValueIso9899199409());
		mbsIdMap.put(c_languageStandardC99, tcInfo.getToolCCompilerLanguagestandardValueIsoc99());
		mbsIdMap.put(c_languageStandardC11, tcInfo.getToolCCompilerLanguagestandardValueIsoc11());
		mbsIdMap.put(c_languageStandardGnu90, tcInfo.getToolCCompilerLanguagestandardValueGnu90());
		mbsIdMap.put(c_languageStandardGnu99, tcInfo.getToolCCompilerLanguagestandardValueGnu99());
		mbsIdMap.put(c_languageStandardGnu11, tcInfo.getToolCCompilerLanguagestandardValueGnu11());
		mbsIdMap.put(c_miscStackUsage, tcInfo.getToolCCompilerStackUsageId());
		mbsIdMap.put(c_warningsAll, tcInfo.getToolCCompilerWarningAllId());
		mbsIdMap.put(c_warningsExtra, tcInfo.getToolCCompilerWarningExtraId());
		mbsIdMap.put(c_warningsFatal, tcInfo.getToolCCompilerWarningFatalId());
		mbsIdMap.put(c_warningsMissingIncludeDirs, tcInfo.getToolCCompilerWarningMissingincludedirsId());
		mbsIdMap.put(c_warningsPedantic, tcInfo.getToolCCompilerWarningPedanticId());
		mbsIdMap.put(c_warningsPedanticErrors, tcInfo.getToolCCompilerWarningPedanticerrorsId());
		mbsIdMap.put(c_warningsSwitchDefault, tcInfo.getToolCCompilerWarningSwitchdefaultId());
		mbsIdMap.put(c_warningsSwitchEnum, tcInfo.getToolCCompilerWarningSwitchenumId());
		// The generic optimization id and its four variants share one target option, and the seven
		// level values follow.
		mbsIdMap.put(c_optimizationLevelOptId, tcInfo.getToolCCompilerOptimizationlevelId());
		mbsIdMap.put(c_optimizationLevelExeDebugOptId, tcInfo.getToolCCompilerOptimizationlevelId());
		mbsIdMap.put(c_optimizationLevelExeReleaseOptId, tcInfo.getToolCCompilerOptimizationlevelId());
		mbsIdMap.put(c_optimizationLevelLibDebugOptId, tcInfo.getToolCCompilerOptimizationlevelId());
		mbsIdMap.put(c_optimizationLevelLibReleaseOptId, tcInfo.getToolCCompilerOptimizationlevelId());
		mbsIdMap.put(c_optimizationLevelNone, tcInfo.getToolCCompilerOptimizationlevelValueO0());
		mbsIdMap.put(c_optimizationLevelSize, tcInfo.getToolCCompilerOptimizationlevelValueOs());
		mbsIdMap.put(c_optimizationLevelOne, tcInfo.getToolCCompilerOptimizationlevelValueO1());
		mbsIdMap.put(c_optimizationLevelTwo, tcInfo.getToolCCompilerOptimizationlevelValueO2());
		mbsIdMap.put(c_optimizationLevelThree, tcInfo.getToolCCompilerOptimizationlevelValueO3());
		mbsIdMap.put(c_optimizationLevelDebug, tcInfo.getToolCCompilerOptimizationlevelValueOg());
		mbsIdMap.put(c_optimizationLevelFast, tcInfo.getToolCCompilerOptimizationlevelValueOfast());
		mbsIdMap.put(c_prepDeadCodeRemOptId, tcInfo.getToolCCompilerFfunctionSectionsId()); // true by default
		mbsIdMap.put(c_prepDeadDataRemOptId, tcInfo.getToolCCompilerFdataSectionsId()); // true by default
		mbsIdMap.put(c_otherOptionsId, tcInfo.getToolCCompilerOtherflagsId());
		mbsIdMap.put(c_miscLongCallsId, ""); // no equivalent option

		// The C++ compiler section repeats the C compiler mapping with C++ getters and adds the
		// C++-only switches.
		mbsIdMap.put(cc_debugLevelOptId, tcInfo.getToolCppCompilerDebuglevelId());
		mbsIdMap.put(cc_debugLevelExeDebugOptId, tcInfo.getToolCppCompilerDebuglevelId());
		mbsIdMap.put(cc_debugLevelExeReleaseOptId, tcInfo.getToolCppCompilerDebuglevelId());
		mbsIdMap.put(cc_debugLevelLibDebugOptId, tcInfo.getToolCppCompilerDebuglevelId());
		mbsIdMap.put(cc_debugLevelLibReleaseOptId, tcInfo.getToolCppCompilerDebuglevelId());
		mbsIdMap.put(cc_debugLevelNone, tcInfo.getToolCppCompilerDebuglevelValueG0());
		mbsIdMap.put(cc_debugLevelMin, tcInfo.getToolCppCompilerDebuglevelValueG1());
		mbsIdMap.put(cc_debugLevelDefault, tcInfo.getToolCppCompilerDebuglevelValueG());
		mbsIdMap.put(cc_debugLevelMax, tcInfo.getToolCppCompilerDebuglevelValueG3());
		mbsIdMap.put(cc_includeDirectoriesId, tcInfo.getToolCppCompilerIncludepathId());
		mbsIdMap.put(cc_defSymbolsOptId, tcInfo.getToolCppCompilerSymbolsId());
		mbsIdMap.put(cc_undefinedSymbolOptId, tcInfo.getToolCppCompilerUndefsymbolsId());
		mbsIdMap.put(cc_languageStandardId, tcInfo.getToolCppCompilerLanguagestandardId());
		mbsIdMap.put(cc_languageStandardCpp98, tcInfo.getToolCppCompilerLanguagestandardValueIsocpp98());
		mbsIdMap.put(cc_languageStandardCpp11, tcInfo.getToolCppCompilerLanguagestandardValueIsocpp11());
		mbsIdMap.put(cc_languageStandardCpp14, tcInfo.getToolCppCompilerLanguagestandardValueIsocpp14());
		mbsIdMap.put(cc_languageStandardGnupp98, tcInfo.getToolCppCompilerLanguagestandardValueGnupp98());
		mbsIdMap.put(cc_languageStandardGnupp11, tcInfo.getToolCppCompilerLanguagestandardValueGnupp11());
		mbsIdMap.put(cc_languageStandardGnupp14, tcInfo.getToolCppCompilerLanguagestandardValueGnupp14());
		mbsIdMap.put(cc_miscStackUsage, tcInfo.getToolCppCompilerStackUsageId());
		mbsIdMap.put(cc_warningsAll, tcInfo.getToolCppCompilerWarningAllId());
		mbsIdMap.put(cc_warningsExtra, tcInfo.getToolCppCompilerWarningExtraId());
		mbsIdMap.put(cc_warningsFatal, tcInfo.getToolCppCompilerWarningFatalId());
		mbsIdMap.put(cc_warningsMissingIncludeDirs, tcInfo.getToolCppCompilerWarningMissingincludedirsId());
		mbsIdMap.put(cc_warningsPedantic, tcInfo.getToolCppCompilerWarningPedanticId());
		mbsIdMap.put(cc_warningsPedanticErrors, tcInfo.getToolCppCompilerWarningPedanticerrorsId());
		mbsIdMap.put(cc_warningsSwitchDefault, tcInfo.getToolCppCompilerWarningSwitchdefaultId());
		mbsIdMap.put(cc_warningsSwitchEnum, tcInfo.getToolCppCompilerWarningSwitchenumId());
		mbsIdMap.put(cc_optimizationLevelOptId, tcInfo.getToolCppCompilerOptimizationlevelId());
		mbsIdMap.put(cc_optimizationLevelExeDebugOptId, tcInfo.getToolCppCompilerOptimizationlevelId());
		mbsIdMap.put(cc_optimizationLevelExeReleaseOptId, tcInfo.getToolCppCompilerOptimizationlevelId());
		mbsIdMap.put(cc_optimizationLevelLibDebugOptId, tcInfo.getToolCppCompilerOptimizationlevelId());
		mbsIdMap.put(cc_optimizationLevelLibReleaseOptId, tcInfo.getToolCppCompilerOptimizationlevelId());
		mbsIdMap.put(cc_optimizationLevelNone, tcInfo.getToolCppCompilerOptimizationlevelValueO0());
		mbsIdMap.put(cc_optimizationLevelSize, tcInfo.getToolCppCompilerOptimizationlevelValueOs());
		mbsIdMap.put(cc_optimizationLevelOne, tcInfo.getToolCppCompilerOptimizationlevelValueO1());
		mbsIdMap.put(cc_optimizationLevelTwo, tcInfo.getToolCppCompilerOptimizationlevelValueO2());
		mbsIdMap.put(cc_optimizationLevelThree, tcInfo.getToolCppCompilerOptimizationlevelValueO3());
		mbsIdMap.put(cc_optimizationLevelDebug, tcInfo.getToolCppCompilerOptimizationlevelValueOg());
		mbsIdMap.put(cc_optimizationLevelFast, tcInfo.getToolCppCompilerOptimizationlevelValueOfast());
		mbsIdMap.put(cc_optimizationNoThreadSafeStatics, tcInfo.getToolCppCompilerNoThreadsafeStaticsId());
		mbsIdMap.put(cc_prepDeadCodeRemOptId, tcInfo.getToolCppCompilerFfunctionSectionsId()); // true by default
		mbsIdMap.put(cc_prepDeadDataRemOptId, tcInfo.getToolCppCompilerFdataSectionsId());
		// The no-exceptions and no-RTTI options are both given target ids, and getToolDefaults
		// sets both to true for the C++ compiler.
		mbsIdMap.put(cc_disableExceptionsOptId, tcInfo.getToolCppCompilerNoexceptionsId());
		mbsIdMap.put(cc_disableRttiOptId, tcInfo.getToolCppCompilerNorttiId());
		mbsIdMap.put(cc_otherOptionsId, tcInfo.getToolCppCompilerOtherflagsId());
		mbsIdMap.put(cc_miscLongCallsId, ""); // no equivalent option

		// C linker
		mbsIdMap.put(ld_noStartFilesOptId, tcInfo.getToolCLinkerNostartId());
		mbsIdMap.put(ld_noDefaultLibsOptId, tcInfo.getToolCLinkerNodefaultlibsId());
		mbsIdMap.put(ld_noStdLibOptId, tcInfo.getToolCLinkerNostdlibId());
		mbsIdMap.put(ld_librariesListOptId, tcInfo.getToolCLinkerLibrariesId());
		mbsIdMap.put(ld_librariesSearchPathOptId, tcInfo.getToolCLinkerLibrarysearchId());
		mbsIdMap.put(ld_otherOptionsId, tcInfo.getToolCLinkerOtherflagsId());
		mbsIdMap.put(ld_linkScriptOptId, tcInfo.getToolCLinkerScriptId());
		mbsIdMap.put(ld_genMapFileOptId, tcInfo.getToolCLinkerMapId());
		mbsIdMap.put(ld_deadCodeRemOptId, tcInfo.getToolCLinkerGcsectionsId()); // true by default
		mbsIdMap.put(ld_additionalObjectsOptId, tcInfo.getToolCLinkerAdditionalobjectsId());
		// Static linking has no mapped option and is dropped. The C linker section also has no
		// entry for the syscalls option, so it comes back as unknown.
		mbsIdMap.put(ld_staticOptId, "");

		// cppLinker
		mbsIdMap.put(ldcc_noStartFilesOptId, tcInfo.getToolCppLinkerNostartId());
		mbsIdMap.put(ldcc_noDefaultLibsOptId, tcInfo.getToolCppLinkerNodefaultlibsId());
		mbsIdMap.put(ldcc_noStdLibOptId, tcInfo.getToolCppLinkerNostdlibId());
		mbsIdMap.put(ldcc_librariesListOptId, tcInfo.getToolCppLinkerLibrariesId());
		mbsIdMap.put(ldcc_librariesSearchPathOptId, tcInfo.getToolCppLinkerLibrarysearchId());
		mbsIdMap.put(ldcc_otherOptionsId, tcInfo.getToolCppLinkerOtherflagsId());
		mbsIdMap.put(ldcc_linkScriptOptId, tcInfo.getToolCppLinkerScriptId());
		mbsIdMap.put(ldcc_genMapFileOptId, tcInfo.getToolCppLinkerMapId());
		mbsIdMap.put(ldcc_deadCodeRemOptId, tcInfo.getToolCppLinkerGcsectionsId());
		mbsIdMap.put(ldcc_additionalObjectsOptId, tcInfo.getToolCppLinkerAdditionalobjectsId());
		// The C++ linker syscall option and its minimal and none values map to the target
		// system-calls option and values.
		mbsIdMap.put(ldcc_syscallsLibOptId, tcInfo.getToolCppLinkerSystemcallsId());
		mbsIdMap.put(ldcc_syscallsMinimal, tcInfo.getToolCppLinkerSystemcallsValueMinimal());
		mbsIdMap.put(ldcc_syscallsNothing, tcInfo.getToolCppLinkerSystemcallsValueNone());
		mbsIdMap.put(ldcc_staticOptId, "");

		// assembler
		mbsIdMap.put(as_defSymbolsOptId, tcInfo.getToolAssemblerSymbolsId());
		mbsIdMap.put(as_undefinedSymbolsOptId, tcInfo.getToolAssemblerUndefsymbolsId());
		mbsIdMap.put(as_suppressWarningsOptId, tcInfo.getToolAssemblerSuppressWarningsId());
		mbsIdMap.put(as_otherOptionsId, tcInfo.getToolAssemblerOtherflagsId());
		mbsIdMap.put(as_includeDirectoriesId, tcInfo.getToolAssemblerIncludepathId());
		mbsIdMap.put(as_debugLevelOptId, tcInfo.getToolAssemblerDebuglevelId());
		mbsIdMap.put(as_debugLevelExeDebugOptId, tcInfo.getToolAssemblerDebuglevelId());
		mbsIdMap.put(as_debugLevelExeReleaseOptId, tcInfo.getToolAssemblerDebuglevelId());
		mbsIdMap.put(as_debugLevelLibDebugOptId, tcInfo.getToolAssemblerDebuglevelId());
		mbsIdMap.put(as_debugLevelLibReleaseOptId, tcInfo.getToolAssemblerDebuglevelId());
		mbsIdMap.put(as_debugLevelNone, tcInfo.getToolAssemblerDebuglevelValueG0());
		mbsIdMap.put(as_debugLevelMin, tcInfo.getToolAssemblerDebuglevelValueG1());
		mbsIdMap.put(as_debugLevelDefault, tcInfo.getToolAssemblerDebuglevelValueG());
		mbsIdMap.put(as_debugLevelMax, tcInfo.getToolAssemblerDebuglevelValueG3());
		mbsIdMap.put(as_alwaysPreprocessOptId, tcInfo.getToolAssemblerAlwaysPreprocessId());

		// ARchiver
		mbsIdMap.put(ar_flagsOptId, tcInfo.getToolArchiverOtherflagsId());

		// five converts Id's
		mbsIdMap.put(secoutput_convertHex,       tcInfo.getBuildOptionConverthexId());
		mbsIdMap.put(secoutput_convertBinary,    tcInfo.getBuildOptionConvertbinaryId());
		mbsIdMap.put(secoutput_convertSrec,      tcInfo.getBuildOptionConvertsrecId());
		mbsIdMap.put(secoutput_convertSrecSym,   tcInfo.getBuildOptionConvertsymbolsrecId());
		mbsIdMap.put(secoutput_convertVerilog,   tcInfo.getBuildOptionConvertverilogId());

		// These two secondary output switches are kept as keys with empty strings, so lookups
		// return a present Optional of "".
		mbsIdMap.put(secoutput_convertEnableId, "");
		mbsIdMap.put(secoutput_generateMapFileId, "");
		mbsIdMap.put(secoutput_listfileId, tcInfo.getBuildOptionListfileId());
		mbsIdMap.put(secoutput_showSizeId, tcInfo.getBuildOptionShowsizeId());

		mbsIdMap.put(ld_genMapFileOptId, tcInfo.getToolCLinkerMapId());
		mbsIdMap.put(ldcc_genMapFileOptId, tcInfo.getToolCppLinkerMapId());

	}
	//@formatter:on
	/**
	 * Returns the option id/value pairs to add as defaults for the given tool
	 * id (C compiler, C++ compiler, linkers, secondary outputs).
	 */
	public static ToolOptionList getToolDefaults(String toolId) {
		// A new list is built on every call, so callers can modify the result without affecting
		// later calls.
		ToolOptionList defaults = new ToolOptionList();
		// toolId must not be null, because a String switch throws NullPointerException on null.
		// Only the exact base ids listed here match, so a per-configuration id such as
		// toolCcompilerExeDebugId gets an empty list.
		switch (toolId) {
		case toolCClinkerId:
			// Boolean defaults are passed as the string "true" with TYPE_BOOLEAN. The option ids
			// are TrueSTUDIO-side ids, the same ones mbsIdMap can translate.
			defaults.add(new ToolOption(ldcc_deadCodeRemOptId, "true", ToolOption.TYPE_BOOLEAN));// true by default
			break;
		case toolClinkerId:
			defaults.add(new ToolOption(ld_deadCodeRemOptId, "true", ToolOption.TYPE_BOOLEAN));// true by default
			break;
		case toolCcompilerId:
			// The C compiler gets three defaults: dead code removal, dead data removal and
			// optimisation level none.
			defaults.add(new ToolOption(c_prepDeadCodeRemOptId, "true", ToolOption.TYPE_BOOLEAN)); // true by default
			defaults.add(new ToolOption(c_prepDeadDataRemOptId, "true", ToolOption.TYPE_BOOLEAN)); // true by default
			// Optimisation defaults to level none.
			defaults.add(new ToolOption(c_optimizationLevelOptId, c_optimizationLevelNone, ToolOption.TYPE_ENUMERATED));
			break;
		// The C++ compiler gets five defaults: function and data sections, optimisation level
		// none, no exceptions and no RTTI.
		case toolCCcompilerId:
			defaults.add(new ToolOption(cc_prepDeadCodeRemOptId, "true", ToolOption.TYPE_BOOLEAN)); // true by default
			defaults.add(new ToolOption(cc_prepDeadDataRemOptId, "true", ToolOption.TYPE_BOOLEAN));
			defaults.add(new ToolOption(cc_optimizationLevelOptId, cc_optimizationLevelNone, ToolOption.TYPE_ENUMERATED));
			defaults.add(new ToolOption(cc_disableExceptionsOptId, "true", ToolOption.TYPE_BOOLEAN));
			defaults.add(new ToolOption(cc_disableRttiOptId, "true", ToolOption.TYPE_BOOLEAN));
			break;
		// Both secondary output tool ids fall through to the same list-file default.
		case toolSecondaryExeDebugId:
		case toolSecondaryExeReleaseId:
			defaults.add(new ToolOption(secoutput_listfileId, "true", ToolOption.TYPE_BOOLEAN));
			break;
		// Any other tool id, including the assembler and archiver ids, leaves the list empty.
		default:
			break;
		}
		return defaults;
	}

	/**
	 * Resolves an FpuCoreEnum to the default toolchain's FPU option value, using one
	 * IToolChainInfo getter per listed core. It is called only from the static initializer while
	 * mbsIdMap is being filled.
	 */
	private static String getFpuCoreOptionId(FpuCoreEnum fpu) {
		IToolChainInfo tcInfo = ToolChainHelper.getDefaultToolChain();
		switch (fpu) {
		case FPv4_SP_D16:
			return tcInfo.getBuildOptionFpuValueFpv4SpD16();
		case FPv5_SP_D16:
			return tcInfo.getBuildOptionFpuValueFpv5SpD16();
		case VFPv3_D32:
			return tcInfo.getBuildOptionFpuValueVfpv3D32();
		case VFPv3_D16:
			return tcInfo.getBuildOptionFpuValueVfpv3D16();
		case VFPv4_D32:
			return tcInfo.getBuildOptionFpuValueVfpv4D32();
		case VFPv4_D16:
			return tcInfo.getBuildOptionFpuValueVfpv4D16();
		case FPv5_D16:
			return tcInfo.getBuildOptionFpuValueFpv5D16();
		case NEON_VFPv3:
			return tcInfo.getBuildOptionFpuValueNeonVfpv3();
		case NEON_VFPv4:
			return tcInfo.getBuildOptionFpuValueNeonVfpv4();

		// Any FpuCoreEnum constant not listed above, including one added later, yields the target
		// no-FPU value.
		default:// No FPU
			return tcInfo.getBuildOptionFpuValueNone();
		}
	}

	/**
	 * Looks the foreign id up in mbsIdMap, which holds option ids and option values alike. The
	 * result is an empty Optional when the id is not a key or when its target getter returned
	 * null, and an Optional of "" for keys put with empty strings. For example,
	 * c_optimizationLevelSize yields the target Os value, while ld_staticOptId yields Optional of
	 * "".
	 */
	public static Optional<String> translateForeignId(String id) {
		return Optional.ofNullable(mbsIdMap.get(id));
	}

}
