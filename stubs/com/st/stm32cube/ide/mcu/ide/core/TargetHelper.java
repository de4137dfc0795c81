// Stand-in for the maker's target helper: looks an MCU up in the small list kept in mcus.txt beside this file.
package com.st.stm32cube.ide.mcu.ide.core;

import com.st.stm32cube.ide.mcu.productdb.core.Mcu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

@SuppressWarnings("nls")
public class TargetHelper {

	/**
	 * An exact match, ignoring case, first; else the first of the names that start with the given
	 * one, when it isn't empty. The stand-in never asks the user, headless or not.
	 */
	public static Optional<Mcu> lookupMcuFuzzy(String name, boolean headless, List<String> logMessages) {
		List<String> mcuNames = readMcuNames();
		Optional<String> exact = mcuNames.stream().filter(mcuName -> mcuName.equalsIgnoreCase(name)).findFirst();
		if (exact.isPresent()) {
			return exact.map(Mcu::new);
		}
		String prefix = name.toUpperCase(Locale.ROOT);
		List<String> candidates = mcuNames.stream()
				.filter(mcuName -> mcuName.toUpperCase(Locale.ROOT).startsWith(prefix))
				.collect(Collectors.toList());
		if (candidates.isEmpty() || name.isEmpty()) {
			logMessages.add("No MCU found matching " + name);
			return Optional.empty();
		}
		if (candidates.size() > 1) {
			logMessages.add("Several MCUs match " + name + " " + candidates + ", " + candidates.get(0) + " is taken");
		}
		return Optional.of(new Mcu(candidates.get(0)));
	}

	private static List<String> readMcuNames() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				TargetHelper.class.getResourceAsStream("mcus.txt"), StandardCharsets.UTF_8))) {
			return reader.lines().map(String::trim).filter(line -> !line.isEmpty()).collect(Collectors.toList());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
