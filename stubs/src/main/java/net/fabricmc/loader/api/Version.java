// Stand-in for Fabric Loader's Version.
package net.fabricmc.loader.api;

import java.lang.module.ModuleDescriptor;

public record Version(ModuleDescriptor.Version version) implements Comparable<Version> {
    public static Version parse(String text) throws VersionParsingException {
        // Unlike Fabric Loader, rejects SemVer suffixes like -beta.
        if (!text.matches("\\d+(\\.\\d+)*")) throw new VersionParsingException("Not a version: " + text);
        return new Version(ModuleDescriptor.Version.parse(text));
    }

    public int compareTo(Version other) { return version.compareTo(other.version); }
}
