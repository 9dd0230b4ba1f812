/*
 * Converts between the settings file's text and a linked list of its lines: getContents reads the
 * whole file, listFromString splits it, stringFromList joins it again and setContents writes it
 * back.
 */
package renvara.leaf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.stream.Collectors;

/**
 * Reads and writes the settings file as a list of lines.
 */
public class Settings {

	public static String getContents(File file) {
		try {
			return Files.readString(file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void setContents(File file, String contents) throws IOException {
		Files.writeString(file.toPath(), contents);
	}

	public LinkedList listFromString(String string) {
		return string.lines().collect(Collectors.toCollection(LinkedList::new));
	}

	public String stringFromList(LinkedList list) {
		StringBuilder out = new StringBuilder();
		for (Object line : list) {
			// Every line, the last one included, gets a trailing newline, so the text "a\nb"
			// splits into two lines and comes back as "a\nb\n".
			out.append(line).append("\n");
		}
		return out.toString();
	}
}
